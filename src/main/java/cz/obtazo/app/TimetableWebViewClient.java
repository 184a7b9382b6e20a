/*
 * Controls loading for the timetable WebView. Any load error replaces the page with a bundled HTML
 * page, and both shouldInterceptRequest overloads send every resource request to interceptUrl, so
 * older and Lollipop-or-later WebViews filter alike. interceptUrl swaps in a bundled stylesheet,
 * lets allowed hosts load normally and answers everything else with an empty response.
 */
package cz.obtazo.app;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class TimetableWebViewClient extends WebViewClient {

    private final FragmentActivity activity;

    TimetableWebViewClient(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Decodes the stream as UTF-8 in a single read of up to 80000 characters, and returns a fixed
     * message on IOException. Closing the reader in finally also closes the wrapped stream.
     */
    private static String readStream(InputStream in) {
        InputStreamReader reader = null;
        String result;
        try {
            reader = new InputStreamReader(in, "UTF-8");
            final int MAX = 80000;
            final char[] buffer = new char[MAX];
            int length = reader.read(buffer);
            result = new String(buffer, 0 , length);
        } catch (IOException e) {
            result = "Sorry, application is not available";
        } catch (AssertionError e) {
            result = "Sorry, application is not available";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    private void loadErrorPage(WebView webView) {
        InputStream notAvailableStream = activity.getResources().openRawResource(R.raw.pageisnotavailable);
        String data = readStream(notAvailableStream);
        // Replaces whatever was showing with the bundled page's HTML.
        webView.loadData(data, "text/html", "UTF-8");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadErrorPage(view);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
        return interceptUrl(url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
        return interceptUrl(request.getUrl().toString());
    }

    // Serves the bundled stylesheet for CSS requests and blanks out requests to other hosts.
    private WebResourceResponse interceptUrl(final String url) {
        final Resources resources = activity.getResources();
        // The stylesheet check runs first, so any URL containing "CSSContent" gets the bundled CSS
        // whatever its host. If the raw resource is missing, the error is logged and the request
        // falls through to the host check.
        if (url.contains("CSSContent")) {
            try {
                InputStream inputStream = resources.openRawResource(R.raw.obtazo);
                return new WebResourceResponse("text/css", "UTF-8", inputStream);
            } catch (Resources.NotFoundException nfe) {
                Log.e("Timetable/CSS", "Not found", nfe);
            }
        }
        // Returning null lets WebView load the request itself, and any other host gets the shared
        // empty response.
        return TimetableFragment.isAllowedHost(url) ? null : TimetableFragment.EMPTY_RESPONSE;
    }

}
