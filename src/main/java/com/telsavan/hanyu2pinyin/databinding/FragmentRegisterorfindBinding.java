/*
 * Declares the view fields and the static inflate and bind entry points for the
 * fragment_registerorfind layout; the concrete binding comes from a subclass. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which do the work. mViewModel is written by the subclass's setViewModel and read back
 * by getViewModel.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind.RegisterOrFindViewModel;

public abstract class FragmentRegisterorfindBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPhonePwd1;

  @NonNull
  public final EditText etPhonePwd2;

  @NonNull
  public final LinearLayout llRootview;

  @NonNull
  public final TextView tvLoginLogin;

  /**
   * Stays null until setViewModel is called. It is protected so the subclass can assign it and
   * read it during binding.
   */
  @Bindable
  protected RegisterOrFindViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. It is 6 for
   * FragmentRegisterorfindBindingImpl.
   */
  protected FragmentRegisterorfindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, EditText etPhonePwd1, EditText etPhonePwd2, LinearLayout llRootview,
      TextView tvLoginLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etPhonePwd1 = etPhonePwd1;
    this.etPhonePwd2 = etPhonePwd2;
    this.llRootview = llRootview;
    this.tvLoginLogin = tvLoginLogin;
  }

  public abstract void setViewModel(@Nullable RegisterOrFindViewModel viewModel);

  @Nullable
  public RegisterOrFindViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegisterorfindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has the same meaning as in LayoutInflater.inflate: when true the new view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterorfindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_registerorfind and returns the binding created
    // for it, typed as this class.
    return ViewDataBinding.<FragmentRegisterorfindBinding>inflateInternal(inflater, R.layout.fragment_registerorfind, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterorfindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterorfindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the inflated view unattached, so the caller must add
    // it to a hierarchy.
    return ViewDataBinding.<FragmentRegisterorfindBinding>inflateInternal(inflater, R.layout.fragment_registerorfind, null, false, component);
  }

  @NonNull
  public static FragmentRegisterorfindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterorfindBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that is already inflated. The cast expects that view to be the
    // root of fragment_registerorfind.
    return (FragmentRegisterorfindBinding)bind(component, view, R.layout.fragment_registerorfind);
  }
}
