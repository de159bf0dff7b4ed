/*
 * A manager view model that adds nothing beyond passing the application to its base.
 */
package com.telsavan.hanyu2pinyin.ui.manager;

import android.app.Application;

import com.telsavan.hanyu2pinyin.base.BaseViewModel;

public class ManagerViewModel extends BaseViewModel<ManagerModel> {
    public ManagerViewModel(Application application) {
        super(application);
    }
}
