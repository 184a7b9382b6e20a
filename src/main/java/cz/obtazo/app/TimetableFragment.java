/*
 * Shows the timetable site in the WebView that WebViewFragment provides. Once the activity exists,
 * it applies the settings and installs the geolocation chrome client, a WebViewClient that filters
 * requests and the SMS bridge, then loads the start page. While resumed it registers itself with
 * ReaderActivity and clears that on pause. isAllowedHost is the host check the WebViewClient runs
 * on every resource request.
 */
package cz.obtazo.app;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.util.Locale;

public final class TimetableFragment extends WebViewFragment {

    /**
     * Matching is against the lower-cased host parsed from the URL, and a subdomain of an entry
     * also passes.
     */
    private static String[] ALLOWED_HOSTS = {
        "t.jizdnirady.idnes.cz",
        "googleapis.com"
    };

    /**
     * One zero-length reply shared by every blocked request.
     */
    static final WebResourceResponse EMPTY_RESPONSE = new WebResourceResponse(
            "text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));

    private WebChromeClient chromeClient = new GeolocationChromeClient(this);
    private ReaderActivity activity;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("name", "TimetableFragment");
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assumes the fragment lives in ReaderActivity. The field must be set here, before
        // onResume and configureSettings use it.
        activity = (ReaderActivity) getActivity();

        WebViewClient webViewClient = new TimetableWebViewClient(activity);

        WebView webView = getWebView();
        configureSettings(webView);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // Page scripts reach SmsBridge through the global name "Njdm".
        webView.addJavascriptInterface(new SmsBridge(activity), "Njdm");

        webView.loadUrl("https://t.jizdnirady.idnes.cz/pid/spojeni/");
    }

    /**
     * Returns whether the WebView had history to step back through. When it returns false, nothing
     * is navigated and the back action is left to the caller.
     */
    public boolean goBack() {
        WebView webView = getWebView();
        boolean userCanGoBack = webView.canGoBack();
        if (userCanGoBack) {
            webView.goBack();
        }
        return userCanGoBack;
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.setTimetableFragment(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setTimetableFragment(this);
    }

    private void configureSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Remote debugging is switched on only from KitKat on, and only for debuggable builds.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = activity.getApplicationInfo().flags;
            boolean inDebug = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            if(inDebug) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        settings.setAppCachePath(activity.getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    // True when the URL's host is one of the hosts the timetable page may load from, or a subdomain of one.
    static boolean isAllowedHost(final String host) {
        if (host == null) {
            return false;
        }
        // The argument is a full URL and only its host is checked. A string with no scheme, such
        // as a bare host name, parses with a null host and is rejected.
        final String urlHost = Uri.parse(host).getHost();
        if (urlHost == null) {
            return false;
        }
        final String normalized = urlHost.toLowerCase(Locale.US);
        boolean isAllowed = false;
        for (final String allowed : ALLOWED_HOSTS) {
            // The "." prefix means that for an entry x, "sub.x" passes but "prefixx" does not.
            if (normalized.equals(allowed) || normalized.endsWith("." + allowed)) {
                isAllowed = true;
                break;
            }
        }
        return isAllowed;
    }
}
