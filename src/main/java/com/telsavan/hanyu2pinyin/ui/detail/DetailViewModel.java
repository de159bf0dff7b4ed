/*
 * View model for the detail screen; DetailFragment.initData hands it the entry to show through
 * setHistoryEntity, once per initData call.
 */
package com.telsavan.hanyu2pinyin.ui.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.telsavan.hanyu2pinyin.base.BaseViewModel;
import com.telsavan.hanyu2pinyin.entity.HistoryEntity;

public class DetailViewModel extends BaseViewModel<DetailModel> {
    public DetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void setHistoryEntity(HistoryEntity historyEntity) {

    }


}
