/*
 * Binds activity_main to a MainActivity and a MainViewModel. mapBindings finds the views once and
 * stores them in an 11-slot array: slot 1 is a text view showing activity.titleField, and slot 2
 * is an image view whose click calls activity.onBackPressed through mCallback3. mDirtyFlags
 * records what has changed. Setters and field observers set bits and request a rebind.
 * executeBindings then takes a snapshot of the bits and clears them under the lock, and updates
 * only the views whose inputs changed.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adHelper.ttView.BannerView;
import com.telsavan.hanyu2pinyin.generated.callback.OnClickListener;
import com.telsavan.hanyu2pinyin.ui.main.MainActivity;
import com.telsavan.hanyu2pinyin.ui.main.MainViewModel;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class ActivityMainBindingImpl extends ActivityMainBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are not listed because they hold the root and the two bound views, which
        // mapBindings finds by their tags rather than by id.
        sViewsWithIds.put(R.id.statusView, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.frameLayout, 5);
        sViewsWithIds.put(R.id.bannerView, 6);
        sViewsWithIds.put(R.id.pager_bottom_tab, 7);
        sViewsWithIds.put(R.id.otherLlContainer, 8);
        sViewsWithIds.put(R.id.otherFlContainer, 9);
        sViewsWithIds.put(R.id.bannerView2, 10);
    }
    private final TextView mboundView1;
    private final ImageView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: slot 0 watches activity.titleField.
        super(bindingComponent, root, 1
            , (BannerView) bindings[6]
            , (BannerView) bindings[10]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (PageNavigationView) bindings[7]
            , (View) bindings[3]
            , (Toolbar) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick. That method has only one
        // callback to serve, so it ignores the id.
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the setup bit, so a full invalidate re-attaches the click listener.
                // Because 0x8 falls inside mask 0xd, it also refreshes the title.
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
        // Returns false for ids that match neither variable, so callers can tell the call was not
        // handled.
        if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Only stores the model. No dirty bit is set and no rebind is requested, since
        // executeBindings never reads it.
        this.mMainViewModel = MainViewModel;
    }
    @Override
    public void setActivity(@Nullable MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings read titleField again from the new activity.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the titleField registration made in executeBindings.
                return onChangeActivityTitleField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityTitleField(ObservableField<String> ActivityTitleField, int fieldId) {
        // A change reported as BR._all, which is what ObservableField.set sends, marks the title
        // dirty; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so changes that arrive while binding
            // runs set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String activityTitleFieldGet = null;
        MainActivity activity = mActivity;
        ObservableField<String> activityTitleField = null;

        // 0xd covers the title field, the activity and setup. For example, after setActivity the
        // flags are 0x4, and 0x4 & 0xd = 0x4, so the title is read again.
        if ((dirtyFlags & 0xdL) != 0) {

                    if (activity != null) {
                        // read activity.titleField
                        activityTitleField = activity.titleField;
                    }
                    // Registers a listener on the current field, or drops the old one when the
                    // field is null, so later set calls on titleField reach onFieldChange.
                    updateRegistration(0, activityTitleField);

                    if (activityTitleField != null) {
                        // read activity.titleField.get()
                        activityTitleFieldGet = activityTitleField.get();
                    } else {
                        // A missing activity or field passes null to setText instead of reusing a
                        // stale value.
                        activityTitleFieldGet = null;
                    }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, activityTitleFieldGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on the setup pass. The callback reads mActivity at click time, so a
            // later change of activity needs no re-attachment.
            this.mboundView2.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        MainActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // A click that arrives before any activity is set does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.onBackPressed();
        }
    }
    /**
     * All bits are set at the start, so hasPendingBindings reports pending work before
     * invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.titleField
        flag 1 (0x2L): mainViewModel
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
