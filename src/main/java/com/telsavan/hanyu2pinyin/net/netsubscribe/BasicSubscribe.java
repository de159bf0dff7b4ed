package com.telsavan.hanyu2pinyin.net.netsubscribe;

import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.net.NetConstants;
import com.telsavan.hanyu2pinyin.net.fileUpload.FileRequestBody;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultSub;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend calls. Each is made on an io thread and answered on the main thread through the
 * given OnSuccessAndFaultSub, which parses the JSON body. Endpoints, relative to baseUrl:
 * <pre>
 * POST user/relogin        form: token                      → UserModel
 * POST user/login/mobile   form: phone, password            → UserModel
 * POST user/login/qq       form: openid, access_token       → UserModel
 * POST user/code           form: phone                      → BaseNetModel
 * POST user/register       form: phone, code, password      → UserModel
 * POST user/password/reset form: phone, code, password      → UserModel
 * GET  vip/products                                         → VipModel
 * POST pay/wx              form: token, product_id          → WxPayModel
 * POST pay/ali             form: token, product_id          → AliPayModel
 * POST ocr                 multipart: from, to, image (file) → OcrModel
 * </pre>
 */
public class BasicSubscribe {

    /**
     * The one base URL of the backend and the poem service: NetConstants.BaseUrl unless the system
     * property hanyu2pinyin.baseUrl names another; tests and the start example point it at a
     * local server.
     */
    public static String baseUrl = System.getProperty("hanyu2pinyin.baseUrl", NetConstants.BaseUrl);

    /**
     * The cached service, built for apiUrl.
     */
    private static Api api;
    /**
     * The base URL that api was built with.
     */
    private static String apiUrl;

    interface Api {
        @FormUrlEncoded
        @POST("user/relogin")
        Observable<ResponseBody> reLogin(@Field("token") String token);

        @FormUrlEncoded
        @POST("user/login/mobile")
        Observable<ResponseBody> loginMobile(@Field("phone") String phone, @Field("password") String password);

        @FormUrlEncoded
        @POST("user/login/qq")
        Observable<ResponseBody> loginQq(@Field("openid") String openId, @Field("access_token") String token);

        @FormUrlEncoded
        @POST("user/code")
        Observable<ResponseBody> sendCode(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("user/register")
        Observable<ResponseBody> register(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

        @FormUrlEncoded
        @POST("user/password/reset")
        Observable<ResponseBody> resetPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

        @GET("vip/products")
        Observable<ResponseBody> products();

        @FormUrlEncoded
        @POST("pay/wx")
        Observable<ResponseBody> wxPay(@Field("token") String token, @Field("product_id") int productId);

        @FormUrlEncoded
        @POST("pay/ali")
        Observable<ResponseBody> aliPay(@Field("token") String token, @Field("product_id") int productId);

        @Multipart
        @POST("ocr")
        Call<ResponseBody> ocrYoutu(@Part("from") RequestBody from, @Part("to") RequestBody to, @Part MultipartBody.Part image);
    }

    /**
     * Built again only when baseUrl has changed.
     */
    private static synchronized Api api() {
        // Both checks run under the class lock, because baseUrl is public and can change on any
        // thread.
        if (api == null || !baseUrl.equals(apiUrl)) {
            apiUrl = baseUrl;
            // Retrofit rejects a base URL whose path does not end in "/".
            api = new Retrofit.Builder()
                    .baseUrl(apiUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /**
     * The Retrofit observable runs synchronously, so subscribeOn(io) is what keeps the request off
     * the main thread. Results and errors come back on the main thread.
     */
    private static void subscribe(Observable<ResponseBody> observable, OnSuccessAndFaultSub subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The token is read at call time, here and in wxPay and aliPay, so it reflects the user logged
     * in when the call starts.
     */
    public static void reLogin(OnSuccessAndFaultSub subscriber) {
        subscribe(api().reLogin(UserController.getInstance().getToken()), subscriber);
    }

    public static void loginMobile(String phone, String password, OnSuccessAndFaultSub subscriber) {
        subscribe(api().loginMobile(phone, password), subscriber);
    }

    public static void loginQq(String openId, String token, OnSuccessAndFaultSub subscriber) {
        subscribe(api().loginQq(openId, token), subscriber);
    }

    public static void sendCode(String phone, OnSuccessAndFaultSub subscriber) {
        subscribe(api().sendCode(phone), subscriber);
    }

    public static void register(String phone, String code, String password, OnSuccessAndFaultSub subscriber) {
        subscribe(api().register(phone, code, password), subscriber);
    }

    public static void resetPassword(String phone, String code, String password, OnSuccessAndFaultSub subscriber) {
        subscribe(api().resetPassword(phone, code, password), subscriber);
    }

    public static void products(OnSuccessAndFaultSub subscriber) {
        subscribe(api().products(), subscriber);
    }

    public static void wxPay(int productId, OnSuccessAndFaultSub subscriber) {
        subscribe(api().wxPay(UserController.getInstance().getToken(), productId), subscriber);
    }

    public static void aliPay(int productId, OnSuccessAndFaultSub subscriber) {
        subscribe(api().aliPay(UserController.getInstance().getToken(), productId), subscriber);
    }

    /**
     * Uploads the image with progress. The callback hears the upload's end (the server answered);
     * the subscriber gets the recognition result or the failure, so a failure is reported once.
     */
    public static void ocrYoutu(String from, String to, String imgPath, OnSuccessAndFaultSub subscriber,
                                FileRequestBody.RetrofitCallback callback) {
        // The image is always labelled image/jpeg. The file is read only when the body is written.
        File file = new File(imgPath);
        RequestBody fileBody = new FileRequestBody(RequestBody.create(MediaType.parse("image/jpeg"), file), callback);
        MediaType text = MediaType.parse("text/plain");
        Call<ResponseBody> call = api().ocrYoutu(RequestBody.create(text, from), RequestBody.create(text, to),
                MultipartBody.Part.createFormData("image", file.getName(), fileBody));
        // execute blocks, so it runs on an io thread; an IOException it throws reaches the
        // subscriber's onError. callback.onSuccess runs for any answer, error status included,
        // before map turns a non-2xx status into a failure.
        Observable.fromCallable(call::execute)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> callback.onSuccess(call, response))
                .map(BasicSubscribe::body)
                .subscribe(subscriber);
    }

    /**
     * A non-2xx answer becomes an HttpException and reaches the subscriber as a failure. A 2xx
     * body is handed on for parsing.
     */
    private static ResponseBody body(Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        return response.body();
    }
}
