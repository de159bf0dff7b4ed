/*
 * Drives the register-or-reset form. sendCodeClick checks the phone number and asks the server for
 * a code. On a 200 answer it starts a 60-second countdown that labels the send button and blocks
 * new requests. finishClick checks the fields and then calls register or resetPassword with the
 * same arguments. A good answer stores the returned user through UserController and closes the
 * screen through EventBusController. Until setRegister runs the form registers, and onCleared
 * stops a running countdown.
 */
package com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseModel;
import com.telsavan.hanyu2pinyin.base.BaseViewModel;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.entity.model.BaseNetModel;
import com.telsavan.hanyu2pinyin.entity.model.UserModel;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultListener;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultSub;
import com.telsavan.hanyu2pinyin.utils.StringUtils;

/**
 * Sends the phone code with a countdown, then registers (and logs in) or resets the password.
 */
public class RegisterOrFindViewModel extends BaseViewModel<BaseModel> {
    /**
     * The timer gets 60 * 1000L = 60000 ms and ticks once a second.
     */
    public static final int CODE_WAIT_SECONDS = 60;

    public ObservableField<String> phoneField = new ObservableField<>();
    public ObservableField<String> sendcodeField = new ObservableField<>();
    public ObservableField<String> sendcodeTipsField = new ObservableField<>("获取验证码");
    public ObservableField<String> pwd1Field = new ObservableField<>();
    public ObservableField<String> pwd2Field = new ObservableField<>();
    public ObservableField<String> okBtnTipsField = new ObservableField<>("注册");

    /**
     * Stays true until setRegister says otherwise. It picks the server call and the messages.
     */
    private boolean isRegister = true;
    /**
     * Non-null from a successful code send until its countdown finishes; sendCodeClick sends
     * nothing while it is set.
     */
    private CountDownTimer codeTimer;

    public RegisterOrFindViewModel(Application application) {
        super(application);
    }

    public void setRegister(boolean isRegister) {
        this.isRegister = isRegister;
        okBtnTipsField.set(isRegister ? "注册" : "重置密码");
    }

    private boolean checkPhone() {
        // TextUtils.isEmpty covers both null and empty text, so an untouched field stops here
        // before isMobileNO sees it.
        if (TextUtils.isEmpty(phoneField.get())) {
            AppInstance.showToastInfo("手机号不能为空");
            return false;
        }
        if (!StringUtils.isMobileNO(phoneField.get())) {
            AppInstance.showToastInfo("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public void sendCodeClick() {
        // No new code while the countdown of the last one runs.
        if (codeTimer != null || !checkPhone()) {
            return;
        }
        // BaseNetModel.class tells the subscriber which type to parse the answer into.
        BasicSubscribe.sendCode(phoneField.get(), new OnSuccessAndFaultSub(1000, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(int what, Object result) {
                BaseNetModel model = (BaseNetModel) result;
                // A parsed answer can still be a refusal, so only code 200 starts the countdown.
                if (model.getCode() != 200) {
                    AppInstance.showToastError("验证码发送失败:" + model.getMessage());
                    return;
                }
                AppInstance.showToastSuccess("验证码已发送");
                startCountDown();
            }

            @Override
            public void onFault(int what, String errorMsg) {
                AppInstance.showToastError("验证码发送失败：" + errorMsg);
            }
        }, BaseNetModel.class));
    }

    private void startCountDown() {
        codeTimer = new CountDownTimer(CODE_WAIT_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. A tick at 59400 ms left gives (59400 + 999) / 1000 =
                // 60, so the label starts at 60 rather than 59.
                sendcodeTipsField.set((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Clearing the timer is what lets sendCodeClick send again.
                codeTimer = null;
                sendcodeTipsField.set("获取验证码");
            }
        }.start();
    }

    public void finishClick() {
        if (!checkPhone()) {
            return;
        }
        if (TextUtils.isEmpty(sendcodeField.get())) {
            AppInstance.showToastInfo("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd1Field.get())) {
            AppInstance.showToastInfo("密码不能为空");
            return;
        }
        // pwd1 is known to be non-empty here, so equals runs on a string, and a null pwd2 counts
        // as a mismatch.
        if (!pwd1Field.get().equals(pwd2Field.get())) {
            AppInstance.showToastInfo("两次输入的密码不一致");
            return;
        }
        // Both subscriber callbacks below dismiss this dialog.
        showDialog(isRegister ? "正在注册..." : "正在重置密码...");
        OnSuccessAndFaultSub subscriber = new OnSuccessAndFaultSub(1000, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(int what, Object result) {
                dismissDialog();
                UserModel model = (UserModel) result;
                // A 200 answer without data is also treated as a failure, because there is no user
                // to store.
                if (model.getCode() != 200 || model.getData() == null) {
                    AppInstance.showToastError(okBtnTipsField.get() + "失败:" + model.getMessage());
                    return;
                }
                // Either way the account is logged in; the login screen closes itself on that.
                UserController.getInstance().setUserEntity(model.getData());
                AppInstance.showToastSuccess(isRegister ? "注册成功" : "密码已重置");
                EventBusController.otherFragmentBack(RegisterOrFindFragment.class);
            }

            @Override
            public void onFault(int what, String errorMsg) {
                dismissDialog();
                AppInstance.showToastError(okBtnTipsField.get() + "失败：" + errorMsg);
            }
        }, UserModel.class);
        // Both calls take the same phone, code and password, and the same subscriber handles
        // either answer.
        if (isRegister) {
            BasicSubscribe.register(phoneField.get(), sendcodeField.get(), pwd1Field.get(), subscriber);
        } else {
            BasicSubscribe.resetPassword(phoneField.get(), sendcodeField.get(), pwd1Field.get(), subscriber);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the ticks so they no longer update fields of a cleared view model.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
