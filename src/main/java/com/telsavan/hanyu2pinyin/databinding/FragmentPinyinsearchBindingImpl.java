/*
 * Binds the pinyin search layout to a PinyinSearchViewModel and a PinyinSearchFragment. The view
 * model's titleField text is shown in the title TextView, and edits in that TextView are written
 * back to titleField through an inverse listener. The two image views send their clicks to the
 * fragment's backClick and moreClick. Setters and the observed field record changes as bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock and updates only the views they cover.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;

public class FragmentPinyinsearchBindingImpl extends FragmentPinyinsearchBinding implements com.telsavan.hanyu2pinyin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression get fixed slots after the tagged views
        // (slots 0 to 3), so the web view sits at index 4 and the error layout at index 5 of the
        // bindings array.
        sViewsWithIds.put(R.id.wb_pinyinsearch_webview, 4);
        sViewsWithIds.put(R.id.fl_pinyinsearch_err, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private androidx.databinding.InverseBindingListener tvPinyinsearchTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the title TextView's text changes, because executeBindings passes this
        // listener to setTextWatcher. It copies the current text into viewModel.titleField and
        // does nothing if the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.titleField.get()
            //         is viewModel.titleField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvPinyinsearchTitle);
            // localize variables for thread safety
            // viewModel
            com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchViewModel viewModel = mViewModel;
            // viewModel.titleField
            androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.titleField != null
            boolean viewModelTitleFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitleField = viewModel.titleField;

                viewModelTitleFieldJavaLangObjectNull = (viewModelTitleField) != (null);
                if (viewModelTitleFieldJavaLangObjectNull) {




                    viewModelTitleField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8. The
     * bit meanings are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;
    // OnClickListeners
    private final android.view.View.OnClickListener mCallback7;
    /**
     * The second argument is the source id passed back to _internalCallbackOnClick: mCallback6 is
     * id 1 and leads to backClick, mCallback7 is id 2 and leads to moreClick.
     */
    private final android.view.View.OnClickListener mCallback6;

    public FragmentPinyinsearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the tagged and id-mapped views under root into an array of 6 slots,
        // matching indices 0 to 5 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPinyinsearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields watched. Only titleField is watched, under
        // local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[4]
            );
        // Once the views are held in fields, the layout tags used to find them are cleared.
        this.ivPinyinsearchBack.setTag(null);
        this.ivPinyinsearchMore.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPinyinsearchTitle.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback7 = new com.telsavan.hanyu2pinyin.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.telsavan.hanyu2pinyin.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8, which is part of both masks in executeBindings, so the first pass installs
        // the listeners and also reads the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, because 0x8 alone already selects every update in
                // executeBindings.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // value was not taken.
        if (BR.fragment == variableId) {
            setFragment((com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is in neither mask in executeBindings, so a new fragment changes no view.
            // The click handlers read mFragment when the click happens instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is inside mask 0xd, so a new view model makes executeBindings re-read
            // titleField and move the registration to the new field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot used by updateRegistration(0, ...) for titleField. Any
        // other id is not watched and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        // ObservableField reports its changes with BR._all. Only that id marks bit 0x1 and returns
        // true so a rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a change that arrives
            // while views update sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleFieldGet = null;
        com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchFragment fragment = mFragment;
        com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;

        // 0xd is 0x1, 0x4 and 0x8 together: the title field changed, the view model was replaced,
        // or everything was invalidated. A change to the fragment alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleField
                    viewModelTitleField = viewModel.titleField;
                }
                // Moves the slot 0 listener to the current field, or clears it when the field is
                // null. Without this, set calls on a new field would never reach onFieldChange.
                updateRegistration(0, viewModelTitleField);


                if (viewModelTitleField != null) {
                    // read viewModel.titleField.get()
                    viewModelTitleFieldGet = viewModelTitleField.get();
                }
        }
        // The click listeners and the text watcher do not depend on any variable, so they are
        // installed only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivPinyinsearchBack.setOnClickListener(mCallback6);
            this.ivPinyinsearchMore.setOnClickListener(mCallback7);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPinyinsearchTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPinyinsearchTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes null when the view model or its titleField is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPinyinsearchTitle, viewModelTitleFieldGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor. While mFragment is null,
        // clicks are ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fragment
                com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.moreClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.backClick();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.titleField
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
