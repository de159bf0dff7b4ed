package com.jinrishici.sdk.android.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明message信息注解 (the jinrishici poem SDK's annotation; the SDK is not served)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DeclareMessage {
    //提示信息
    String message() ;
}
