/*
 * Runs OCR for the camera screen and holds its result. OcrUtil gets the image path, and a progress
 * dialog tracks upload and recognition. The recognized lines are stored both joined and
 * newline-separated. A ContentMode value tells the observing screen which of the two texts to
 * show. toggleWrap flips CameraController's stored wrap setting and republishes the mode, so the
 * screen switches layouts without running OCR again.
 */
package com.telsavan.hanyu2pinyin.ui.camera;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseViewModel;
import com.telsavan.hanyu2pinyin.controller.CameraController;
import com.telsavan.hanyu2pinyin.net.OcrUtil;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;

import java.io.File;
import java.util.List;

public class CameraViewModel extends BaseViewModel<CameraModel> {

    private MaterialDialog progressMaterialDialog;

    /**
     * Starts as NoContent so the observer skips the first emission.
     */
    public MutableLiveData<ContentMode> ocrResultModeLiveData = new MutableLiveData<>(ContentMode.NoContent);
    public MutableLiveData<String> ocrResultSingleLineLiveData = new MutableLiveData<>("");
    public MutableLiveData<String> ocrResultMultLineLiveData = new MutableLiveData<>("");

    public CameraViewModel(Application application) {
        super(application);
    }

    /**
     * Sets the mode even though the text is unchanged, so the observer refreshes the panel with
     * the other layout.
     */
    public void toggleWrap() {
        if (CameraController.isWrap()) {
            CameraController.setWrap(false);
            ocrResultModeLiveData.setValue(ContentMode.SingleLine);
        } else {
            CameraController.setWrap(true);
            ocrResultModeLiveData.setValue(ContentMode.MultLine);
        }
    }

    public void toOcr(Activity activity, String path) {
        // An empty path or a missing file stops here with a toast, before any dialog appears.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            AppInstance.showToastInfo("无效的图片地址");
            return;
        }
        // One progress dialog is built lazily and reused for later OCR runs of the same screen; a
        // screen made anew (after a rotation) gets its own.
        if (progressMaterialDialog == null || progressMaterialDialog.getBuilder().getContext() != activity) {
            progressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(activity,
                    "正在上传图片...", true)
                    .build();
        }
        progressMaterialDialog.show();
        OcrUtil.ocr("zh", "zh", path,
                new OcrUtil.OcrListener() {
                    @Override
                    public void onSuccess(List<String> sourceList) {
                        // An empty or null result gives a toast and leaves the existing text and
                        // mode unchanged.
                        if (sourceList != null && sourceList.size() > 0) {
                            StringBuffer singleLine = new StringBuffer();
                            StringBuffer multiLine = new StringBuffer();
                            // Example: lines "ab" and "cd" give single-line "abcd" and multi-line
                            // "ab\ncd\n", with a trailing newline.
                            for (int i = 0; i < sourceList.size(); i++) {
                                singleLine.append(sourceList.get(i));
                                multiLine.append(sourceList.get(i)).append("\n");
                            }
                            ocrResultSingleLineLiveData.setValue(singleLine.toString());
                            ocrResultMultLineLiveData.setValue(multiLine.toString());

                            // The mode is set after both strings, because the observer reads the
                            // strings when the mode changes.
                            if (CameraController.isWrap()) {
                                ocrResultModeLiveData.setValue(ContentMode.MultLine);
                            } else {
                                ocrResultModeLiveData.setValue(ContentMode.SingleLine);
                            }
                            progressMaterialDialog.dismiss();
                        } else {
                            AppInstance.showToastInfo("未发现内容");
                            progressMaterialDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        AppInstance.showToastInfo(errMsg);
                        progressMaterialDialog.dismiss();
                    }

                    @Override
                    public void onUpLoading(long curBytes, long totalBytes) {
                        // Example: 512 of 2048 bytes gives ceil(25.0) = 25.0, so the title ends in
                        // "25.0%", since Math.ceil returns a double.
                        progressMaterialDialog.setTitle("正在上传图片..." + Math.ceil(1f * curBytes / totalBytes * 100) + "%");
                    }

                    @Override
                    public void onUpLoadFinish() {
                        // Upload is complete, so the title switches to the recognition phase until
                        // success or failure dismisses the dialog.
                        progressMaterialDialog.setTitle("正在云端识别");
                    }
                });
    }

    /**
     * NoContent means nothing to show yet; the other two values pick which stored text the screen
     * displays.
     */
    public enum ContentMode {
        NoContent,
        SingleLine,
        MultLine,
    }
}
