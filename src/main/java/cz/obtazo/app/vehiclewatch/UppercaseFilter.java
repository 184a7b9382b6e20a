package cz.obtazo.app.vehiclewatch;

import android.text.InputFilter;
import android.text.Spanned;

class UppercaseFilter implements InputFilter {

    final FormFragment owner;

    UppercaseFilter(FormFragment parent) {
        this.owner = parent;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Any character that is not a letter or digit rejects the whole insertion.
            if (!Character.isLetterOrDigit(c)) {
                return "";
            }
            if (Character.isLowerCase(c)) {
                return Character.toString(Character.toUpperCase(c));
            }
        }
        return null;
    }
}
