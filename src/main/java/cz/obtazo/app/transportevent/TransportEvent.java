/*
 * Parse-backed disruption record with typed getters over its stored fields. It also parses the
 * title text into a route and its two end stations. getRoute caches its result in a field that is
 * not stored, so later title changes on the same instance are not reflected.
 */
package cz.obtazo.app.transportevent;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cz.obtazo.app.Utils;

@ParseClassName("TransportEvent")
public class TransportEvent extends ParseObject {

	public TransportEvent() {
		super();
	}

	public List<String> getAffectedLines() {
		return getList("affected_lines");
	}

	public List<String> getAffectedTypes() {
		return getList("affected_types");
	}

	public String getEmergencyTypes() {
		return getString("emergency_types");
	}

	public List<String> getEmergencyTypeList() {
		// Splits on a comma followed by a space; for example, "A, B" gives ["A", "B"]. The
		// returned list has a fixed size.
		return Arrays.asList(getEmergencyTypes().split(", "));
	}

	public Date getFinallyStoppedAt() {
		return getDate("finally_stopped_at");
	}

	public String getTitleBase() {
		String title = this.getString("title");
		// Keeps the text before the first " (". A title without one is kept whole.
		int firstParenOpen = title.indexOf(" (");
		return firstParenOpen == -1 ? title : title.substring(0, firstParenOpen);
	}

	public String getFromStation() {
		String route = getRoute();
		int txtEnd = route.indexOf("-");
		// Returns the trimmed text before the first "-"; a route without a dash is returned whole.
		return txtEnd != -1 ? route.substring(0, txtEnd).trim() : this.route;
	}

	public String getToStation() {
		String route = getRoute();
		// Returns the trimmed text after the last "-", or an empty string without a dash. With
		// more than one dash, the middle parts belong to neither station.
		int txtStart = route.lastIndexOf("-");
		return txtStart != -1 && txtStart < route.length()
				? route.substring(txtStart + 1).trim()
				: "";
	}

	private String route;

	public String getRoute() {
		if (route == null) {
			// Separator phrases become "-" and filler words are removed. Order matters: "a
			// následně" must be replaced before "následně", or its leading "a " would be left
			// behind. The regex then removes everything from the first "(" to the last ")".
			// Example: "X x Y" becomes "X-Y".
			route = getTitleBase()
					.replace("resp.", "-")
					.replace("a následně", "-")
					.replace("následně", "-")
					.replace("zast.", "")
					.replace(",", "")
					.replace(" x ", "-")
					.replaceAll("\\(.+\\)", "");
		}
		return route;
	}

	public Date getStartedAt() {
		return getDate("started_at");
	}

	public Date getStoppedAt() {
		return getDate("stopped_at");
	}

	@Override
	public Date getCreatedAt() {
		// Reads the stored "created_at" field rather than the timestamp ParseObject keeps itself;
		// getUpdatedAt does the same with "updated_at".
		return getDate("created_at");
	}

	@Override
	public Date getUpdatedAt() {
		return getDate("updated_at");
	}

	public String getAffectedLinesText() {
		return Utils.join(getAffectedLines(), ", ");
	}
}
