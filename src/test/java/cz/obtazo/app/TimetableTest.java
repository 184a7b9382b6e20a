/*
 * Tests TimetableFragment through Robolectric's shadow WebView: the third tab's page load and
 * settings, the client's request filtering and error page, the geolocation prompt, the SMS bridge
 * exposed to script, back navigation through page history, and the static host check.
 */
package cz.obtazo.app;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timetable tab's WebView (Robolectric's WebView stands in for the browser and site). */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest extends AppTestCase {

    @Test
    public void timetableTabLoadsThePageAndServesItsHelpers() throws Exception {
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        // Index 2 assumes the fragment manager lists the tabs' fragments in pager order.
        TimetableFragment fragment = (TimetableFragment) activity.getSupportFragmentManager().getFragments().get(2);
        WebView web = fragment.getWebView();
        ShadowWebView shadow = shadowOf(web);
        // The page with script and the SMS bridge comes over HTTPS only, with no file access.
        assertEquals("https://t.jizdnirady.idnes.cz/pid/spojeni/", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getDomStorageEnabled());
        assertFalse(web.getSettings().getAllowFileAccess());

        WebViewClient client = shadow.getWebViewClient();
        // A stylesheet request to the site is answered by the client itself as text/css, and its
        // body must contain a body rule.
        WebResourceResponse css = client.shouldInterceptRequest(web, "http://t.jizdnirady.idnes.cz/CSSContent.ashx?x=1");
        assertEquals("text/css", css.getMimeType());
        assertTrue(new Scanner(css.getData(), "UTF-8").useDelimiter("\\A").next().contains("body"));
        // A host outside the allowed list gets the shared EMPTY_RESPONSE instance, checked by
        // identity. An allowed host such as maps.googleapis.com gets null, which lets the WebView
        // load it normally.
        assertSame(TimetableFragment.EMPTY_RESPONSE, client.shouldInterceptRequest(web, "http://ads.example.com/a.js"));
        assertNull(client.shouldInterceptRequest(web, "https://maps.googleapis.com/maps/api/js"));

        // A load error on the site's page makes the client replace the page with inline data that
        // carries the not-available message.
        client.onReceivedError(web, -2, "offline", "http://t.jizdnirady.idnes.cz/pid/spojeni/");
        assertTrue(shadow.getLastLoadData().data.contains("Stránka není dostupná"));

        final boolean[] granted = new boolean[1];
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> granted[0] = allow;
        // The permission prompt for the timetable site's origin is answered by granting it.
        shadow.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://t.jizdnirady.idnes.cz", callback);
        assertTrue(granted[0]);

        ((SmsBridge) shadow.getJavascriptInterface("Njdm")).buyWithSMS("DPT24");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:90206"), sms.getData());
        assertEquals("DPT24", sms.getStringExtra("sms_body"));

        // Back goes back in the page's history first, then leaves.
        shadow.pushEntryToHistory("http://t.jizdnirady.idnes.cz/pid/spojeni/");
        shadow.pushEntryToHistory("http://t.jizdnirady.idnes.cz/pid/spojeni/vysledky");
        // The first back press uses one history step and keeps the activity. With no history left,
        // the second press finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allowedHostsAndTheirSubdomainsOnly() {
        // Matching ignores case and accepts subdomains. A suffix without a dot boundary, a bare
        // parent domain, a string with no host and null are all rejected.
        assertTrue(TimetableFragment.isAllowedHost("http://T.Jizdnirady.idnes.cz/pid/"));
        assertTrue(TimetableFragment.isAllowedHost("https://maps.googleapis.com/x"));
        assertFalse(TimetableFragment.isAllowedHost("https://evilgoogleapis.com/x"));
        assertFalse(TimetableFragment.isAllowedHost("http://idnes.cz/"));
        assertFalse(TimetableFragment.isAllowedHost("no host"));
        assertFalse(TimetableFragment.isAllowedHost(null));
    }
}
