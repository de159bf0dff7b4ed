package com.telsavan.hanyu2pinyin.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;

/**
 * Base of the data-bound activities: sets the layout, makes the view model from the class's
 * second type argument and binds it, then runs initData and initViewObservable.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected V binding;
    protected VM viewModel;
    private MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the layout is set, so intent values are ready for initContentView.
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // The activity is the store owner, so the same view model comes back after a configuration
        // change.
        viewModel = BaseViewModel.create(this, BaseActivity.class, this, getApplication());
        binding.setVariable(initVariableId(), viewModel);
        // Added during onCreate, the observer still receives ON_CREATE.
        getLifecycle().addObserver(viewModel);
        initData();
        initViewObservable();
    }

    /**
     * The layout to bind.
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * The binding variable that receives the view model.
     */
    public int initVariableId() {
        return BR.viewModel;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * Shows an indeterminate progress dialog with this text, reusing the one already shown.
     */
    public void showDialog(String title) {
        // The dialog is built once per activity and kept. Later calls only change its title.
        // cancelable(false) stops back from closing it.
        if (dialog == null) {
            dialog = MaterialDialogUtils.showIndeterminateProgressDialog(this, title, true).cancelable(false).build();
        } else {
            dialog.setTitle(title);
        }
        dialog.show();
    }

    public void dismissDialog() {
        // With no dialog built or shown, this does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
