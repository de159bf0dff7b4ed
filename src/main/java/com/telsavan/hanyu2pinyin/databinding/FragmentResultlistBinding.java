/*
 * Abstract binding for the result list layout. It exposes the RecyclerView and three LinearLayouts
 * as public final fields and holds a bindable ResultListFragment and ResultListViewModel with
 * getters and abstract setters. Static inflate and bind methods produce the binding for
 * R.layout.fragment_resultlist. The concrete subclass maps the views, passes them to the
 * constructor and implements the setters that schedule rebinds.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.ui.resultList.ResultListFragment;
import com.telsavan.hanyu2pinyin.ui.resultList.ResultListViewModel;

/**
 * Binding holder for fragment_resultlist: the result grid and the three bars shown with it.
 */
public abstract class FragmentResultlistBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from a view the subclass located by id.
   */
  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final LinearLayout llOperateMore;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The fragment is itself a binding variable, so layout expressions can read its fields and call
   * its methods alongside the view model's.
   */
  @Bindable
  protected ResultListFragment mFragment;

  @Bindable
  protected ResultListViewModel mViewModel;

  /**
   * Views arrive in the order llOperate, llOperateMore, llSelect, recyclerView. The subclass
   * supplies them from its mapped slots.
   */
  protected FragmentResultlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llOperate, LinearLayout llOperateMore, LinearLayout llSelect,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOperate = llOperate;
    this.llOperateMore = llOperateMore;
    this.llSelect = llSelect;
    this.recyclerView = recyclerView;
  }

  public abstract void setFragment(@Nullable ResultListFragment fragment);

  @Nullable
  public ResultListFragment getFragment() {
    // Null until setFragment is called.
    return mFragment;
  }

  public abstract void setViewModel(@Nullable ResultListViewModel viewModel);

  @Nullable
  public ResultListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentResultlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResultlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here, creating the binding for R.layout.fragment_resultlist.
    return ViewDataBinding.<FragmentResultlistBinding>inflateInternal(inflater, R.layout.fragment_resultlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResultlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResultlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentResultlistBinding>inflateInternal(inflater, R.layout.fragment_resultlist, null, false, component);
  }

  public static FragmentResultlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is created, which is what the cast relies on.
    return (FragmentResultlistBinding)bind(component, view, R.layout.fragment_resultlist);
  }
}
