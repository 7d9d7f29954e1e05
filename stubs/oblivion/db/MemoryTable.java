/*
 * Stand-in for the outside library oblivion, which is not available to this project: only the
 * members that the project's code calls, written from those callers.
 */
package oblivion.db;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of Records kept in memory, in the order added.
 */
public final class MemoryTable {

    private final Schema schema;
    private final List<Record> rows = new ArrayList<>();

    public MemoryTable(Schema schema) {
        this.schema = schema;
    }

    /**
     * Keeps the record as the table's next row.
     */
    public void addWithID(Record record) {
        rows.add(record);
    }

    public int size() {
        return rows.size();
    }

    public Record get(int row) {
        return rows.get(row);
    }
}
