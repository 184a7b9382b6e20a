/*
 * Renders each TransportEvent from a Parse query as one list row showing the start date, stop
 * time, title base, an icon, a line label and the emergency types. Rows are recycled through a
 * ViewHolder kept as the view's tag. TransportType picks the icon and decides whether a fixed
 * coloured label or the affected line numbers are shown. Date text comes from the inherited
 * dateFormatter.
 */
package cz.obtazo.app.transportevent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;

import cz.obtazo.app.DatedQueryAdapter;
import cz.obtazo.app.R;
import cz.obtazo.app.Utils;

import java.util.Date;

public class TransportEventAdapter extends DatedQueryAdapter {

	public TransportEventAdapter(Context context, ParseQueryAdapter.QueryFactory factory) {
		super(context, factory);
	}



	@Override
	public View getItemView(ParseObject parseObject, View view, ViewGroup viewGroup) {
		// The query must return TransportEvent objects, since any other ParseObject fails this
		// cast.
		return bindView((TransportEvent) parseObject, view, viewGroup);
	}

	public View bindView(TransportEvent event, View view, ViewGroup parent) {
		final Context c = getContext();
		final ViewHolder holder;

		// A recycled view already carries its holder, so only new views are inflated and bound.
		if (view != null) {
			holder = (ViewHolder)view.getTag();
		} else {
			view = View.inflate(c, R.layout.list_transport_event, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		// get data
		final Date stoppedAt = event.getStoppedAt();
		final Date finallyStoppedAt = event.getFinallyStoppedAt();
		// Joined with two spaces for the row, unlike getAffectedLinesText, which uses a comma.
		final String affectedLines = Utils.join(event.getAffectedLines(), "  ");

		holder.startedAt.setText(dateFormatter.formatDate(event.getStartedAt()));
		// The final stop time takes precedence over the plain stop time; with neither, a notice
		// text is shown in place of a time.
		if (finallyStoppedAt != null) {
			holder.stoppedAt.setText(dateFormatter.formatTime(finallyStoppedAt));
		} else if (stoppedAt != null) {
			holder.stoppedAt.setText(dateFormatter.formatTime(stoppedAt));
		} else {
			holder.stoppedAt.setText(c.getText(R.string.recall_notice));
		}

		holder.section.setText(event.getTitleBase());
		TransportType ttype = TransportType.of(event.getAffectedTypes(), event.getAffectedLines());
		holder.ico.setImageResource(ttype.iconRes);

		// Types flagged showLine display their fixed label in their own colour; for example,
		// METRO_B shows its label in metro_b. All other types show the actual line numbers in
		// light blue.
		if (ttype.showLine) {
			holder.affectedLines.setTextColor(c.getResources().getColor(ttype.colorRes));
			holder.affectedLines.setText(ttype.labelRes);
		} else {
			holder.affectedLines.setTextColor(c.getResources().getColor(R.color.light_blue));
			holder.affectedLines.setText(affectedLines);
		}

		holder.reason.setText(event.getEmergencyTypes());


		return view;
	}

	/**
	 * Holds the row's child views, bound by ButterKnife once for each inflated view.
	 */
	static class ViewHolder {

		@Bind(R.id.ico) ImageView ico;
		@Bind(R.id.started_at) TextView startedAt;
		@Bind(R.id.stopped_at) TextView stoppedAt;
		@Bind(R.id.aff_lines) TextView affectedLines;
		@Bind(R.id.sec) TextView section;
		@Bind(R.id.reason) TextView reason;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
