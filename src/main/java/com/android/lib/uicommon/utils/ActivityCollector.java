/*
 * Process-wide registry of live activities behind one shared instance. BaseActivity adds itself in
 * onCreate and removes itself in onDestroy. The finish methods close activities and drop them from
 * the list at once, so a later removeActivity finds nothing. Synchronized methods guard the list,
 * while the two flags are plain fields that only store what callers set.
 */
package com.android.lib.uicommon.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities (registered by BaseActivity) so that they can be closed
 * together, and the flags that tell a restored activity whether the app was being closed.
 */
public class ActivityCollector {
    private static final ActivityCollector CONTROLLER = new ActivityCollector();

    private final List<Activity> activities = new ArrayList<>();
    private boolean finishAllActivity;
    private boolean activityAbnormalEnd;

    public static ActivityCollector getActivityController() {
        return CONTROLLER;
    }

    public synchronized void addActivity(Activity activity) {
        // Skips duplicates, so an activity is listed only once even if it is added twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every live activity. */
    public synchronized void finishAll() {
        // Iterates over a copy, so the list can change without disturbing the loop; activities
        // already finishing are not finished again.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** Finishes the live activities of the class with this name. */
    public synchronized void finishOneActivity(String className) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /** Finishes every activity above the first one, the home screen. */
    public synchronized void reserveMainActivity() {
        // Counts down from the end to index 1 and leaves index 0, the earliest registered. For
        // example, with 3 activities, indexes 2 and 1 are removed and finished. With zero or one
        // activity nothing happens.
        for (int i = activities.size() - 1; i > 0; i--) {
            activities.remove(i).finish();
        }
    }

    public boolean isFinishAllActivity() {
        return finishAllActivity;
    }

    public void setFinishAllActivity(boolean finishAllActivity) {
        this.finishAllActivity = finishAllActivity;
    }

    public boolean isActivityAbnormalEnd() {
        return activityAbnormalEnd;
    }

    public void setActivityAbnormalEnd(boolean activityAbnormalEnd) {
        this.activityAbnormalEnd = activityAbnormalEnd;
    }
}
