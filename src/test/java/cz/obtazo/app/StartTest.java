/*
 * Starts ReaderActivity as the launcher or a notification would and checks what follows: three
 * titled tabs, the installation saved on the server with the DPP channel, a screenview hit on a
 * tab change, tab restore from preferences, and the About dialog. start builds and sets up the
 * activity and returns its pager.
 */
package cz.obtazo.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.parse.ParseInstallation;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Application and ReaderActivity as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

    private ViewPager start(Intent intent) {
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    @Test
    public void showsThreeTabsSavesTheInstallationAndReportsTabs() throws Exception {
        ViewPager pager = start(null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("MIMOŘÁDNOSTI", pager.getAdapter().getPageTitle(0));
        assertEquals("ZMĚNY", pager.getAdapter().getPageTitle(1));
        assertEquals("JÍZDNÍ ŘÁDY", pager.getAdapter().getPageTitle(2));

        // The installation id is known locally at once, but the save runs in the background.
        // waitFor polls the server until the _Installation object exists and carries channels.
        final String id = ParseInstallation.getCurrentInstallation().getInstallationId();
        final JSONArray[] saved = new JSONArray[1];
        waitFor(() -> {
            // Reassigned on every poll so the last result is kept for the assertion below. The
            // one-element array lets the lambda write it.
            saved[0] = find("_Installation", "{\"installationId\":\"" + id + "\"}");
            return saved[0].length() == 1 && saved[0].getJSONObject(0).has("channels");
        });
        assertEquals("DPP", saved[0].getJSONObject(0).getJSONArray("channels").getString(0));

        pager.setCurrentItem(1);
        // The page change is logged synchronously: the very last hit must be the Changes
        // screenview carrying the installation id as uid.
        String hit = analyticsHits().get(analyticsHits().size() - 1);
        assertTrue(hit, hit.contains("&cd=Changes") && hit.contains("&t=screenview"));
        assertTrue(hit, hit.contains("&uid=" + id));
    }

    @Test
    public void restoresTheLastTabUnlessStartedFromANotification() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("pref_key_last_active_tab", 1).commit();
        // A stored last tab of 1 is restored on a plain start, while the NOTIFY_INTENT extra
        // overrides it with the first tab.
        assertEquals(1, start(null).getCurrentItem());

        Intent notify = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("NOTIFY_INTENT", true);
        assertEquals(0, start(notify).getCurrentItem());
    }

    @Test
    public void aboutShowsADialogThatOkCloses() {
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_about);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("O aplikaci", shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.about_message), shadowOf(dialog).getMessage());
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        // The dismissal is posted to the main looper, so the dialog still shows until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
