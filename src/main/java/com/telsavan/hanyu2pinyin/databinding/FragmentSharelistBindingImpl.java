/*
 * Keeps the share-list screen in step with a ShareListViewModel. Three check boxes mirror the view
 * model's Boolean fields in both directions, two text views show its String fields, and six
 * clickable rows forward taps to its share and edit actions. Changes arrive as bits in
 * mDirtyFlags: one bit per observable field, 0x20 for a new view model and 0x40 for a full
 * invalidate. setViewModel and the onChange handlers set these bits, and requestRebind then leads
 * to executeBindings. That method snapshots and clears the bits, re-reads and re-subscribes only
 * the affected fields, and updates only the views whose mask matches. Shared state is guarded by
 * synchronizing on this.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.generated.callback.OnClickListener;
import com.telsavan.hanyu2pinyin.ui.shareList.ShareListViewModel;

/**
 * Implements OnClickListener.Listener so each row's listener can report back to this binding with
 * its source id.
 */
public class FragmentSharelistBindingImpl extends FragmentSharelistBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so all thirteen views are located purely by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final CheckBox mboundView2;
    @NonNull
    private final CheckBox mboundView3;
    @NonNull
    private final CheckBox mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback27;
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback26;
    @Nullable
    private final View.OnClickListener mCallback24;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isTxtField.get()
            //         is viewModel.isTxtField.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // localize variables for thread safety
            ShareListViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> viewModelIsTxtField = viewModel.isTxtField;
                if (viewModelIsTxtField != null) {

                    // Setting the field notifies this binding, which marks bit 0x1 and rebinds
                    // this check box together with the two views whose visibility follows it.
                    viewModelIsTxtField.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from check box 3 into isPinyinField.
     */
    private InverseBindingListener mboundView3androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isPinyinField.get()
            //         is viewModel.isPinyinField.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView3.isChecked();
            // localize variables for thread safety
            ShareListViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> viewModelIsPinyinField = viewModel.isPinyinField;
                if (viewModelIsPinyinField != null) {

                    viewModelIsPinyinField.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from check box 4 into isTextField.
     */
    private InverseBindingListener mboundView4androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isTextField.get()
            //         is viewModel.isTextField.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // localize variables for thread safety
            ShareListViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> viewModelIsTextField = viewModel.isTextField;
                if (viewModelIsTextField != null) {

                    viewModelIsTextField.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    
    public FragmentSharelistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, indices 0 to 12, one per bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSharelistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves five observable slots, ids 0 to 4, matching the updateRegistration calls and
        // the onFieldChange switch.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // setTag(null) clears the tag that mapBindings used to find this view once it has been
        // read; the same step follows each view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 5);
        mCallback25 = new OnClickListener(this, 3);
        mCallback23 = new OnClickListener(this, 1);
        mCallback28 = new OnClickListener(this, 6);
        mCallback26 = new OnClickListener(this, 4);
        mCallback24 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is in every mask in executeBindings. A full invalidate therefore
                // re-reads all five fields and also re-attaches the click and check-change
                // listeners, which no other bit does.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is still set, that is, until executeBindings has run.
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
        if (BR.viewModel == variableId) {
            setViewModel((ShareListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShareListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every field mask but is not 0x40. A new view model therefore re-reads
            // and re-subscribes all five fields without re-attaching listeners, which read
            // mViewModel only when an event fires.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is isTxtField, 1 isPinyinField,
        // 2 txtNameField, 3 isTextField and 4 contentField. Returning true asks the base class for
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsTxtField((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsPinyinField((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTxtNameField((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsTextField((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelContentField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsTxtField(ObservableField<Boolean> ViewModelIsTxtField, int fieldId) {
        // Only a whole-object change, reported as BR._all, marks the field dirty; any other field
        // id returns false. The four handlers below follow the same rule with bits 0x2, 0x4, 0x8
        // and 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPinyinField(ObservableField<Boolean> ViewModelIsPinyinField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTxtNameField(ObservableField<String> ViewModelTxtNameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTextField(ObservableField<Boolean> ViewModelIsTextField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentField(ObservableField<String> ViewModelContentField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change arriving during this pass then
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsPinyinFieldGet = false;
        ShareListViewModel viewModel = mViewModel;
        int viewModelIsTxtFieldViewVISIBLEViewGONE = 0;
        String viewModelTxtNameFieldGet = null;
        String viewModelContentFieldGet = null;
        ObservableField<Boolean> viewModelIsTxtField = null;
        ObservableField<Boolean> viewModelIsTextField = null;
        boolean viewModelIsTxtFieldGet1 = false;
        ObservableField<Boolean> viewModelIsPinyinField = null;
        ObservableField<String> viewModelContentField = null;
        ObservableField<String> viewModelTxtNameField = null;
        boolean viewModelIsTextFieldGet = false;

        // 0x7f is the union of all seven input bits; if none is set, no field is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines isTxtField's bit 0x1 with the new-view-model bit 0x20 and the
            // invalidate bit 0x40. The masks 0x62, 0x64, 0x68 and 0x70 below pair those same two
            // bits with the other fields.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTxtField
                        viewModelIsTxtField = viewModel.isTxtField;
                    }
                    // Subscribes slot 0 to the current field and drops any earlier one, so
                    // swapping the view model moves the subscription. A null field leaves the slot
                    // unsubscribed.
                    updateRegistration(0, viewModelIsTxtField);


                    // read viewModel.isTxtField.get()
                    viewModelIsTxtFieldGet1 = ViewDataBinding.safeUnbox(viewModelIsTxtField != null ? viewModelIsTxtField.get() : null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelIsTxtFieldGet1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.isTxtField.get() ? View.VISIBLE : View.GONE
                    viewModelIsTxtFieldViewVISIBLEViewGONE = ((viewModelIsTxtFieldGet1) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPinyinField
                        viewModelIsPinyinField = viewModel.isPinyinField;
                    }
                    updateRegistration(1, viewModelIsPinyinField);


                    // read viewModel.isPinyinField.get()
                    viewModelIsPinyinFieldGet = ViewDataBinding.safeUnbox(viewModelIsPinyinField != null ? viewModelIsPinyinField.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.txtNameField
                        viewModelTxtNameField = viewModel.txtNameField;
                    }
                    updateRegistration(2, viewModelTxtNameField);


                    // If the field is missing, the text stays null and the TextView is given null
                    // text.
                    if (viewModelTxtNameField != null) {
                        // read viewModel.txtNameField.get()
                        viewModelTxtNameFieldGet = viewModelTxtNameField.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTextField
                        viewModelIsTextField = viewModel.isTextField;
                    }
                    updateRegistration(3, viewModelIsTextField);


                    // read viewModel.isTextField.get()
                    viewModelIsTextFieldGet = ViewDataBinding.safeUnbox(viewModelIsTextField != null ? viewModelIsTextField.get() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentField
                        viewModelContentField = viewModel.contentField;
                    }
                    updateRegistration(4, viewModelContentField);


                    if (viewModelContentField != null) {
                        // read viewModel.contentField.get()
                        viewModelContentFieldGet = viewModelContentField.get();
                    }
            }
        }
        // Only bits 0x10, 0x20 and 0x40 rewrite mboundView1, so a change to any other field leaves
        // it untouched.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelContentFieldGet);
        }
        // Listeners are attached only on a full invalidate. The null OnCheckedChangeListener means
        // that toggling a box runs no callback besides the write-back listener.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView10.setOnClickListener(mCallback26);
            this.mboundView11.setOnClickListener(mCallback27);
            this.mboundView12.setOnClickListener(mCallback28);
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, (CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView3, (CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView4, (CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            this.mboundView6.setOnClickListener(mCallback23);
            this.mboundView8.setOnClickListener(mCallback24);
            this.mboundView9.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelIsTxtFieldGet1);
            // mboundView5 and mboundView6 both follow isTxtField: true gives VISIBLE, while false
            // or null gives GONE. While mboundView6 is hidden, its edit-name click cannot be
            // reached.
            this.mboundView5.setVisibility(viewModelIsTxtFieldViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelIsTxtFieldViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelIsPinyinFieldGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelIsTextFieldGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelTxtNameFieldGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mViewModel at click time, so taps go to the current view model and are ignored
        // while it is null.
        boolean viewModelNotNull = false;
        ShareListViewModel viewModel = mViewModel;

        // Source ids map to rows and actions as follows: 1 is mboundView6 with editTxtName, 2
        // mboundView8 with onShareToQQ, 3 mboundView9 with shareTextToWX, 4 mboundView10 with
        // shareTextToDing, 5 mboundView11 with shareToEmail and 6 mboundView12 with shareTextMore.
        // An unknown id does nothing.
        switch(sourceId) {
            case 5: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.shareToEmail();
                }
                break;
            }
            case 3: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.shareTextToWX();
                }
                break;
            }
            case 1: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.editTxtName();
                }
                break;
            }
            case 6: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.shareTextMore();
                }
                break;
            }
            case 4: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.shareTextToDing();
                }
                break;
            }
            case 2: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.onShareToQQ();
                }
                break;
            }
        }
    }
}
