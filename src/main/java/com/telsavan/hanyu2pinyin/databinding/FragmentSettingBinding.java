/*
 * Holds the view binding for the fragment_setting layout, which exposes a NavigationView and a
 * SettingViewModel variable. The static inflate and bind methods create or attach the binding.
 * Each of them ends in a ViewDataBinding helper that is keyed by R.layout.fragment_setting. A
 * concrete subclass supplies setViewModel.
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

import com.google.android.material.navigation.NavigationView;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.ui.setting.SettingViewModel;

/**
 * Binding holder for fragment_setting: the settings NavigationView.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view that mapBindings found, so it is non-null for the
   * life of the binding.
   */
  @NonNull
  public final NavigationView naviView;

  /**
   * Written by the concrete setViewModel and read back by getViewModel. It is null until a view
   * model is set.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationView naviView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.naviView = naviView;
  }

  /**
   * Implementations store the model and mark the binding dirty so the next binding pass reads from
   * it.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent, so callers need no component of their own.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only provides layout params and the new view is not added to it.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, as the two-argument overload below passes null
   * and false.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  /**
   * Binds a view that is already inflated from fragment_setting, such as one created without data
   * binding.
   */
  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
