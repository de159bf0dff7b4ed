package com.telsavan.hanyu2pinyin.ui.splash;

import android.app.Application;

import androidx.annotation.NonNull;

import com.telsavan.hanyu2pinyin.base.BaseModel;
import com.telsavan.hanyu2pinyin.base.BaseViewModel;

/**
 * ViewModel for the splash screen; it has no state beyond BaseViewModel.
 */
public class SplashViewModel extends BaseViewModel<BaseModel> {

    /**
     * Only the Application is needed; no model is passed.
     */
    public SplashViewModel(@NonNull Application application) {
        super(application);
    }
}
