// Stand-in for Google Play services analytics: keeps the fields set on it and logs every hit
// sent, with those fields, under the tag "Analytics".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final Map<String, String> fields = new TreeMap<String, String>();

    public synchronized void set(String key, String value) {
        fields.put(key, value);
    }

    /**
     * Does nothing here; the real tracker turns on collection of the advertising ID.
     */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> all = new TreeMap<String, String>(fields);
        all.putAll(hit);
        Log.i("Analytics", all.toString());
    }
}
