/*
 * Hosts the list of watch rules and lets the user pick, from the action bar's drop-down, which
 * kind of rule the add action creates. The drop-down writes the chosen position into section
 * through LineNavigationListener. The add menu item forwards that value to
 * VehicleWatchFormActivity, which reads 1 as a range form and any other value as a single-line
 * form.
 */
package cz.obtazo.app.vehiclewatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import cz.obtazo.app.R;

public class VehicleWatchActivity extends AppCompatActivity {

    /**
     * Position chosen in the action bar drop-down; it starts at 0 until a selection is made.
     */
    int section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

        Context context = actionBar.getThemedContext();
        ArrayAdapter<CharSequence> sectionsAdapter =
                ArrayAdapter.createFromResource(context, R.array.transit_line_options, android.R.layout.simple_spinner_dropdown_item);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        actionBar.setListNavigationCallbacks(sectionsAdapter, new LineNavigationListener(this));

        // The list fragment fills the activity's content area; no layout file is set here.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new VehicleWatchListFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.vehicle_menu_add: {
                Intent intent = new Intent(this, VehicleWatchFormActivity.class);
                intent.putExtra("section", section);
                startActivity(intent);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vehicle_menu, menu);
        return true;
    }
}
