package com.jinrishici.sdk.android.model;

/**
 * Stand-in for the jinrishici poem SDK's exception (not served). Why a poem request failed: the
 * service could not be reached or gave no usable answer.
 */
public class JinrishiciRuntimeException extends RuntimeException {

    public JinrishiciRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
