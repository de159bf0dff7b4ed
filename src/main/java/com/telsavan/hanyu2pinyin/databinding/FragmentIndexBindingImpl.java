/*
 * Implements the index-layout binding for an IndexViewModel and an IndexFragment. Four observable
 * fields on the model drive the input box's maximum length and text, the clipboard preview text
 * and the limit tip text, while the input box also writes typed text back into inputField. Setters
 * and onFieldChange only set bits in mDirtyFlags and ask for a rebind; executeBindings later takes
 * the bits and refreshes just the views whose bits are set. Three click listeners route through
 * _internalCallbackOnClick by id to the model or the fragment current at click time.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;

public class FragmentIndexBindingImpl extends FragmentIndexBinding implements com.telsavan.hanyu2pinyin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // appBarLayout and flContainer have ids but no expressions, so mapBindings places them by
        // id into slots 6 and 7, after the tagged views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.flContainer, 7);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Shows clipboardField text; its click runs callback id 2, which calls fragment.fromClipBoard.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows limitCountTipField text and has no click listener.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Its click runs callback id 3, which calls viewModel.clearInput.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * mCallback31 carries id 1 and goes on mboundView2, which calls imgOcr; mCallback32 carries id
     * 2 and mCallback33 carries id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInspirationInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the input box's text changes and copies that text into viewModel.inputField;
        // with no model or no inputField the edit is kept nowhere. It is the reverse of the
        // setText in executeBindings, which writes inputField into the same box.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputField
            //         is viewModel.inputField.set((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInspirationInput);
            // viewModel.inputField
            androidx.databinding.ObservableField<java.lang.String> viewModelInputField = null;
            // viewModel.inputField != null
            boolean viewModelInputFieldJavaLangObjectNull = false;
            // viewModel
            com.telsavan.hanyu2pinyin.ui.index.IndexViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelInputField = viewModel.inputField;

                viewModelInputFieldJavaLangObjectNull = (viewModelInputField) != (null);
                if (viewModelInputFieldJavaLangObjectNull) {




                    viewModelInputField.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * mapBindings fills 8 slots: 0 to 5 from tagged views, and 6 and 7 from the id table.
     */
    public FragmentIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching ids 0 to 3 in onFieldChange; bindings[0]
        // is the root layout and bindings[1] the input box.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.telsavan.hanyu2pinyin.view.TouchCoordinatorLayout) bindings[0]
            );
        // Tags served only to locate views during mapping; the two views found by id keep theirs.
        this.etInspirationInput.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.touchCoordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.telsavan.hanyu2pinyin.generated.callback.OnClickListener(this, 2);
        mCallback33 = new com.telsavan.hanyu2pinyin.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.telsavan.hanyu2pinyin.generated.callback.OnClickListener(this, 1);
        // Runs after every view and listener field is set, because the first executeBindings,
        // flagged by 0x40, attaches the listeners and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask tested in executeBindings (0x61, 0x62, 0x64, 0x68 and 0x40
                // itself), so it alone forces a full refresh.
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
     * Accepts BR.fragment and BR.viewModel; any other id changes nothing and returns false, and a
     * value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.telsavan.hanyu2pinyin.ui.index.IndexFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.telsavan.hanyu2pinyin.ui.index.IndexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in no refresh mask, because no view depends on the fragment and it is read only
     * when a click arrives; setting it still asks for a rebind.
     */
    public void setFragment(@Nullable com.telsavan.hanyu2pinyin.ui.index.IndexFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in all four field masks, so a new model, or null, re-reads every field and
     * re-registers for its changes.
     */
    public void setViewModel(@Nullable com.telsavan.hanyu2pinyin.ui.index.IndexViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot used by updateRegistration: 0 limitCountTipField, 1 inputField, 2
     * limitCountField, 3 clipboardField. Each handler sets its bit only for a BR._all change and
     * otherwise returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLimitCountTipField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelInputField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLimitCountField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelClipboardField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLimitCountTipField(androidx.databinding.ObservableField<java.lang.String> ViewModelLimitCountTipField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputField(androidx.databinding.ObservableField<java.lang.String> ViewModelInputField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLimitCountField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLimitCountField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClipboardField(androidx.databinding.ObservableField<java.lang.String> ViewModelClipboardField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during the view writes sets a
        // new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telsavan.hanyu2pinyin.ui.index.IndexFragment fragment = mFragment;
        androidx.databinding.ObservableField<java.lang.String> viewModelLimitCountTipField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputField1 = null;
        java.lang.String viewModelInputFieldJavaLangString = null;
        java.lang.String viewModelClipboardFieldGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLimitCountField = null;
        java.lang.String viewModelLimitCountTipFieldGet = null;
        com.telsavan.hanyu2pinyin.ui.index.IndexViewModel viewModel = mViewModel;
        java.lang.Integer viewModelLimitCountFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelClipboardField = null;
        int viewModelLimitCountFieldGetSafeUnboxViewModelLimitCountFieldGet = 0;

        // 0x6f covers bits 0 to 3, the model bit 0x20 and the full bit 0x40, but not the fragment
        // bit 0x10, so a fragment-only change reads nothing here and writes no view.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.limitCountTipField
                        viewModelLimitCountTipField = viewModel.limitCountTipField;
                    }
                    updateRegistration(0, viewModelLimitCountTipField);


                    if (viewModelLimitCountTipField != null) {
                        // read viewModel.limitCountTipField.get()
                        viewModelLimitCountTipFieldGet = viewModelLimitCountTipField.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.limitCountField
                        viewModelLimitCountField = viewModel.limitCountField;
                    }
                    // Re-points slot 2 to the current model's field, or unregisters it when null,
                    // so only the current model's changes reach onFieldChange.
                    updateRegistration(2, viewModelLimitCountField);


                    // A null field or value stays null here and safeUnbox turns it into 0; for
                    // example, a limit of 50 reaches setMaxLength as 50 and a missing one as 0.
                    if (viewModelLimitCountField != null) {
                        // read viewModel.limitCountField.get()
                        viewModelLimitCountFieldGet = viewModelLimitCountField.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.limitCountField.get())
                    viewModelLimitCountFieldGetSafeUnboxViewModelLimitCountFieldGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLimitCountFieldGet);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputField
                        viewModelInputField1 = viewModel.inputField;
                    }
                    updateRegistration(1, viewModelInputField1);


                    if (viewModelInputField1 != null) {
                        // read viewModel.inputField.get()
                        viewModelInputFieldJavaLangString = viewModelInputField1.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clipboardField
                        viewModelClipboardField = viewModel.clipboardField;
                    }
                    updateRegistration(3, viewModelClipboardField);


                    if (viewModelClipboardField != null) {
                        // read viewModel.clipboardField.get()
                        viewModelClipboardFieldGet = viewModelClipboardField.get();
                    }
            }
        }
        // The limit is applied before the text in the same pass, so when both change the new text
        // is written with the new limit already in place.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etInspirationInput, viewModelLimitCountFieldGetSafeUnboxViewModelLimitCountFieldGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInspirationInput, viewModelInputFieldJavaLangString);
        }
        // The text watcher and click listeners are installed once, on a full refresh; they look up
        // the model or fragment when they fire, so later swaps need no reinstall. Only the
        // after-change inverse listener is given, and the three plain watcher hooks are null.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInspirationInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInspirationInputandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback31);
            this.mboundView3.setOnClickListener(mCallback32);
            this.mboundView5.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelClipboardFieldGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLimitCountTipFieldGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.telsavan.hanyu2pinyin.ui.index.IndexFragment fragment = mFragment;
        // viewModel
        com.telsavan.hanyu2pinyin.ui.index.IndexViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId comes from each listener's construction in the constructor. Ids 1 and 3 go to
        // the model and id 2 to the fragment. Each target is read at click time, and a click whose
        // target is unset, or with an unknown id, does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.imgOcr();
                }

                break;
            }
            case 2: {

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.fromClipBoard();
                }

                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.clearInput();
                }

                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.limitCountTipField
        flag 1 (0x2L): viewModel.inputField
        flag 2 (0x4L): viewModel.limitCountField
        flag 3 (0x8L): viewModel.clipboardField
        flag 4 (0x10L): fragment
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
