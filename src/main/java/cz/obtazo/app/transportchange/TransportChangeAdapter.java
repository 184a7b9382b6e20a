/*
 * Renders transport changes as list rows showing the duration, the title and the affected lines. A
 * recycled row keeps the view holder stored in its tag. The lines are joined with two spaces and
 * cut to the first ten, with "..." appended when there are more. An empty result shows the UNKNOWN
 * string instead.
 */
package cz.obtazo.app.transportchange;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.parse.ParseObject;
import com.parse.ParseQueryAdapter.QueryFactory;

import cz.obtazo.app.DatedQueryAdapter;
import cz.obtazo.app.R;
import cz.obtazo.app.Utils;

import java.util.List;

public class TransportChangeAdapter extends DatedQueryAdapter {

    public TransportChangeAdapter(Context context, QueryFactory factory) {
        super(context, factory);
    }

    @Override
    public View getItemView(ParseObject object, View v, ViewGroup parent) {
        return fillItemView((TransportChange) object, v, parent);
    }

    public View fillItemView(TransportChange object, View v, ViewGroup parent) {
        ViewHolder holder;
        // The list recycles rows, so the holder saved in the tag avoids inflating and binding
        // again.
        if (v != null) {
            holder = (ViewHolder) v.getTag();
        } else {
            v = View.inflate(getContext(), R.layout.list_transport_change, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        }

        holder.duration.setText(object.getDuration());

        String changeLines;
        final List<String> lines = object.getLines();
        // For example, 12 lines show the first 10 joined and then "...", while exactly 10 lines
        // are shown in full with no ellipsis.
        if (lines.size() > 10) {
            changeLines = Utils.join(lines.subList(0, Math.min(object.getLines().size(), 10)), "  ") + "...";
        } else {
            changeLines = Utils.join(lines, "  ");
        }

        holder.lines.setText(changeLines.isEmpty() ? getContext().getText(R.string.UNKNOWN) : changeLines);
        holder.title.setText(object.getTitle());
        return v;
    }

    static class ViewHolder {

        @Bind(R.id.duration) TextView duration;
        @Bind(R.id.lines) TextView lines;
        @Bind(R.id.title) TextView title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
