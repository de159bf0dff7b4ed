/*
 * Abstract binding for the index layout. It exposes four views as final fields and holds the
 * fragment and view model as bindable properties. Instances come from inflating
 * R.layout.fragment_index or from binding an already inflated view, and a subclass supplies the
 * setters that decide which views refresh.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.ui.index.IndexFragment;
import com.telsavan.hanyu2pinyin.ui.index.IndexViewModel;
import com.telsavan.hanyu2pinyin.view.TouchCoordinatorLayout;

public abstract class FragmentIndexBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText etInspirationInput;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TouchCoordinatorLayout touchCoordinatorLayout;

  /**
   * Written only through the abstract setters; the getter returns whatever was last set, possibly
   * null.
   */
  @Bindable
  protected IndexFragment mFragment;

  @Bindable
  protected IndexViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the four views are
   * assigned once here and never change.
   */
  protected FragmentIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, EditText etInspirationInput, FrameLayout flContainer,
      TouchCoordinatorLayout touchCoordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.etInspirationInput = etInspirationInput;
    this.flContainer = flContainer;
    this.touchCoordinatorLayout = touchCoordinatorLayout;
  }

  public abstract void setFragment(@Nullable IndexFragment fragment);

  @Nullable
  public IndexFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable IndexViewModel viewModel);

  @Nullable
  public IndexViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, null, false, component);
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; root may be null only when
   * attachToRoot is false.
   */
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, root, attachToRoot, component);
  }

  /**
   * Expects a view inflated from fragment_index; the result of the generic bind is cast to this
   * type.
   */
  public static FragmentIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIndexBinding)bind(component, view, R.layout.fragment_index);
  }
}
