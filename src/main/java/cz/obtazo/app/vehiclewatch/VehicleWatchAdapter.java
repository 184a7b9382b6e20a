/*
 * Array-backed adapter that shows watch rules. getQuery reads them from the local datastore sorted
 * by order_hash, and the caller fills the adapter with the result. Each row shows one icon and
 * label for a single line and another for a range, depending on whether line_to is set. Removing a
 * row also unpins its rule.
 */
package cz.obtazo.app.vehiclewatch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseQuery;

import butterknife.Bind;
import butterknife.ButterKnife;

import cz.obtazo.app.R;

public class VehicleWatchAdapter extends ArrayAdapter<VehicleWatchRule> {

    public VehicleWatchAdapter(Context context) {
        // Resource id 0 works because getView inflates its own row layout.
        super(context, 0);
    }

    public static ParseQuery<VehicleWatchRule> getQuery() {
        return ParseQuery.getQuery(VehicleWatchRule.class)
                .fromLocalDatastore()
                .addAscendingOrder("order_hash");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = getContext();
        final VehicleWatchRule rule = getItem(position);

        ViewHolder holder;
        // A recycled row carries its holder as its tag, so view lookups happen only once for each
        // inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.list_vehicle_rule, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.vehicleIco1.setImageResource(rule.getLineTo() == null
                ? R.drawable.ic_action_tag
                : R.drawable.ic_action_tags
        );
        holder.type.setText(rule.getLineTo() == null
                ? context.getText(R.string.list_line)
                : context.getText(R.string.list_lines)
        );
        holder.value.setText(rule.toString());

        return convertView;
    }

    @Override
    public void remove(VehicleWatchRule object) {
        removeRule(object);
    }

    public void removeRule(VehicleWatchRule rule) {
        rule.unpinInBackground();
        // This must be super.remove: calling remove would loop back into this method through the
        // override.
        super.remove(rule);
    }

    public static class ViewHolder {

        @Bind(R.id.line_ico_1)
        ImageView vehicleIco1;

        @Bind(R.id.rule_line)
        TextView type;

        @Bind(R.id.line_or_range)
        TextView value;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
