package com.tencent.tauth;

/**
 * Stand-in for the QQ Connect SDK's IUiListener: the answer to a QQ sign-in; onComplete gets the
 * response JSONObject (access_token, expires_in, openid).
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
