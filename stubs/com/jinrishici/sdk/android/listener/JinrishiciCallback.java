package com.jinrishici.sdk.android.listener;

import com.jinrishici.sdk.android.model.PoetySentence;
import com.jinrishici.sdk.android.model.JinrishiciRuntimeException;

/**
 * Stand-in for the jinrishici poem SDK's callback (not served). Answer of a poem request, on the
 * main thread: the sentence, or why there is none.
 */
public interface JinrishiciCallback {
    void done(PoetySentence poetySentence);

    void error(JinrishiciRuntimeException exception);
}
