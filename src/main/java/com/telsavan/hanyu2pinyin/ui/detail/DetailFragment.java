/*
 * Detail screen that receives one HistoryEntity through its fragment arguments and passes it to
 * DetailViewModel when initData runs.
 */
package com.telsavan.hanyu2pinyin.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.databinding.FragmentDetailBinding;
import com.telsavan.hanyu2pinyin.entity.HistoryEntity;

public class DetailFragment extends BaseFragment<FragmentDetailBinding, DetailViewModel> {

    /**
     * Argument key under which newInstance stores the entry and initData reads it back.
     */
    public static final String DATA = "DetailFragment_data";

    /**
     * Packs the entry as a Serializable argument, so it is restored with the fragment's arguments
     * after recreation.
     */
    public static DetailFragment newInstance(HistoryEntity historyEntity) {
        DetailFragment detailFragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATA, historyEntity);
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Requires creation through newInstance: otherwise getArguments returns null here and the
        // call throws.
        HistoryEntity historyEntity = (HistoryEntity) getArguments().getSerializable(DATA);
        viewModel.setHistoryEntity(historyEntity);
    }
}
