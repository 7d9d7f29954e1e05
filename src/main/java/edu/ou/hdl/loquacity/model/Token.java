package edu.ou.hdl.loquacity.model;

/**
 * A token of the base text: its id, its line number and its text.
 */
public class Token {

    /**
     * The id and the line are fixed when the token is made. Only the text has a setter.
     */
    private int tid;
    private int line;
    private String text;

    /**
     * Creates a token.
     */
    public Token(int tid, int line, String text) {
        this.tid = tid;
        this.line = line;
        this.text = text;
    }

    /**
     * Returns the token id.
     */
    public int getTokenId() {
        return tid;
    }

    /**
     * Returns the line number.
     */
    public int getTokenLine() {
        return line;
    }

    /**
     * Returns the text.
     */
    public String getTokenText() {
        return text;
    }

    /**
     * Sets the text.
     */
    public void setTokenText(String text) {
        this.text = text;
    }
}
