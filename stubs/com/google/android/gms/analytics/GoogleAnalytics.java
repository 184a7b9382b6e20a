// Stand-in for Google Play services analytics, which needs the Play services app of a device:
// hands out trackers that log their hits instead of sending them.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
    }

    public void enableAutoActivityReports(Application application) {
    }

    /**
     * Ignores the config resource; the real method loads the tracker's settings from that XML
     * resource.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
