/*
 * Base binding for the web-to-pinyin layout. It exposes the llOperateMore LinearLayout directly
 * and holds two bindable variables, a view model and a fragment. Every static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with this layout's id, and uses
 * DataBindingUtil's default component when none is passed. The concrete subclass they return
 * implements both setters.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.ui.web2Pinyin.Web2PinyinFragment;
import com.telsavan.hanyu2pinyin.ui.web2Pinyin.Web2PinyinViewModel;

public abstract class FragmentWeb2pinyinBinding extends ViewDataBinding {
    @NonNull
    public static FragmentWeb2pinyinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so binding adapters come from whatever
        // DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWeb2pinyinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root still supplies layout params but
        // the view is not added to it.
        return ViewDataBinding.<FragmentWeb2pinyinBinding>inflateInternal(inflater, R.layout.fragment_web2pinyin, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentWeb2pinyinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWeb2pinyinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the returned view is detached and the caller must add it.
        return ViewDataBinding.<FragmentWeb2pinyinBinding>inflateInternal(inflater, R.layout.fragment_web2pinyin, null, false, component);
    }
    public static FragmentWeb2pinyinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWeb2pinyinBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view against this layout's id and casts the result to this
        // type.
        return (FragmentWeb2pinyinBinding)bind(component, view, R.layout.fragment_web2pinyin);
    }

    @Bindable
    protected Web2PinyinViewModel mViewModel;
    @Bindable
    protected Web2PinyinFragment mFragment;
    /**
     * Set once by the constructor and never reassigned.
     */
    @NonNull
    public final LinearLayout llOperateMore;

    protected FragmentWeb2pinyinBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull LinearLayout llOperateMore
    ) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.llOperateMore = llOperateMore;
    }
    public abstract void setViewModel(@Nullable Web2PinyinViewModel ViewModel);
    @Nullable
    public Web2PinyinViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Subclasses store the fragment; no expression in this layout reads it, so no rebind is
     * requested.
     */
    public abstract void setFragment(@Nullable Web2PinyinFragment Fragment);
    @Nullable
    public Web2PinyinFragment getFragment() {
        return mFragment;
    }
}
