/*
 * Hosts the share screen. A static factory stores one serializable list of PinYinItem or
 * Web2PinyinEntity in the arguments Bundle, and initData hands both argument keys to
 * ShareListViewModel, which builds the text to share. The layout fragment_sharelist binds that
 * view model through BR.viewModel, and setTitleHolder writes a fixed title into the host's title
 * field.
 */
package com.telsavan.hanyu2pinyin.ui.shareList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.databinding.FragmentSharelistBinding;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;
import com.telsavan.hanyu2pinyin.entity.Web2PinyinEntity;

import java.util.ArrayList;

public class ShareListFragment extends
        BaseFragment<FragmentSharelistBinding, ShareListViewModel> {

    public final static String DATA_LIST_PinYinItem = "ShareListFragment_data_list_PinYinItem";
    public final static String DATA_LIST_Web2PinyinEntity = "ShareListFragment_data_list_Web2PinyinEntity";

    public static ShareListFragment newInstance_PinYinItem(ArrayList<PinYinItem> pinYinItems) {
        ShareListFragment fragment = new ShareListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_LIST_PinYinItem, pinYinItems);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ShareListFragment newInstance_Web2PinyinEntity(ArrayList<Web2PinyinEntity> web2PinyinEntities) {
        ShareListFragment fragment = new ShareListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_LIST_Web2PinyinEntity, web2PinyinEntities);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // Both keys are read whichever factory built the fragment. The absent key yields null, and
        // the matching setter stores that null and returns early, so only the supplied list fills
        // contentField.
        viewModel.setContent_PinYinItem((ArrayList<PinYinItem>)getArguments().getSerializable(DATA_LIST_PinYinItem));
        viewModel.setContent_Web2PinyinEntity((ArrayList<Web2PinyinEntity>)getArguments().getSerializable(DATA_LIST_Web2PinyinEntity));
    }
    @Override
    public void setTitleHolder(@Nullable ObservableField<String> titleHolder) {
        super.setTitleHolder(titleHolder);
        // The title holder may be null, so it is only written when present.
        if(null != titleHolder){
            titleHolder.set("分享");
        }
    }
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_sharelist;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
