/*
 * Shows the login screen and carries out QQ login for its view model. When the view model's
 * qqLoginLiveData turns true, the fragment creates a Tencent instance and starts login with
 * loginListener. The result comes back through onActivityResult, which hands it to the same
 * listener. On a non-empty response, initOpenidAndToken sends the token and openid to the server
 * and stores the returned user in UserController. A UserInfoChangeEvent seen while logged in
 * closes this fragment.
 */
package com.telsavan.hanyu2pinyin.ui.loginOrRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.bus.UserInfoChangeEvent;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.databinding.FragmentLoginorregisterBinding;
import com.telsavan.hanyu2pinyin.entity.UserEntity;
import com.telsavan.hanyu2pinyin.entity.model.UserModel;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultListener;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultSub;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginOrRegisterFragment extends BaseFragment<FragmentLoginorregisterBinding, LoginOrRegisterViewModel> {

    public static LoginOrRegisterFragment newInstance() {
        return new LoginOrRegisterFragment();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //qq 登陆数据状态监听
        viewModel.qqLoginLiveData.observe(this, qqLogin -> {
            // Only true starts a login; the view model's initial false does nothing.
            if (qqLogin) {
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
                mTencent.login(getActivity(), "get_user_info", loginListener);
            }
        });
    }

    //用户信息改变后，已登录则返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageEvent(UserInfoChangeEvent event) {
        // Leaves only when a user is logged in, so other user-info changes keep the screen open.
        if (UserController.getInstance().isLogin()) {
            EventBusController.otherFragmentBack(LoginOrRegisterFragment.class);
        }
    }

    @Override
    public void setTitleHolder(ObservableField<String> title) {
        super.setTitleHolder(title);
        // A null holder is accepted and simply gets no title.
        if (title != null) {
            title.set("登陆");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_loginorregister;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * Null until the first QQ login starts; each start replaces it with a new instance.
     */
    private Tencent mTencent;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the returned data to loginListener so its onComplete, onError or onCancel runs for
        // the QQ login result.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                AppInstance.showToastInfo("返回为空, 登录失败");
                return;
            }
            // Assumes the response is a JSONObject; any other type throws ClassCastException here.
            JSONObject jsonResponse = (JSONObject) response;
            // A JSON object with no keys is treated as a failure, the same as a null response.
            if (null != jsonResponse && jsonResponse.length() == 0) {
                AppInstance.showToastInfo("返回为空, 登录失败");
                return;
            }
            AppInstance.showToastInfo("登录成功");
            initOpenidAndToken(jsonResponse);
        }

        @Override
        public void onError(UiError e) {
            AppInstance.showToastInfo("登录失败: " + e.errorDetail);
        }

        @Override
        public void onCancel() {
            AppInstance.showToastInfo("取消登录");
        }
    };

    /**
     * getString throws JSONException when access_token, expires_in or openid is missing, so any
     * absent key ends in the catch below; expires_in is read only for that check.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");

            // Every path in onSuccess, onFault and the catch dismisses this dialog.
            showDialog("正在登陆...");
            BasicSubscribe.loginQq(openId, token, new OnSuccessAndFaultSub(1000, new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(int what, Object result) {
                    if (null == result || !(result instanceof UserModel)) {
                        AppInstance.showToastError("登陆失败");
                        dismissDialog();
                        return;
                    }
                    UserModel newResult = (UserModel) result;
                    // Any code other than 200 counts as failure, and the server's message is
                    // shown.
                    if (newResult.getCode() != 200) {
                        AppInstance.showToastError("登陆失败:" + newResult.getMessage());
                        dismissDialog();
                        return;
                    }
                    UserEntity userEntity = newResult.getData();
                    if (null == userEntity) {
                        AppInstance.showToastError("登陆失败");
                        dismissDialog();
                        return;
                    }
                    // Unlike the phone login in the view model, this path stores the user without
                    // calling otherFragmentBack itself.
                    UserController.getInstance().setUserEntity(userEntity);
                    AppInstance.showToastSuccess("登陆成功");
                    dismissDialog();
                }

                @Override
                public void onFault(int what, String errorMsg) {
                    AppInstance.showToastError("登陆失败：" + errorMsg);
                    dismissDialog();
                }
            }, UserModel.class));
        } catch (Exception e) {
            // Covers JSON key errors and anything thrown while starting the request.
            AppInstance.showToastInfo("登录失败");
            dismissDialog();
        }
    }
}
