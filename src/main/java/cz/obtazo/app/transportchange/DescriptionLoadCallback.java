/*
 * Receives the background fetch of one transport change. It fills the description screen with the
 * title, the duration, the lines joined with commas and the description, then shows the content
 * and hides the progress view.
 */
package cz.obtazo.app.transportchange;

import android.util.Log;
import android.view.View;

import com.parse.GetCallback;
import com.parse.ParseException;

import cz.obtazo.app.Utils;

class DescriptionLoadCallback implements GetCallback<TransportChange> {

    final DescriptionActivity activity;

    DescriptionLoadCallback(DescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(TransportChange object, ParseException e) {
        populateViews(object, e);
    }

    public void populateViews(TransportChange object, ParseException e) {
        if (e == null) {
            activity.title.setText(object.getTitle());
            activity.duration.setText(object.getDuration());
            activity.lines.setText(Utils.join(object.getLines(), ", "));
            activity.description.setText(object.getDescription());

            activity.contentContainer.setVisibility(View.VISIBLE);
            activity.progressContainer.setVisibility(View.INVISIBLE);
        } else {
            Log.d("DescriptionActivity", "Should never happen", e);
        }
    }
}
