/*
 * Turns one Retrofit response stream into callbacks on an OnSuccessAndFaultListener, and tags
 * every callback with the request id given at construction. A successful body is read as text,
 * parsed with the shared Gson into the class passed in, and handed to onSuccess. Read failures,
 * parse failures and stream errors all end in onFault instead. The listener may be null, in which
 * case results are dropped. onCancelProgress lets a progress UI dispose the subscription so that
 * no later callback arrives.
 */
package com.telsavan.hanyu2pinyin.net.utils;

import android.content.Context;
import android.util.Log;

import com.telsavan.hanyu2pinyin.app.AppInstance;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Network callback
 */
public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> implements ProgressCancelListener {

    /**
     * Receives every result; each call site checks it for null first.
     */
    private OnSuccessAndFaultListener mOnSuccessAndFaultListener;
    private int mHttpIndex;
    /**
     * Target type for Gson; a body whose JSON does not fit it makes onNext report a fault instead
     * of a success.
     */
    private Class mClazz;
    private Context context;

    public OnSuccessAndFaultSub(int httpIndex, OnSuccessAndFaultListener onSuccessAndFaultListener, Class clazz) {
        this.mOnSuccessAndFaultListener = onSuccessAndFaultListener;
        mHttpIndex = httpIndex;
        mClazz = clazz;
    }

    public OnSuccessAndFaultSub(int httpIndex, OnSuccessAndFaultListener onSuccessAndFaultListener, Context context, Class clazz) {
        this.mOnSuccessAndFaultListener = onSuccessAndFaultListener;
        this.context = context;
        mHttpIndex = httpIndex;
        mClazz = clazz;
    }

    @Override
    public void onError(Throwable e) {
        // Every error sends the listener one onFault call with the message for its kind.
        try {
            // The exception kind picks a fixed message; anything not matched below falls to the
            // last branch, which passes on the exception's own message.
            if (e instanceof SocketTimeoutException) {//请求超时
                if (mOnSuccessAndFaultListener != null) {
                    mOnSuccessAndFaultListener.onFault(mHttpIndex, "网络请求超时");
                }
            } else if (e instanceof ConnectException) {//网络连接超时
                if (mOnSuccessAndFaultListener != null) {
                    mOnSuccessAndFaultListener.onFault(mHttpIndex, "网络连接超时");
                }
            } else if (e instanceof SSLHandshakeException) {//安全证书异常
                if (mOnSuccessAndFaultListener != null) {
                    mOnSuccessAndFaultListener.onFault(mHttpIndex, "安全证书异常");
                }
            } else if (e instanceof HttpException) {//HTTP错误码
                // Only HTTP status errors reach here: 504 and 404 each get their own message,
                // while for example 500 or 401 get the generic failure message.
                int code = ((HttpException) e).code();
                if (code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    if (mOnSuccessAndFaultListener != null) {
                        mOnSuccessAndFaultListener.onFault(mHttpIndex, "网络异常，请检查您的网络状态");
                    }
                } else if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    if (mOnSuccessAndFaultListener != null) {
                        mOnSuccessAndFaultListener.onFault(mHttpIndex, "请求的地址不存在");
                    }
                } else {
                    if (mOnSuccessAndFaultListener != null) {
                        mOnSuccessAndFaultListener.onFault(mHttpIndex, "请求失败");
                    }
                }
            } else if (e instanceof UnknownHostException) {//域名解析失败
                if (mOnSuccessAndFaultListener != null) {
                    mOnSuccessAndFaultListener.onFault(mHttpIndex, "域名解析失败");
                }
            } else {
                if (mOnSuccessAndFaultListener != null) {
                    mOnSuccessAndFaultListener.onFault(mHttpIndex, "error --- :" + e.getMessage());
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
        }
    }

    @Override
    public void onNext(ResponseBody value) {
        try {
            // The body is read into a string once, before parsing.
            String string = value.string();
            Object o = AppInstance.gson().fromJson(string, mClazz);
            if (mOnSuccessAndFaultListener != null) {
                mOnSuccessAndFaultListener.onSuccess(mHttpIndex, o);

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mOnSuccessAndFaultListener != null) {
                mOnSuccessAndFaultListener.onFault(mHttpIndex, e.getMessage());
            }

        }
    }

    @Override
    public void onCancelProgress() {
        // The guard makes repeated cancel calls, or a cancel after disposal, do nothing.
        if (!this.isDisposed()) {
            this.dispose();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }
}
