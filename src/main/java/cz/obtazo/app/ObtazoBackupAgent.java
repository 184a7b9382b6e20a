/*
 * Registers the app's default shared preferences file with Android's backup framework.
 */
package cz.obtazo.app;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class ObtazoBackupAgent extends BackupAgentHelper {

    @Override
    public void onCreate() {
        // Prefs Backup
        String prefsBackup = getPackageName() + "_preferences";

        SharedPreferencesBackupHelper prefsHelper = new SharedPreferencesBackupHelper(this, prefsBackup);
        addHelper("obtazo_pref_backup", prefsHelper);
    }
}
