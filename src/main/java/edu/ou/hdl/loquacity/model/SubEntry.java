package edu.ou.hdl.loquacity.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A reading of an apparatus entry: the tokens it covers, the witnesses that have it, and its
 * criticule (a category and a description).
 */
public class SubEntry {

    private int sid;
    private String description;
    private int category;
    /**
     * Duplicate ids are kept. Nothing checks that a token id exists in the base text.
     */
    private List<Integer> tokenIds = new ArrayList<>();
    /**
     * Duplicate ids are kept. Nothing checks that a witness id exists in the Conspectus.
     */
    private List<Integer> witnessIds = new ArrayList<>();

    /**
     * Creates a subentry without tokens or witnesses.
     */
    public SubEntry(int sid, String description, int category) {
        this.sid = sid;
        this.description = description;
        this.category = category;
    }

    /**
     * Returns the subentry id.
     */
    public int getSubEntryId() {
        return sid;
    }

    /**
     * Appends a token id.
     */
    public void addToken(int tid) {
        tokenIds.add(tid);
    }

    /**
     * Returns the token ids, in the order added.
     */
    public Object[] getTokenIds() {
        // toArray gives a new Object[] holding Integers. Changing that array does not change this
        // subentry.
        return tokenIds.toArray();
    }

    /**
     * Appends a witness id.
     */
    public void addWitnessId(int wid) {
        witnessIds.add(wid);
    }

    /**
     * Returns the witness ids, in the order added.
     */
    public Object[] getWitnessIds() {
        // A new Object[] of Integers, as for the token ids.
        return witnessIds.toArray();
    }

    /**
     * Returns the category of the criticule.
     */
    public int getCategory() {
        return category;
    }

    /**
     * Sets the category of the criticule.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Returns the description of the criticule.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description of the criticule.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
