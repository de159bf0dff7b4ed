package com.jinrishici.sdk.android;

import android.os.Handler;

import com.google.gson.Gson;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.jinrishici.sdk.android.factory.JinrishiciFactory;
import com.jinrishici.sdk.android.listener.JinrishiciCallback;
import com.jinrishici.sdk.android.model.PoetySentence;
import com.jinrishici.sdk.android.model.JinrishiciRuntimeException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the jinrishici poem SDK's client (com.jinrishici:android-sdk, not served by any
 * reachable registry). Client of the poem service: GET {baseUrl}poem/sentence answers one sentence
 * as PoetySentence JSON. JinrishiciFactory.init must have run first.
 */
public class JinrishiciClient {

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(JinrishiciFactory.getContext().getMainLooper());

    /**
     * Fetches off the main thread; the callback runs on the main thread.
     */
    public void getOneSentenceBackground(final JinrishiciCallback callback) {
        // The address comes from the app's BasicSubscribe, which the real SDK, being a library,
        // cannot depend on.
        Request request = new Request.Builder().url(BasicSubscribe.baseUrl + "poem/sentence").build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.error(new JinrishiciRuntimeException("诗词获取失败", e)));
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
                    mainHandler.post(() -> callback.error(new JinrishiciRuntimeException("诗词获取失败", e)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
