/*
 * Abstract binding for the pinyin search layout. It holds the five views located in that layout as
 * public final fields, plus two bindable variables, a PinyinSearchFragment and a
 * PinyinSearchViewModel, with getters and abstract setters. Static inflate and bind methods create
 * the concrete binding through ViewDataBinding for R.layout.fragment_pinyinsearch. Code holding
 * the binding reaches the views directly through these fields, and the setters left to the
 * subclass decide whether a new variable triggers a rebind.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchFragment;
import com.telsavan.hanyu2pinyin.ui.pinyinSearch.PinyinSearchViewModel;

/**
 * Binding holder for fragment_pinyinsearch: the header views, the WebView and the error layer.
 */
public abstract class FragmentPinyinsearchBinding extends ViewDataBinding {
  /**
   * Public and final: set once by the constructor and fixed for the binding's life.
   */
  @NonNull
  public final LinearLayout flPinyinsearchErr;

  @NonNull
  public final ImageView ivPinyinsearchBack;

  @NonNull
  public final ImageView ivPinyinsearchMore;

  @NonNull
  public final TextView tvPinyinsearchTitle;

  @NonNull
  public final WebView wbPinyinsearchWebview;

  @Bindable
  protected PinyinSearchFragment mFragment;

  @Bindable
  protected PinyinSearchViewModel mViewModel;

  /**
   * The subclass passes the views it mapped from the layout. The order of the view parameters
   * fixes which view lands in which field.
   */
  protected FragmentPinyinsearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flPinyinsearchErr, ImageView ivPinyinsearchBack, ImageView ivPinyinsearchMore,
      TextView tvPinyinsearchTitle, WebView wbPinyinsearchWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPinyinsearchErr = flPinyinsearchErr;
    this.ivPinyinsearchBack = ivPinyinsearchBack;
    this.ivPinyinsearchMore = ivPinyinsearchMore;
    this.tvPinyinsearchTitle = tvPinyinsearchTitle;
    this.wbPinyinsearchWebview = wbPinyinsearchWebview;
  }

  public abstract void setFragment(@Nullable PinyinSearchFragment fragment);

  @Nullable
  public PinyinSearchFragment getFragment() {
    // Returns the last fragment given to setFragment, or null before any.
    return mFragment;
  }

  public abstract void setViewModel(@Nullable PinyinSearchViewModel viewModel);

  @Nullable
  public PinyinSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPinyinsearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPinyinsearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPinyinsearchBinding>inflateInternal(inflater, R.layout.fragment_pinyinsearch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinyinsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPinyinsearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentPinyinsearchBinding>inflateInternal(inflater, R.layout.fragment_pinyinsearch, null, false, component);
  }

  public static FragmentPinyinsearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinyinsearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from fragment_pinyinsearch rather than inflating a new
    // one.
    return (FragmentPinyinsearchBinding)bind(component, view, R.layout.fragment_pinyinsearch);
  }
}
