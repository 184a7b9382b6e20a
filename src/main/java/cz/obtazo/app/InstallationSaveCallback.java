/*
 * On a successful installation save, tags the shared analytics tracker with the installation id as
 * "&uid" and turns on advertising id collection; a failed save is only logged.
 */
package cz.obtazo.app;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class InstallationSaveCallback implements SaveCallback {
    final ObtazoApp app;

    InstallationSaveCallback(ObtazoApp app) {
        this.app = app;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            ObtazoApp.tracker.set("&uid", app.installation.getInstallationId());
            ObtazoApp.tracker.enableAdvertisingIdCollection(true);
        }
        else {
            Log.e("Obtazo", "Save instalation failed", e);
        }
    }
}
