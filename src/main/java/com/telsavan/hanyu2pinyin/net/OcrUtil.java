/*
 * Runs text recognition on an image and reduces the outcome to four listener callbacks. ocr hands
 * from, to and the image path to BasicSubscribe.ocrYoutu with two callbacks. One reports upload
 * progress and completion. The other parses the OcrModel reply into either the list of recognized
 * strings or a failure message. Every callback checks the listener for null, so passing null runs
 * the request without reporting anything.
 */
package com.telsavan.hanyu2pinyin.net;

import com.telsavan.hanyu2pinyin.entity.OcrModel;
import com.telsavan.hanyu2pinyin.net.fileUpload.FileRequestBody;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultListener;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultSub;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OcrUtil {
    public interface OcrListener {
        void onUpLoading(long currentLength, long totalLength);

        void onUpLoadFinish();

        void onSuccess(List<String> ocrList);

        void onFail(String errorMsg);
    }


    //进行ocr识别
    public static void ocr(String from, String to, String imgPath, final OcrListener ocrListener) {
        BasicSubscribe.ocrYoutu(from, to, imgPath, new OnSuccessAndFaultSub(1, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(int httpIndex, Object resultInfo) {
                // Any result that is null or not an OcrModel falls through to the plain failure
                // below.
                if (resultInfo != null && resultInfo instanceof OcrModel) {
                    OcrModel ocrModel = (OcrModel) resultInfo;
                    // Any nonzero errno counts as a failure, even if data is present.
                    if (ocrModel.getErrno() != 0) {//网络识别错误
                        if (ocrListener != null) {
                            ocrListener.onFail("识别失败");
                        }
                        return;
                    }

                    //识别成功，但是未识别内容
                    if (ocrModel.getData() == null || ocrModel.getData().getSrc() == null || ocrModel.getData().getSrc().size() <= 0) {
                        if (ocrListener != null) {
                            ocrListener.onFail("未识别到内容");
                        }
                        return;
                    }

                    // Reached only with errno 0 and at least one recognized string; the list is
                    // passed on as returned.
                    if (ocrListener != null) {
                        ocrListener.onSuccess(ocrModel.getData().getSrc());
                    }
                    return;
                }

                if (ocrListener != null) {
                    ocrListener.onFail("识别失败");
                }
            }

            @Override
            public void onFault(int httpIndex, String errorMsg) {
                if (ocrListener != null) {
                    // The fault text is appended after a colon, for example 识别失败:timeout.
                    ocrListener.onFail("识别失败" + ":" + errorMsg);
                }
            }
        }, OcrModel.class), new FileRequestBody.RetrofitCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                if (ocrListener != null) {
                    ocrListener.onUpLoadFinish();
                }
            }

            @Override
            public void onLoading(long count, long total) {
                // For example, 512 of 2048 reports onUpLoading(512, 2048), while 2048 of 2048
                // reports onUpLoadFinish instead. onUpLoadFinish can also be reached from
                // onSuccess above.
                if (total == count) {
                    if (ocrListener != null) {
                        ocrListener.onUpLoadFinish();
                    }
                } else {
                    if (ocrListener != null) {
                        ocrListener.onUpLoading(count, total);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (ocrListener != null) {
                    // A null message from t shows as 识别失败:null.
                    ocrListener.onFail("识别失败" + ":" + t.getMessage());
                }
            }
        });
    }


}
