package com.tencent.tauth;

/**
 * Stand-in for the QQ Connect SDK's UiError: why a QQ sign-in failed.
 */
public class UiError {
    public String errorDetail;

    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
