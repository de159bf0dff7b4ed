/*
 * Abstract binding for the dialog_fr_pinyininput layout: the constructor keeps the input, keypad
 * list and button as final fields, the fragment variable is stored by a subclass's setFragment and
 * read back by getFragment, and the static inflate and bind overloads all target
 * R.layout.dialog_fr_pinyininput, passing DataBindingUtil's default component when the caller
 * gives none.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.view.PinyinInputFragment;

/**
 * Binding holder for dialog_fr_pinyininput: the pinyin input, its button and the tone-vowel keypad.
 */
public abstract class DialogFrPinyininputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etConent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBtn;

  @Bindable
  protected PinyinInputFragment mFragment;

  /**
   * Views arrive already resolved in the order input, list, button, and are only stored here.
   */
  protected DialogFrPinyininputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etConent, RecyclerView rvList, TextView tvBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etConent = etConent;
    this.rvList = rvList;
    this.tvBtn = tvBtn;
  }

  /**
   * getFragment returns mFragment, which stays null until a fragment has been stored.
   */
  public abstract void setFragment(@Nullable PinyinInputFragment fragment);

  @Nullable
  public PinyinInputFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static DialogFrPinyininputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root as well as returning it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFrPinyininputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFrPinyininputBinding>inflateInternal(inflater, R.layout.dialog_fr_pinyininput, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFrPinyininputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFrPinyininputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so layout params from the root element are not resolved against a container.
    return ViewDataBinding.<DialogFrPinyininputBinding>inflateInternal(inflater, R.layout.dialog_fr_pinyininput, null, false, component);
  }

  public static DialogFrPinyininputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFrPinyininputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (DialogFrPinyininputBinding)bind(component, view, R.layout.dialog_fr_pinyininput);
  }
}
