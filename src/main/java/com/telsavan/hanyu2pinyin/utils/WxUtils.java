/*
 * Starts a WeChat login by sending an authorization request through the WeChat SDK when the WeChat
 * app is installed, and otherwise shows a toast. The login result is not returned here; the SDK
 * delivers it separately.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.content.Context;

import com.telsavan.hanyu2pinyin.app.AppActivityManager;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtils {
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    public static void wxLogin(Context context) {

        // The install check uses the current activity from AppActivityManager rather than the
        // context argument.
        if (AppUtils.isAppInstalled(AppActivityManager.getInstance().getCurrentActivity(), "com.tencent.mm")) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
            // registerApp must run before sendReq so the WeChat app accepts requests under this
            // app id.
            api.registerApp(WEIXIN_APP_ID);
            final SendAuth.Req req = new SendAuth.Req();
            // This scope asks for access to the user's profile, not only their identity.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
            return;
        } else {
            AppInstance.showToastInfo("未安装微信客户端");
            return;
        }
    }
}
