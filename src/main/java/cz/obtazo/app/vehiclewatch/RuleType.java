/*
 * Rule kinds. createRule makes a new rule whose type field holds the constant's name.
 */
package cz.obtazo.app.vehiclewatch;

import com.parse.ParseObject;

public enum RuleType {

    SINGLE,
    RANGE;

    public static VehicleWatchRule createRule(RuleType type) {
        return ParseObject.create(VehicleWatchRule.class).setType(type.toString());
    }
}
