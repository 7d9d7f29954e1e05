package remo.spatial;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import remo.base.Fix;
import remo.base.Group;
import remo.base.MovingPointObject;
import remo.matrix.Matrix;
import remo.patternmatching.Cell;

/**
 * CellFootprint finds the set of Fixes related to a single Remo Cell. The set
 * of these Fixes is the footprint of the Cell. See also MatchFootprint which
 * builds on CellFootprint class.
 * 
 */

public final class CellFootprint {

    /**
     * Remo's Cell
     */
    private final Cell cell;

    /**
     * Remo's matrix that contains the Cell
     */
    private final Matrix matrix;

    /**
     * Remo's group of MovingPointObject
     */
    private final Group group;

    /**
     * the number of Fixes in the footprint
     */
    private final int numberOfFixes;

    /**
     * Fixes that form the footprint
     */
    private final Vector footprintFixes;

    /**
     * CellFootprint constructor. It builds the footprint accordingly.
     * 
     * @param cell
     *            Remo Cell for which the footprint is to be calculated.
     * @param group
     *            Remo group of MovingPointObject
     * @param matrix
     *            Remo matrix that contains Cell.
     */

    public CellFootprint(Cell cell, Group group, Matrix matrix) {
        // The cell's time interval is computed once here, so the footprint does not follow later
        // changes to the cell, group or matrix.
        this.cell = cell;
        this.matrix = matrix;
        this.group = group;

        // get the time scope of the cell
        Calendar matrixBegin = matrix.getBegin();
        long width = matrix.getStepWidthMillis();
        long time = cell.getTime();

        // the cell is centered at matrixBegin + time * width
        long cellStartMillis = matrixBegin.getTimeInMillis() + time * width - width / 2;
        // The interval is open on both ends. For example, width 1000 ms and time 3 give the
        // interval (begin+2500, begin+3500). Integer division halves an odd width downward, so
        // width 1001 still uses 500.
        long cellEndMillis = matrixBegin.getTimeInMillis() + time * width + width / 2;

        // get MPO
        MovingPointObject mpo = group.getIndividual(cell.getMPO());
        // The fixes are filtered on a shallow clone of this Vector. Removing entries therefore
        // leaves the object's own list intact, while the Fix objects themselves stay shared.
        Vector mpoFixes = mpo.getFixes();

        // clone the mpoFixes to work on
        Vector mpoFixesClone = (Vector) mpoFixes.clone();
        // check which of these Fixes fall within the time interval
        for (Iterator i = mpoFixesClone.iterator(); i.hasNext();) {
            Fix fix = (Fix) i.next();
            long fixTimeInMillis = fix.getSumMillis();
            // A fix lying exactly on either boundary is dropped. A fix at the shared edge of two
            // neighbouring cells therefore belongs to neither.
            if ((fixTimeInMillis <= cellStartMillis) || (fixTimeInMillis >= cellEndMillis)) {
                i.remove(); // not in time interval:make this fix go
            }
        }
        // only the Fixes within the interval are left; they form the footprint
        numberOfFixes = mpoFixesClone.size();
        footprintFixes = mpoFixesClone;
    }

    /**
     * Get the footPrint members
     * 
     * @return Vector containing the fixes.
     */

    public Vector getFixes() {
        // This returns the stored Vector itself, and numberOfFixes does not follow later changes
        // made to it.
        return footprintFixes;
    }

    public void report() {
        System.out.println("Hi, I'm a cellFootprint containing the following " + numberOfFixes + " fixes:");
        for (int m = 0; m < numberOfFixes; m++) {
            System.out.print("Fix[" + m + "]: ");
            ((Fix) footprintFixes.elementAt(m)).report();
        }
    }

}
