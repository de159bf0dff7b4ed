/*
 * Binds the register-or-find form to a RegisterOrFindViewModel in both directions. Four edit
 * fields show phoneField, pwd1Field, pwd2Field and sendcodeField, and their inverse listeners
 * write user edits back into those fields. Two text views show sendcodeTipsField and
 * okBtnTipsField and send their clicks to sendCodeClick and finishClick. Each of the six fields
 * has its own dirty bit (0x1 to 0x20), with 0x40 for the view model and 0x80 for full setup. Field
 * callbacks and setViewModel OR in bits and request a rebind; executeBindings takes and clears
 * them, then re-reads, re-registers and sets only the matching fields.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsavan.hanyu2pinyin.BR;

public class FragmentRegisterorfindBindingImpl extends FragmentRegisterorfindBinding implements com.telsavan.hanyu2pinyin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings fills slots 0 to 6 from layout tags alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneField.get()
            //         is viewModel.phoneField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind.RegisterOrFindViewModel viewModel = mViewModel;
            // viewModel.phoneField
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneField = null;
            // viewModel.phoneField != null
            boolean viewModelPhoneFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneField = viewModel.phoneField;

                viewModelPhoneFieldJavaLangObjectNull = (viewModelPhoneField) != (null);
                if (viewModelPhoneFieldJavaLangObjectNull) {




                    viewModelPhoneField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the phone listener, for etPhonePwd1 and pwd1Field. That field is watched
     * under local id 1, bit 0x2.
     */
    private androidx.databinding.InverseBindingListener etPhonePwd1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pwd1Field.get()
            //         is viewModel.pwd1Field.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhonePwd1);
            // localize variables for thread safety
            // viewModel.pwd1Field
            androidx.databinding.ObservableField<java.lang.String> viewModelPwd1Field = null;
            // viewModel.pwd1Field != null
            boolean viewModelPwd1FieldJavaLangObjectNull = false;
            // viewModel
            com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind.RegisterOrFindViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPwd1Field = viewModel.pwd1Field;

                viewModelPwd1FieldJavaLangObjectNull = (viewModelPwd1Field) != (null);
                if (viewModelPwd1FieldJavaLangObjectNull) {




                    viewModelPwd1Field.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for etPhonePwd2 and pwd2Field, which is watched under local id 2, bit 0x4.
     */
    private androidx.databinding.InverseBindingListener etPhonePwd2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pwd2Field.get()
            //         is viewModel.pwd2Field.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhonePwd2);
            // localize variables for thread safety
            // viewModel.pwd2Field != null
            boolean viewModelPwd2FieldJavaLangObjectNull = false;
            // viewModel
            com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind.RegisterOrFindViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pwd2Field
            androidx.databinding.ObservableField<java.lang.String> viewModelPwd2Field = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPwd2Field = viewModel.pwd2Field;

                viewModelPwd2FieldJavaLangObjectNull = (viewModelPwd2Field) != (null);
                if (viewModelPwd2FieldJavaLangObjectNull) {




                    viewModelPwd2Field.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * mboundView2 has no public field. Its text maps to sendcodeField (local id 5, bit 0x20), not
     * to sendcodeTipsField, which feeds mboundView3 and has no inverse listener.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sendcodeField.get()
            //         is viewModel.sendcodeField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.sendcodeField != null
            boolean viewModelSendcodeFieldJavaLangObjectNull = false;
            // viewModel.sendcodeField
            androidx.databinding.ObservableField<java.lang.String> viewModelSendcodeField = null;
            // viewModel
            com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind.RegisterOrFindViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSendcodeField = viewModel.sendcodeField;

                viewModelSendcodeFieldJavaLangObjectNull = (viewModelSendcodeField) != (null);
                if (viewModelSendcodeFieldJavaLangObjectNull) {




                    viewModelSendcodeField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    // OnClickListeners
    private final android.view.View.OnClickListener mCallback35;
    /**
     * mCallback34 carries source id 1 and is attached to mboundView3, leading to sendCodeClick.
     * mCallback35 carries id 2 and is attached to tvLoginLogin, leading to finishClick.
     */
    private final android.view.View.OnClickListener mCallback34;

    public FragmentRegisterorfindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root llRootview, 1 etPhone, 2 and 3 the unnamed views, 4 and 5 the
        // pwd edits, 6 tvLoginLogin.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterorfindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of watched ObservableFields. Local ids 0 to 5 match the cases in
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        this.etPhone.setTag(null);
        this.etPhonePwd1.setTag(null);
        this.etPhonePwd2.setTag(null);
        this.llRootview.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvLoginLogin.setTag(null);
        // Stores this binding on the root view so that it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback35 = new com.telsavan.hanyu2pinyin.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.telsavan.hanyu2pinyin.generated.callback.OnClickListener(this, 1);
        // The first rebind runs with only bit 0x80 set, which is enough to reach every branch in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is inside every mask used in executeBindings (0xc1 to 0xe0 all contain
                // 0x80), so this single bit makes the next pass read all six fields and install
                // all listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is declared for this layout; any other id returns false and nothing is
        // stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind.RegisterOrFindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind.RegisterOrFindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every per-field mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0). A new view
            // model therefore re-reads all six fields and moves all six registrations, but does
            // not reinstall listeners, which need 0x80.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration: 0 phone, 1 pwd1, 2 pwd2, 3
        // sendcodeTips, 4 okBtnTips, 5 sendcode. An unknown id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPwd1Field((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPwd2Field((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSendcodeTipsField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelOkBtnTipsField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSendcodeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneField(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneField, int fieldId) {
        // ObservableField reports changes with BR._all. Any other id is ignored, and returning
        // false means no rebind for that notice.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwd1Field(androidx.databinding.ObservableField<java.lang.String> ViewModelPwd1Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwd2Field(androidx.databinding.ObservableField<java.lang.String> ViewModelPwd2Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * sendcodeTipsField uses bit 0x8, so only the mboundView3 text is refreshed when it changes.
     */
    private boolean onChangeViewModelSendcodeTipsField(androidx.databinding.ObservableField<java.lang.String> ViewModelSendcodeTipsField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * okBtnTipsField uses bit 0x10, which drives the tvLoginLogin text.
     */
    private boolean onChangeViewModelOkBtnTipsField(androidx.databinding.ObservableField<java.lang.String> ViewModelOkBtnTipsField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * sendcodeField uses bit 0x20, picked up by mask 0xe0 for the mboundView2 text.
     */
    private boolean onChangeViewModelSendcodeField(androidx.databinding.ObservableField<java.lang.String> ViewModelSendcodeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a field change during the view updates
            // sets new bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneFieldGet = null;
        com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind.RegisterOrFindViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneField = null;
        java.lang.String viewModelPwd1FieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPwd1Field = null;
        java.lang.String viewModelPwd2FieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPwd2Field = null;
        java.lang.String viewModelSendcodeTipsFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSendcodeTipsField = null;
        java.lang.String viewModelOkBtnTipsFieldGet = null;
        java.lang.String viewModelSendcodeFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOkBtnTipsField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSendcodeField = null;

        // 0xff covers all eight bits, so the read section is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the phone bit plus the view-model and full-setup bits. Example: after
            // phoneField.set, dirtyFlags is 0x1, so only this branch and the etPhone setText run,
            // because 0x1 & 0xc2 and every other mask is 0.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneField
                        viewModelPhoneField = viewModel.phoneField;
                    }
                    // Moves the slot 0 listener to the current phoneField, or drops it when null.
                    // Without this, later changes to a replaced field would not mark bit 0x1.
                    updateRegistration(0, viewModelPhoneField);


                    if (viewModelPhoneField != null) {
                        // read viewModel.phoneField.get()
                        viewModelPhoneFieldGet = viewModelPhoneField.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwd1Field
                        viewModelPwd1Field = viewModel.pwd1Field;
                    }
                    updateRegistration(1, viewModelPwd1Field);


                    if (viewModelPwd1Field != null) {
                        // read viewModel.pwd1Field.get()
                        viewModelPwd1FieldGet = viewModelPwd1Field.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwd2Field
                        viewModelPwd2Field = viewModel.pwd2Field;
                    }
                    updateRegistration(2, viewModelPwd2Field);


                    if (viewModelPwd2Field != null) {
                        // read viewModel.pwd2Field.get()
                        viewModelPwd2FieldGet = viewModelPwd2Field.get();
                    }
            }
            // sendcodeTipsField is read for display only; mboundView3 has a click listener but no
            // text watcher.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendcodeTipsField
                        viewModelSendcodeTipsField = viewModel.sendcodeTipsField;
                    }
                    updateRegistration(3, viewModelSendcodeTipsField);


                    if (viewModelSendcodeTipsField != null) {
                        // read viewModel.sendcodeTipsField.get()
                        viewModelSendcodeTipsFieldGet = viewModelSendcodeTipsField.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.okBtnTipsField
                        viewModelOkBtnTipsField = viewModel.okBtnTipsField;
                    }
                    updateRegistration(4, viewModelOkBtnTipsField);


                    if (viewModelOkBtnTipsField != null) {
                        // read viewModel.okBtnTipsField.get()
                        viewModelOkBtnTipsFieldGet = viewModelOkBtnTipsField.get();
                    }
            }
            // 0xe0 is the sendcode bit 0x20 plus 0x40 and 0x80.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendcodeField
                        viewModelSendcodeField = viewModel.sendcodeField;
                    }
                    updateRegistration(5, viewModelSendcodeField);


                    if (viewModelSendcodeField != null) {
                        // read viewModel.sendcodeField.get()
                        viewModelSendcodeFieldGet = viewModelSendcodeField.get();
                    }
            }
        }
        // Each setText uses the same mask as its read block, so a view is set only in a pass where
        // its value was actually read. If the view model or field is missing, the value passed is
        // null.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneFieldGet);
        }
        // Text watchers and click listeners depend on no variable, so they are set only on a full
        // invalidate, not on every view model change.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhonePwd1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhonePwd1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhonePwd2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhonePwd2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback34);
            this.tvLoginLogin.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhonePwd1, viewModelPwd1FieldGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhonePwd2, viewModelPwd2FieldGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSendcodeFieldGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSendcodeTipsFieldGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginLogin, viewModelOkBtnTipsFieldGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor. The view model is read
        // when the click happens, and a null view model means the click does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind.RegisterOrFindViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.finishClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.telsavan.hanyu2pinyin.ui.loginOrRegister.registerOrFind.RegisterOrFindViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.sendCodeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneField
        flag 1 (0x2L): viewModel.pwd1Field
        flag 2 (0x4L): viewModel.pwd2Field
        flag 3 (0x8L): viewModel.sendcodeTipsField
        flag 4 (0x10L): viewModel.okBtnTipsField
        flag 5 (0x20L): viewModel.sendcodeField
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
