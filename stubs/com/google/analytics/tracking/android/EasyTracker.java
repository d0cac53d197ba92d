/*
 * Stand-in for the legacy analytics SDK's EasyTracker (com.google.analytics.tracking.android),
 * which no registry here serves. It tracks nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {
    private static final EasyTracker instance = new EasyTracker();

    public static EasyTracker getInstance() {
        return instance;
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
