/*
 * A Parse object for one weekly schedule. It holds a from and a to time, kept as separate int hour
 * and minute fields, and one boolean field per weekday. Each getter reads and each setter writes
 * the Parse key held in a private constant. The day setters return this so they can be chained,
 * while the time setters return nothing.
 */
package cz.obtazo.app.schedule;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Schedule")
public class Schedule extends ParseObject {

    /**
     * Each key string is the stored field name, so renaming one changes which field is read and
     * written.
     */
    private static final String HOUR_FROM = "hour_from";

    public int getHourFrom() {
        // getInt gives 0 for a key that was never put, so an unset time reads as 00:00. isTimeSet
        // tells unset from midnight.
        return getInt(HOUR_FROM);
    }

    public void setHourFrom(int hour) {
        put(HOUR_FROM, hour);
    }

    private static final String MINUTE_FROM = "minute_from";

    public int getMinuteFrom() {
        return getInt(MINUTE_FROM);
    }

    public void setMinuteFrom(int minute) {
        put(MINUTE_FROM, minute);
    }

    private static final String HOUR_TO = "hour_to";

    public int getHourTo() {
        return getInt(HOUR_TO);
    }

    public void setHourTo(int hour) {
        put(HOUR_TO, hour);
    }

    private static final String MINUTE_TO = "minute_to";

    public int getMinuteTo() {
        return getInt(MINUTE_TO);
    }

    public void setMinuteTo(int minute) {
        put(MINUTE_TO, minute);
    }

    /**
     * True only when all four time keys have been put, whatever their values. The form uses this
     * to decide when to enable submit.
     */
    public boolean isTimeSet() {
        return has(HOUR_FROM) && has(MINUTE_FROM) && has(HOUR_TO) && has(MINUTE_TO);
    }

    private static final String MON = "on_mon";

    public boolean isMondayOn() {
        // getBoolean gives false for a day never set, so a switch the user never touched is stored
        // as off.
        return getBoolean(MON);
    }

    /**
     * Stores whether the day is on; returns this so several days can be set in one chain.
     */
    public Schedule setMondayOn(boolean on) {
        put(MON, on);
        return this;
    }

    private static final String TUE = "on_tue";

    public boolean isTuesdayOn() {
        return getBoolean(TUE);
    }

    public Schedule setTuesdayOn(boolean on) {
        put(TUE, on);
        return this;
    }

    private static final String WED = "on_wed";

    public boolean isWednesdayOn() {
        return getBoolean(WED);
    }

    public Schedule setWednesdayOn(boolean on) {
        put(WED, on);
        return this;
    }

    private static final String THU = "on_thu";

    public boolean isThursdayOn() {
        return getBoolean(THU);
    }

    public Schedule setThursdayOn(boolean on) {
        put(THU, on);
        return this;
    }

    private static final String FRI = "on_fri";

    public boolean isFridayOn() {
        return getBoolean(FRI);
    }

    public Schedule setFridayOn(boolean on) {
        put(FRI, on);
        return this;
    }

    private static final String SAT = "on_sat";

    public boolean isSaturdayOn() {
        return getBoolean(SAT);
    }

    public Schedule setSaturdayOn(boolean on) {
        put(SAT, on);
        return this;
    }

    private static final String SUN = "on_sun";

    public boolean isSundayOn() {
        return getBoolean(SUN);
    }

    public Schedule setSundayOn(boolean on) {
        put(SUN, on);
        return this;
    }

}
