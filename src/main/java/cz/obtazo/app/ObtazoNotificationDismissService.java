/*
 * When a push notification is dismissed, fetches the matching TransportEvent on the worker thread
 * and reports a "Notification"/"Dismiss" analytics event labelled with its emergency types.
 */
package cz.obtazo.app;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.parse.ParseException;
import com.parse.ParseQuery;

import cz.obtazo.app.transportevent.TransportEvent;

public class ObtazoNotificationDismissService extends IntentService {

    public ObtazoNotificationDismissService() {
        super("DismissService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // The id comes from the push data, put there by ObtazoPushReceiver.onPushDismiss.
            String objectId = intent.getStringExtra("objectId");
            // Blocking query; a missing or unreachable object throws ParseException, which is
            // logged, and no hit is sent.
            TransportEvent event = ParseQuery.getQuery(TransportEvent.class).get(objectId);
            // Relies on ObtazoApp.onCreate having already set the tracker.
            ObtazoApp.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("Notification")
                    .setAction("Dismiss")
                    .setLabel(event.getEmergencyTypes()).build());
        }
        catch (ParseException e) {
            Log.e("DismissService", "Parse fetch error", e);
        }
        finally {
            // Always runs, even when the fetch fails, so the wake lock from
            // ObtazoPushReceiver.startWakefulService is released.
            ObtazoPushReceiver.completeWakefulIntent(intent);
        }
    }

}
