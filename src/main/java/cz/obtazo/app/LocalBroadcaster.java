/*
 * Static helpers that send intents through the in-process LocalBroadcastManager, so the broadcasts
 * stay inside the app.
 */
package cz.obtazo.app;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

public final class LocalBroadcaster {

    public static void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(intent);
    }

    /**
     * Wraps one Parcelable under extraName in an intent whose action is messageName, as
     * LocateMeService does with "ACTION_LOCATION_UPDATE" and "location".
     */
    public static void sendParcelableBroadcast(Context context, String messageName, String extraName, Parcelable parcelable) {
        Intent intent = new Intent(messageName);
        intent.putExtra(extraName, parcelable);
        sendLocalBroadcast(context, intent);
    }
}
