/*
 * Renders train events as list rows. Each row shows the track number, the track part and a time
 * range built from the base adapter's date formatter. A recycled row passed in keeps its view
 * holder.
 */
package cz.obtazo.app.trainevent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.parse.ParseObject;

import cz.obtazo.app.DatedQueryAdapter;
import cz.obtazo.app.R;

public class TrainEventAdapter extends DatedQueryAdapter {

    protected TrainEventAdapter() {
        super(null, null);
    }

    @Override
    public View getItemView(ParseObject object, View v, ViewGroup parent) {
        return fillItemView((TrainEvent) object, v, parent);
    }

    public View fillItemView(TrainEvent object, View v, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflating and looking up the
        // views are skipped.
        if (v != null) {
            holder = (ViewHolder) v.getTag();
        } else {
            v = View.inflate(getContext(), R.layout.list_train_event, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        }

        String startedAt = dateFormatter.formatTime(object.getStartedAt());
        String stoppedAt = dateFormatter.formatTime(object.getStoppedAt());
        // The start and stop times are joined by a spaced hyphen, so a start A and a stop B show
        // as "A - B".
        holder.duration.setText(startedAt + " - " + stoppedAt);

        holder.trackNumber.setText(object.getTrackNumber());
        holder.trackPart.setText(object.getTrackPart());
        return v;
    }

    static class ViewHolder {

        @Bind(R.id.track_part) TextView trackPart;
        @Bind(R.id.track_number) TextView trackNumber;
        @Bind(R.id.track_duration) TextView duration;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
