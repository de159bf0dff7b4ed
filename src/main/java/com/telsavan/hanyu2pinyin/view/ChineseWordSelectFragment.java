/*
 * Shows a bottom-sheet dialog that splits a piece of text into single characters in an
 * eight-column grid, so the user can pick one character to look up. showMenu passes the text as an
 * argument, onCreateView builds the grid and fills it through SelectItemAdapter, and each
 * SelectItemHolder renders one character: bold black if StringUtils.isChinese accepts it, grey
 * otherwise. Tapping a cell searches through EventBusController or shows a warning. The dialog is
 * subscribed to the default EventBus from onCreateView to onDestroy and closes itself on any
 * SearchWordEvent, on a title tap, or when there is no text.
 */
package com.telsavan.hanyu2pinyin.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.base.BaseHolder;
import com.telsavan.hanyu2pinyin.adapter.base.DefaultAdapter;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.bus.SearchWordEvent;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.databinding.ItemRecyclerSelectitemsBinding;
import com.telsavan.hanyu2pinyin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChineseWordSelectFragment extends DialogFragment implements View.OnClickListener {

    private View frView;
    private Window window;
    private RecyclerView mRvList;
    private SelectItemAdapter mSelectItemAdapter;
    private String mContent;

    public static final String CONTENT = "content";

    public static ChineseWordSelectFragment showMenu(FragmentActivity fragmentActivity, String content) {
        ChineseWordSelectFragment frg = new ChineseWordSelectFragment();
        frg.show(fragmentActivity.getSupportFragmentManager(), "DF");

        // Arguments are attached after show() because the transaction it commits runs later, so
        // initData in onCreateView still finds them.
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        frView = inflater.inflate(R.layout.dialog_fr_chineseselect, null);
        initView(frView);
        initData();
        return frView;
    }

    /**
     * EventBus订阅者必须要使用如下声明，而且方法名随意，只限定参数类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusEvent(SearchWordEvent searchWordEvent) {
        // Allowing state loss avoids an exception if the event arrives after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }

    private void initData() {
        // Missing arguments or empty text leave nothing to pick, so the dialog closes at once
        // instead of showing an empty grid.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        mContent = getArguments().getString(CONTENT);
        if (TextUtils.isEmpty(mContent)) {
            dismissAllowingStateLoss();
            return;
        }
        // The text is split per UTF-16 char. "你好a" gives three cells with the last shown grey,
        // while a character outside the Basic Multilingual Plane becomes two separate cells.
        List<Character> list = new ArrayList<>();
        for (int i = 0; i < mContent.length(); i++) {
            list.add(mContent.charAt(i));
        }
        mSelectItemAdapter.setList(list);
    }

    private void initView(View frView) {
        mRvList = frView.findViewById(R.id.rv_chineseselect_list);
        // With eight columns, a ten-character text fills one full row and two cells of the next.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 8);
        mRvList.setLayoutManager(gridLayoutManager);
        mSelectItemAdapter = new SelectItemAdapter();
        mRvList.setAdapter(mSelectItemAdapter);

        frView.findViewById(R.id.tv_chineseselect_title).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window changes wait for onStart, when the dialog's window exists. A transparent
        // background lets the layout's own background show, and the sheet sits at the bottom,
        // spans the full screen width and uses the bottomDialog animation.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Dropping the view and window references lets them be collected once the fragment is
        // gone.
        frView = null;
        window = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_chineseselect_title) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Supplies only the item layout and holder; list storage and binding come from DefaultAdapter.
     */
    public static class SelectItemAdapter extends DefaultAdapter<Character, ItemRecyclerSelectitemsBinding> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_recycler_selectitems;
        }

        @Override
        public BaseHolder<Character, ItemRecyclerSelectitemsBinding> getHolder(ItemRecyclerSelectitemsBinding binding, int viewType) {
            return new SelectItemHolder(binding);
        }
    }

    public static class SelectItemHolder extends BaseHolder<Character, ItemRecyclerSelectitemsBinding> {

        /**
         * content holds this cell's one-character string, used both for display and by wordClick.
         */
        public String content;
        public int position;

        public SelectItemHolder(ItemRecyclerSelectitemsBinding itemRecyclerSelectitemsBinding) {
            super(itemRecyclerSelectitemsBinding);
        }

        @Override
        public void setData(Character data, int position) {
            this.position = position;
            this.content = String.valueOf(data);

            // Exposes this holder to the item layout's data binding.
            binding.setHolder(this);

            if (StringUtils.isChinese(content)) {
                binding.tvText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.textBlackColor));
                binding.tvText.setTypeface(null, Typeface.BOLD);
            } else {
                binding.tvText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.textColorHint));
                binding.tvText.setTypeface(null, Typeface.NORMAL);
            }
            binding.tvText.setText(content);
        }

        /**
         * Only Chinese characters are searched; anything else shows a warning toast that names the
         * tapped character.
         */
        public void wordClick() {
            if (StringUtils.isChinese(content)) {
                EventBusController.toSearchWord(content);
            } else {
                AppInstance.showToastWarning(content + " 不是汉字，请重新选择");
            }
        }

    }


}
