/*
 * onCreate builds the filters once and registers the two preference-driven ones as listeners until
 * onDestroy. Each intent then stamps the current time, reloads vehicle watches and schedules into
 * the filters, and only then fetches the event; a shown notification is also reported to
 * analytics. The wake lock taken by ObtazoPushReceiver is released whatever the outcome.
 */
package cz.obtazo.app;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.parse.ParseException;
import com.parse.ParseQuery;

import cz.obtazo.app.schedule.Schedule;
import cz.obtazo.app.schedule.ScheduleAdapter;
import cz.obtazo.app.transportevent.MetroFilter;
import cz.obtazo.app.transportevent.NotificationsOffFilter;
import cz.obtazo.app.transportevent.NotifyEventType;
import cz.obtazo.app.transportevent.ScheduleFilter;
import cz.obtazo.app.transportevent.ScheduleTimeFilter;
import cz.obtazo.app.transportevent.SilentOrEventFilter;
import cz.obtazo.app.transportevent.SilentPushFilter;
import cz.obtazo.app.transportevent.TransportEvent;
import cz.obtazo.app.transportevent.AfterDateFilter;
import cz.obtazo.app.transportevent.VehicleLineFilter;
import cz.obtazo.app.transportevent.VehicleWatchFilter;
import cz.obtazo.app.vehiclewatch.VehicleWatchAdapter;
import cz.obtazo.app.vehiclewatch.VehicleWatchRule;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Handles pushes forwarded by ObtazoPushReceiver: it fetches the TransportEvent, runs it through
 * the filters and shows a single notification.
 */
public final class ObtazoNotificationService extends IntentService {
    private Resources resources;
    private NotificationManagerCompat notificationManager;
    private DateFormatter dateFormatter;
    /**
     * Listens for preference changes while the service lives; soundPolicy also reads it.
     */
    private SilentPushFilter silentPushFilter;
    /**
     * Given the current time at the start of each intent, before any filter runs.
     */
    private AfterDateFilter timeFilter;
    private VehicleLineFilter vehicleFilter;
    private VehicleWatchFilter vehicleWatchFilter;
    private NotificationsOffFilter notificationsOffFilter;
    private SharedPreferences preferences;
    private ScheduleFilter scheduleFilter;
    private ScheduleTimeFilter scheduleTimeFilter;
    /**
     * Used twice: as an alternative in the filter chain and to choose high priority for the
     * notification.
     */
    private MetroFilter priorityPolicy;
    /**
     * Tested with the push action string, not the event; true means a silent notification.
     */
    private SilentOrEventFilter soundPolicy;

    public ObtazoNotificationService() {
        super("ObtazoNotify");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        resources = getResources();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        notificationManager = NotificationManagerCompat.from(this);
        dateFormatter = new DateFormatter(getString(R.string.date_format), getString(R.string.short_format), resources.getConfiguration().locale);

        notificationsOffFilter = new NotificationsOffFilter(this);
        // Registered right after creation so it follows preference changes made while the service
        // runs.
        preferences.registerOnSharedPreferenceChangeListener(notificationsOffFilter);
        silentPushFilter = new SilentPushFilter(this);
        preferences.registerOnSharedPreferenceChangeListener(silentPushFilter);
        vehicleFilter = new VehicleLineFilter();
        vehicleWatchFilter = new VehicleWatchFilter();
        scheduleTimeFilter = new ScheduleTimeFilter();
        scheduleFilter = new ScheduleFilter();
        timeFilter = new AfterDateFilter();
        priorityPolicy = new MetroFilter();
        // The sound decision depends on silentPushFilter, so silentPushFilter must be created
        // before this line.
        soundPolicy = new SilentOrEventFilter(NotifyEventType.UPDATE, silentPushFilter);
    }

    /**
     * Reloads the watch rules on each intent and gives the same list to both vehicle filters; if
     * the query fails, both get an empty list for this push.
     */
    private void refreshVehicleWatches() {
        List<VehicleWatchRule> rules = Collections.emptyList();
        try {
            ParseQuery<VehicleWatchRule> query = VehicleWatchAdapter.getQuery();
            rules = query.find();
        }
        catch (ParseException e) {
        }
        vehicleWatchFilter.setVehicleWatches(rules);
        vehicleFilter.setVehicleWatches(rules);
    }

