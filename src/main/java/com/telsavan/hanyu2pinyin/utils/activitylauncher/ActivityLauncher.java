package com.telsavan.hanyu2pinyin.utils.activitylauncher;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result and hands the result to a callback instead of the caller's
 * onActivityResult, through a headless fragment added to the activity.
 */
public class ActivityLauncher {
    /**
     * Tag used to find the activity's existing router, so an activity holds at most one.
     */
    private static final String TAG = "ActivityLauncher";

    private final RouterFragment mRouterFragment;

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * Each call makes a new launcher, but all launchers of one activity share its router fragment.
     */
    public static ActivityLauncher init(FragmentActivity activity) {
        return new ActivityLauncher(activity);
    }

    private ActivityLauncher(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RouterFragment fragment = (RouterFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RouterFragment();
            // The commit runs now, so the fragment is attached before anything is started through
            // it. It is allowed even after the activity's state is saved.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        mRouterFragment = fragment;
    }

    public void startActivityForResult(Intent intent, Callback callback) {
        mRouterFragment.startForResult(intent, callback);
    }

    /**
     * The headless fragment that starts the activity and routes its result by request code.
     */
    public static class RouterFragment extends Fragment {
        private final SparseArray<Callback> mCallbacks = new SparseArray<>();
        /**
         * A counter per router fragment, starting at 1. Each launch takes a new code, so a pending
         * result never meets another launch's callback.
         */
        private int mNextRequestCode = 1;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained, so the callback map survives a configuration change. The map lives only in
            // memory: after the process dies, a result finds no callback and is dropped.
            setRetainInstance(true);
        }

        void startForResult(Intent intent, Callback callback) {
            int requestCode = mNextRequestCode++;
            mCallbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // One-shot: the entry is removed on the first result. A code with no entry has a null
            // callback and is ignored.
            Callback callback = mCallbacks.get(requestCode);
            mCallbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
