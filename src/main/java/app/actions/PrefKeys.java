/*
 * Joins a prefix and an int into one string, so ("color_", 7) gives "color_7". It also stores ints
 * by key in a static map that lasts only as long as the process, where a later putInt for the same
 * key replaces the earlier value.
 */
package app.actions;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds keys and file names from a prefix and a number, and keeps small values for the running
 * process.
 */
public final class PrefKeys {
    private static final Map<String, Integer> VALUES = new HashMap<>();

    private PrefKeys() {
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static void putInt(String key, int value) {
        VALUES.put(key, value);
    }
}
