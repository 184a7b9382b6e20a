/*
 * Test base that talks to a local parse-server over its REST API and steps Robolectric's paused
 * main looper. request is the single HTTP path; purge, create and find wrap it. event builds a
 * TransportEvent from hours-ago offsets through date and hoursAgo. After each test resetParse
 * tears Parse down, and analyticsHits reads what was logged under the Analytics tag.
 */
package cz.obtazo.app;

import android.os.Looper;

import com.parse.ParseReset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the app's parse-server (server/config.json) reached with the master key,
 * and waiting for Parse callbacks on the main looper.
 */
public abstract class AppTestCase {
    static final String SERVER = "http://127.0.0.1:1337/parse/";

    @After
    public void resetParse() {
        // Runs after every test of every subclass, so the Application start in the next test can
        // initialize Parse anew.
        ParseReset.reset();
    }

    /** Idles the main looper until the condition holds, for at most 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // idle runs only tasks already due on the main looper. The sleep lets background
            // threads post more work before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        // Reached only when 20 s pass without the condition returning true. An exception thrown by
        // the condition ends the wait at once instead.
        fail("timed out");
    }

    public static JSONObject request(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", "obtazo");
        c.setRequestProperty("X-Parse-Master-Key", "obtazo-master-key");
        c.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // Status 400 and above is read from the error stream, so a server error still yields its
        // body instead of the IOException that getInputStream throws.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        String text = bytes.toString("UTF-8");
        // A body that does not start with a brace becomes an empty object, so a later getString or
        // getJSONArray on it throws JSONException.
        return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
    }

    /** Empties a class on the server. */
    public static void purge(String className) throws Exception {
        request("DELETE", "purge/" + className, null);
    }

    /** Creates an object and gives its objectId. */
    public static String create(String className, JSONObject fields) throws Exception {
        return request("POST", "classes/" + className, fields).getString("objectId");
    }

    public static JSONArray find(String className, String where) throws Exception {
        return request("GET", "classes/" + className + "?where="
                + java.net.URLEncoder.encode(where, "UTF-8"), null).getJSONArray("results");
    }

    /** Puts a TransportEvent into the server and gives its objectId. */
    public static String event(double hoursAgo, String type, String lines, Double stoppedHoursAgo,
                              String stopKey, String title) throws Exception {
        JSONObject event = new JSONObject()
                .put("started_at", date(hoursAgo(hoursAgo)))
                .put("affected_types", new JSONArray().put(type))
                .put("affected_lines", new JSONArray(Arrays.asList(lines.split(" "))))
                .put("emergency_types", type + " - nehoda")
                .put("title", title);
        // The stop time goes under the key the caller chooses. With a null stoppedHoursAgo the
        // event has no stop field, and stopKey is not used.
        if (stoppedHoursAgo != null) event.put(stopKey, date(hoursAgo(stoppedHoursAgo)));
        return create("TransportEvent", event);
    }

    public static JSONObject date(Date date) throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Parse's REST date form: an object with __type Date and an iso string in UTC with
        // milliseconds and a literal Z.
        return new JSONObject().put("__type", "Date").put("iso", iso.format(date));
    }

    public static Date hoursAgo(double hours) {
        // Fractional hours work: 0.5 gives 1,800,000 ms before now, and the cast drops any part
        // below a millisecond.
        return new Date(System.currentTimeMillis() - (long) (hours * 3600000));
    }

    /** The analytics hits that the tracker logged so far. */
    public static List<String> analyticsHits() {
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) hits.add(item.msg);
        return hits;
    }
}
