/*
 * Supplies the main screen's three pages to a ViewPager. Each position indexes both
 * fragmentClasses and the sections string array, so the two lists must stay in step. getItem
 * builds a fresh fragment by reflection and tags it with its position, and getPageTitle
 * upper-cases the matching title in the device locale.
 */
package cz.obtazo.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cz.obtazo.app.transportchange.TransportChangeListFragment;
import cz.obtazo.app.transportevent.TransportEventFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class MainPagerAdapter extends FragmentPagerAdapter {

    private final List<Class<? extends Fragment>> fragmentClasses;
    private final List<String> titles;
    private final Resources resources;
    private final Locale locale;

    public MainPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        resources = context.getResources();
        locale = resources.getConfiguration().locale;
        // This order fixes the tab order: 0 events, 1 changes, 2 timetable. The sections array
        // must list titles in the same order and hold at least three entries, or getPageTitle
        // throws IndexOutOfBoundsException.
        fragmentClasses = Arrays.asList(
                TransportEventFragment.class,
                TransportChangeListFragment.class,
                TimetableFragment.class
        );
        titles = Arrays.asList(resources.getStringArray(R.array.sections));
    }

    @Override
    public Fragment getItem(int i) {
        try {
            Class<? extends Fragment> aClass = fragmentClasses.get(i);
            // newInstance needs a public no-argument constructor, and its checked exceptions are
            // rethrown unchecked below.
            Fragment fragment = aClass.newInstance();
            Bundle args = new Bundle();
            args.putInt("position", i);
            fragment.setArguments(args);
            // Retaining keeps the fragment instance across configuration changes, which
            // WebViewFragment relies on when it recreates its view.
            fragment.setRetainInstance(true);
            return fragment;
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).toUpperCase(locale);
    }
}
