/*
 * Stand-in for the outside library oblivion, which is not available to this project: only the
 * members that the project's code calls, written from those callers.
 */
package oblivion.db;

/**
 * Hands out fresh Records.
 */
public final class RecordManager {

    public static final RecordManager DEFAULT = new RecordManager();

    /**
     * @return a new Record with one empty slot per attribute of the schema
     */
    public Record get(Schema schema) {
        return new Record(schema);
    }
}
