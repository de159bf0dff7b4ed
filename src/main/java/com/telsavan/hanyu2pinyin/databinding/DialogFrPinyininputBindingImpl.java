/*
 * Drives the pinyin input binding with three dirty bits and one watched observable slot. Setting
 * the fragment, or a change of its mContentObservable, sets a bit and schedules executeBindings,
 * which takes and clears the bits under a lock, re-reads the fragment's observable, re-registers
 * it in slot 0 and pushes its value into the EditText. Edits flow back through the inverse
 * listener into that same observable, and button taps arrive as callback 1 in
 * _internalCallbackOnClick.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.generated.callback.OnClickListener;
import com.telsavan.hanyu2pinyin.view.PinyinInputFragment;

/**
 * Binds the pinyin input two-way to fragment.mContentObservable, and the button's click to
 * fragment.okClick(). The button's text is set by the fragment, not here.
 */
public class DialogFrPinyininputBindingImpl extends DialogFrPinyininputBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The keypad list has an id but no expression, so it takes slot 3 after the two bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_list, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback10;
    // Inverse Binding Event Handlers
    private InverseBindingListener etConentandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each edit of the EditText; the text is written into the fragment's observable
        // only when both the fragment and its field are non-null, so typing before setFragment is
        // not stored.
        @Override
        public void onChange() {
            // Inverse of fragment.mContentObservable.get()
            //         is fragment.mContentObservable.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etConent);
            // localize variables for thread safety
            PinyinInputFragment fragment = mFragment;
            if (fragment != null) {
                ObservableField<String> fragmentMContentObservable = fragment.mContentObservable;
                if (fragmentMContentObservable != null) {

                    // Setting the field notifies slot 0, which lands in onFieldChange and
                    // schedules a rebind.
                    fragmentMContentObservable.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    public DialogFrPinyininputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from root: 0 is the root LinearLayout, 1 and 2 the
        // tagged input and button, 3 the keypad list found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogFrPinyininputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: fragment.mContentObservable at local id 0.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.etConent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBtn.setTag(null);
        // Ties this binding to root so later lookups on that view find it.
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x4 alone, so the first executeBindings reads
        // everything and installs the watcher and click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only the fragment variable exists here; any other id returns false to tell the caller it
        // was ignored.
        if (BR.fragment == variableId) {
            setFragment((PinyinInputFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable PinyinInputFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Marks bit 0x2, then notifies observers of this binding and schedules
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMContentObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMContentObservable(ObservableField<String> FragmentMContentObservable, int fieldId) {
        // ObservableField.set reports BR._all, so a changed value marks bit 0x1; returning true
        // makes the base class schedule a rebind.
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
            // Taking and clearing under the lock means a flag set while binding runs triggers
            // another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PinyinInputFragment fragment = mFragment;
        ObservableField<String> fragmentMContentObservable = null;
        String fragmentMContentObservableGet = null;

        // 0x7 = mContentObservable (0x1) | fragment (0x2) | full bind (0x4).
        if ((dirtyFlags & 0x7L) != 0) {

                // With no fragment the observable stays null, slot 0 is unregistered and the input
                // text is cleared.
                if (fragment != null) {
                    // read fragment.mContentObservable
                    fragmentMContentObservable = fragment.mContentObservable;
                }
                // Re-points slot 0 at the current fragment's field, so a swapped-in fragment is
                // watched and the previous one's field no longer is.
                updateRegistration(0, fragmentMContentObservable);

                if (fragmentMContentObservable != null) {
                    // read fragment.mContentObservable.get()
                    fragmentMContentObservableGet = fragmentMContentObservable.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setText skips text that is already shown, so the watcher's write-back does not loop.
            TextViewBindingAdapter.setText(this.etConent, fragmentMContentObservableGet);
        }
        // Listeners are installed only on a full bind; they read mFragment when they fire, so a
        // later fragment swap needs no re-wiring.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etConent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etConentandroidTextAttrChanged);
            this.tvBtn.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // fragment
        PinyinInputFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        // mFragment is read at tap time; with no fragment set the tap does nothing.
        if (fragmentJavaLangObjectNull) {

            fragment.okClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.mContentObservable
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
