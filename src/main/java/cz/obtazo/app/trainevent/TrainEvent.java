/*
 * Maps a Parse "TrainEvent" record to typed getters for its track number, its track part, and the
 * start and stop dates read from its own fields.
 */
package cz.obtazo.app.trainevent;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.util.Date;

@ParseClassName("TrainEvent")
public class TrainEvent extends ParseObject {

    public String getTrackNumber() {
        return getString("track_number");
    }

    public Date getStartedAt() {
        return getDate("started_at");
    }

    public Date getStoppedAt() {
        return getDate("stopped_at");
    }

    public String getTrackPart() {
        return getString("track_part");
    }
}
