/*
 * Turns the lookup text from fragment arguments into a dictionary search URL and publishes it,
 * along with the text as a title, for the fragment to load.
 */
package com.telsavan.hanyu2pinyin.ui.pinyinSearch;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.telsavan.hanyu2pinyin.base.BaseViewModel;

public class PinyinSearchViewModel extends BaseViewModel<PinyinSearchModel> {
    //url
    private String mUrl;
    //标题是输入的文字
    private String mText;

    public MutableLiveData<String> urlLiveData = new MutableLiveData<>();

    public PinyinSearchViewModel(Application application) {
        super(application);
    }

    public ObservableField<String> titleField = new ObservableField<>();

    public void setArguments(Bundle arguments) {
        // Missing arguments and a null or empty string all fall back to the same placeholder text,
        // so the URL always carries a query.
        mText = "空";
        if (arguments != null) {
            mText = arguments.getString(PinyinSearchFragment.TEXT);
            if (TextUtils.isEmpty(mText)) {
                mText = "空";
            }
        }
        titleField.set(mText);

        mUrl = makeUrl(mText);
        loadWebUrl(mUrl);
    }

    private void loadWebUrl(String url) {
        // postValue lets this run off the main thread; observers receive the URL later on the main
        // thread.
        this.urlLiveData.postValue(url);
    }

    private String makeUrl(String text) {
        //中文字符串需要转码
        return String.format("https://hanyu.baidu.com/hanyu-page/zici/s?wd=%s", Uri.encode(text, "utf-8"));
    }
}
