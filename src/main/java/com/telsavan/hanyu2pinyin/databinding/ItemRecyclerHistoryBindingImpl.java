/*
 * Binds a HistoryHolder to a history row. It shows holder.content and holder.date in two TextViews
 * and sends clicks on a third TextView to holder.delClick. Because the holder's fields are plain
 * and not observable, a change reaches the views only through setHolder or invalidateAll. Each of
 * those sets a dirty bit and requests a rebind, and executeBindings then copies the values into
 * the views.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.adapter.holder.HistoryHolder;
import com.telsavan.hanyu2pinyin.generated.callback.OnClickListener;

/**
 * Shows holder.content and holder.date in one history row; the delete view calls
 * holder.delClick(view). The row itself keeps the click listeners the holder gives it.
 */
public class ItemRecyclerHistoryBindingImpl extends ItemRecyclerHistoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings finds only the views that have binding expressions.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback9;

    /**
     * The four slots are the root LinearLayout and the three TextViews.
     */
    public ItemRecyclerHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRecyclerHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, as nothing here is registered for change callbacks.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        // The first pass sets the texts and attaches the delete listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full bind. It is the only bit that attaches the click
                // listener.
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
        // Any id other than holder is rejected with false, which lets a caller tell that the
        // variable is not part of this layout.
        if (BR.holder == variableId) {
            setHolder((HistoryHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable HistoryHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // content and date are plain fields, set before setHolder, so a new holder rereads both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so a setHolder that runs during the pass
        // is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryHolder holder = mHolder;
        String holderContent = null;
        String holderDate = null;

        // 0x3 covers a new holder (0x1) and a full bind (0x2). For example, after setHolder only
        // 0x1 is set: 0x1 & 0x3 ≠ 0 updates both texts, while 0x1 & 0x2 = 0 skips the listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (holder != null) {
                    // read holder.content
                    holderContent = holder.content;
                    // read holder.date
                    holderDate = holder.date;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null holder sets both texts to null, which blanks a reused row.
            TextViewBindingAdapter.setText(this.mboundView1, holderContent);
            TextViewBindingAdapter.setText(this.mboundView2, holderDate);
        }
        // The listener is attached once; it reads the holder when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView3.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // holder
        HistoryHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;

        holderJavaLangObjectNull = (holder) != (null);
        // A click that arrives while no holder is set does nothing. Otherwise the clicked view is
        // passed on to delClick.
        if (holderJavaLangObjectNull) {

            holder.delClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}
