/*
 * Binds the web2pinyin layout to a Web2PinyinViewModel. It shows the model's observable
 * contentField in one TextView and routes clicks on another TextView to viewModel.toShare(). Dirty
 * bits in mDirtyFlags record what changed. setViewModel, field-change callbacks and invalidateAll
 * set bits and request a rebind. executeBindings then takes the bits under the lock and updates
 * only the views those bits cover. A Web2PinyinFragment variable is accepted and stored, but no
 * view reads it.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.generated.callback.OnClickListener;
import com.telsavan.hanyu2pinyin.ui.web2Pinyin.Web2PinyinFragment;
import com.telsavan.hanyu2pinyin.ui.web2Pinyin.Web2PinyinViewModel;

/**
 * Binding for the web2pinyin layout: the content view shows viewModel.contentField and the share
 * view calls viewModel.toShare().
 */
public class FragmentWeb2pinyinBindingImpl extends FragmentWeb2pinyinBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts llOperateMore in slot 3, which is the LinearLayout the private constructor passes
        // to the superclass.
        sViewsWithIds.put(R.id.llOperateMore, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback44;

    /**
     * mapBindings fills four slots: the root, the two bound TextViews and llOperateMore.
     */
    public FragmentWeb2pinyinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWeb2pinyinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: viewModel.contentField (0).
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            );
        // setTag(null) on each mapped view clears the layout tag that mapBindings used to locate
        // it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new OnClickListener(this, 1);
        // Forces a first full binding pass, so the click listener and the text are set before the
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any earlier bits, and 0x8 alone is enough for
                // executeBindings to rebind everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is viewModel and 2 is fragment; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((Web2PinyinViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((Web2PinyinFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Web2PinyinViewModel ViewModel) {
        // Sets bit 0x2. For example, executeBindings then gets 0x2 & 0xb = 0x2, so it rereads
        // contentField and sets the text. It also gets 0x2 & 0x8 = 0, so the click listener is not
        // attached again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable Web2PinyinFragment Fragment) {
        // No view reads the fragment.
        this.mFragment = Fragment;
    }

    /**
     * Local field 0 is the only observable registered, through updateRegistration(0, ...) in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentField(ObservableField<String> ViewModelContentField, int fieldId) {
        // A change to an ObservableField is reported with BR._all, so that is the only id that
        // marks the text dirty.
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
        // The bits are copied and cleared inside the lock, so a change that arrives during the
        // pass sets new bits and is handled by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Web2PinyinViewModel viewModel = mViewModel;
        ObservableField<String> viewModelContentField = null;
        String viewModelContentFieldGet = null;

        // 0xb = contentField (0x1) | viewModel (0x2) | full bind (0x8).
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentField
                    viewModelContentField = viewModel.contentField;
                }
                // Re-registering on each pass moves the change listener to the current
                // contentField. A null field only unregisters the old one.
                updateRegistration(0, viewModelContentField);

                if (viewModelContentField != null) {
                    // read viewModel.contentField.get()
                    viewModelContentFieldGet = viewModelContentField.get();
                }
        }
        // If the model or its field is null, the text is set to null.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelContentFieldGet);
        }
        // The listener is attached only on a full bind. It reads mViewModel at click time, so
        // replacing the model needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback44);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // read viewModel
        Web2PinyinViewModel viewModel = mViewModel;
        // A click made before any view model is set does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            viewModel.toShare();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
