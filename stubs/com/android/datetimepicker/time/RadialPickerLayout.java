// Stand-in for the time picker library's dial view, which no registry serves:
// only the type that the listener names.
package com.android.datetimepicker.time;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Draws no dial and has only a Context constructor, unlike the library's clock-face view.
 */
public class RadialPickerLayout extends FrameLayout {
    public RadialPickerLayout(Context context) {
        super(context);
    }
}
