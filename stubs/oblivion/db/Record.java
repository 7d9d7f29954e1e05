/*
 * Stand-in for the outside library oblivion, which is not available to this project: only the
 * members that the project's code calls, written from those callers.
 */
package oblivion.db;

/**
 * One row of a table: one value slot per attribute of its Schema.
 */
public final class Record {

    private final Object[] values;

    Record(Schema schema) {
        values = new Object[schema.size()];
    }

    public void setInt(int index, int value) {
        values[index] = value;
    }

    public void setString(int index, String value) {
        values[index] = value;
    }

    /**
     * @return the values, one per attribute, in the Schema's order
     */
    public Object[] getValues() {
        return values.clone();
    }
}
