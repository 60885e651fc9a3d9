package com.zalroria.dictionary.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live screens so that one, every one of a class, a list of them, or all can be
 * finished.
 */
public class FinishActivityManager {
    private static final FinishActivityManager manager = new FinishActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private FinishActivityManager() {
    }

    public static FinishActivityManager getManager() {
        return manager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Drops a screen that is being destroyed, without finishing it. */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishListActivity(List<Activity> list) {
        for (Activity activity : new ArrayList<>(list)) {
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        finishListActivity(activities);
    }
}
