/*
 * Feeds Parse push broadcasts into the app and checks what reaches the user. broadcast sends the
 * intent and returns the service it started. notify wraps that with a RECEIVE payload, runs
 * ObtazoNotificationService by hand and returns the notification posted under id 13437. Events are
 * created on the live server. Rules, schedules and preferences set within a test accumulate, so
 * later steps build on earlier ones.
 */
package cz.obtazo.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.parse.ParseObject;

import cz.obtazo.app.schedule.Schedule;
import cz.obtazo.app.vehiclewatch.RuleType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A Parse push, as Parse's push service delivers it, and its dismissal. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestCase {
    static final String CREATE = "cz.obtazo.app.EVENT_NOTIFY_CREATE";
    static final String UPDATE = "cz.obtazo.app.EVENT_NOTIFY_UPDATE";
    private final Context app = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;

    @Before
    public void emptyServer() throws Exception {
        // Each test starts with no TransportEvent objects, so every event and id comes from the
        // test itself.
        purge("TransportEvent");
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String event(String type, String line, Double finallyStoppedHoursAgo) throws Exception {
        return event(1, type, line, finallyStoppedHoursAgo, "finally_stopped_at", "Florenc - Můstek (směr Háje)");
    }

    /** Sends the push broadcast and gives the service intent that it started, or null. */
    private Intent broadcast(String action, String data) {
        Intent push = new Intent(action).setPackage(app.getPackageName())
                .putExtra("com.parse.Data", data).putExtra("com.parse.Channel", "DPP");
        app.sendBroadcast(push);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getNextStartedService takes the next started service that has not been read yet, so null
        // means this broadcast started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private static String payload(String action, String objectId) throws Exception {
        // Builds an action plus a data object holding the event's objectId and className. A
        // payload without data starts no service, as badPayloadsStartNoService shows.
        return new JSONObject().put("action", action).put("data", new JSONObject()
                .put("objectId", objectId).put("className", "TransportEvent")).toString();
    }

    /** Runs the notification service for a push, as Android would, and gives what it showed. */
    private Notification notify(String action, String objectId) throws Exception {
        // Clearing first means a null from getNotification below can only come from this push
        // being filtered out.
        notifications.cancelAll();
        Intent intent = broadcast("com.parse.push.intent.RECEIVE", payload(action, objectId));
        assertEquals(ObtazoNotificationService.class.getName(), intent.getComponent().getClassName());
        // The receiver must hold a wake lock from the broadcast until the service, run
        // synchronously by handleIntent, releases it.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        Robolectric.buildIntentService(ObtazoNotificationService.class, intent).create().handleIntent();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        return shadowOf(notifications).getNotification(13437);
    }

    @Test
    public void metroPushShowsOneLoudNotificationThatOpensTheFirstTab() throws Exception {
        String id = event("Metro", "A", null);
        Notification shown = notify(CREATE, id);
        assertNotNull(shown);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Omezení dopravy", shadowOf(shown).getContentTitle());
        // The text is a HH:mm time followed by "linka" and the line, e.g. "10:15 linka A".
        assertTrue(shadowOf(shown).getContentText().toString().matches("\\d\\d:\\d\\d linka A"));
        assertEquals(Notification.PRIORITY_HIGH, shown.priority);
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS, shown.defaults);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ReaderActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("NOTIFY_INTENT", false));
        List<String> hits = analyticsHits();
        String hit = hits.get(hits.size() - 1);
        // The last Analytics hit must be a Receive event labeled with the event's emergency_types
        // text.
        assertTrue(hit, hit.contains("&ea=Receive") && hit.contains("&ec=Notification") && hit.contains("&el=Metro - nehoda"));

        // An UPDATE of the same event keeps only the lights. After pref_key_silent_pushes is set,
        // a CREATE does the same.
        assertEquals(Notification.DEFAULT_LIGHTS, notify(UPDATE, id).defaults);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_silent_pushes", true).commit();
        assertEquals(Notification.DEFAULT_LIGHTS, notify(CREATE, id).defaults);
    }

    @Test
    public void filtersDropPushesThatDoNotConcernTheUser() throws Exception {
        // An event that was finally stopped half an hour ago produces no notification.
        assertNull(notify(CREATE, event("Metro", "A", 0.5)));

        String tram = event("Tram", "9", null);
        RuleType.createRule(RuleType.SINGLE).setLine("22").pin();
        assertNull(notify(CREATE, tram));
        RuleType.createRule(RuleType.SINGLE).setLine("9").pin();
        assertNotNull(notify(CREATE, tram));

        String[] days = {"on_sun", "on_mon", "on_tue", "on_wed", "on_thu", "on_fri", "on_sat"};
        Calendar started = Calendar.getInstance();
        started.setTime(hoursAgo(1));
        Schedule elsewhen = ParseObject.create(Schedule.class);
        elsewhen.setHourFrom(0);
        elsewhen.setMinuteFrom(0);
        elsewhen.setHourTo(23);
        elsewhen.setMinuteTo(59);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and days starts at Sunday, so
        // (DAY_OF_WEEK + 2) % 7 is three days after the start day. For example, a Tuesday start
        // (3) switches on on_fri. A full-day schedule only on another day hides the push.
        elsewhen.put(days[(started.get(Calendar.DAY_OF_WEEK) + 2) % 7], true);
        elsewhen.pin();
        assertNull(notify(CREATE, tram));
        // DAY_OF_WEEK - 1 is the start day itself; a Tuesday (3) gives index 2, on_tue. Adding it
        // to the same pinned schedule lets the push through.
        elsewhen.put(days[started.get(Calendar.DAY_OF_WEEK) - 1], true);
        elsewhen.pin();
        assertNotNull(notify(CREATE, tram));

        // pref_key_notifications_off blocks even a push that passes the rule and schedule filters.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_notifications_off", true).commit();
        assertNull(notify(CREATE, tram));
    }

    @Test
    public void badPayloadsStartNoService() {
        // A payload that is not JSON, one with no data object, and a DELETE without an objectId
        // each start no service.
        assertNull(broadcast("com.parse.push.intent.RECEIVE", "not json"));
        assertNull(broadcast("com.parse.push.intent.RECEIVE", "{\"action\": \"" + CREATE + "\"}"));
        assertNull(broadcast("com.parse.push.intent.DELETE", "{}"));
    }

    @Test
    public void wakeLockIdsAreKnownOnlyFromTheReceiver() {
        // With no wake lock id the result is false. Any id that is present gives true, even one
        // that was never issued, such as 99999.
        assertFalse(ObtazoPushReceiver.completeWakefulIntent(new Intent()));
        assertTrue(ObtazoPushReceiver.completeWakefulIntent(new Intent().putExtra("android.support.content.wakelockid", 99999)));
        Intent first = new Intent(app, ObtazoNotificationDismissService.class);
        Intent second = new Intent(app, ObtazoNotificationDismissService.class);
        ObtazoPushReceiver.startWakefulService(app, first);
        ObtazoPushReceiver.startWakefulService(app, second);
        // startWakefulService writes the lock id into the intent passed in, and the ids count up
        // by one per call.
        int id = first.getIntExtra("android.support.content.wakelockid", 0);
        assertTrue(id > 0);
        assertEquals(id + 1, second.getIntExtra("android.support.content.wakelockid", 0));
    }

    @Test
    public void dismissingSendsADismissHitAndReleasesTheWakeLock() throws Exception {
        String id = event("Metro", "A", null);
        // A DELETE broadcast starts the dismiss service and copies the event's id into a plain
        // objectId extra.
        Intent dismiss = broadcast("com.parse.push.intent.DELETE", payload(CREATE, id));
        assertEquals(ObtazoNotificationDismissService.class.getName(), dismiss.getComponent().getClassName());
        assertEquals(id, dismiss.getStringExtra("objectId"));
        Robolectric.buildIntentService(ObtazoNotificationDismissService.class, dismiss).create().handleIntent();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        List<String> hits = analyticsHits();
        String hit = hits.get(hits.size() - 1);
        assertTrue(hit, hit.contains("&ea=Dismiss") && hit.contains("&el=Metro - nehoda"));

        // An unknown id must still release the wake lock.
        Intent missing = broadcast("com.parse.push.intent.DELETE", payload(CREATE, "nosuchid"));
        Robolectric.buildIntentService(ObtazoNotificationDismissService.class, missing).create().handleIntent();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
