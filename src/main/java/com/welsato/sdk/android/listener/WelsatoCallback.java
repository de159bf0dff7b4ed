package com.welsato.sdk.android.listener;

import com.welsato.sdk.android.model.PoetySentence;
import com.welsato.sdk.android.model.WelsatoRuntimeException;

/**
 * Answer of a poem request, on the main thread: the sentence, or why there is none.
 */
public interface WelsatoCallback {
    void done(PoetySentence poetySentence);

    void error(WelsatoRuntimeException exception);
}
