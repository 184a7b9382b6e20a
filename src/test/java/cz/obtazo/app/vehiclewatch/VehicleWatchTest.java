/*
 * Drives vehicle watch rules end to end: the reader's menu opens VehicleWatchActivity, whose add
 * item opens VehicleWatchFormActivity for a single line or, on the second navigation item, for a
 * range, and submitting pins a rule locally. A fresh list then loads every pinned rule sorted by
 * order_hash, and a long press unpins one. The other tests check the form's input rules and
 * VehicleWatchRule's matching, text and order key without the screens.
 */
package cz.obtazo.app.vehiclewatch;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;

import cz.obtazo.app.AppTestCase;
import cz.obtazo.app.R;
import cz.obtazo.app.ReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vehicle watch rules, pinned in the local datastore. */
@RunWith(RobolectricTestRunner.class)
public class VehicleWatchTest extends AppTestCase {

    private static VehicleWatchFormActivity form(Intent intent) {
        return Robolectric.buildActivity(VehicleWatchFormActivity.class, intent).setup().get();
    }

    /**
     * Reads the pinned rules through the list's own query, so it reflects the datastore rather
     * than the adapter.
     */
    private static List<String> pinned() throws ParseException {
        List<String> rules = new ArrayList<>();
        for (VehicleWatchRule rule : VehicleWatchAdapter.getQuery().find()) rules.add(rule.toString());
        return rules;
    }

    @Test
    public void addsRulesThroughBothFormsAndListsThemInOrder() throws Exception {
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        shadowOf(reader).clickMenuItem(R.id.action_listing);
        Intent open = shadowOf(reader).getNextStartedActivity();
        VehicleWatchActivity watch = Robolectric.buildActivity(VehicleWatchActivity.class, open).setup().get();

        shadowOf(watch).clickMenuItem(R.id.vehicle_menu_add);
        final VehicleWatchFormActivity single = form(shadowOf(watch).getNextStartedActivity());
        EditText line = (EditText) single.findViewById(R.id.single_line_edit);
        line.getText().append("7");
        single.findViewById(R.id.submit_single_vehicle).performClick();
        // The form saves in the background and finishes itself when done, so the test waits for
        // that.
        waitFor(single::isFinishing);

        // On the second navigation item the add item opens the range form.
        watch.getSupportActionBar().setSelectedNavigationItem(1);
        shadowOf(watch).clickMenuItem(R.id.vehicle_menu_add);
        final VehicleWatchFormActivity range = form(shadowOf(watch).getNextStartedActivity());
        ((EditText) range.findViewById(R.id.range_first)).getText().append("20");
        ((EditText) range.findViewById(R.id.range_second)).getText().append("5");
        range.findViewById(R.id.range_submit_vehicle_form).performClick();
        waitFor(range::isFinishing);

        // Pinned directly, bypassing the forms, to exercise the ordering.
        RuleType.createRule(RuleType.SINGLE).setLine("12").pin();
        RuleType.createRule(RuleType.SINGLE).setLine("5").pin();

        ActivityController<VehicleWatchActivity> list = Robolectric.buildActivity(VehicleWatchActivity.class).setup();
        final VehicleWatchListFragment fragment = (VehicleWatchListFragment) list.get().getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.adapter.getCount() == 4);
        // order_hash gives 5 → 005000, the range → 005020, 7 → 007000, 12 → 012000, so 12 sorts
        // last although its text 12 comes before 7.
        String[] expected = {"5", "5 - 20", "7", "12"};
        for (int i = 0; i < 4; i++) {
            TextView value = (TextView) fragment.adapter.getView(i, null, fragment.getListView()).findViewById(R.id.line_or_range);
            assertEquals(expected[i], value.getText().toString());
        }
        android.view.View rangeRow = fragment.adapter.getView(1, null, fragment.getListView());
        assertEquals("Linky", ((TextView) rangeRow.findViewById(R.id.rule_line)).getText().toString());
        assertEquals(R.drawable.ic_action_tags, shadowOf(((ImageView) rangeRow.findViewById(R.id.line_ico_1)).getDrawable()).getCreatedFromResId());

