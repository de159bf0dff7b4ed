/*
 * Abstract binding for the activity_splash layout: it stores the splash ad view and loading text
 * as final fields, keeps the view model variable that a subclass's setViewModel writes, and routes
 * every inflate and bind overload to R.layout.activity_splash, the ones without a component using
 * DataBindingUtil's default.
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
import com.telsavan.hanyu2pinyin.adHelper.ttView.SplashView;
import com.telsavan.hanyu2pinyin.ui.splash.SplashViewModel;

/**
 * Binding holder for activity_splash: the splash ad view and the loading text.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final SplashView splashView;

  @NonNull
  public final TextView tvLoading;

  @Bindable
  protected SplashViewModel mViewModel;

  /**
   * Only stores the views passed in; the first three arguments go to ViewDataBinding.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SplashView splashView, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashView = splashView;
    this.tvLoading = tvLoading;
  }

  /**
   * getViewModel below only returns mViewModel, null until something stores it.
   */
  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true also adds the layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root's layout params are not resolved against a container and
    // nothing is attached.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_splash layout.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
