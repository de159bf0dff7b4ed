/*
 * View model for the settings screen, typed on SettingModel; it only passes the Application to
 * BaseViewModel.
 */
package com.telsavan.hanyu2pinyin.ui.setting;

import android.app.Application;

import androidx.annotation.NonNull;

import com.telsavan.hanyu2pinyin.base.BaseViewModel;

public class SettingViewModel extends BaseViewModel<SettingModel> {




    public SettingViewModel(@NonNull Application application) {
        super(application);
    }



}
