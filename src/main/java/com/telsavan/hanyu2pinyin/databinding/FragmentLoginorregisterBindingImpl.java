/*
 * Keeps a login form and its view model in step through the data binding library. Text typed into
 * the phone and password inputs flows into the view model's two ObservableFields, and changes to
 * those fields flow back into the inputs. Five text views forward clicks to the view model. A long
 * of dirty flags, guarded by synchronizing on this, records what changed: the setter and the
 * field-change hooks set bits and request a rebind, and executeBindings clears the bits and
 * refreshes only the views they touch. Watchers and click listeners are attached on a full bind
 * (flag 0x8), which the constructor's invalidateAll first schedules.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.generated.callback.OnClickListener;
import com.telsavan.hanyu2pinyin.ui.loginOrRegister.LoginOrRegisterViewModel;

/**
 * Binds the login page: the phone and password inputs two-way to mobileField and pwdField, and
 * five clicks (login, register, find password, WeChat, QQ) to the view model.
 */
public class FragmentLoginorregisterBindingImpl extends FragmentLoginorregisterBinding implements OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views located by id,
     * so every bound view comes from mapBindings slots 0 to 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback15;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs from the phone input's text watcher on each edit. It reads the current text and
        // stores it in mobileField, and drops it when the view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobileField.get()
            //         is viewModel.mobileField.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            LoginOrRegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelMobileField = viewModel.mobileField;
                if (viewModelMobileField != null) {

                    // Setting the field notifies this binding, which marks flag 0x1 and rebinds
                    // the phone input from the value just stored.
                    viewModelMobileField.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Same round trip as the phone listener, for the password input and pwdField.
        @Override
        public void onChange() {
            // Inverse of viewModel.pwdField.get()
            //         is viewModel.pwdField.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            LoginOrRegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPwdField = viewModel.pwdField;
                if (viewModelPwdField != null) {

                    viewModelPwdField.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Public entry point: mapBindings walks root and fills an eight-slot array, where index n
     * holds the view stored as mboundViewN.
     */
    public FragmentLoginorregisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each view's tag is cleared after it is cast, and setRootTag links root to this binding. The
     * five click listeners carry source ids 1 to 5, which _internalCallbackOnClick switches on.
     */
    private FragmentLoginorregisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: mobileField (0) and pwdField (1).
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 2);
        mCallback13 = new OnClickListener(this, 3);
        mCallback14 = new OnClickListener(this, 4);
        mCallback15 = new OnClickListener(this, 5);
        // Sets only flag 0x8, so the first executeBindings reads both fields and attaches the
        // watchers and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: every mask tested in executeBindings (0xf, 0xd,
                // 0x8, 0xe) contains 0x8, so other pending bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-bind bit. The read happens under
            // the same lock the setters write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. For any other id nothing is stored and false is
        // returned.
        if (BR.viewModel == variableId) {
            setViewModel((LoginOrRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginOrRegisterViewModel ViewModel) {
        // The reference is written before flag 0x4 is set, so the rebind reads the new object. A
        // null view model leaves both fields null and binds null text into both inputs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells observers of this binding's viewModel property about the
        // swap, and requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 for mobileField
        // and 1 for pwdField. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobileField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPwdField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobileField(ObservableField<String> ViewModelMobileField, int fieldId) {
        // Only a whole-object notification (BR._all), which is what an ObservableField set sends,
        // marks the flag. Returning true lets the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwdField(ObservableField<String> ViewModelPwdField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a bit set while this pass runs is kept for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginOrRegisterViewModel viewModel = mViewModel;
        ObservableField<String> viewModelMobileField = null;
        String viewModelMobileFieldGet = null;
        ObservableField<String> viewModelPwdField = null;
        String viewModelPwdFieldGet = null;

        // 0xf is the union of all four flags. For example, a pwdField change (0x2) enters here,
        // skips the 0xd block because 0x2 & 0xd is 0, and runs only the 0xe block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = mobileField (0x1) | viewModel (0x4) | full bind (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobileField
                        viewModelMobileField = viewModel.mobileField;
                    }
                    // Registering slot 0 on every pass moves the listener onto whichever field the
                    // current view model holds. A null field drops the old registration.
                    updateRegistration(0, viewModelMobileField);

                    if (viewModelMobileField != null) {
                        // read viewModel.mobileField.get()
                        viewModelMobileFieldGet = viewModelMobileField.get();
                    }
            }
            // 0xe = pwdField (0x2) | viewModel (0x4) | full bind (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdField
                        viewModelPwdField = viewModel.pwdField;
                    }
                    updateRegistration(1, viewModelPwdField);

                    if (viewModelPwdField != null) {
                        // read viewModel.pwdField.get()
                        viewModelPwdFieldGet = viewModelPwdField.get();
                    }
            }
        }
        // Example: setViewModel sets 0x4, and 0x4 & 0xd is 0x4, so the phone input is refreshed.
        // Since 0x4 & 0x8 is 0, the listeners are not attached again.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelMobileFieldGet);
        }
        // Listeners read mViewModel when they fire, so a later view model swap needs no
        // reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            // The three text hooks are null, so the only work done on each edit is the inverse
            // listener that writes the field.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback11);
            this.mboundView4.setOnClickListener(mCallback12);
            this.mboundView5.setOnClickListener(mCallback13);
            this.mboundView6.setOnClickListener(mCallback14);
            this.mboundView7.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelPwdFieldGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A null view model makes every click a no-op.
        LoginOrRegisterViewModel viewModel = mViewModel;
        // Source ids match the constructor's listeners: ids 1 to 5 belong to the views in slots 3
        // to 7. An id outside 1 to 5 matches no case and does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        switch(sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.loginClick();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.phoneRegisterClick();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.findClick();
                }
                break;
            }
            case 4: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.wxLoginClick();
                }
                break;
            }
            case 5: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.qqLoginClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mobileField
        flag 1 (0x2L): viewModel.pwdField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
