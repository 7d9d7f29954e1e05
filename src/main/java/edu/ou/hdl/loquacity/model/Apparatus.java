package edu.ou.hdl.loquacity.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The critical apparatus as a list of entries, in order.
 */
public class Apparatus {

    /**
     * Entries keep the order they were added in. getEntry throws IndexOutOfBoundsException outside
     * 0 to getSize() - 1.
     */
    private List<Entry> entries = new ArrayList<>();

    /**
     * Creates an empty apparatus.
     */
    public Apparatus() {
    }

    /**
     * Appends an entry.
     */
    public void addEntry(Entry e) {
        entries.add(e);
    }

    /**
     * Returns the number of entries.
     */
    public int getSize() {
        return entries.size();
    }

    /**
     * Returns the entry at the given place.
     */
    public Entry getEntry(int i) {
        return entries.get(i);
    }
}
