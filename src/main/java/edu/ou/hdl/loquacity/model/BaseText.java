package edu.ou.hdl.loquacity.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The base text as a list of tokens, in order.
 */
public class BaseText {

    /**
     * Tokens keep the order they were added in. getTokenAt throws IndexOutOfBoundsException
     * outside 0 to getSize() - 1.
     */
    private List<Token> tokens = new ArrayList<>();

    /**
     * Creates an empty base text.
     */
    public BaseText() {
    }

    /**
     * Appends a token.
     */
    public void addToken(Token t) {
        tokens.add(t);
    }

    /**
     * Returns the number of tokens.
     */
    public int getSize() {
        return tokens.size();
    }

    /**
     * Returns the token at the given place.
     */
    public Token getTokenAt(int i) {
        return tokens.get(i);
    }
}
