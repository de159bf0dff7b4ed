package com.welsato.sdk.android;

import android.os.Handler;

import com.google.gson.Gson;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.welsato.sdk.android.factory.WelsatoFactory;
import com.welsato.sdk.android.listener.WelsatoCallback;
import com.welsato.sdk.android.model.PoetySentence;
import com.welsato.sdk.android.model.WelsatoRuntimeException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the poem service: GET {baseUrl}poem/sentence answers one sentence as PoetySentence
 * JSON. WelsatoFactory.init must have run first.
 */
public class WelsatoClient {

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(WelsatoFactory.getContext().getMainLooper());

    /**
     * Fetches off the main thread; the callback runs on the main thread.
     */
    public void getOneSentenceBackground(final WelsatoCallback callback) {
        Request request = new Request.Builder().url(BasicSubscribe.baseUrl + "poem/sentence").build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.error(new WelsatoRuntimeException("诗词获取失败", e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final PoetySentence sentence = new Gson().fromJson(response.body().string(), PoetySentence.class);
                    mainHandler.post(() -> callback.done(sentence));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.error(new WelsatoRuntimeException("诗词获取失败", e)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
