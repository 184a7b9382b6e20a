/*
 * Registers the Parse class "Stop" as a subclass with no typed fields.
 */
package cz.obtazo.app.stop;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Stop")
public class Stop extends ParseObject {
    public Stop() {
    }
}
