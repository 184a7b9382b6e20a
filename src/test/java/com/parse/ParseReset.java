/*
 * Tears down Parse's process-wide setup so the next test can initialize it again.
 */
package com.parse;

/**
 * Parse keeps static state across Robolectric tests, which each start the Application again.
 */
public final class ParseReset {
    public static void reset() {
        Parse.destroy();
        Parse.disableLocalDatastore();
    }
}
