package edu.ou.hdl.loquacity.model;

import javax.swing.DefaultListModel;

/**
 * The witnesses, in order; it is itself the list model of the witness list, so every change shows
 * up there.
 */
public class Conspectus extends DefaultListModel<Witness> {

    /**
     * The indexes here match ConspectusController's getValue and setValue, 0 URI to 4 place name.
     * Reordering one means reordering the other.
     */
    private static final String[] COLUMN_NAMES = {"URI", "Siglum", "Description", "Century", "Place Name"};

    /**
     * Creates an empty Conspectus.
     */
    public Conspectus() {
        super();
    }

    /**
     * Appends a witness.
     */
    public void addWitness(Witness w) {
        addElement(w);
    }

    /**
     * Returns the witness at the given place.
     */
    public Witness getWitness(int i) {
        return get(i);
    }

    /**
     * Returns the names of the editable witness attributes, in the order of Witness's constructor.
     */
    public String[] getColumnNames() {
        // The array itself is returned, so a caller that changes it changes the names for
        // everyone.
        return COLUMN_NAMES;
    }
}
