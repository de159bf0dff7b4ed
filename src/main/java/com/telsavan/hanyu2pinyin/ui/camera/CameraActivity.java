/*
 * Camera screen that takes a snapshot, can crop it to an on-screen rectangle, and sends the image
 * for OCR through the view model. The recognized text appears in an editable panel and can be
 * passed back to the screen that launched this one. The view model's mode LiveData drives the
 * panel, and CameraController's stored wrap setting picks single-line or multi-line text. The
 * settings popup calls cameraSettingChanged, which reapplies flash, grid and crop from
 * CameraController. Every picture is written to one fixed file in the cache directory, and
 * cropping overwrites that same file before OCR reads it.
 */
package com.telsavan.hanyu2pinyin.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseActivity;
import com.telsavan.hanyu2pinyin.controller.CameraController;
import com.telsavan.hanyu2pinyin.databinding.ActivityCameraBinding;
import com.telsavan.hanyu2pinyin.utils.FileUtils;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;
import com.telsavan.hanyu2pinyin.utils.activitylauncher.ActivityLauncher;
import com.telsavan.hanyu2pinyin.view.CameraSettingPopupWindow;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Preview;

import java.io.File;
import java.io.IOException;

public class CameraActivity extends BaseActivity<ActivityCameraBinding, CameraViewModel>
        implements View.OnClickListener, CameraSettingPopupWindow.CameraSettingListener {

    /**
     * Intent extra key that carries the returned text.
     */
    public static final String DATA_CONTENT = "data_content";
    /**
     * Result code for a confirmed result; `launch` checks it before calling back.
     */
    public static final int RESULT_CODE = 1000;
    private CameraOptions options;
    private File imgLocalFile;
    private ImmersionBar mImmersionBar;


    /**
     * Starts the screen for a result. The callback runs only when the result code is RESULT_CODE
     * and data is present, so leaving with Back produces no callback.
     */
    public static void launch(final FragmentActivity activity, CameraBack cameraBack) {
        Intent intent = new Intent(activity, CameraActivity.class);
        ActivityLauncher.init(activity).startActivityForResult(intent, (resultCode, data) -> {
            if (cameraBack != null && data != null && resultCode == RESULT_CODE) {
                cameraBack.cameraBack(data.getStringExtra(DATA_CONTENT));
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Resize mode lets the keyboard shrink the layout while the user edits the recognized
        // text.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        getWindow().setAttributes(params);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_camera;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // initView must run first, because the flash setup in initCameraData uses the camera view
        // it prepares.
        initView();
        initCameraData(CameraSettingPopupWindow.CameraSettingChangeType.All);
        // Fixed cache path that every snapshot and crop reuses; if it cannot be created, the error
        // is only printed.
        imgLocalFile = new File(getCacheDir() + "/img/ocr.jpg");
        if (!imgLocalFile.exists()) {
            imgLocalFile.getParentFile().mkdirs();
            try {
                imgLocalFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.ocrResultModeLiveData.observe(this, mode -> {
            // The initial NoContent value is ignored, so the panel opens only after OCR or a wrap
            // toggle.
            if (mode == CameraViewModel.ContentMode.NoContent) {
                return;
            }
            String contentInfo = CameraController.isWrap() ? viewModel.ocrResultMultLineLiveData.getValue()
                    : viewModel.ocrResultSingleLineLiveData.getValue();

            binding.llOcrResult.setVisibility(View.VISIBLE);
            binding.etContent.setText(contentInfo);
            binding.swWrap.setChecked(CameraController.isWrap());

            // Hides the status bar again after the panel is shown.
            mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        });
    }

    private void initView() {
        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        binding.camera.setLifecycleOwner(this);
        binding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                // Writes the snapshot to the shared cache file, then starts cropping or OCR on
                // that file's path.
                result.toFile(imgLocalFile, file -> makeImg(true, file.getAbsolutePath()));
            }

            @Override
            public void onCameraOpened(CameraOptions options) {
                super.onCameraOpened(options);
                // Stores the camera's options and sets the preview to the highest frame rate it
                // reports.
                CameraActivity.this.options = options;
                float maxValue = options.getPreviewFrameRateMaxValue();
                binding.camera.setPreviewFrameRate(maxValue);
            }
        });
        binding.ivTake.setOnClickListener(this);
        binding.ivAblum.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this::onClick);
        binding.etOk.setOnClickListener(this::onClick);
        binding.swWrap.setOnClickListener(this::onClick);
    }

    private void makeImg(boolean fromCamera, String path) {
        // Cropping applies only to camera pictures, and only while crop is enabled in
        // CameraController.
        if (fromCamera && CameraController.isCrop()) {
            int vW = binding.moveAndCropRectView.getWidth();
            int vH = binding.moveAndCropRectView.getHeight();
            RectF rectF = binding.moveAndCropRectView.getRectF();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // Scale the crop rectangle from view coordinates to bitmap pixels
            Bitmap cropBitmap = Bitmap.createBitmap(
                    bitmap,
                    (int) (rectF.left / vW * bitmap.getWidth()),
                    (int) (rectF.top / vH * bitmap.getHeight()),
                    (int) (rectF.width() / vW * bitmap.getWidth()),
                    (int) (rectF.height() / vH * bitmap.getHeight()));
            // The cropped bitmap overwrites the file at `path`, so the OCR call that follows reads
            // the cropped image.
            FileUtils.saveBitmap(cropBitmap, imgLocalFile.getAbsolutePath());
            viewModel.toOcr(this, path);
        } else {
            viewModel.toOcr(this, path);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTake:
                // Ignores taps while a picture is already being taken.
                if (binding.camera.isTakingPicture()) {
                    return;
                }
                // Snapshots are taken only with the GL surface preview; any other preview shows a
                // toast instead.
                if (binding.camera.getPreview() != Preview.GL_SURFACE) {
                    AppInstance.showToastInfo("拍摄失败");
                    return;
                }
                binding.camera.takePictureSnapshot();
                break;

            case R.id.ivAblum:
                CameraController.isCrop();
                break;
            case R.id.ivSetting:
                CameraSettingPopupWindow popupWindow = new CameraSettingPopupWindow(this);
                Window window = getWindow();
                popupWindow.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
                // The popup reports changes back through cameraSettingChanged.
                popupWindow.setCameraSettingListener(this);
                break;

            case R.id.iv_close:
                binding.llOcrResult.setVisibility(View.GONE);
                break;

            // Returns the text as edited in the panel, not the raw OCR output.
            case R.id.et_ok:
                Intent data = new Intent();
                data.putExtra(DATA_CONTENT, binding.etContent.getText().toString());
                setResult(RESULT_CODE, data);
                finish();
                break;

            case R.id.sw_wrap:
                // The view model flips the wrap setting and republishes the mode, and the observer
                // then refills the panel.
                viewModel.toggleWrap();
                break;
            default:
                break;
        }
    }

    @Override
    public void cameraSettingChanged(CameraSettingPopupWindow.CameraSettingChangeType type) {
        initCameraData(type);
    }

    /**
     * All applies every setting and is used once at startup; the other types reapply only the
     * setting that changed.
     */
    private void initCameraData(CameraSettingPopupWindow.CameraSettingChangeType type) {
        switch (type) {
            case Crop:
                initCrop();
                break;
            case Flash:
                initFlash();
                break;
            case Grid:
                initGrid();
                break;
            case All:
                initFlash();
                initGrid();
                initCrop();
                break;
            default:
                break;

        }
    }

    private void initCrop() {
        if (CameraController.isCrop()) {
            binding.moveAndCropRectView.setVisibility(View.VISIBLE);
            // Box spans 15% to 85% of the screen width horizontally and 35% to 50% of width × 4/3
            // vertically. Example with width 1080: left 162, top 504, right 918, bottom 720.
            RectF rect = new RectF((int) (App.mScreenWidth * 0.15), (int) (App.mScreenWidth / 3f * 4f * 0.35),
                    (int) (App.mScreenWidth * 0.85), (int) (App.mScreenWidth / 3f * 4f * 0.5));
            binding.moveAndCropRectView.setRectF(rect);
        } else {
            binding.moveAndCropRectView.setVisibility(View.GONE);
        }
    }

    private void initGrid() {
        if (CameraController.isShowGrid()) {
            binding.ivGrid.setVisibility(View.VISIBLE);
        } else {
            binding.ivGrid.setVisibility(View.GONE);
        }
    }

    private void initFlash() {
        int flash = CameraController.getFlashMode();
        // Stored modes 0–3 map to on, off, auto and torch; any other value leaves the camera's
        // flash as it is.
        switch (flash) {
            case 0:
                binding.camera.setFlash(Flash.ON);
                break;
            case 1:
                binding.camera.setFlash(Flash.OFF);
                break;
            case 2:
                binding.camera.setFlash(Flash.AUTO);
                break;
            case 3:
                binding.camera.setFlash(Flash.TORCH);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the result panel is open, Back asks first. The neutral button leaves the screen,
        // the negative button closes the panel to shoot again, and the positive button only
        // dismisses the dialog.
        if (binding.llOcrResult.getVisibility() == View.VISIBLE) {
            MaterialDialogUtils.showBasicDialog(this, "提示", "是否舍弃识别结果重新拍摄")
                    .positiveText("取消")
                    .negativeText("舍弃")
                    .neutralText("退出拍摄")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (which == DialogAction.NEUTRAL) {
                                finish();
                            } else if (which == DialogAction.NEGATIVE) {
                                binding.llOcrResult.setVisibility(View.GONE);
                            }
                        }
                    })
                    .show();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Receives the confirmed text from `launch`.
     */
    public interface CameraBack {
        void cameraBack(String content);
    }
}
