/*
 * Declares the typed binding for the item_recycler_selectitems layout. It exposes the cell's
 * TextView and the SelectItemHolder variable, and ItemRecyclerSelectitemsBindingImpl supplies
 * setHolder and the click wiring. Every static inflate and bind method goes through
 * ViewDataBinding with the default binding component and the same layout resource, so each way of
 * creating the binding yields the same kind of object.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.view.ChineseWordSelectFragment;

/**
 * Binding holder for one character cell of the character picker.
 */
public abstract class ItemRecyclerSelectitemsBinding extends ViewDataBinding {
  /**
   * Always the TextView handed over by the subclass constructor; it is final, so it stays the same
   * view for the life of the binding.
   */
  @NonNull
  public final TextView tvText;

  @Bindable
  protected ChineseWordSelectFragment.SelectItemHolder mHolder;

  protected ItemRecyclerSelectitemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  public abstract void setHolder(@Nullable ChineseWordSelectFragment.SelectItemHolder holder);

  /**
   * Returns null until setHolder has been called with a holder.
   */
  @Nullable
  public ChineseWordSelectFragment.SelectItemHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemRecyclerSelectitemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerSelectitemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerSelectitemsBinding>inflateInternal(inflater, R.layout.item_recycler_selectitems, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecyclerSelectitemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerSelectitemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root has no layout parameters
    // from a parent until it is added to one.
    return ViewDataBinding.<ItemRecyclerSelectitemsBinding>inflateInternal(inflater, R.layout.item_recycler_selectitems, null, false, component);
  }

  public static ItemRecyclerSelectitemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecyclerSelectitemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_recycler_selectitems, since the layout id
    // decides which binding class comes back.
    return (ItemRecyclerSelectitemsBinding)bind(component, view, R.layout.item_recycler_selectitems);
  }
}
