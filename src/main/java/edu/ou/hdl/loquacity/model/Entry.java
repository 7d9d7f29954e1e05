package edu.ou.hdl.loquacity.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An apparatus entry: its id and its subentries, in order.
 */
public class Entry {

    private int eid;
    /**
     * Subentries keep the order they were added in. getSubEntryAt throws IndexOutOfBoundsException
     * outside 0 to getSize() - 1.
     */
    private List<SubEntry> subEntries = new ArrayList<>();

    /**
     * Creates an entry without subentries.
     */
    public Entry(int eid) {
        this.eid = eid;
    }

    /**
     * Returns the entry id.
     */
    public int getEntryId() {
        return eid;
    }

    /**
     * Appends a subentry.
     */
    public void addSubEntry(SubEntry s) {
        subEntries.add(s);
    }

    /**
     * Returns the number of subentries.
     */
    public int getSize() {
        return subEntries.size();
    }

    /**
     * Returns the subentry at the given place.
     */
    public SubEntry getSubEntryAt(int i) {
        return subEntries.get(i);
    }
}
