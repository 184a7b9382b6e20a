/*
 * Shows the schedule list in the activity's content area and turns the schedule_menu add item into
 * a start of ScheduleFormActivity. Any other item, including the home arrow enabled in onCreate,
 * goes to the superclass.
 */
package cz.obtazo.app.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import cz.obtazo.app.R;

/**
 * Hosts the schedule list. The add item opens the schedule form.
 */
public class ScheduleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() is used without a null check, so the activity's theme must provide
        // an action bar or onCreate throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replace rather than add, so a recreated activity does not stack a second list fragment.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ScheduleListFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.schedule_menu_add:
                startActivity(new Intent(this, ScheduleFormActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.schedule_menu, menu);
        return true;
    }
}
