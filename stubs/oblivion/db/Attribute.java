/*
 * Stand-in for the outside library oblivion, which is not available to this project: only the
 * members that the project's code calls, written from those callers.
 */
package oblivion.db;

/**
 * A named, typed column of a Schema.
 */
public final class Attribute {

    private final Class type;
    private final String name;

    public Attribute(Class type, String name) {
        this.type = type;
        this.name = name;
    }
}
