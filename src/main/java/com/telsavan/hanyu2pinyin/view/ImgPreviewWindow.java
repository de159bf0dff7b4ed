/*
 * Shows a popup previewing an image file in a zoomable PhotoView. Its actions share the image to
 * two messaging apps or to any app, save it to local storage, or open the VIP menu. The
 * constructor stores the path, dims the host activity, wires the action rows to onClick and
 * decodes the file into the view, and dismiss undoes the dimming. Sharing and saving both work
 * from the stored path, and saving first checks album permission through MSPermissionUtils.
 */
package com.telsavan.hanyu2pinyin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.app.AppActivityManager;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.controller.UserController;
import com.telsavan.hanyu2pinyin.utils.AppUtils;
import com.telsavan.hanyu2pinyin.utils.MSPermissionUtils;
import com.telsavan.hanyu2pinyin.utils.ShareUtils;

import java.io.File;

public class ImgPreviewWindow extends PopupWindow implements View.OnClickListener {
    private View mPopView;
    private Activity activity;
    private String imgpath;
    private PhotoView mPhotoView;
    private LinearLayout mLLVipLimit;

    public ImgPreviewWindow(Activity activity, String imgpath) {
        super(activity);
        this.activity = activity;
        this.imgpath = imgpath;
        initView(activity);
        initData();
    }

    private void initData() {
        // BitmapFactory.decodeFile returns null for a missing or unreadable file, which leaves the
        // preview empty.
        mPhotoView.setImageBitmap(BitmapFactory.decodeFile(imgpath));
    }

    private void initView(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_window_imgpreview, null);
        setContentView(mPopView);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(null);
        setOutsideTouchable(true);

        // Dimming starts at construction: the activity window goes to 0.4 alpha with
        // FLAG_DIM_BEHIND until dismiss() restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        activity.getWindow().setBackgroundDrawable(new BitmapDrawable());

        mPhotoView = mPopView.findViewById(R.id.pv_imgpreview_img);

        mLLVipLimit = mPopView.findViewById(R.id.ll_imgpreview_viplimit);
        mLLVipLimit.setOnClickListener(this);
        // The VIP notice row is hidden for general VIP users and shown to everyone else.
        if (UserController.getInstance().isGeneralVip()) {
            mLLVipLimit.setVisibility(View.GONE);
        } else {
            mLLVipLimit.setVisibility(View.VISIBLE);
        }

        mPopView.findViewById(R.id.ll_popup_imgpreview_onShareToQQ).setOnClickListener(this);
        mPopView.findViewById(R.id.ll_popup_imgpreview_shareTextToWX).setOnClickListener(this);

        mPopView.findViewById(R.id.ll_popup_imgpreview_savelocal).setOnClickListener(this);
        mPopView.findViewById(R.id.ll_popup_imgpreview_shareTextMore).setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Restores full opacity and clears the dim flag on the host activity after the popup
        // itself is removed.
        super.dismiss();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_imgpreview_viplimit) {
            // Closing first restores the activity before the VIP menu is requested.
            dismiss();
            EventBusController.showVipMenu();
        } else if (id == R.id.ll_popup_imgpreview_onShareToQQ) {
            // Each app-specific share runs only if AppUtils reports that app as installed, and it
            // carries no text, only the image path.
            if (AppUtils.isQQInstalledAndTip()) {
                ShareUtils.shareTextOrFileToQQ("", imgpath);
            }
        } else if (id == R.id.ll_popup_imgpreview_shareTextToWX) {
            if (AppUtils.isWeixinInstalledAndTip()) {
                ShareUtils.shareTextOrFileToWX("", imgpath);
            }
        } else if (id == R.id.ll_popup_imgpreview_savelocal) {
            // The save is wrapped so it can run either now or from the permission callback. Its
            // callbacks show the saved file's absolute path or a generic failure toast.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ShareUtils.saveImgToLocal(imgpath, new ShareUtils.StorageCallback() {
                        @Override
                        public void storageSaveSuccess(File file) {
                            AppInstance.showToastSuccess("图片保存到：" + file.getAbsolutePath());
                        }

                        @Override
                        public void storageSaveFail(int errorCode, String errorMsg) {
                            AppInstance.showToastWarning("图片保存失败，请稍后重试");
                        }
                    });
                }
            };
            // Permissions are checked against the activity that AppActivityManager reports as
            // current, not the stored one. The storage request casts that activity to
            // FragmentActivity, so it must be one.
            if (MSPermissionUtils.checkPermissions(AppActivityManager.getInstance().getCurrentActivity(), MSPermissionUtils.getAblumPermissions())) {
                runnable.run();
            } else {
                MSPermissionUtils.requestStorage((FragmentActivity) AppActivityManager.getInstance().getCurrentActivity(), new MSPermissionUtils.DefaultPermissionCallback() {
                    @Override
                    public void onGranted(String permission) {
                        super.onGranted(permission);
                        runnable.run();
                    }
                });
            }
        } else if (id == R.id.ll_popup_imgpreview_shareTextMore) {
            // Hands the image path to ShareUtils for a general share from the current activity.
            ShareUtils.shareFileToMore(AppActivityManager.getInstance().getCurrentActivity(), imgpath);
        }
    }
}
