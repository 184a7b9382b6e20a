/*
 * Holds the three child views of a schedule row, bound by ButterKnife from their ids when it is
 * built, so getView can update them without looking them up again.
 */
package cz.obtazo.app.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cz.obtazo.app.R;

class ViewHolder {

    @Bind(R.id.schedule_ico) ImageView icon;
    @Bind(R.id.time_range) TextView range;
    @Bind(R.id.days_picked) TextView days;

    ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
