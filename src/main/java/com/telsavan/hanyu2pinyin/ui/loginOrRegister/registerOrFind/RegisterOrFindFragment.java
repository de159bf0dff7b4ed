/*
 * Shows one screen for both registering and resetting a password. newInstance stores the
 * isRegister flag in the fragment arguments. initData and setTitleHolder both read that flag back,
 * initData to configure the view model and setTitleHolder to pick the title. Both call
 * getArguments() directly, so the fragment has to be created through newInstance.
 */
package com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.databinding.FragmentRegisterorfindBinding;

/**
 * Registers a phone number, or resets its password, with a code sent to the phone.
 */
public class RegisterOrFindFragment extends BaseFragment<FragmentRegisterorfindBinding, RegisterOrFindViewModel> {
    public static final String IS_REGISTER = "is_register";

    public static RegisterOrFindFragment newInstance(boolean isRegister) {
        RegisterOrFindFragment fragment = new RegisterOrFindFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_REGISTER, isRegister);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // Hands the flag to the view model, which uses it to choose the server call and the button
        // text.
        viewModel.setRegister(getArguments().getBoolean(IS_REGISTER));
    }

    @Override
    public void setTitleHolder(ObservableField<String> title) {
        super.setTitleHolder(title);
        // The title holder may be null, and then no title is set.
        if (title != null) {
            title.set(getArguments().getBoolean(IS_REGISTER) ? "注册" : "找回密码");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_registerorfind;
    }

    @Override
    public int initVariableId() {
        // Id of the layout variable named viewModel.
        return BR.viewModel;
    }
}
