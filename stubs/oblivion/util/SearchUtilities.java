/*
 * Stand-in for the outside library oblivion, which is not available to this project: only the
 * members that the project's code calls, written from those callers.
 */
package oblivion.util;

/**
 * Searches in arrays.
 */
public final class SearchUtilities {

    private SearchUtilities() {
    }

    /**
     * @return the index of the first element equal to key, or -1 when there is none
     */
    public static int linearIndexOf(Object[] array, Object key) {
        for (int i = 0; i < array.length; i++) {
            if (key.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
