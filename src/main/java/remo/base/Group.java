package remo.base;

import java.util.Vector;

/**
 * A Group holds the moving objects whose values make a Matrix, the object of
 * matrix row i at position i.
 */
public final class Group {

    /**
     * the MovingPointObjects, one per matrix row
     */
    private final Vector individuals;

    /**
     * Group constructor.
     * 
     * @param individuals
     *            Vector of MovingPointObjects, one per matrix row
     */
    public Group(Vector individuals) {
        // The Vector is kept as given, not copied, so changes made by the caller show up here.
        this.individuals = individuals;
    }

    /**
     * @return the object of matrix row i
     */
    public MovingPointObject getIndividual(int i) {
        // The element must be a MovingPointObject; anything else throws ClassCastException.
        return (MovingPointObject) individuals.elementAt(i);
    }
}
