/*
 * Binds the item_recycler_shengdiaoitems layout, a single TextView exposed as tvText, to a
 * PinyinInputFragment.ShengdiaoItemHolder variable. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, using
 * DataBindingUtil's default component when none is given. A subclass supplies setHolder, which
 * must store into mHolder for getHolder to reflect it.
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
import com.telsavan.hanyu2pinyin.view.PinyinInputFragment;

public abstract class ItemRecyclerShengdiaoitemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  /**
   * The holder that clicks on tvText are forwarded to; it is null until setHolder runs.
   */
  @Bindable
  protected PinyinInputFragment.ShengdiaoItemHolder mHolder;

  protected ItemRecyclerShengdiaoitemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvText) {
    // _localFieldCount is the number of observable fields the subclass watches; the concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  public abstract void setHolder(@Nullable PinyinInputFragment.ShengdiaoItemHolder holder);

  @Nullable
  public PinyinInputFragment.ShengdiaoItemHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemRecyclerShengdiaoitemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; a true attachToRoot adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_recycler_shengdiaoitems, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemRecyclerShengdiaoitemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerShengdiaoitemsBinding>inflateInternal(inflater, R.layout.item_recycler_shengdiaoitems, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecyclerShengdiaoitemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not applied until the view is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_recycler_shengdiaoitems, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemRecyclerShengdiaoitemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerShengdiaoitemsBinding>inflateInternal(inflater, R.layout.item_recycler_shengdiaoitems, null, false, component);
  }

  public static ItemRecyclerShengdiaoitemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemRecyclerShengdiaoitemsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view under this layout id and casts it to this type.
    return (ItemRecyclerShengdiaoitemsBinding)bind(component, view, R.layout.item_recycler_shengdiaoitems);
  }
}
