/*
 * A list adapter for Schedule objects pinned in the Parse local datastore. buildQuery reads them
 * from that datastore. getView renders each one as an icon, a zero-padded time range and the short
 * labels of its enabled weekdays. Removing an entry, through either remove or removeEntry, drops
 * the row and also unpins the object in the background.
 */
package cz.obtazo.app.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.parse.ParseQuery;

import cz.obtazo.app.R;

import java.util.Locale;

public class ScheduleAdapter extends ArrayAdapter<Schedule> {

    /**
     * Sends every removal through removeEntry so the stored object goes with the row. removeEntry
     * calls super.remove, which keeps this from recursing.
     */
    @Override
    public void remove(Schedule schedule) {
        removeEntry(schedule);
    }

    public ScheduleAdapter(Context context) {
        super(context, 0);
    }

    public static ParseQuery<Schedule> buildQuery() {
        return ParseQuery.getQuery(Schedule.class)
                .fromLocalDatastore()
                .orderByAscending("hour_from")
                .orderByAscending("minute_from")
                .orderByAscending("hour_to")
                .orderByAscending("minute_to");
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        Context context = getContext();
        Resources resources = context.getResources();
        Schedule schedule = getItem(position);

        ViewHolder holder;

        // A recycled row brings its ViewHolder in its tag, so each row view is inflated and bound
        // only once.
        if (cv != null) {
            holder = (ViewHolder) cv.getTag();
        } else {
            cv = View.inflate(context, R.layout.list_schedule, null);
            holder = new ViewHolder(cv);
            cv.setTag(holder);
        }

        holder.icon.setImageResource(R.drawable.ic_action_clock);

        // For example, 7:05 to 18:30 prints as "07:05 - 18:30", and Locale.US keeps the digits
        // ASCII.
        holder.range.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d",
                schedule.getHourFrom(),
                schedule.getMinuteFrom(),
                schedule.getHourTo(),
                schedule.getMinuteTo()));

        // Days are added Monday to Sunday, each label followed by a space. Monday and Friday give
        // their two labels with a trailing space, and no days gives empty text.
        StringBuilder daysPicked = new StringBuilder();

        appendDay(schedule.isMondayOn(), daysPicked, resources.getString(R.string.dy_mo));
        appendDay(schedule.isTuesdayOn(), daysPicked, resources.getString(R.string.dy_tu));
        appendDay(schedule.isWednesdayOn(), daysPicked, resources.getString(R.string.dy_we));
        appendDay(schedule.isThursdayOn(), daysPicked, resources.getString(R.string.dy_th));
        appendDay(schedule.isFridayOn(), daysPicked, resources.getString(R.string.dy_fr));
        appendDay(schedule.isSaturdayOn(), daysPicked, resources.getString(R.string.dy_sa));
        appendDay(schedule.isSundayOn(), daysPicked, resources.getString(R.string.dy_su));

        holder.days.setText(daysPicked.toString());

        return cv;
    }

    public void removeEntry(Schedule schedule) {
        super.remove(schedule);
        schedule.unpinInBackground();
    }

    static void appendDay(boolean day, StringBuilder builder, String label) {
        if (day) {
            builder.append(label).append(' ');
        }
    }
}
