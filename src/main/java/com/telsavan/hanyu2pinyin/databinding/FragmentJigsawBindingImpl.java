/*
 * Keeps the jigsaw bar's three TextViews in step with the JigsawViewModel and routes their clicks
 * back to it. Four dirty bits drive the work: the two ObservableFields raise 0x1 and 0x2 through
 * onFieldChange, setViewModel raises 0x4, and invalidateAll raises 0x8. executeBindings snapshots
 * and clears the bits under the lock, re-reads only the values whose masks match, and re-registers
 * the observables it read. It then writes text, visibility and listeners. All click listeners
 * share one dispatcher, _internalCallbackOnClick, which picks the model method by source id.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.generated.callback.OnClickListener;
import com.telsavan.hanyu2pinyin.ui.jigsaw.JigsawViewModel;
import com.telsavan.hanyu2pinyin.view.JigawRecyclerView;

/**
 * Binds the jigsaw bar: the per-line count title (click picks the count), the export button, and
 * the VIP offer, which shows while viplimitObservable (the general VIP state) is false.
 */
public class FragmentJigsawBindingImpl extends FragmentJigsawBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 follow the root at slot 0 and the three TextViews at slots 1 to 3.
        sViewsWithIds.put(R.id.flJisawContainer, 4);
        sViewsWithIds.put(R.id.rvJigawContent, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;

    public FragmentJigsawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one more than the highest slot, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentJigsawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: lineTextSizeTitleObservable (0) and viplimitObservable (1).
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[4]
            , (JigawRecyclerView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 3);
        // Runs last, so the listeners exist before the first bind assigns them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-bind bit is set. On the next pass, 0x8 matches every mask, so
                // text, visibility and listeners are all written.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((JigsawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable JigsawViewModel ViewModel) {
        // Marks 0x4, so the next bind re-reads both observables from the new model and moves the
        // registrations over. Listeners stay as they are because 0x4 & 0x8 is 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that viewModel changed, then schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the
        // title, 1 for the VIP state.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLineTextSizeTitleObservable((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelViplimitObservable((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLineTextSizeTitleObservable(ObservableField<String> ViewModelLineTextSizeTitleObservable, int fieldId) {
        // ObservableField.set notifies with BR._all, so a set raises 0x1. Any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViplimitObservable(ObservableField<Boolean> ViewModelViplimitObservable, int fieldId) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the bind sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JigsawViewModel viewModel = mViewModel;
        ObservableField<String> viewModelLineTextSizeTitleObservable = null;
        String viewModelLineTextSizeTitleObservableGet = null;
        ObservableField<Boolean> viewModelViplimitObservable = null;
        boolean viewModelViplimitObservableGet = false;
        int viewModelViplimitObservableViewGONEViewVISIBLE = 0;

        // 0xf covers all four bits; with none set, no value is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = lineTextSizeTitleObservable (0x1) | viewModel (0x4) | full bind (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lineTextSizeTitleObservable
                        viewModelLineTextSizeTitleObservable = viewModel.lineTextSizeTitleObservable;
                    }
                    // Moves slot 0's listener to the current field, or drops it when the model or
                    // the field is null.
                    updateRegistration(0, viewModelLineTextSizeTitleObservable);

                    if (viewModelLineTextSizeTitleObservable != null) {
                        // read viewModel.lineTextSizeTitleObservable.get()
                        viewModelLineTextSizeTitleObservableGet = viewModelLineTextSizeTitleObservable.get();
                    }
            }
            // 0xe = viplimitObservable (0x2) | viewModel (0x4) | full bind (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viplimitObservable
                        viewModelViplimitObservable = viewModel.viplimitObservable;
                    }
                    updateRegistration(1, viewModelViplimitObservable);

                    // read viewModel.viplimitObservable.get()
                    viewModelViplimitObservableGet = ViewDataBinding.safeUnbox(viewModelViplimitObservable != null ? viewModelViplimitObservable.get() : null);

                    // read viewModel.viplimitObservable.get() ? View.GONE : View.VISIBLE
                    viewModelViplimitObservableViewGONEViewVISIBLE = ((viewModelViplimitObservableGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same 0xd mask as the read above, so a skipped read never writes its null
            // default into the title.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelLineTextSizeTitleObservableGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are set only on a full bind. They read mViewModel at click time, so a new
            // model needs no re-wiring.
            this.mboundView1.setOnClickListener(mCallback16);
            this.mboundView2.setOnClickListener(mCallback17);
            this.mboundView3.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Uses the same 0xe mask as the read, so visibility changes only when it was
            // recomputed.
            this.mboundView3.setVisibility(viewModelViplimitObservableViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A null view model makes every click a no-op.
        JigsawViewModel viewModel = mViewModel;
        // The model is read once into a local, so the null check and the call use the same model
        // even if setViewModel runs in between.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // An unknown source id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.textsizeClick();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.finishClick();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.viplimitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lineTextSizeTitleObservable
        flag 1 (0x2L): viewModel.viplimitObservable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