        // A long press removes the rule, and it stays gone.
        fragment.onItemLongClick(fragment.getListView(), null, 2, 2);
        assertEquals(3, fragment.adapter.getCount());
        waitFor(() -> pinned().size() == 3);
        assertEquals("[5, 5 - 20, 12]", pinned().toString());

        // A load that ends after the user left the list does not touch its gone view.
        list.pause().stop().destroy();
        // A result reaching the callback of a destroyed fragment must not throw.
        new LoadRulesCallback(fragment).done(new ArrayList<VehicleWatchRule>(), null);
    }

    @Test
    public void singleFormTakesUpToThreeLettersOrDigitsUpperCased() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleWatchFormActivity.class);
        VehicleWatchFormActivity single = form(intent);
        EditText line = (EditText) single.findViewById(R.id.single_line_edit);
        android.view.View submit = single.findViewById(R.id.submit_single_vehicle);
        // An empty field and a lone 0 both keep submit disabled; a letter enables it.
        assertFalse(submit.isEnabled());
        line.getText().append("0");
        assertFalse(submit.isEnabled());
        line.getText().append("a");
        assertTrue(submit.isEnabled());
        line.getText().append("-");
        line.getText().append("b");
        line.getText().append("c");
        // The hyphen is dropped, b is upper-cased, and c is refused as a fourth character.
        assertEquals("0AB", line.getText().toString());
        line.setText("");
        assertFalse(submit.isEnabled());
        // Several characters at once, as from a paste, all stay.
        line.getText().append("x2a");
        // Pasted text is filtered as a whole and upper-cased.
        assertEquals("X2A", line.getText().toString());
    }

    @Test
    public void rangeFormNeedsBothEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleWatchFormActivity.class).putExtra("section", 1);
        VehicleWatchFormActivity range = form(intent);
        android.view.View submit = range.findViewById(R.id.range_submit_vehicle_form);
        ((EditText) range.findViewById(R.id.range_first)).getText().append("9");
        assertFalse(submit.isEnabled());
        ((EditText) range.findViewById(R.id.range_second)).getText().append("9");
        // section 1 opens the range part, whose submit needs both ends.
        assertTrue(submit.isEnabled());
    }

    private static VehicleWatchRule rule() {
        return ParseObject.create(VehicleWatchRule.class);
    }

    @Test
    public void ruleLinesRangesAndOrder() {
        VehicleWatchRule seven = rule().setLine("7");
        // A numeric line is padded to three digits and followed by 000 in place of a range's upper
        // end.
        assertEquals("007000", seven.getString("order_hash"));
        assertTrue(seven.matchesLine("7"));
        // Matching compares text, so 007 does not match 7, and null matches nothing.
        assertFalse(seven.matchesLine("007"));
        assertFalse(seven.matchesLine(null));
        assertTrue(rule().setLine("x1").matchesLine("X1"));
        // A line with a letter is upper-cased but not padded: X1 plus 000.
        assertEquals("X1000", rule().setLine("X1").getString("order_hash"));

        VehicleWatchRule range = rule();
        // -20 is taken as 20 and the ends are put in order; both ends match, 21 and letters do
        // not.
        assertTrue(range.setRange("-20", "5"));
        assertEquals("5 - 20", range.toString());
        assertEquals("005020", range.getString("order_hash"));
        assertTrue(range.matchesLine("20") && range.matchesLine("5"));
        assertFalse(range.matchesLine("21") || range.matchesLine("A"));

        VehicleWatchRule same = rule();
        assertTrue(same.setRange("9", "9"));
        // Equal ends print as one line; a letter end is refused, and a rule with no line prints -.
        assertEquals("9", same.toString());
        assertFalse(rule().setRange("A", "9"));
        assertEquals("-", rule().toString());
    }
}
