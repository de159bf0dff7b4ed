/*
 * Runs one permission request from a headless fragment attached to the activity and turns the
 * result into listener calls. startRequest asks for only the first name in the request, records
 * the time, and schedules a check 260 ms later that shows the explanation dialog if no answer has
 * come. onRequestPermissionsResult records the answer time, closes the dialog, and compares the
 * two times to tell a plain refusal from one answered without any prompt. onDestroy cancels the
 * pending check and clears both times.
 */
package com.telsavan.hanyu2pinyin.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telsavan.hanyu2pinyin.utils.LogUtils;

public class MSPermissionFragment extends Fragment {

    /**
     * The fragment is looked up by tag first, so one activity holds one copy;
     * executePendingTransactions attaches a new one at once, so getActivity and the handler are
     * ready before startRequest.
     */
    public static MSPermissionFragment newInstance(FragmentActivity activity) {
        MSPermissionFragment fragment = findMSPermissionsFragment(activity);
        if (fragment == null) {
            fragment = new MSPermissionFragment();
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    private static MSPermissionFragment findMSPermissionsFragment(FragmentActivity activity) {
        return (MSPermissionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG);
    }


    /**
     * Used both to add the fragment and to find it again.
     */
    public final static String FRAGMENT_TAG = "MSPermissionFragment";
    public final static int REQUEST_ID = 88;
    /**
     * Milliseconds; one value serves as both the dialog delay and the refused-forever threshold.
     */
    private final static int MAX_WAIT_INTERVAL = 260;

    private Handler mHandler;
    private Dialog msDialog = null;

    public long responseTime; // 权限结果返回的时间
    public long requestTime; // 申请权限的时间

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // startRequest posts to this handler, so the fragment must be attached first, which
        // newInstance ensures.
        mHandler = new Handler();
    }

    /**
     * Replaced on every startRequest, so the answer goes to the listener of the latest request.
     */
    public OnCommonRequestListener mListener;


    public void startRequest(MSPermission msPermission) {
        final FragmentActivity activity = getActivity();

        if (isActivityDestroy(activity)) {
            LogUtils.e(FRAGMENT_TAG, "fragment should attach in activity");
            return;
        }

        MSPermissionRequest request = msPermission.getMSPermissionRequest();
        if (request == null || !request.canRequest()) return;

        mListener = msPermission.getRequestListener();

        // Only index 0 is asked for; any further names in the request are not used here.
        final String per = request.getRequestPermission()[0];
        requestTime = System.currentTimeMillis();
        requestPermissions(new String[]{per}, REQUEST_ID);

        // If no result has come within 260 ms, the system dialog is taken to be on screen and the
        // explanation dialog is shown over it; a result that came in after this request was made
        // means the user has answered already.
        mHandler.postDelayed(() -> {
            if (requestTime > 0) {
                // Example: request at 1000 and answer at 1100, so the check at 1260 sees 1100 ≥
                // 1000 and returns; an answer left over from an earlier request, at 900, would not
                // stop the dialog.
                if (responseTime >= requestTime) return;

                if (isActivityDestroy(activity)) return;

                if (mListener instanceof OnAllRequestListener) {
                    ((OnAllRequestListener) mListener).onBeforeShowOnePageDialog(msPermission, per);
                }

                showOnePageDialog(activity, msPermission.getViewConfig());
            }

        }, MAX_WAIT_INTERVAL);
    }

    private void resetRecorder() {
        requestTime = 0;
        responseTime = 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Recorded before any early return, so the pending check in startRequest sees that an
        // answer arrived.
        responseTime = System.currentTimeMillis();

        hideOnePageDialog();

        // With no listener the result itself is ignored; the explanation dialog is closed above.
        if (mListener == null) return;

        // A requestTime of 0 means no request is on record, as after onDestroy has reset it.
        if (permissions.length == 0 || grantResults.length == 0 || requestTime == 0)
            return;

        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // Example: request at 1000 and denial at 1150 gives 150 ≤ 260, which counts as refused
            // forever; a denial at 4000 gives 3000 and counts as a plain refusal.
            long wasteTime = responseTime - requestTime;

            // A denial arriving this quickly means no system dialog was shown, i.e. refused forever
            if (wasteTime <= MAX_WAIT_INTERVAL) {
                if (mListener instanceof OnAllRequestListener) {
                    ((OnAllRequestListener) mListener).onRefusedForever(permissions[0]);
                } else //noinspection ConstantConditions
                    if (mListener instanceof OnCommonRequestListener) {
                    mListener.onRefused(permissions[0]);
                }
            } else {
                mListener.onRefused(permissions[0]);
            }

        } else {
            mListener.onGranted(permissions[0]);
        }
    }


    private void showOnePageDialog(Activity activity, MSPermissionViewConfig config) {
        // Kept in msDialog so that hideOnePageDialog and onDestroy can close it.
        msDialog = MSOnePageDialog.createOnePageDialog(activity, config);
        msDialog.show();
    }

    private void hideOnePageDialog() {
        // The field is cleared only when the dialog is still showing; a dialog already dismissed
        // by touch stays referenced until the next show replaces it.
        if (msDialog != null && msDialog.isShowing()) {
            msDialog.dismiss();
            msDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing all pending messages keeps the delayed dialog check from running after the
            // fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        hideOnePageDialog();

        resetRecorder();
    }

    public boolean isActivityDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return (activity.isFinishing() || activity.isDestroyed());
        } else {
            return activity.isFinishing();
        }
    }

    public interface OnCommonRequestListener {
        void onGranted(String perName);

        void onRefused(String perName);
    }

    /**
     * Listeners of this wider type also get a hook before the dialog shows and a separate
     * refused-forever call; plain listeners get onRefused in both refusal cases.
     */
    public interface OnAllRequestListener extends OnCommonRequestListener {
        void onBeforeShowOnePageDialog(MSPermission msPermission, String perName);

        void onRefusedForever(String perName);

    }
}
