/*
 * Gives typed access to fragment_jigsaw's two looked-up views and the JigsawViewModel bound to it.
 * Every static inflate and bind overload reaches ViewDataBinding with R.layout.fragment_jigsaw,
 * using DataBindingUtil's default component unless one is given. FragmentJigsawBindingImpl
 * supplies setViewModel and the observable wiring. Callers inflate or bind, set the model, then
 * use flJisawContainer and rvJigawContent directly.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.ui.jigsaw.JigsawViewModel;
import com.telsavan.hanyu2pinyin.view.JigawRecyclerView;

/**
 * Binding holder for fragment_jigsaw: the container the export copy is added to and the visible grid.
 */
public abstract class FragmentJigsawBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flJisawContainer;

  @NonNull
  public final JigawRecyclerView rvJigawContent;

  @Bindable
  protected JigsawViewModel mViewModel;

  /**
   * The views come from slots 4 and 5 of the subclass's mapped array. They are stored unchanged,
   * and no bind pass writes to them.
   */
  protected FragmentJigsawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flJisawContainer, JigawRecyclerView rvJigawContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flJisawContainer = flJisawContainer;
    this.rvJigawContent = rvJigawContent;
  }

  public abstract void setViewModel(@Nullable JigsawViewModel viewModel);

  @Nullable
  public JigsawViewModel getViewModel() {
    // Null until setViewModel runs.
    return mViewModel;
  }

  @NonNull
  public static FragmentJigsawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJigsawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only uses root's layout params.
    return ViewDataBinding.<FragmentJigsawBinding>inflateInternal(inflater, R.layout.fragment_jigsaw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJigsawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJigsawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation, so the caller adds the returned root to a parent.
    return ViewDataBinding.<FragmentJigsawBinding>inflateInternal(inflater, R.layout.fragment_jigsaw, null, false, component);
  }

  public static FragmentJigsawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJigsawBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_jigsaw; the id selects the binding class.
    return (FragmentJigsawBinding)bind(component, view, R.layout.fragment_jigsaw);
  }
}
