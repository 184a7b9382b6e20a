/*
 * Stores the position picked in the action bar's list navigation in the activity's section field,
 * which the add action then forwards to the form.
 */
package cz.obtazo.app.vehiclewatch;

import android.support.v7.app.ActionBar;

class LineNavigationListener implements ActionBar.OnNavigationListener {

    final VehicleWatchActivity activity;

    LineNavigationListener(VehicleWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        activity.section = itemPosition;
        return true;
    }
}
