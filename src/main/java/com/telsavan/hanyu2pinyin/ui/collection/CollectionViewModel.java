/*
 * View model for the collection screen; it adds nothing beyond BaseViewModel, since
 * CollectionFragment talks to the repository directly.
 */
package com.telsavan.hanyu2pinyin.ui.collection;

import android.app.Application;

import androidx.annotation.NonNull;

import com.telsavan.hanyu2pinyin.base.BaseViewModel;

public class CollectionViewModel extends BaseViewModel<CollectionModel> {


    public CollectionViewModel(@NonNull Application application) {
        super(application);
    }
}
