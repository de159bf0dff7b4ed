/*
 * Pinyin comparison screen pushed over the tabs. newInstance puts the text into the arguments,
 * initData passes it to the ViewModel, which builds the rows, and each time the activity hands
 * over the title holder the fixed title is written.
 */
package com.telsavan.hanyu2pinyin.ui.web2Pinyin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.databinding.FragmentWeb2pinyinBinding;

/**
 * Shows the text line by line with its pinyin, and shares it.
 */
public class Web2PinyinFragment extends BaseFragment<FragmentWeb2pinyinBinding, Web2PinyinViewModel> {
    public static final String CONTENT = "content";

    /**
     * The only way to create it: initData reads getArguments() without a null check.
     */
    public static Web2PinyinFragment newInstance(String content) {
        Web2PinyinFragment fragment = new Web2PinyinFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing key gives "", so setContent receives an empty text rather than null.
        viewModel.setContent(getArguments().getString(CONTENT, ""));
    }

    @Override
    public void setTitleHolder(ObservableField<String> title) {
        super.setTitleHolder(title);
        // Runs again each time the screen becomes the top of the stack, so the title comes back
        // after a screen above it closes.
        if (title != null) {
            title.set("拼音对照");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_web2pinyin;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
