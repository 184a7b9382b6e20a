/*
 * Answers every WebView geolocation prompt by granting the requesting origin access without asking
 * the user. The final false means the grant is not remembered, so each new request is answered
 * again.
 */
package cz.obtazo.app;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class GeolocationChromeClient extends WebChromeClient {

    final TimetableFragment fragment;

    GeolocationChromeClient(TimetableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