    /**
     * Same pattern for schedules: both schedule filters share one list, empty when the query
     * fails.
     */
    private void refreshSchedules() {
        List<Schedule> schedules = Collections.emptyList();
        try {
            ParseQuery<Schedule> query = ScheduleAdapter.buildQuery();
            schedules = query.find();
        }
        catch (ParseException e) {
        }
        scheduleFilter.setSchedules(schedules);
        scheduleTimeFilter.setSchedules(schedules);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Date dateNow = new Date();
        timeFilter.setDate(dateNow);

        // Refreshed before handlePush so rules edited since the last push take effect;
        // IntentService handles one intent at a time, so no other push changes these filters
        // mid-check.
        refreshVehicleWatches();
        refreshSchedules();

        try {
            String action = intent.getStringExtra("action");
            String objectId = intent.getStringExtra("objectId");
            String className = intent.getStringExtra("className");
            String channel = intent.getStringExtra("channel");
            handlePush(action, objectId, className, channel);
        }
        finally {
            // Runs on every path, including the early return when notifications are off, so the
            // wake lock is always released.
            ObtazoPushReceiver.completeWakefulIntent(intent);
        }
    }

    private void handlePush(String action, String objectId, String className, String channel) {
        boolean notificationsOff = notificationsOffFilter.isNotificationsOff();
        // Returns before any network fetch when the user has turned notifications off.
        if (notificationsOff) return;

        try {
            // Blocking fetch by id; a deleted or unreachable event throws ParseException and
            // nothing is shown.
            TransportEvent event = ParseQuery.getQuery(TransportEvent.class).get(objectId);
            if (passesFilters(event)) {
                showNotification(event, action);
            }
        }
        catch (ParseException e) {
            Log.d("ObtazoNotify", "Object inaccessible", e);
        }
    }

    private boolean passesFilters(TransportEvent event) {
        // The event must pass timeFilter AND (vehicleWatch OR vehicle OR metro) AND (schedule OR
        // scheduleTime). A metro event therefore passes the middle group even with no watches.
        return timeFilter.and(
                vehicleWatchFilter.or(vehicleFilter)
                        .or(priorityPolicy)
                        .and(scheduleFilter.or(scheduleTimeFilter)))
                .test(event);
    }

    private void showNotification(TransportEvent event, String action) {
        // NOTIFY_INTENT makes ReaderActivity open on its first tab.
        Intent intent = new Intent(this, ReaderActivity.class);
        intent.putExtra("NOTIFY_INTENT", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(ReaderActivity.class);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras each time.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Date finallyStoppedAt = event.getFinallyStoppedAt();
        // Text is the start time, an optional "-" and end time, then the lines; e.g. if
        // short_format were "HH:mm", an event from 8:15 to 9:30 gives "08:15-09:30 " followed by
        // the plural lines text.
        StringBuilder text = new StringBuilder(dateFormatter.formatTime(event.getStartedAt()));
        if (finallyStoppedAt != null) {
            text.append('-').append(dateFormatter.formatTime(event.getFinallyStoppedAt()));
        }
        // The count of affected lines picks the plural form, and the lines text is its format
        // argument.
        text.append(' ').append(resources.getQuantityString(R.plurals.lines, event.getAffectedLines().size(), event.getAffectedLinesText()));
        // Priority is high when priorityPolicy passes; when soundPolicy passes only lights are
        // used, otherwise sound, vibration and lights. The builder is finished by
        // WearableExtender.extend below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setGroup("__LINES__")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_action_bus_green)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher))
                .setContentTitle(getString(R.string.transit_restriction))
                .setContentText(text.toString())
                .setContentInfo(event.getAffectedLines().size() + "")
                .setPriority(priorityPolicy.test(event) ? Notification.PRIORITY_HIGH : Notification.PRIORITY_DEFAULT)
                .setDefaults(soundPolicy.test(action) ? NotificationCompat.DEFAULT_LIGHTS
                        : NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);

        // Extra wearable page showing the title base and emergency types instead of the phone
        // text.
        Notification wearable = new NotificationCompat.Builder(this)
                .setContentTitle(event.getTitleBase())
                .setContentText(event.getEmergencyTypes())
                .setSmallIcon(R.drawable.ic_action_bus_green)
                .build();
        Notification wearNotify = new NotificationCompat.WearableExtender()
                .addPage(wearable)
                .setBackground(BitmapFactory.decodeResource(resources, R.drawable.obtazo_bgr3e))
                .extend(builder)
                .build();
        // A fixed id means each new notification replaces the previous one instead of adding
        // another.
        notificationManager.notify(13437, wearNotify);
        ObtazoApp.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Notification")
                .setAction("Receive")
                .setLabel(event.getEmergencyTypes()).build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate so the listeners do not outlive the service.
        preferences.unregisterOnSharedPreferenceChangeListener(silentPushFilter);
        preferences.unregisterOnSharedPreferenceChangeListener(notificationsOffFilter);
    }
}
