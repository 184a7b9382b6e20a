/*
 * Input filter that rejects an insertion holding anything but letters and digits, and upper-cases
 * one holding lower-case letters. Text that is all digits or already upper-case passes unchanged,
 * through a null return.
 */
package cz.obtazo.app.vehiclewatch;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

class UppercaseFilter implements InputFilter {

    final FormFragment owner;

    UppercaseFilter(FormFragment parent) {
        this.owner = parent;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean lowerCase = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // One bad character drops the whole insertion: pasting "1-2" inserts nothing.
            if (!Character.isLetterOrDigit(c)) {
                return "";
            }
            lowerCase |= Character.isLowerCase(c);
        }
        // The whole insertion, upper-cased, replaces one with any lower-case letter.
        return lowerCase ? source.subSequence(start, end).toString().toUpperCase(Locale.ROOT) : null;
    }
}
