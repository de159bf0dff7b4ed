package com.telsavan.hanyu2pinyin.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;

/**
 * Base of the data-bound fragments: inflates the layout, makes the view model from the class's
 * second type argument and binds it, then runs initData, initViewObservable and initDataAfter. A
 * fragment with @Subscribe methods is on EventBus from then until onDestroy.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment
        implements IBaseView, FragmentBackClick {

    protected V binding;
    protected VM viewModel;
    private MaterialDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs once per fragment instance, not once per view, and before any view exists.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the root to the container
        // itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        // The fragment is the store owner, so one view model outlives recreated views.
        viewModel = BaseViewModel.create(this, BaseFragment.class, this, requireActivity().getApplication());
        binding.setVariable(initVariableId(), viewModel);
        // The view model follows the fragment's lifecycle, not the view's.
        getLifecycle().addObserver(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view lifecycle owner stops these updates once the view is destroyed. A null title
        // dismisses the dialog; any other text shows it.
        viewModel.dialogLiveData.observe(getViewLifecycleOwner(), title -> {
            if (title == null) {
                dismissDialog();
            } else {
                showDialog((String) title);
            }
        });
        initData();
        initViewObservable();
        initDataAfter();
        // This is registered last, so no event arrives before the init methods have run. A repeat
        // for an already registered fragment is skipped.
        BaseViewModel.registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy means a fragment whose view is gone, but which still exists,
        // keeps receiving events.
        BaseViewModel.unregisterEventBus(this);
    }

    /**
     * The layout to inflate.
     */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * The binding variable that receives the view model.
     */
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initDataAfter() {
    }

    @Override
    public void initViewObservable() {
    }

    /**
     * The host hands over the field its toolbar title shows; a fragment that has a title sets it.
     */
    public void setTitleHolder(ObservableField<String> titleHolder) {
    }

    /**
     * Returns true when the fragment took the back press itself; by default it doesn't.
     */
    @Override
    public boolean onFragmentBackClick() {
        return false;
    }

    /**
     * Shows an indeterminate progress dialog with this text, reusing the one already shown.
     */
    public void showDialog(String title) {
        if (dialog == null) {
            // requireActivity throws when the fragment is not attached.
            dialog = MaterialDialogUtils.showIndeterminateProgressDialog(requireActivity(), title, true).cancelable(false).build();
        } else {
            dialog.setTitle(title);
        }
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
