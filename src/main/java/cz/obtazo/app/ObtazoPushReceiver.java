/*
 * Receives Parse pushes and hands them to intent services under a partial wake lock. The push
 * handlers turn the JSON payload into extras and call startWakefulService, which tags the intent
 * with a fresh id and stores a wake lock under it; the service passes the same intent to
 * completeWakefulIntent when done, which releases and forgets that lock.
 */
package cz.obtazo.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;
import android.util.SparseArray;

import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class ObtazoPushReceiver extends ParsePushBroadcastReceiver {
    /**
     * Static and guarded by its own monitor; it maps the ids carried in intents to held locks
     * across receiver and service threads.
     */
    private static final SparseArray<WakeLock> wakeLocks = new SparseArray<WakeLock>();
    private static int nextWakeLockId = 1;

    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (wakeLocks) {
            int id = nextWakeLockId;
            nextWakeLockId++;
            // Id 0 marks an intent without a lock, so when the increment wraps past
            // Integer.MAX_VALUE the counter restarts at 1.
            if (nextWakeLockId <= 0)
                nextWakeLockId = 1;

            intent.putExtra("android.support.content.wakelockid", id);
            ComponentName comp = context.startService(intent);
            // If the service cannot be started no lock is taken and null is returned.
            if (comp == null) {
                return null;
            }

            // Not reference counted, so the one release in completeWakefulIntent ends it; the
            // 300000 ms timeout frees it after five minutes even if that release never comes.
            WakeLock wl = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:"+comp.flattenToShortString());
            wl.setReferenceCounted(false);
            wl.acquire(300000L);
            // Stored inside the synchronized block, so a service that finishes quickly waits in
            // completeWakefulIntent until the lock is in the map.
            wakeLocks.put(id, wl);
            return comp;
        }
    }

    public static boolean completeWakefulIntent(Intent intent) {
        // Returns false only when the intent carries no id; an id with no stored lock is logged
        // and still returns true.
        int id = intent.getIntExtra("android.support.content.wakelockid", 0);
        if (id == 0)
            return false;

        synchronized (wakeLocks) {
            WakeLock wl = wakeLocks.get(id);
            if (wl != null) {
                wl.release();
                wakeLocks.remove(id);
                return true;
            }
            else
                Log.w("ObtazoPushReceiver", "No active wake lock id #"+id);
        }

        return true;
    }

    @Override
    protected void onPushReceive(Context ctx, Intent intent) {
        String channel = intent.getStringExtra("com.parse.Channel");
        String data = intent.getStringExtra("com.parse.Data");
        Intent serviceIntent = new Intent(ctx, ObtazoNotificationService.class);
        try {
            // Expects data shaped like {"action": ..., "data": {"objectId": ..., "className":
            // ...}}; a missing key makes getString throw JSONException and no service starts.
            JSONObject payload = new JSONObject(data);
            String action = payload.getString("action");
            serviceIntent.putExtra("action", action);
            JSONObject jsonData = payload.getJSONObject("data");
            serviceIntent.putExtra("objectId", jsonData.getString("objectId"));
            serviceIntent.putExtra("className", jsonData.getString("className"));
            serviceIntent.putExtra("channel", channel);
            // There is no super call, so the base class's own push handling does not run.
            ObtazoPushReceiver.startWakefulService(ctx, serviceIntent);
        }
        catch (JSONException ex) {
            Log.e("ObtazoPushReceiver", "Unparseable JSON", ex);
        }
        catch (NullPointerException ex) {
            Log.e("ObtazoPushReceiver", "Unexpected data structure", ex);
        }
        catch (Exception ex) {
            Log.e("ObtazoPushReceiver", "Unexpected error", ex);
        }
    }

    @Override
    protected void onPushDismiss(Context context, Intent intent) {
        String channel = intent.getStringExtra("com.parse.Channel");
        String data = intent.getStringExtra("com.parse.Data");
        try {
            JSONObject payload = new JSONObject(data);
            JSONObject jsonData = payload.getJSONObject("data");
            String objectId = jsonData.getString("objectId");
            Intent serviceIntent = new Intent(context, ObtazoNotificationDismissService.class);
            serviceIntent.putExtra("objectId", objectId);
            ObtazoPushReceiver.startWakefulService(context, serviceIntent);
        }
        catch (JSONException ex) {
            Log.e("ObtazoPushReceiver", "Unparseable JSON", ex);
        }
    }
}
