/*
 * Abstract binding for the activity_main layout: the constructor stores the layout's id'd views as
 * final fields, the two bindable variables are held here but written by a subclass's setters, and
 * the static inflate and bind methods are the entry points. The overloads without a component pass
 * DataBindingUtil's default component to the ones that take it, which inflate or bind against
 * R.layout.activity_main.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adHelper.ttView.BannerView;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.ui.main.MainViewModel;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Binding holder for activity_main: the host's drawer, toolbar, tab area, overlay containers and
 * banners, plus the mainViewModel and activity variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final BannerView bannerView2;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout otherFlContainer;

  @NonNull
  public final LinearLayout otherLlContainer;

  @NonNull
  public final PageNavigationView pagerBottomTab;

  @NonNull
  public final View statusView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected MainActivity mActivity;

  /**
   * The views arrive already looked up and are only stored; the first three arguments go straight
   * to ViewDataBinding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView bannerView, BannerView bannerView2, DrawerLayout drawerLayout,
      FrameLayout frameLayout, FrameLayout otherFlContainer, LinearLayout otherLlContainer,
      PageNavigationView pagerBottomTab, View statusView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.bannerView2 = bannerView2;
    this.drawerLayout = drawerLayout;
    this.frameLayout = frameLayout;
    this.otherFlContainer = otherFlContainer;
    this.otherLlContainer = otherLlContainer;
    this.pagerBottomTab = pagerBottomTab;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; getMainViewModel returns mMainViewModel, which is null until a value has been stored
   * in it.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * Same pattern as the view model: getActivity only reads mActivity.
   */
  public abstract void setActivity(@Nullable MainActivity activity);

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root as well as returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate forms end here with the fixed layout id, so the returned
    // binding belongs to activity_main.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_main layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
