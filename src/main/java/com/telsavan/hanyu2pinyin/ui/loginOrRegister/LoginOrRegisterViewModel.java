/*
 * Backs the login screen: it holds the mobile number and password bound to the form and handles
 * each button. loginClick checks the fields, then logs in by phone through BasicSubscribe. On
 * success it stores the returned user and closes the login fragment. Register and find-password
 * clicks post a ToRegisterOrFindEvent, and WeChat login is handed to WxUtils. QQ login is
 * signalled through qqLoginLiveData so the fragment can start it with its Activity.
 */
package com.telsavan.hanyu2pinyin.ui.loginOrRegister;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseViewModel;
import com.telsavan.hanyu2pinyin.bus.ToRegisterOrFindEvent;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.entity.UserEntity;
import com.telsavan.hanyu2pinyin.entity.model.UserModel;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultListener;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultSub;
import com.telsavan.hanyu2pinyin.utils.StringUtils;
import com.telsavan.hanyu2pinyin.utils.WxUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginOrRegisterViewModel extends BaseViewModel<LoginOrRegisterModel> {

    public ObservableField<String> mobileField = new ObservableField<>();

    public ObservableField<String> pwdField = new ObservableField<>();

    public LoginOrRegisterViewModel(Application application) {
        super(application);
    }

    /**
     * Checks run in order: empty mobile, empty password, then mobile format. Only the first
     * problem is shown, and the request is sent only when all three pass.
     */
    public void loginClick() {
        if (TextUtils.isEmpty(mobileField.get())) {
            AppInstance.showToastInfo("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwdField.get())) {
            AppInstance.showToastInfo("密码不能为空");
            return;
        }
        if (!StringUtils.isMobileNO(mobileField.get())) {
            AppInstance.showToastInfo("请输入正确的手机号");
            return;
        }
        showDialog("正在登陆...");
        // The reply is parsed as UserModel; each failure path below dismisses the dialog shown
        // just before.
        BasicSubscribe.loginMobile(mobileField.get(), pwdField.get(), new OnSuccessAndFaultSub(1000, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(int what, Object result) {
                if (null == result || !(result instanceof UserModel)) {
                    AppInstance.showToastError("登陆失败");
                    dismissDialog();
                    return;
                }
                UserModel newResult = (UserModel) result;
                // Any code other than 200 is a failure, and the server's message is shown.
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
                UserController.getInstance().setUserEntity(userEntity);
                AppInstance.showToastSuccess("登陆成功");
                // The login fragment is closed only after the user has been stored.
                EventBusController.otherFragmentBack(LoginOrRegisterFragment.class);
                dismissDialog();
            }

            @Override
            public void onFault(int what, String errorMsg) {
                AppInstance.showToastError("登陆失败：" + errorMsg);
                dismissDialog();
            }
        }, UserModel.class));
    }


    public void phoneRegisterClick() {
        // true selects registration; findClick posts false for password recovery.
        EventBus.getDefault().post(new ToRegisterOrFindEvent(true));
    }

    public void findClick() {
        EventBus.getDefault().post(new ToRegisterOrFindEvent(false));
    }

    public void wxLoginClick() {
        WxUtils.wxLogin(getApplication());
    }

    //QQLogin处理
    public MutableLiveData<Boolean> qqLoginLiveData = new MutableLiveData<>(false);

    public void qqLoginClick() {
        // The value is never reset, so it stays true after the first click.
        qqLoginLiveData.setValue(true);
    }
}
