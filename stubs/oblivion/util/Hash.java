/*
 * Stand-in for the outside library oblivion, which is not available to this project: only the
 * members that the project's code calls, written from those callers.
 */
package oblivion.util;

import java.util.HashMap;

/**
 * A hash map from keys to values; get gives null for a key that was never added.
 */
public final class Hash extends HashMap<Object, Object> {

    public void add(Object key, Object value) {
        put(key, value);
    }
}
