/*
 * Stand-in for the outside library oblivion, which is not available to this project: only the
 * members that the project's code calls, written from those callers.
 */
package oblivion.db;

/**
 * The columns of a table, in order.
 */
public final class Schema {

    private final Attribute[] attributes;

    public Schema(Attribute[] attributes) {
        this.attributes = attributes;
    }

    /**
     * @return the number of columns
     */
    public int size() {
        return attributes.length;
    }
}
