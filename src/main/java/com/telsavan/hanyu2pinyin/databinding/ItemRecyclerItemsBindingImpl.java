/*
 * Binds an IndexItemHolder to a result cell. It copies the pinyin and content strings of
 * holder.data into three TextViews whenever the holder changes or a full bind runs. There are no
 * observables and no listeners here, so setHolder and invalidateAll are the only triggers. Each
 * sets a bit in mDirtyFlags and requests a rebind, and executeBindings applies the changes.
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
import com.telsavan.hanyu2pinyin.adapter.holder.IndexItemHolder;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;

/**
 * Shows holder.data in one result cell: its pinyin above and to the right of its text. The holder
 * sets visibility, background and listeners itself, so nothing else is bound.
 */
public class ItemRecyclerItemsBindingImpl extends ItemRecyclerItemsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The four slots are the container and the three TextViews.
     */
    public ItemRecyclerItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRecyclerItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects the slots in the order container, right, top, text. That is the
        // order [0], [3], [1], [2], so changing it would swap the views.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the layout tags after mapping so that the views do not keep the binding tags.
        this.llContainer.setTag(null);
        this.tvPinyinRight.setTag(null);
        this.tvPinyinTop.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning bit 0x2 replaces earlier bits, and 0x2 alone is enough to refresh all
                // three texts.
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
        // Any id other than holder is rejected with false.
        if (BR.holder == variableId) {
            setHolder((IndexItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable IndexItemHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // holder.data is a plain field, so every new holder rereads both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setHolder that runs during the pass
        // is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndexItemHolder holder = mHolder;
        PinYinItem holderData = null;
        String holderDataShowPinyin = null;
        String holderDataShowContent = null;

        // 0x3 covers a new holder (0x1) and a full bind (0x2). Both refresh the same three texts.
        if ((dirtyFlags & 0x3L) != 0) {

                if (holder != null) {
                    // read holder.data
                    holderData = holder.data;
                }

                // A null holder or null data leaves all three strings null, which blanks the cell.
                if (holderData != null) {
                    // read holder.data.showPinyin
                    holderDataShowPinyin = holderData.getShowPinyin();
                    // read holder.data.showContent
                    holderDataShowContent = holderData.getShowContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both pinyin views get the same string. Which of the two is visible is left to the
            // holder.
            TextViewBindingAdapter.setText(this.tvPinyinRight, holderDataShowPinyin);
            TextViewBindingAdapter.setText(this.tvPinyinTop, holderDataShowPinyin);
            TextViewBindingAdapter.setText(this.tvText, holderDataShowContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}
