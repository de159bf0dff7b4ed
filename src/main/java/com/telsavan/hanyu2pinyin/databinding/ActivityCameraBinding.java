/*
 * Gives typed access to the twelve views of the activity_camera layout. These include a
 * CameraView, a MoveAndCropRectView overlay, several image views, a tips text view, and a
 * LinearLayout holding an edit text, a switch and a button. The fields are final and set once by
 * the constructor that subclasses call. Callers get an instance through the static inflate or bind
 * methods, and every one of them resolves to R.layout.activity_camera with either the default or a
 * given binding component.
 */
package com.telsavan.hanyu2pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.view.MoveAndCropRectView;
import com.otaliastudios.cameraview.CameraView;

public abstract class ActivityCameraBinding extends ViewDataBinding {

    @NonNull
    public final CameraView camera;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final Button etOk;

    @NonNull
    public final ImageView ivAblum;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGrid;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivTake;

    @NonNull
    public final LinearLayout llOcrResult;

    @NonNull
    public final MoveAndCropRectView moveAndCropRectView;

    @NonNull
    public final Switch swWrap;

    @NonNull
    public final TextView tvTips;

    /**
     * _localFieldCount tells the base class how many observable fields it will track. The views
     * arrive already found, in this fixed parameter order, and subclass constructors must pass
     * them in the same order.
     */
    protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CameraView camera, EditText etContent, Button etOk, ImageView ivAblum, ImageView ivClose,
        ImageView ivGrid, ImageView ivSetting, ImageView ivTake, LinearLayout llOcrResult,
        MoveAndCropRectView moveAndCropRectView, Switch swWrap, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.camera = camera;
        this.etContent = etContent;
        this.etOk = etOk;
        this.ivAblum = ivAblum;
        this.ivClose = ivClose;
        this.ivGrid = ivGrid;
        this.ivSetting = ivSetting;
        this.ivTake = ivTake;
        this.llOcrResult = llOcrResult;
        this.moveAndCropRectView = moveAndCropRectView;
        this.swWrap = swWrap;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root and attachToRoot are passed straight through, so with
        // attachToRoot true the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_camera, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to the screen itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_camera, null, false, component)
     */
    @Deprecated
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
    }

    /**
     * Binds a view that is already inflated; the view is expected to be the root of
     * activity_camera.
     */
    public static ActivityCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_camera.
        return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
    }
}
