/*
 * Gives typed access to fragment_historylist's binding and its HistoryListViewModel. Every inflate
 * overload calls inflateInternal with R.layout.fragment_historylist, and every bind overload casts
 * the base's result for that id. Both use DataBindingUtil's default component when none is passed.
 * The concrete binding implements setViewModel; callers inflate or bind, then set the model.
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
import com.telsavan.hanyu2pinyin.ui.historyList.HistoryListViewModel;

/**
 * Binding holder for fragment_historylist; its views are all bound in the Impl, so none is public.
 */
public abstract class FragmentHistorylistBinding extends ViewDataBinding {
  @Bindable
  protected HistoryListViewModel mViewModel;

  /**
   * Only the component, the root and the count of observable slots reach the base; there are no
   * view fields to store.
   */
  protected FragmentHistorylistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HistoryListViewModel viewModel);

  @Nullable
  public HistoryListViewModel getViewModel() {
    // Returns the last model stored, or null before any.
    return mViewModel;
  }

  @NonNull
  public static FragmentHistorylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistorylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root just supplies layout params for the inflated tree.
    return ViewDataBinding.<FragmentHistorylistBinding>inflateInternal(inflater, R.layout.fragment_historylist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistorylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistorylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller has to add the root view to a parent.
    return ViewDataBinding.<FragmentHistorylistBinding>inflateInternal(inflater, R.layout.fragment_historylist, null, false, component);
  }

  public static FragmentHistorylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistorylistBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view inflated without data binding from this layout; the id picks the binding type.
    return (FragmentHistorylistBinding)bind(component, view, R.layout.fragment_historylist);
  }
}
