/*
 * Base binding for the share-list layout. Every static inflate and bind factory routes to
 * ViewDataBinding's inflateInternal or bind with this layout's id, and fills in DataBindingUtil's
 * default component when none is given. The concrete subclass they return implements setViewModel,
 * and the stored view model is readable through getViewModel.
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
import com.telsavan.hanyu2pinyin.ui.shareList.ShareListViewModel;

public abstract class FragmentSharelistBinding extends ViewDataBinding {
    @NonNull
    public static FragmentSharelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so binding adapters come from whatever DataBindingUtil
        // currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSharelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSharelistBinding>inflateInternal(inflater, R.layout.fragment_sharelist, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSharelistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSharelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached and the
        // caller must add it.
        return ViewDataBinding.<FragmentSharelistBinding>inflateInternal(inflater, R.layout.fragment_sharelist, null, false, component);
    }
    public static FragmentSharelistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSharelistBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSharelistBinding)bind(component, view, R.layout.fragment_sharelist);
    }

    @Bindable
    protected ShareListViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers through
     * updateRegistration.
     */
    protected FragmentSharelistBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ShareListViewModel ViewModel);
    @Nullable
    public ShareListViewModel getViewModel() {
        return mViewModel;
    }
}
