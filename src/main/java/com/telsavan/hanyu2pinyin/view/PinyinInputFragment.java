/*
 * Shows a bottom dialog for editing the pinyin of one PinYinItem. It holds an EditText limited by
 * CustomInputFilter to letters and tone-marked vowels, above a four-column grid of vowel buttons.
 * A tapped cell goes from ShengdiaoItemHolder.pinyinClick to EventBusController, and
 * onShengmuItemEvent, run on the main thread, appends that vowel to the field. The dialog
 * registers with EventBus in onCreateView and unregisters in onDestroy. okClick writes the text
 * into the item's pinyinArr[0] and passes the item to the InputFinishListener, but only when a
 * listener is set.
 */
package com.telsavan.hanyu2pinyin.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.base.BaseHolder;
import com.telsavan.hanyu2pinyin.adapter.base.DefaultAdapter;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.databinding.DialogFrPinyininputBinding;
import com.telsavan.hanyu2pinyin.databinding.ItemRecyclerShengdiaoitemsBinding;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PinyinInputFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Bundle key under which showMenu stores the PinYinItem and initData reads it back.
     */
    public static final String PIN_YIN_ITEM = "PinyinInputFragment_PinYinItem";
    private View frView;
    private DialogFrPinyininputBinding mBinding;
    private SelectItemAdapter mShengdiaoItemAdapter;
    private Window window;
    /**
     * Six rows of four, one row per line of the four-column grid. Rows one to five hold the four
     * tone forms of a, e, i, o and u, and the last row holds plain ü followed by its second, third
     * and fourth tones. Every entry has isTitle false, so every cell gets the selectable
     * background in ShengdiaoItemHolder.
     */
    private ShengmuItem[] pinyinItemArr = {
            new ShengmuItem(false, "ā"),
            new ShengmuItem(false, "á"),
            new ShengmuItem(false, "ǎ"),
            new ShengmuItem(false, "à"),

            new ShengmuItem(false, "ē"),
            new ShengmuItem(false, "é"),
            new ShengmuItem(false, "ě"),
            new ShengmuItem(false, "è"),

            new ShengmuItem(false, "ī"),
            new ShengmuItem(false, "í"),
            new ShengmuItem(false, "ǐ"),
            new ShengmuItem(false, "ì"),

            new ShengmuItem(false, "ō"),
            new ShengmuItem(false, "ó"),
            new ShengmuItem(false, "ǒ"),
            new ShengmuItem(false, "ò"),

            new ShengmuItem(false, "ū"),
            new ShengmuItem(false, "ú"),
            new ShengmuItem(false, "ǔ"),
            new ShengmuItem(false, "ù"),

            new ShengmuItem(false, "ü"),
            new ShengmuItem(false, "ǘ"),
            new ShengmuItem(false, "ǚ"),
            new ShengmuItem(false, "ǜ"),
    };
    /**
     * Watched in initData to switch the button label, and read by okClick to choose between plain
     * dismissal and delivering the edit.
     */
    public ObservableField<String> mContentObservable = new ObservableField<>("");
    private PinYinItem mPinYinItem;
    private InputFinishListener    mInputFinishListener;

    /**
     * Shows the dialog with its simple class name as tag and attaches the item as a Serializable
     * argument; initData closes the dialog if no arguments are present.
     */
    public static PinyinInputFragment showMenu(FragmentActivity activity, PinYinItem pinYinItem) {
        PinyinInputFragment fragment = new PinyinInputFragment();
        fragment.show(activity.getSupportFragmentManager(), PinyinInputFragment.class.getSimpleName());
        Bundle bundle = new Bundle();
        bundle.putSerializable(PIN_YIN_ITEM, pinYinItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fr_pinyininput, container, false);
        mBinding.setFragment(this);
        frView = mBinding.getRoot();
        // initView must run before initData, because initData fills mShengdiaoItemAdapter, which
        // initView creates.
        initView(frView);
        initData();
        return frView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShengmuItemEvent(ShengmuItem event) {
        // Sets the appended text back, so it passes through CustomInputFilter as one source. The
        // existing text has already passed the filter and every grid vowel is in its character
        // class, so the result is kept.
        mBinding.etConent.setText(mBinding.etConent.getText()
                                                   .append(event.content));
        // Moves the cursor to the end, so the next tap or keystroke continues after the appended
        // vowel.
        mBinding.etConent.setSelection(mBinding.etConent.getText()
                                                        .length());
    }

    private void initData() {
        // Without arguments there is no item to edit, so the dialog closes; returning early also
        // skips the mPinYinItem.getPinyin() call below.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        mPinYinItem = (PinYinItem) getArguments().getSerializable(PIN_YIN_ITEM);
        List<ShengmuItem> datas = Arrays.asList(pinyinItemArr);
        mShengdiaoItemAdapter.setList(datas);
        mBinding.tvBtn.setText("取消");
        // The label shows the cancel text while the observed content is empty and the confirm text
        // otherwise. This matches okClick, which only dismisses on empty content.
        mContentObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (TextUtils.isEmpty(mContentObservable.get())) {
                    mBinding.tvBtn.setText("取消");
                } else {
                    mBinding.tvBtn.setText("确定");
                }

            }
        });
        // Shows the item's current pinyin as the hint, so the existing value is visible while a
        // replacement is typed.
        mBinding.etConent.setHint(mPinYinItem.getPinyin());
        // The 100 ms delay gives the dialog window time to attach before focus is requested and
        // the soft keyboard is shown.
        mBinding.etConent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Closed before the delay ran: nothing to focus.
                if (getContext() == null) return;
                mBinding.etConent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mBinding.etConent, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

    }

    private void initView(View frView) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mBinding.rvList.setLayoutManager(gridLayoutManager);
        mShengdiaoItemAdapter = new SelectItemAdapter();
        mBinding.rvList.setAdapter(mShengdiaoItemAdapter);
        mBinding.etConent.setFilters(new InputFilter[] {new CustomInputFilter()});
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setInputFinishListener(InputFinishListener inputFinishListener) {
        mInputFinishListener = inputFinishListener;
    }

    /**
     * With empty content this only dismisses. Otherwise, if a listener is set, the field's text
     * overwrites pinyinArr[0] of the item read from the arguments and that same object goes to
     * inputFinish; without a listener the item is left as it was. The dialog closes on every path.
     */
    public void okClick() {
        if (TextUtils.isEmpty(mContentObservable.get())) {
            dismissAllowingStateLoss();
        } else {
            if (mInputFinishListener != null) {
                mPinYinItem.pinyinArr[0] = mBinding.etConent.getText()
                                                            .toString();
                mInputFinishListener.inputFinish(mPinYinItem);
            }
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity BOTTOM, with the width set to the display width in pixels, places the dialog
        // along the bottom edge across the whole screen. The transparent window background leaves
        // only the layout's own drawing visible.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);    //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, so a fragment destroyed before onCreateView ran makes
        // no unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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
        // Only the view with id tv_chineseselect_title closes the dialog; clicks from any other
        // view are ignored.
        if (v.getId() == R.id.tv_chineseselect_title) {
            dismissAllowingStateLoss();
        }
    }


    /**
     * Receives the edited item from okClick, which calls it only when the content is non-empty.
     */
    public interface InputFinishListener {
        void inputFinish(PinYinItem pinYinItem);
    }

    /**
     * One grid cell. content is the text shown and sent on tap; isTitle picks a transparent
     * background instead of the selectable one.
     */
    private static class ShengmuItem {
        boolean isTitle;
        String  content;

        public ShengmuItem(boolean isTitle, String content) {
            this.isTitle = isTitle;
            this.content = content;
        }
    }

    public static class SelectItemAdapter extends DefaultAdapter<ShengmuItem, ItemRecyclerShengdiaoitemsBinding> {

        @Override
        public BaseHolder<ShengmuItem, ItemRecyclerShengdiaoitemsBinding> getHolder(ItemRecyclerShengdiaoitemsBinding binding, int viewType) {
            return new ShengdiaoItemHolder(binding);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_recycler_shengdiaoitems;
        }

    }

    /**
     * setData keeps the item and its position and sets itself on the binding, so pinyinClick sends
     * the item that was bound last.
     */
    public static class ShengdiaoItemHolder extends BaseHolder<ShengmuItem, ItemRecyclerShengdiaoitemsBinding> {
        public ShengmuItem data;
        public int         position;

        public ShengdiaoItemHolder(ItemRecyclerShengdiaoitemsBinding binding) {
            super(binding);
        }

        @Override
        public void setData(ShengmuItem data, int position) {
            this.position = position;
            this.data = data;
            binding.setHolder(this);
            if (data.isTitle) {
                binding.tvText.setBackgroundColor(Color.TRANSPARENT);
            } else {
                binding.tvText.setBackgroundResource(R.drawable.bg_item_selecttext);
            }
            binding.tvText.setText(data.content);
        }


        /**
         * The dialog's onShengmuItemEvent is the subscriber for this event type.
         */
        public void pinyinClick() {
            EventBusController.send(data);

        }
    }

    class CustomInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.length() == 0) {
                return null;
            }

            else if (isPinyin(source)) {
                return null;
            }

            return "";
        }

        /**
         * matches() requires the whole sequence to fit the class, and + needs at least one
         * character, so empty input would fail; filter handles an empty source before calling
         * this.
         */
        public boolean isPinyin(CharSequence pinyin) {

            String pinyinRegex = "[a-zA-Zāǎáàēéěèīíǐìōóǒòūúǔùüǖǘǚǜ]+";

            Pattern pattern = Pattern.compile(pinyinRegex);
            Matcher matcher = pattern.matcher(pinyin);

            return matcher.matches();
        }
    }


}
