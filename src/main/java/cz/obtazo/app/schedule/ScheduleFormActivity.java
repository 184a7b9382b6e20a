package cz.obtazo.app.schedule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cz.obtazo.app.R;

/**
 * Hosts the schedule form; its whole content comes from activity_schedule_form.
 */
public class ScheduleFormActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_form);
    }
}
