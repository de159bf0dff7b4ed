package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Stand-in for RxPermissions 0.9 (JitPack only, not served by any reachable registry): runtime
 * permissions as an Observable. isGranted(permission) tells whether the app holds it;
 * request(permissions...) emits once whether all are granted: at once when they already are (or
 * below API 23), else after Android has asked the user, through a fragment without a view that
 * it adds to the activity. Call both on the main thread.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= isGranted(permission);
        }
        if (granted) {
            return Observable.just(true);
        }
        return Observable.create(emitter -> {
            FragmentManager fm = mActivity.getSupportFragmentManager();
            PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.request(permissions, emitter);
        });
    }

    /** Asks Android for permissions and hands each answer to the request that asked. */
    public static class PermissionsFragment extends Fragment {
        /**
         * This fragment is not retained, unlike the library's retained one, so pending answers are
         * lost when the activity is recreated.
         */
        private final Map<Integer, ObservableEmitter<Boolean>> mPending = new HashMap<>();
        private int mNextCode = 1;

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int code = mNextCode++;
            mPending.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = mPending.remove(requestCode);
            if (emitter == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
