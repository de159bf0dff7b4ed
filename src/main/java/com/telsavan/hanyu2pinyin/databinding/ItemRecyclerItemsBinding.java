/*
 * Holds the binding for one result cell in a RecyclerView. It exposes the container and three
 * TextViews as fields, along with an IndexItemHolder variable. The implementation fills those
 * fields from the views found by mapBindings and reads the holder's data into the texts. The
 * static inflate and bind methods load or attach item_recycler_items.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.holder.IndexItemHolder;

/**
 * Binding holder for one result cell: the container and its three texts.
 */
public abstract class ItemRecyclerItemsBinding extends ViewDataBinding {
  /**
   * The root view of the cell. It is passed in as bindings[0] by the implementation.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * Receives the same pinyin string as tvPinyinTop.
   */
  @NonNull
  public final TextView tvPinyinRight;

  /**
   * Receives holder.data's pinyin, the same value that goes to tvPinyinRight.
   */
  @NonNull
  public final TextView tvPinyinTop;

  /**
   * Receives holder.data's content.
   */
  @NonNull
  public final TextView tvText;

  /**
   * Null until setHolder is called, and replaced each time the cell is bound to another holder.
   */
  @Bindable
  protected IndexItemHolder mHolder;

  /**
   * All four views come from mapBindings and are final, so they are never null once the binding is
   * constructed.
   */
  protected ItemRecyclerItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, TextView tvPinyinRight, TextView tvPinyinTop, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.tvPinyinRight = tvPinyinRight;
    this.tvPinyinTop = tvPinyinTop;
    this.tvText = tvText;
  }

  /**
   * Implementations store the holder, set its dirty bit and request a rebind.
   */
  public abstract void setHolder(@Nullable IndexItemHolder holder);

  @Nullable
  public IndexItemHolder getHolder() {
    return mHolder;
  }

  /**
   * With attachToRoot false, root only supplies layout params, which is how a RecyclerView adapter
   * creates cells.
   */
  @NonNull
  public static ItemRecyclerItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The non-deprecated overloads call this with the default component.
   */
  @Deprecated
  @NonNull
  public static ItemRecyclerItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerItemsBinding>inflateInternal(inflater, R.layout.item_recycler_items, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecyclerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerItemsBinding>inflateInternal(inflater, R.layout.item_recycler_items, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_recycler_items.
   */
  public static ItemRecyclerItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecyclerItemsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecyclerItemsBinding)bind(component, view, R.layout.item_recycler_items);
  }
}
