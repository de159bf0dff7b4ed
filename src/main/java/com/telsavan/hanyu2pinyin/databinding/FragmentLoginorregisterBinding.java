/*
 * Gives typed access to fragment_loginorregister's binding and the LoginOrRegisterViewModel set on
 * it. The inflate overloads call inflateInternal with R.layout.fragment_loginorregister, and the
 * bind overloads cast the base's binding for that id. Each falls back to DataBindingUtil's default
 * component. A subclass implements setViewModel; callers create the binding first and then set the
 * model.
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
import com.telsavan.hanyu2pinyin.ui.loginOrRegister.LoginOrRegisterViewModel;

/**
 * Binding holder for fragment_loginorregister; its views are all bound in the Impl, so none is public.
 */
public abstract class FragmentLoginorregisterBinding extends ViewDataBinding {
  @Bindable
  protected LoginOrRegisterViewModel mViewModel;

  /**
   * Passes only the component, the root and the observable slot count; there is no view field to
   * fill.
   */
  protected FragmentLoginorregisterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LoginOrRegisterViewModel viewModel);

  @Nullable
  public LoginOrRegisterViewModel getViewModel() {
    // Null until a model has been stored.
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginorregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginorregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params for the new tree.
    return ViewDataBinding.<FragmentLoginorregisterBinding>inflateInternal(inflater, R.layout.fragment_loginorregister, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginorregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginorregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentLoginorregisterBinding>inflateInternal(inflater, R.layout.fragment_loginorregister, null, false, component);
  }

  public static FragmentLoginorregisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginorregisterBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the layout id picks the binding to build.
    return (FragmentLoginorregisterBinding)bind(component, view, R.layout.fragment_loginorregister);
  }
}
