/*
 * Holds the binding for one history row in a RecyclerView. It carries a HistoryHolder variable
 * that the generated implementation reads for the row's texts and its delete click. No child views
 * are exposed as fields, so callers reach the row only through getRoot() or the holder. The static
 * inflate and bind methods load or attach item_recycler_history through ViewDataBinding helpers.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.holder.HistoryHolder;

/**
 * Binding holder for one history row; the texts and the delete click come from the holder.
 */
public abstract class ItemRecyclerHistoryBinding extends ViewDataBinding {
  /**
   * Null until setHolder is called. A binding that is reused for another row gets a new holder
   * through setHolder.
   */
  @Bindable
  protected HistoryHolder mHolder;

  /**
   * Has no view parameters, because no view in this layout has an id to expose.
   */
  protected ItemRecyclerHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations mark the holder dirty and request a rebind.
   */
  public abstract void setHolder(@Nullable HistoryHolder holder);

  @Nullable
  public HistoryHolder getHolder() {
    return mHolder;
  }

  /**
   * Adapters usually pass the RecyclerView as root with attachToRoot false, which keeps the row's
   * layout params and leaves adding the view to the RecyclerView.
   */
  @NonNull
  public static ItemRecyclerHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument selects binding adapters. The non-deprecated overloads pass the default
   * one.
   */
  @Deprecated
  @NonNull
  public static ItemRecyclerHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerHistoryBinding>inflateInternal(inflater, R.layout.item_recycler_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemRecyclerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerHistoryBinding>inflateInternal(inflater, R.layout.item_recycler_history, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_recycler_history.
   */
  public static ItemRecyclerHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecyclerHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecyclerHistoryBinding)bind(component, view, R.layout.item_recycler_history);
  }
}
