package remo.base;

import java.util.Vector;

/**
 * A moving object: its id and its Fixes in time order.
 */
public final class MovingPointObject {

    /**
     * id of the object
     */
    private final int id;

    /**
     * Fixes of the object in time order
     */
    private final Vector fixes;

    /**
     * MovingPointObject constructor.
     * 
     * @param id
     *            of the object
     * @param fixes
     *            Vector of the object's Fix objects in time order
     */
    public MovingPointObject(int id, Vector fixes) {
        this.id = id;
        // The Vector is kept as given, not copied. getFixes hands out this same Vector, so changes
        // through it change the object.
        this.fixes = fixes;
    }

    /**
     * @return the Vector of Fixes itself, in time order
     */
    public Vector getFixes() {
        return fixes;
    }
}
