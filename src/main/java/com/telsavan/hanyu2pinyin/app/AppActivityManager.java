package com.telsavan.hanyu2pinyin.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in order, so code without a view at hand can reach the top one.
 */
public class AppActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * volatile makes the fully built instance visible to threads that skip the lock.
     */
    private static volatile AppActivityManager instance = null;

    /**
     * Oldest first; the last entry is the activity on top.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        if (instance == null) {
            synchronized (AppActivityManager.class) {
                if (instance == null) {
                    instance = new AppActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * Register once per application. Each further registration adds every created activity again.
     */
    public void registerApp(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The top activity, or null when none is alive or the top one is not a FragmentActivity.
     */
    public FragmentActivity getCurrentActivity() {
        // The list is not synchronized, and the lifecycle callbacks arrive on the main thread.
        // Call this there too.
        if (activities.isEmpty()) {
            return null;
        }
        Activity activity = activities.get(activities.size() - 1);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A new activity goes to the end of the list as the top one.
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * A resumed activity is on top again, e.g. after the one above it finished but is not yet
     * destroyed.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Remove-then-add moves the activity to the end, and each activity keeps only one entry.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This removes the single entry that onActivityCreated and onActivityResumed keep.
        activities.remove(activity);
    }
}
