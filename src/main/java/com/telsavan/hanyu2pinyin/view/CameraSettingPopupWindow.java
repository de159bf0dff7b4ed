/*
 * Builds a popup of camera options (crop, grid overlay and flash mode) that reads its starting
 * state from CameraController and writes each change straight back to it. Each row's click toggles
 * or opens its control. The control's own listener then saves the value and tells an optional
 * CameraSettingListener which setting changed. Construction inflates the layout, dims the host
 * activity and seeds the controls, and the dismiss listener undoes the dimming.
 */
package com.telsavan.hanyu2pinyin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.controller.CameraController;

public class CameraSettingPopupWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private View mPopView;
    private Activity activity;
    private LinearLayout llCrop;
    private SwitchCompat swCrop;
    private LinearLayout llGrid;
    private SwitchCompat swGrid;
    private LinearLayout llFlash;
    private AppCompatSpinner spFlash;

    private CameraSettingListener cameraSettingListener;

    public void setCameraSettingListener(CameraSettingListener cameraSettingListener) {
        // The listener is stored only after 300 ms. Callbacks fired while the popup is first set
        // up and laid out, such as the spinner's initial selection, still update CameraController
        // but are not reported, and no change made within that window is reported.
        mPopView.postDelayed(() -> this.cameraSettingListener = cameraSettingListener, 300);
    }

    public CameraSettingPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        initView(activity);
        initData();
    }

    private void initData() {
        // This runs before any listener is stored, so seeding the switches writes the same values
        // back to CameraController without notifying anyone.
        swCrop.setChecked(CameraController.isCrop());
        swGrid.setChecked(CameraController.isShowGrid());
        // The flash mode value is used directly as the spinner position, so the spinner entries
        // must follow the same order as CameraController's modes.
        spFlash.setSelection(CameraController.getFlashMode());
    }

    private void initView(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_window_camerasetting, null);
        setContentView(mPopView);
        llCrop = mPopView.findViewById(R.id.ll_camerasetting_crop);
        llCrop.setOnClickListener(this);
        swCrop = mPopView.findViewById(R.id.sw_camerasetting_crop);
        swCrop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CameraController.setCrop(isChecked);
            if (cameraSettingListener != null) {
                cameraSettingListener.cameraSettingChanged(CameraSettingChangeType.Crop);
            }
        });
        llGrid = mPopView.findViewById(R.id.ll_camerasetting_grid);
        llGrid.setOnClickListener(this);
        swGrid = mPopView.findViewById(R.id.sw_camerasetting_grid);
        swGrid.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CameraController.setShowGrid(isChecked);
            if (cameraSettingListener != null) {
                cameraSettingListener.cameraSettingChanged(CameraSettingChangeType.Grid);
            }
        });
        llFlash = mPopView.findViewById(R.id.ll_camerasetting_flash);
        llFlash.setOnClickListener(this);
        spFlash = mPopView.findViewById(R.id.sp_camerasetting_flash);
        spFlash.setOnItemSelectedListener(this);


        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setOutsideTouchable(true);
        // Dimming is applied here at construction, not when the popup is shown. The activity
        // window drops to 0.4 alpha with FLAG_DIM_BEHIND until the dismiss listener restores alpha
        // 1 and clears the flag.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        // A later setOnDismissListener call on this popup replaces this restore step.
        super.setOnDismissListener(() -> {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.alpha = 1f;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(attrs);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_camerasetting_crop:
                // Toggling the switch fires its checked-change listener, so a row tap saves and
                // notifies through the same path as touching the switch.
                swCrop.setChecked(!swCrop.isChecked());
                break;
            case R.id.ll_camerasetting_grid:
                swGrid.setChecked(!swGrid.isChecked());
                break;
            case R.id.ll_camerasetting_flash:
                // Opens the spinner's dropdown as if the spinner itself were tapped.
                spFlash.performClick();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored as the flash mode; for example, picking the third entry calls
        // setFlashMode(2).
        CameraController.setFlashMode(position);
        if (cameraSettingListener != null) {
            cameraSettingListener.cameraSettingChanged(CameraSettingChangeType.Flash);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public interface CameraSettingListener {
        void cameraSettingChanged(CameraSettingChangeType type);
    }

    public enum CameraSettingChangeType {
        /**
         * This class raises only Flash, Crop and Grid.
         */
        Flash, Crop, Grid, All,
    }
}
