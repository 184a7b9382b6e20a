/*
 * Static helpers: the midnight timestamp of a day some days back, and a delimiter join.
 */
package cz.obtazo.app;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public final class Utils {

    /**
     * Steps back whole calendar days in the default time zone, then zeroes the time fields. For
     * example, days=1 at 15:30 gives yesterday at 00:00:00.000, days=0 gives today's midnight, and
     * a negative value moves forward.
     */
    public static Date getStartOfDayDaysAgo(int days) {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Places the delimiter only between items: ["a","b","c"] with ", " gives "a, b, c". An empty
     * list gives "", and a single item is returned as it is.
     */
    public static String join(List<String> s, String delimiter) {
        String result;
        int size = s.size();
        switch (size) {
            case 0:
                result = "";
                break;
            case 1:
                result = s.get(0);
                break;
            default:
            {
                StringBuilder builder = new StringBuilder(s.get(0));
                for (int i = 1; i < size; i++) {
                    builder.append(delimiter).append(s.get(i));
                }
                result = builder.toString();
            }
        }
        return result;
    }

}
