/*
 * Wraps the Play services error dialog in a fragment. The check result goes in through the
 * arguments bundle, becomes the library's error dialog when the fragment builds its dialog, and
 * the hosting activity is finished once that dialog is dismissed.
 */
package cz.obtazo.app.stop;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesUtil;

public final class PlayServicesErrorDialog extends DialogFragment {

    static PlayServicesErrorDialog createErrorDialogFragment(int playServicesCheckResult) {
        Bundle playServicesCheckResultBundle = new Bundle();
        // The status is kept in the arguments rather than a field, so it survives the fragment
        // being recreated.
        playServicesCheckResultBundle.putInt("status", playServicesCheckResult);

        PlayServicesErrorDialog dialog = new PlayServicesErrorDialog();
        dialog.setArguments(playServicesCheckResultBundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int status = getArguments().getInt("status");
        return GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment may already be detached, and then there is no activity to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
