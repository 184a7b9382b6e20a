/*
 * Parse object naming a transit line, or an inclusive range of lines, to watch. Setters write the
 * stored fields and keep private zero-padded copies, line and lineTo, that only build order_hash,
 * the sort key for the list query.
 */
package cz.obtazo.app.vehiclewatch;

import android.util.Log;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("VehicleWatch")
public class VehicleWatchRule extends ParseObject {

    private String line;
    private String lineTo;

    /**
     * Pads to three digits so that text order matches numeric order for 0 to 999: 7 gives "007"
     * and 42 gives "042".
     */
    private static String formatLine(int line) {
        return String.format("%03d", line);
    }

    public VehicleWatchRule setType(String type) {
        put("type", type);
        return this;
    }

    public String getLine() {
        return getString("line");
    }

    /**
     * Stores the input unchanged under line, and only the sort key uses the padded form. So "7" is
     * stored as "7" with order_hash "007000", while "A1" stays "A1" in both.
     */
    public VehicleWatchRule setLine(String input) {
        try {
            int l = Integer.valueOf(input);
            this.line = formatLine(l);
        } catch (NumberFormatException e) {
            this.line = input;
        }
        put("line", input);
        updateOrderHash();
        return this;
    }

    public String getLineTo() {
        return getString("line_to");
    }

    /**
     * With "12" and "5", line becomes "5", line_to becomes "12" and order_hash becomes "005012".
     * Math.abs drops any sign.
     */
    public boolean setRange(String lineFrom, String lineTo) {
        try {
            final int fromValue = Math.abs(Integer.valueOf(lineFrom));
            final int toValue = Math.abs(Integer.valueOf(lineTo));
            // On a new rule, equal ends leave line_to unset: "7" and "7" give line "7" and
            // order_hash "007000".
            if (fromValue == toValue) {
                // just single line number
                put("line", Integer.toString(fromValue));
                this.line = formatLine(fromValue);
            } else {
                // set min-max...
                int min = Math.min(fromValue, toValue);
                int max = Math.max(fromValue, toValue);
                put("line", Integer.toString(min));
                this.line = formatLine(min);
                put("line_to", Integer.toString(max));
                this.lineTo = formatLine(max);
            }
            updateOrderHash();
            return true;
        } catch (NumberFormatException e) {
            Log.e("VehicleWatch", "Not a number");
            return false;
        }
    }

    public boolean matchesLine(String strNumber) {
        if (strNumber == null) {
            return false;
        }
        // Without line_to, the match is on text, ignoring case, so a stored "07" does not match
        // "7".
        final String to = getLineTo();
        if (to == null) {
            final String from = getLine();
            return strNumber.equalsIgnoreCase(from);
        } else {
            // number must be integer to match from-to range
            try {
                int from = Integer.valueOf(getLine());
                int toValue = Integer.valueOf(to);
                int line = Integer.valueOf(strNumber);
                // The range is inclusive: with 5 to 12, "5", "9" and "12" match and "13" does not,
                // while "A1" falls into the catch.
                return line >= Math.min(from, toValue) && line <= Math.max(from, toValue);
            } catch (NumberFormatException e) {
                // no match
            }
        }
        return false;
    }

    @Override
    public String toString() {
        String value = getLine();
        // A missing or empty line shows "-", and a range shows as "5 - 12".
        if (value == null || value.isEmpty()) {
            value = "-";
        } else {
            String to = getLineTo();
            if (to != null && !to.isEmpty()) {
                value = String.format("%s - %s", value, to);
            }
        }
        return value;
    }

    private void updateOrderHash() {
        put("order_hash", lineTo == null ?
                line + "000"
                : line + lineTo
        );
    }
}
