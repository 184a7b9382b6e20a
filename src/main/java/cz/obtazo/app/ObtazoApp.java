/*
 * Sets up Google Analytics and Parse when the process starts. onCreate builds the static tracker
 * first, then initServices registers the Parse subclasses, initializes Parse, updates the push
 * channels and saves the current installation, whose callback later tags that tracker. The app
 * object itself is the callback for the channel changes and only logs failures.
 */
package cz.obtazo.app;

import android.app.Application;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.SaveCallback;

import cz.obtazo.app.schedule.Schedule;
import cz.obtazo.app.stop.PragueStop;
import cz.obtazo.app.stop.Stop;
import cz.obtazo.app.trainevent.TrainEvent;
import cz.obtazo.app.transportchange.TransportChange;
import cz.obtazo.app.transportevent.TransportEvent;
import cz.obtazo.app.vehiclewatch.VehicleWatchRule;

public class ObtazoApp extends Application implements SaveCallback {
    /**
     * Channels listed here are subscribed on every start; unsubscribeChannels is empty, so its
     * loop does nothing.
     */
    private static final String[] subscribeChannels = { "DPP" };
    private static final String[] unsubscribeChannels = { };
    private static GoogleAnalytics analytics;
    /**
     * Package-visible so InstallationSaveCallback can reach it; it is null until onCreate has run.
     */
    static Tracker tracker;
    ParseInstallation installation;

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = GoogleAnalytics.getInstance(this);
        // The period is in seconds, so queued hits are sent every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);
        analytics.enableAutoActivityReports(this);
        tracker = analytics.newTracker(R.xml.analytics_tracker_config);
        initServices();
    }

    private void initServices() {
        // With false, the XML defaults are applied only once, not on each start.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        // Parse
        ParseObject.registerSubclass(TransportEvent.class);
        ParseObject.registerSubclass(TransportChange.class);
        ParseObject.registerSubclass(TrainEvent.class);
        ParseObject.registerSubclass(VehicleWatchRule.class);
        ParseObject.registerSubclass(Schedule.class);
        ParseObject.registerSubclass(Stop.class);
        ParseObject.registerSubclass(PragueStop.class);

        // The local datastore must be enabled before initialize, and both must follow the subclass
        // registrations and come before the push and installation calls below.
        Parse.enableLocalDatastore(this);
        Parse.initialize(this);
        for (String channel : subscribeChannels) {
            ParsePush.subscribeInBackground(channel, this);
        }
        for (String channel : unsubscribeChannels) {
            ParsePush.unsubscribeInBackground(channel, this);
        }
        installation = ParseInstallation.getCurrentInstallation();
        installation.saveInBackground(new InstallationSaveCallback(this));
    }

    public static Tracker getTracker() {
        return ObtazoApp.tracker;
    }

    @Override
    public void done(ParseException e) {
        if (e != null) {
            Log.e("Obtazo", "Init failed", e);
        }
    }
}
