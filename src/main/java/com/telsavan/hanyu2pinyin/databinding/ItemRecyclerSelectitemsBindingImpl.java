/*
 * Implements the cell binding. It keeps pending work in the mDirtyFlags bitmask, attaches one
 * click listener to tvText in a binding pass, and forwards each click to the current holder.
 * setHolder only stores the holder and sets flag 0x1, because the click handler reads mHolder at
 * the moment of the click. Only flag 0x2, which invalidateAll sets, makes executeBindings touch
 * the view.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.generated.callback.OnClickListener;
import com.telsavan.hanyu2pinyin.view.ChineseWordSelectFragment;

/**
 * The generated binding wires tvText clicks to holder.wordClick(); the holder itself is never
 * read when binding runs.
 */
public class ItemRecyclerSelectitemsBindingImpl extends ItemRecyclerSelectitemsBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts and no views found only by id, so mapBindings needs just the
     * one tagged view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final View.OnClickListener mCallback8;

    public ItemRecyclerSelectitemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With a size of 1, mapBindings fills bindings[0] with the tagged TextView that becomes
        // tvText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemRecyclerSelectitemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        // Clears the tag that data binding used to find this view, now that the field holds it.
        this.tvText.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick, which does not branch on it.
        mCallback8 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the constant-binding flag, so the
                // next executeBindings attaches the click listener.
                mDirtyFlags = 0x2L;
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
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable.
        if (BR.holder == variableId) {
            setHolder((ChineseWordSelectFragment.SelectItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable ChineseWordSelectFragment.SelectItemHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Sets flag 0x1 under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a setHolder that runs during
            // this pass keeps its flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChineseWordSelectFragment.SelectItemHolder holder = mHolder;

        // Only invalidateAll sets this flag. The listener is therefore attached after construction
        // and after any later invalidateAll, but not when the holder changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvText.setOnClickListener(mCallback8);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // holder
        ChineseWordSelectFragment.SelectItemHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;

        // A click before setHolder, or after setHolder(null), does nothing.
        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {
            holder.wordClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}
