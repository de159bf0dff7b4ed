/*
 * Keeps the history-list layout in step with a HistoryListViewModel. Five observable fields on the
 * model each own one bit of mDirtyFlags, a model swap owns bit 0x20, and a full refresh owns bit
 * 0x40. Setters and onFieldChange only set bits and ask for a rebind. executeBindings later takes
 * the bits, reads just the fields whose bits are set, re-registers for their changes, and writes
 * visibility, text or click listeners to the views that depend on them. Clicks come back through
 * _internalCallbackOnClick, which forwards to the current model by callback id.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsavan.hanyu2pinyin.BR;

/**
 * Binds a HistoryListViewModel to six views: visibility of two containers, text of four
 * TextViews, and two click handlers. Each dirty bit in mDirtyFlags decides which views the next
 * executeBindings refreshes.
 */
public class FragmentHistorylistBindingImpl extends FragmentHistorylistBinding implements com.telsavan.hanyu2pinyin.generated.callback.OnClickListener.Listener {

    /**
     * Both lookups are null: the layout has no included bindings, and all seven views cast below
     * are found without an id table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shown when showYiYanObservable is false and GONE when it is true, always the opposite of
     * mboundView3.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Visible only when showYiYanObservable is true; a null field or a null value counts as false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shows contentObservable text, and its click runs callback id 1, which calls shiToPinyin.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows authObservable text, and its click runs callback id 2, which calls infoToPinyin.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    /**
     * mCallback36 carries source id 1 and this one id 2; both hand the click back to
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    /**
     * mapBindings walks the inflated tree and returns 7 slots, indexed 0 to 6 exactly as cast in
     * the private constructor.
     */
    public FragmentHistorylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHistorylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, which must match ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag only served to locate the view during mapping, so it is cleared once the
        // reference is held; the same holds for each view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later, for
        // example by DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mCallback36 = new com.telsavan.hanyu2pinyin.generated.callback.OnClickListener(this, 1);
        mCallback37 = new com.telsavan.hanyu2pinyin.generated.callback.OnClickListener(this, 2);
        // Runs last because the pending rebind reads every view and both listener fields; bit 0x40
        // makes the first executeBindings refresh everything and attach the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x40 is part of every mask tested in executeBindings (0x61,
        // 0x62, 0x64, 0x68, 0x70 and 0x40 itself), so it alone forces a full refresh.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is known here; any other id changes nothing and returns false, and a value
     * of the wrong type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telsavan.hanyu2pinyin.ui.historyList.HistoryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in all five field masks, so a new model, or null, re-reads every observable and
     * re-registers for it; with null, every text is set from null and showYiYan counts as false.
     */
    public void setViewModel(@Nullable com.telsavan.hanyu2pinyin.ui.historyList.HistoryListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 auth, 1
     * showYiYan, 2 content, 3 tag, 4 tips. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAuthObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowYiYanObservable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelContentObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTagObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTipsObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change marks bit 0x1 and reports true; any other field id returns false and
     * leaves the flags alone. The four handlers below follow the same rule with bits 0x2, 0x4, 0x8
     * and 0x10.
     */
    private boolean onChangeViewModelAuthObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelAuthObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowYiYanObservable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowYiYanObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelContentObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelTagObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelTipsObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a change arriving while views are being
        // written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelAuthObservable = null;
        int viewModelShowYiYanObservableViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowYiYanObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContentObservable = null;
        int viewModelShowYiYanObservableViewGONEViewVISIBLE = 0;
        java.lang.String viewModelAuthObservableGet = null;
        java.lang.String viewModelContentObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagObservable = null;
        java.lang.String viewModelTagObservableGet = null;
        java.lang.String viewModelTipsObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsObservable = null;
        com.telsavan.hanyu2pinyin.ui.historyList.HistoryListViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowYiYanObservableGet = null;
        boolean viewModelShowYiYanObservableGetBoolean = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Each section runs when its own bit, the model bit 0x20 or the full bit 0x40 is set;
            // for example, after a tag change mDirtyFlags is 0x8, so only the 0x68 section reads
            // tagObservable and only mboundView5 is rewritten.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authObservable
                        viewModelAuthObservable = viewModel.authObservable;
                    }
                    // Re-points slot 0 to the current model's field, or unregisters it when null,
                    // so only the current model's changes reach onFieldChange.
                    updateRegistration(0, viewModelAuthObservable);


                    if (viewModelAuthObservable != null) {
                        // read viewModel.authObservable.get()
                        viewModelAuthObservableGet = viewModelAuthObservable.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showYiYanObservable
                        viewModelShowYiYanObservable = viewModel.showYiYanObservable;
                    }
                    updateRegistration(1, viewModelShowYiYanObservable);


                    // With a null field the boxed value stays null, and safeUnbox below turns it
                    // into false; for example, a null field gives mboundView1 VISIBLE and
                    // mboundView3 GONE.
                    if (viewModelShowYiYanObservable != null) {
                        // read viewModel.showYiYanObservable.get()
                        viewModelShowYiYanObservableGet = viewModelShowYiYanObservable.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showYiYanObservable.get())
                    viewModelShowYiYanObservableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowYiYanObservableGet);
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelShowYiYanObservableGetBoolean) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showYiYanObservable.get()) ? View.VISIBLE : View.GONE
                    viewModelShowYiYanObservableViewVISIBLEViewGONE = ((viewModelShowYiYanObservableGetBoolean) ? (View.VISIBLE) : (View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showYiYanObservable.get()) ? View.GONE : View.VISIBLE
                    viewModelShowYiYanObservableViewGONEViewVISIBLE = ((viewModelShowYiYanObservableGetBoolean) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentObservable
                        viewModelContentObservable = viewModel.contentObservable;
                    }
                    updateRegistration(2, viewModelContentObservable);


                    if (viewModelContentObservable != null) {
                        // read viewModel.contentObservable.get()
                        viewModelContentObservableGet = viewModelContentObservable.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tagObservable
                        viewModelTagObservable = viewModel.tagObservable;
                    }
                    updateRegistration(3, viewModelTagObservable);


                    if (viewModelTagObservable != null) {
                        // read viewModel.tagObservable.get()
                        viewModelTagObservableGet = viewModelTagObservable.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsObservable
                        viewModelTipsObservable = viewModel.tipsObservable;
                    }
                    updateRegistration(4, viewModelTipsObservable);


                    if (viewModelTipsObservable != null) {
                        // read viewModel.tipsObservable.get()
                        viewModelTipsObservableGet = viewModelTipsObservable.get();
                    }
            }
        }
        // The two containers are written together with opposite values, so exactly one of them is
        // visible after each refresh.
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView1.setVisibility(viewModelShowYiYanObservableViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelShowYiYanObservableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTipsObservableGet);
        }
        // Listeners are attached only on a full refresh because they never change; they look up
        // the model when clicked.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView4.setOnClickListener(mCallback36);
            this.mboundView6.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelContentObservableGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTagObservableGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelAuthObservableGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.telsavan.hanyu2pinyin.ui.historyList.HistoryListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id each listener got in the constructor. The model is read at click
        // time, and a click with no model set, or an unknown id, does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.shiToPinyin();
                }

                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.infoToPinyin();
                }

                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.authObservable
        flag 1 (0x2L): viewModel.showYiYanObservable
        flag 2 (0x4L): viewModel.contentObservable
        flag 3 (0x8L): viewModel.tagObservable
        flag 4 (0x10L): viewModel.tipsObservable
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.showYiYanObservable.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.showYiYanObservable.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.showYiYanObservable.get() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.showYiYanObservable.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
