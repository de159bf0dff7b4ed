/*
 * Keeps the current user's record in one process-wide instance and answers login, VIP and
 * display-name questions from it. The record is loaded through SPUtils when that instance is
 * created. Every change goes through setUserEntity, which saves the record back through SPUtils
 * and then notifies EventBusController, so the in-memory copy, the stored copy and any listeners
 * stay in step. refreshUserInfo asks the server for a fresh record and replaces the local one only
 * when the reply has code 200 and a non-null payload.
 */
package com.telsavan.hanyu2pinyin.controller;

import android.text.TextUtils;

import com.telsavan.hanyu2pinyin.adHelper.AdSwitch;
import com.telsavan.hanyu2pinyin.entity.UserEntity;
import com.telsavan.hanyu2pinyin.entity.model.UserModel;
import com.telsavan.hanyu2pinyin.net.netsubscribe.BasicSubscribe;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultListener;
import com.telsavan.hanyu2pinyin.net.utils.OnSuccessAndFaultSub;
import com.telsavan.hanyu2pinyin.utils.SPUtils;

public class UserController {
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built object.
     */
    private static volatile UserController instance = null;
    /**
     * Read once, at construction; null means nobody is logged in.
     */
    private UserEntity userEntity =  SPUtils.getUserInfo();

    private UserController() {
    }

    public static UserController getInstance() {
        if (instance == null) {
            synchronized (UserController.class) {
                if (instance == null) {
                    instance = new UserController();
                }
            }
        }
        return instance;
    }

    public void refreshUserInfo() {
        // Only runs for a logged-in user. Failures reach an empty onFault, so the stored record
        // stays unchanged.
        if (isLogin()) {
            BasicSubscribe.reLogin(new OnSuccessAndFaultSub(1000, new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(int what, Object result) {
                    if (result != null && result instanceof UserModel) {
                        UserModel data = (UserModel) result;
                        // Non-200 replies and empty payloads keep the current record instead of
                        // clearing it.
                        if (data.getCode() != 200) {
                            return;
                        }
                        UserEntity data1 = data.getData();
                        if (data1 == null) {
                            return;
                        }
                        setUserEntity(data1);
                    }
                }

                @Override
                public void onFault(int what, String errorMsg) {

                }
            }, UserModel.class));
        }
    }


    public void setVipState(boolean isVip){
        if (userEntity != null){
            userEntity.setIs_vip(isVip);
            // Saves and broadcasts the local change at once, then asks the server for its record,
            // which may overwrite this value.
            setUserEntity(userEntity);
            refreshUserInfo();
        }
    }

    public boolean isGeneralVip() {
        // Any remaining gift stamp counts as VIP, even with no user or a non-VIP user; isVip
        // ignores stamps.
        if (AdSwitch.getRemainderGiftStamp() > 0) {
            return true;
        }
        if (userEntity == null) {
            return false;
        }

        return userEntity.isIs_vip();

    }

    public boolean isVip() {
        if (userEntity == null) {
            return false;
        }

        return userEntity.isIs_vip();

    }

    public boolean isLogin() {
        // A record whose token is null or empty counts as logged out.
        return userEntity != null && !TextUtils.isEmpty(userEntity.getToken());
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
        SPUtils.saveUserInfo(userEntity);
        EventBusController.userinfoChanged();
    }

    public String getToken() {
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getToken())) {
            return userEntity.getToken();
        }
        // Returns an empty string rather than null when no token is present.
        return "";
    }

    public String getUserName() {
        // Tries the nickname first, then the phone number, then a fixed placeholder. A logged-out
        // user gets a different fixed label.
        if (isLogin()) {
            if (!TextUtils.isEmpty(userEntity.getNick_name())) {
                return userEntity.getNick_name();
            } else if (!TextUtils.isEmpty(userEntity.getPhone())) {
                return userEntity.getPhone();
            } else {
                return "未知用户";
            }
        } else {
            return "未登录";
        }
    }

    public void quit() {
        // Logout passes null through setUserEntity, so both storage and listeners see it.
        setUserEntity(null);

    }
}
