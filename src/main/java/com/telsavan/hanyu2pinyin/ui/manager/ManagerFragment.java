/*
 * Binds the manager layout to its view model; the base fragment uses the layout id and the
 * data-binding variable id returned here.
 */
package com.telsavan.hanyu2pinyin.ui.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.databinding.FragmentManagerBinding;

public class ManagerFragment extends BaseFragment<FragmentManagerBinding, ManagerViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_manager;
    }

    @Override
    public int initVariableId() {
        // Binds the view model under the layout's viewModel variable.
        return BR.viewModel;
    }
}
