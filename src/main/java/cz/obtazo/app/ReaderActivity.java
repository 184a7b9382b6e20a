/*
 * Main screen: a ViewPager of sections with a tab strip, an options menu that opens the other
 * activities or an about dialog, and back handling handed to the timetable page. It saves the
 * selected tab in preferences and reopens it on launch, except when started from a notification,
 * and reports each selected tab to Google Analytics as a screen view.
 */
package cz.obtazo.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.HitBuilders;
import com.parse.ParseAnalytics;

import cz.obtazo.app.schedule.ScheduleActivity;
import cz.obtazo.app.stop.StopMapActivity;
import cz.obtazo.app.vehiclewatch.VehicleWatchActivity;

import unnamed.DialogBuilder;

public class ReaderActivity extends AppCompatActivity
        implements OnPageChangeListener {
    private PagerTabStrip titleStrip;
    private ViewPager pager;
    private MainPagerAdapter pagerAdapter;
    private SharedPreferences prefs;
    private ObtazoApp app;
    /**
     * Set by the timetable fragment through setTimetableFragment; it may stay null, which
     * onBackPressed allows for.
     */
    private TimetableFragment backPressHandler;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Hides the keyboard so input left open on the previous page does not stay on screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pager.getWindowToken(), 0);
        // Saved so the next normal launch reopens this tab.
        AppPreferences.setLastActiveTab(prefs, position);

        // The position indexes this array directly, so it needs an entry for every page; e.g. page
        // 2 is reported under its third entry.
        final String[] ids = getResources().getStringArray(R.array.sections_untranslated);
        ObtazoApp.getTracker().setScreenName(ids[position]);
        ObtazoApp.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reader);

        app = (ObtazoApp) getApplicationContext();

        prefs = PreferenceManager.getDefaultSharedPreferences(app);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);

        pager.addOnPageChangeListener(this);

        titleStrip = (PagerTabStrip) findViewById(R.id.pager_title_strip);
        titleStrip.setDrawFullUnderline(false);
        titleStrip.setTabIndicatorColorResource(R.color.tab_indicator);
        ViewPager.LayoutParams params = (ViewPager.LayoutParams) titleStrip.getLayoutParams();
        // Marking the strip as decor keeps it fixed in the pager instead of being treated as a
        // page.
        params.isDecor = true;

        boolean notifyIntent = getIntent().getBooleanExtra("NOTIFY_INTENT", false);
        // A launch from ObtazoNotificationService's PendingIntent sets NOTIFY_INTENT, so tab 0
        // opens instead of the saved tab.
        int tabIndex = notifyIntent ? 0 : AppPreferences.getLastActiveTab(prefs);
        pager.setCurrentItem(tabIndex);
        ParseAnalytics.trackAppOpenedInBackground(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each item opens its activity and returns true to mark the selection handled; other
            // ids go to the superclass.
            case R.id.action_settings:
                Intent prefsIntent = new Intent(ReaderActivity.this, SettingsActivity.class);
                startActivity(prefsIntent);
                return true;
            case R.id.action_listing:
                Intent vehiclesIntent = new Intent(ReaderActivity.this, VehicleWatchActivity.class);
                startActivity(vehiclesIntent);
                return true;
            case R.id.action_schedule:
                Intent scheduleIntent = new Intent(ReaderActivity.this, ScheduleActivity.class);
                startActivity(scheduleIntent);
                return true;
            case R.id.action_nearby_stops:
                Intent stopsIntent = new Intent(ReaderActivity.this, StopMapActivity.class);
                startActivity(stopsIntent);
                return true;
            case R.id.action_about:
                new DialogBuilder(this)
                    .title(R.string.about)
                    .message(R.string.about_message)
                    .positiveText(android.R.string.ok)
                    .show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void setTimetableFragment(TimetableFragment fragment) {
        backPressHandler = fragment;
    }

    @Override
    public void onBackPressed() {
        // Only on page 2 with a registered handler; if goBack returns true the press is consumed
        // there, otherwise the default back behavior runs.
        if (pager.getCurrentItem() == 2 && backPressHandler != null) {
            if (backPressHandler.goBack()) return;
        }
        super.onBackPressed();
    }
}
