/*
 * Keeps the result screen's labels, loading indicator and click targets in step with two sources,
 * a ResultListFragment and a ResultListViewModel. Six ObservableFields are registered in slots 0
 * to 5: one on the fragment and five on the view model. A change in slot n sets dirty bit 1 << n,
 * setFragment and setViewModel set 0x40 and 0x80, and 0x100 means a full bind. executeBindings
 * snapshots and clears those bits under the lock, re-reads only the fields whose mask matches, and
 * writes only the affected views. Twelve click listeners, attached on a full bind, route by source
 * id to whichever fragment or view model is current.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.entity.HistoryEntity;
import com.telsavan.hanyu2pinyin.generated.callback.OnClickListener;
import com.telsavan.hanyu2pinyin.ui.resultList.ResultListFragment;
import com.telsavan.hanyu2pinyin.ui.resultList.ResultListViewModel;

/**
 * Binds the result screen's bars: the mode and select-mode labels, the loading indicator, the
 * selection bar and the operation bars. Clicks 1-5 and 12 go to the fragment, 6-11 to the view
 * model.
 */
public class FragmentResultlistBindingImpl extends FragmentResultlistBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 14 are the bound views; the grid and the three bars follow.
        sViewsWithIds = new SparseIntArray();
        // These four views have ids but no bound expression, so mapBindings finds them by id and
        // places them in the given slots. The constructor then hands them to the superclass.
        sViewsWithIds.put(R.id.recyclerView, 15);
        sViewsWithIds.put(R.id.llSelect, 16);
        sViewsWithIds.put(R.id.llOperate, 17);
        sViewsWithIds.put(R.id.llOperateMore, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    /**
     * The only bound view that is not a TextView. Its visibility follows isLoadingField.
     */
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback22;
    @Nullable
    private final View.OnClickListener mCallback29;
    @Nullable
    private final View.OnClickListener mCallback30;
    @Nullable
    private final View.OnClickListener mCallback38;
    @Nullable
    private final View.OnClickListener mCallback39;
    @Nullable
    private final View.OnClickListener mCallback40;
    @Nullable
    private final View.OnClickListener mCallback41;
    @Nullable
    private final View.OnClickListener mCallback42;
    @Nullable
    private final View.OnClickListener mCallback43;

    public FragmentResultlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: 0 to 14 for tagged views and 15 to 18 for the views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentResultlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, 0 to 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[16]
            , (RecyclerView) bindings[15]
            );
        // Slot 0 is the root LinearLayout and slot 2 a ProgressBar; the other bound slots are
        // TextViews. Each tag is cleared once the view is mapped.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 1);
        mCallback20 = new OnClickListener(this, 2);
        mCallback21 = new OnClickListener(this, 3);
        mCallback22 = new OnClickListener(this, 4);
        mCallback29 = new OnClickListener(this, 5);
        mCallback30 = new OnClickListener(this, 6);
        mCallback38 = new OnClickListener(this, 7);
        mCallback39 = new OnClickListener(this, 8);
        mCallback40 = new OnClickListener(this, 9);
        mCallback41 = new OnClickListener(this, 10);
        mCallback42 = new OnClickListener(this, 11);
        mCallback43 = new OnClickListener(this, 12);
        // invalidateAll sets only 0x100, and every mask in executeBindings includes it, so the
        // first pass reads all fields and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x100 alone already selects every branch, so other pending
                // bits add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the full-bind bit set by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the fragment and 5 the view model; other ids return false.
        if (BR.fragment == variableId) {
            setFragment((ResultListFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ResultListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable ResultListFragment Fragment) {
        // Example: with only 0x40 set, 0x40 & 0x141 is nonzero, so the pinyin mode label is
        // rebound. Since 0x40 & 0x1be is 0, no view model field is read.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ResultListViewModel ViewModel) {
        // 0x80 is in each of the masks 0x182, 0x184, 0x188, 0x190 and 0x1a0, so swapping the view
        // model re-reads all five of its fields. A null view model leaves every one of them null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty flag 1 << n.
        switch (localFieldId) {
            // Slot numbers match the updateRegistration calls in executeBindings. An unknown slot
            // returns false and schedules nothing.
            case 0 :
                return onChangeField(0x1L, fieldId);
            case 1 :
                return onChangeField(0x2L, fieldId);
            case 2 :
                return onChangeField(0x4L, fieldId);
            case 3 :
                return onChangeField(0x8L, fieldId);
            case 4 :
                return onChangeField(0x10L, fieldId);
            case 5 :
                return onChangeField(0x20L, fieldId);
        }
        return false;
    }
    private boolean onChangeField(long flag, int fieldId) {
        // Only a whole-object change (BR._all), which an ObservableField set sends, marks the
        // flag. Returning true lets the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so bits set during this pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResultListFragment fragment = mFragment;
        ResultListViewModel viewModel = mViewModel;
        // Locals start at null or 0 and are overwritten only inside blocks whose mask matches.
        // Each write block below uses the same mask as its read block, so a default is never
        // written for a value that was not recomputed.
        ObservableField<String> fragmentPinyinModeField = null;
        String fragmentPinyinModeFieldGet = null;
        ObservableField<Boolean> viewModelIsLoadingField = null;
        int viewModelIsLoadingFieldViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelSelectModeTitleField = null;
        String viewModelSelectModeTitleFieldGet = null;
        ObservableField<String> viewModelSelectCountField = null;
        String viewModelSelectCountFieldGet = null;
        ObservableField<String> viewModelSelectFirstField = null;
        String viewModelSelectFirstFieldGet = null;
        String javaLangStringViewModelSelectFirstFieldGet = null;
        int textUtilsIsEmptyViewModelSelectFirstFieldGetViewGONEViewVISIBLE = 0;
        ObservableField<HistoryEntity> viewModelHistoryField = null;
        String viewModelHistoryFieldGetJavaLangObjectNull = null;

        // 0x141 = pinyinModeField (0x1) | fragment (0x40) | full bind (0x100).
        if ((dirtyFlags & 0x141L) != 0) {

                if (fragment != null) {
                    // read fragment.pinyinModeField
                    fragmentPinyinModeField = fragment.pinyinModeField;
                }
                // Registering slot 0 on each pass tracks whichever field the current fragment
                // holds. A null field drops the old registration.
                updateRegistration(0, fragmentPinyinModeField);

                if (fragmentPinyinModeField != null) {
                    // read fragment.pinyinModeField.get()
                    fragmentPinyinModeFieldGet = fragmentPinyinModeField.get();
                }
        }
        // 0x1be covers the five view model fields, the view model and the full bind.
        if ((dirtyFlags & 0x1beL) != 0) {


            // 0x182 combines isLoadingField (0x2) with the view model and full bind. An
            // isLoadingField change reaches this block and no other view model block, since 0x2 is
            // absent from 0x184, 0x188, 0x190 and 0x1a0.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoadingField
                        viewModelIsLoadingField = viewModel.isLoadingField;
                    }
                    // After slot 1 is registered, safeUnbox turns a null field or null value into
                    // false. The indicator is therefore GONE unless the field holds true.
                    updateRegistration(1, viewModelIsLoadingField);

                    // read viewModel.isLoadingField.get() ? View.VISIBLE : View.GONE
                    viewModelIsLoadingFieldViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelIsLoadingField != null ? viewModelIsLoadingField.get() : null)) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x184 pairs selectModeTitleField (0x4) with the view model and full bind. The title
            // goes to slot 3, which also toggles select mode when clicked.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectModeTitleField
                        viewModelSelectModeTitleField = viewModel.selectModeTitleField;
                    }
                    updateRegistration(2, viewModelSelectModeTitleField);

                    if (viewModelSelectModeTitleField != null) {
                        // read viewModel.selectModeTitleField.get()
                        viewModelSelectModeTitleFieldGet = viewModelSelectModeTitleField.get();
                    }
            }
            // 0x188 pairs selectCountField (0x8) with the view model and full bind. The value goes
            // to slot 4 as is, null included.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectCountField
                        viewModelSelectCountField = viewModel.selectCountField;
                    }
                    updateRegistration(3, viewModelSelectCountField);

                    if (viewModelSelectCountField != null) {
                        // read viewModel.selectCountField.get()
                        viewModelSelectCountFieldGet = viewModelSelectCountField.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectFirstField
                        viewModelSelectFirstField = viewModel.selectFirstField;
                    }
                    // After slot 4 is registered, the label text is a fixed prefix joined to the
                    // value. For a null or empty value TextUtils.isEmpty is true, and the label is
                    // set GONE.
                    updateRegistration(4, viewModelSelectFirstField);

                    if (viewModelSelectFirstField != null) {
                        // read viewModel.selectFirstField.get()
                        viewModelSelectFirstFieldGet = viewModelSelectFirstField.get();
                    }

                    // read ("查询：") + (viewModel.selectFirstField.get())
                    javaLangStringViewModelSelectFirstFieldGet = ("查询：") + (viewModelSelectFirstFieldGet);
                    // read TextUtils.isEmpty(viewModel.selectFirstField.get()) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyViewModelSelectFirstFieldGetViewGONEViewVISIBLE = ((TextUtils.isEmpty(viewModelSelectFirstFieldGet)) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x1a0 pairs historyField (0x20) with the view model and full bind.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.historyField
                        viewModelHistoryField = viewModel.historyField;
                    }
                    // The label picks one of two fixed strings by whether historyField holds an
                    // entity. A null view model or null field counts as no entity.
                    updateRegistration(5, viewModelHistoryField);

                    // read viewModel.historyField.get() != null ? "已收藏" : "收藏"
                    viewModelHistoryFieldGetJavaLangObjectNull = (((viewModelHistoryField != null ? viewModelHistoryField.get() : null)) != (null)) ? ("已收藏") : ("收藏");
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, fragmentPinyinModeFieldGet);
        }
        // Listeners are attached only on a full bind; each reads its target at click time.
        if ((dirtyFlags & 0x100L) != 0) {

            // Source ids follow view order: slots 1, 3, 5, 6, 7, 8 and 9 to 14 get ids 1 to 12.
            // Slots 0, 2 and 4 get no listener, and slot 1 both shows the pinyin mode and takes a
            // click.
            this.mboundView1.setOnClickListener(mCallback19);
            this.mboundView3.setOnClickListener(mCallback20);
            this.mboundView5.setOnClickListener(mCallback21);
            this.mboundView6.setOnClickListener(mCallback22);
            this.mboundView7.setOnClickListener(mCallback29);
            this.mboundView8.setOnClickListener(mCallback30);
            this.mboundView9.setOnClickListener(mCallback38);
            this.mboundView10.setOnClickListener(mCallback39);
            this.mboundView11.setOnClickListener(mCallback40);
            this.mboundView12.setOnClickListener(mCallback41);
            this.mboundView13.setOnClickListener(mCallback42);
            this.mboundView14.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView2.setVisibility(viewModelIsLoadingFieldViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelSelectModeTitleFieldGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelSelectCountFieldGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, javaLangStringViewModelSelectFirstFieldGet);
            // Text and visibility come from the same pass and the same value.
            this.mboundView7.setVisibility(textUtilsIsEmptyViewModelSelectFirstFieldGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewModelHistoryFieldGetJavaLangObjectNull);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each click does nothing if its target is null.
        ResultListFragment fragment = mFragment;
        ResultListViewModel viewModel = mViewModel;
        boolean fragmentJavaLangObjectNull = (fragment) != (null);
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // Both targets are read once per click, so a click after setFragment or setViewModel
        // reaches the new object without reattaching listeners. An id outside 1 to 12 does
        // nothing.
        switch(sourceId) {
            case 1: {
                if (fragmentJavaLangObjectNull) {
                    fragment.pinyinMode();
                }
                break;
            }
            case 2: {
                if (fragmentJavaLangObjectNull) {
                    fragment.toggleSelectMode();
                }
                break;
            }
            case 3: {
                if (fragmentJavaLangObjectNull) {
                    fragment.selectAll();
                }
                break;
            }
            case 4: {
                if (fragmentJavaLangObjectNull) {
                    fragment.selectClear();
                }
                break;
            }
            case 5: {
                if (fragmentJavaLangObjectNull) {
                    fragment.searchFirst();
                }
                break;
            }
            case 6: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.collection();
                }
                break;
            }
            case 7: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.toCopy();
                }
                break;
            }
            case 8: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.toShare();
                }
                break;
            }
            case 9: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.toVoice();
                }
                break;
            }
            case 10: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.toCreateImg();
                }
                break;
            }
            case 11: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.toWeb();
                }
                break;
            }
            case 12: {
                if (fragmentJavaLangObjectNull) {
                    fragment.selectAndSearchWord();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.pinyinModeField
        flag 1 (0x2L): viewModel.isLoadingField
        flag 2 (0x4L): viewModel.selectModeTitleField
        flag 3 (0x8L): viewModel.selectCountField
        flag 4 (0x10L): viewModel.selectFirstField
        flag 5 (0x20L): viewModel.historyField
        flag 6 (0x40L): fragment
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
