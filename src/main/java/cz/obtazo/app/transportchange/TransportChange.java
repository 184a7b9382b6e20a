/*
 * Maps a Parse "TransportChange" record to typed getters for its title, description, duration and
 * affected lines.
 */
package cz.obtazo.app.transportchange;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.util.Date;
import java.util.List;

@ParseClassName("TransportChange")
public class TransportChange extends ParseObject {

    public String getDescription() {
        return getString("description");
    }

    public String getDuration() {
        return getString("duration");
    }

    public List<String> getLines() {
        return getList("lines");
    }

    public String getTitle() {
        return getString("title");
    }

    /**
     * Both timestamps are overridden to read the record's own created_at and updated_at fields
     * instead of the Parse object's built-in ones.
     */
    @Override
    public Date getCreatedAt() {
        return getDate("created_at");
    }

    @Override
    public Date getUpdatedAt() {
        return getDate("updated_at");
    }
}
