package edu.ou.hdl.loquacity.model;

/**
 * A witness of the text: its id and the five attributes that the witness panel edits.
 */
public class Witness {

    /**
     * The id has no setter. The controller gives each new witness the largest existing id plus
     * one.
     */
    private int wid;
    private String uri;
    private String siglum;
    private String description;
    /**
     * The century is a plain int. New witnesses start at 0, and the panel only stores text that
     * parses as a whole number.
     */
    private int century;
    private String placeName;

    /**
     * Creates a witness with the given id and attributes.
     */
    public Witness(int wid, String uri, String siglum, String description, int century, String placeName) {
        this.wid = wid;
        this.uri = uri;
        this.siglum = siglum;
        this.description = description;
        this.century = century;
        this.placeName = placeName;
    }

    /**
     * Returns the id of the witness.
     */
    public int getWid() {
        return wid;
    }

    /**
     * Returns the URI.
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the URI.
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Returns the siglum.
     */
    public String getSiglum() {
        return siglum;
    }

    /**
     * Sets the siglum.
     */
    public void setSiglum(String siglum) {
        this.siglum = siglum;
    }

    /**
     * Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the century.
     */
    public int getCentury() {
        return century;
    }

    /**
     * Sets the century.
     */
    public void setCentury(int century) {
        this.century = century;
    }

    /**
     * Returns the place name.
     */
    public String getPlaceName() {
        return placeName;
    }

    /**
     * Sets the place name.
     */
    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    /**
     * Returns the siglum, by which the witness shows in the witness list.
     */
    @Override
    public String toString() {
        // The list shows the siglum. New witnesses have the siglum "", so they show as empty rows
        // until it is set.
        return siglum;
    }
}
