package com.welsato.sdk.android.model;

/**
 * Why a poem request failed: the service could not be reached or gave no usable answer.
 */
public class WelsatoRuntimeException extends RuntimeException {

    public WelsatoRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
