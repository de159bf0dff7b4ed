/*
 * Fragment that inflates fragment_historylist and binds HistoryListViewModel as the layout's
 * viewModel variable; the screen's content and actions live in that view model, so initData only
 * runs the base setup.
 */
package com.telsavan.hanyu2pinyin.ui.historyList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.databinding.FragmentHistorylistBinding;

public class HistoryListFragment extends BaseFragment<FragmentHistorylistBinding, HistoryListViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_historylist;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

    }
}
