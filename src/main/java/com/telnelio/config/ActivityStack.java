/*
 * Keeps a process-wide, ordered list of activities so callers can find the newest one and finish
 * one, all, or all but the newest. The list and background flag are static and shared through the
 * lazily created singleton from getInstance. pushActivity appends, so the last element is always
 * the top. The list-changing methods synchronize on that singleton; getActivityCount and
 * setAppBackground do not.
 */
package com.telnelio.config;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

    private static ActivityStack instance = null;
    private static List<Activity> activities = new LinkedList<Activity>();

    private static boolean appBackground = false;

    public static void setAppBackground(boolean flag) {
        appBackground = flag;
    }

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public int getActivityCount() {
        return activities.size();
    }

    public synchronized Activity getTopActivity() {
        Activity activity = null;
        int count = getActivityCount();
        if (count > 0) {
            // The top is the last element; an empty list yields null.
            activity = activities.get(count - 1);
        }
        return activity;
    }

    public synchronized void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // Removing an activity that is not tracked is a no-op. remove drops only the first equal
        // entry, so an activity pushed twice stays listed once.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public synchronized void finishTopActivity() {
        if (activities.size() == 0) {
            return;
        }
        Activity top = activities.get(activities.size() - 1);
        // Dropped from the list before finish is called on it.
        removeActivity(top);
        top.finish();
    }

    public synchronized void finishAllActivities() {
        Activity top = null;
        // Walking down from the last index keeps every smaller index valid after each removal.
        for (int i = activities.size() - 1; i > -1; i--) {
            top = activities.get(i);
            removeActivity(top);
            top.finish();
        }
    }

    public synchronized void finishAllExceptTop() {
        Activity top = null;
        // Starting at size - 2 skips the top; with zero or one activity the loop body never runs.
        for (int i = activities.size() - 2; i > -1; i--) {
            top = activities.get(i);
            removeActivity(top);
            top.finish();
        }
    }

    public synchronized boolean getAppBackground() {
        return appBackground;
    }
}
