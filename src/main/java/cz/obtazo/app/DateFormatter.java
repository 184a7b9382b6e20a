/*
 * Formats Dates as text with two fixed patterns, one for dates and one for times, both in the
 * given locale and both in GMT rather than the device's time zone.
 */
package cz.obtazo.app;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {
    /**
     * Shared by every instance, so a given Date renders the same clock time on any device.
     */
    private static final TimeZone gmt = TimeZone.getTimeZone("GMT");
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;

    public DateFormatter(String dateFormat,
                         String timeFormat,
                         Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, locale);
        format.setTimeZone(gmt);
        this.dateFormat = format;
        format = new SimpleDateFormat(timeFormat, locale);
        format.setTimeZone(gmt);
        this.timeFormat = format;
    }

    public String formatDate(Date date) {
        return dateFormat.format(date);
    }

    public String formatTime(Date date) {
        return timeFormat.format(date);
    }
}
