package remo.spatial;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import remo.base.Fix;
import remo.base.Group;
import remo.matrix.Matrix;
import remo.patternmatching.Cell;
import remo.patternmatching.Match;

/**
 * MatchFootprint collects the Fixes of all Cells of a Remo Match, using
 * CellFootprint for each Cell.
 * 
 */
public final class MatchFootprint {

    /**
     * Remo Match instance this MatchFootprint is related to
     */
    private Match match;

    /**
     * Remo Matrix the Match instance was spotted on
     */
    private Matrix matrix;

    /**
     * Remo Group that was used to spot the Pattern (and sourced the Matrix)
     */
    private Group group;

    /**
     * Beginning of the Matrix' time interval
     */
    private Calendar matrixBegin;

    /**
     * End of the Matrix' time interval
     */
    private Calendar matrixEnd;

    /**
     * Matrix' step width in milliseconds
     */
    private long matrixStepWidthMillis;

    /**
     * the number of Fixes in the footprint
     */
    private int numberOfFixes;

    /**
     * Vector of Cell objects which the Match consists of
     */
    private Vector footprintCells;

    /**
     * Vector of Remo Fix objects which the MatchFootprint consists of
     */
    private Vector footprintFixes;

    /**
     * Vector of Remo Point objects which the MatchFootprint consists of
     */
    private Vector footprintPoints;

    /**
     * MatchFootprint constructor. It builds the footprint accordingly.
     * 
     * @param match
     *            Remo Match for which the footprint is to be calculated.
     * @param group
     *            Remo group of MovingPointObject
     * @param matrix
     *            Remo matrix that contains Match.
     */
    public MatchFootprint(Match match, Group group, Matrix matrix) {

        // reference parameters
        this.match = match;
        this.group = group;
        this.matrix = matrix;

        // get the time scope of the matrix
        matrixBegin = matrix.getBegin();
        matrixEnd = matrix.getEnd();
        matrixStepWidthMillis = matrix.getStepWidthMillis();

        // get the Cells of the match
        footprintCells = this.match.getCells();
        footprintFixes = new Vector();
        footprintPoints = new Vector();

        // iterate through all Cells and collect their Fixes
        for (Iterator i = footprintCells.iterator(); i.hasNext();) {
            Cell cell = (Cell) i.next();
            // Each CellFootprint clones and scans the full fix list of its object again.
            CellFootprint cellFootprint = new CellFootprint(cell, this.group, this.matrix);
            Vector thisCellsFixes = cellFootprint.getFixes();

            // iterate through all Fixes of the cell,
            // take the Points of the Fixes,
            // add them to footprintFixes and footprintPoints
            for (int f = 0; f < thisCellsFixes.size(); f++) {
                Fix fix = (Fix) thisCellsFixes.elementAt(f);
                Point point = fix.getPoint();
                // Fixes are appended in Cell order, then in fix order within each Cell. Cells of
                // one object at different times never share a Fix, because their open intervals do
                // not overlap.
                footprintFixes.add(fix);
                // footprintPoints stays index-aligned with footprintFixes.
                footprintPoints.add(point);
            }
        }
        // The count is taken once, so report does not follow later changes to the returned Vector.
        numberOfFixes = footprintFixes.size();
    }

    /**
     * Get the Cells which the MatchFootprint consists of.
     * 
     * @return Vector containing the Cell objects.
     */
    public Vector getCells() {
        return footprintCells;
    }

    /**
     * Get the fixes that the MatchFootprint consists of
     * 
     * @return Vector containing the Remo Fix objects
     */
    public Vector getFixes() {
        return footprintFixes;
    }

    /**
     * Get the points that the MatchFootprint consists of
     * 
     * @return Vector containing the Remo Point objects
     */
    public Vector getPoints() {
        return footprintPoints;
    }

    /**
     * Get the MatchFootprint's begin: the first Fix's time moved back by half
     * a matrix step width
     * 
     * @return Calendar- Calendar object with MatchFootprint' begin
     * 
     */
    public Calendar getMfpBegin() {
        // This throws NoSuchElementException when no Fix was collected. The first element is the
        // earliest Fix only if the Match lists its Cells in time order, since nothing here sorts
        // them.
        Fix fix = (Fix) footprintFixes.firstElement();
        Calendar fixTime = fix.getCalendar();
        // The half width is cast to int, e.g. width 60000 ms shifts the time by -30000 ms. The
        // cast holds only while the width stays below about 2^32 ms.
        fixTime.add(Calendar.MILLISECOND, -(int) (matrixStepWidthMillis / 2));
        return fixTime;
    }

    /**
     * Get the MatchFootprint's end: the last Fix's time moved forward by half
     * a matrix step width
     * 
     * @return Calendar- Calendar object with MatchFootprint' end
     */
    public Calendar getMfpEnd() {
        // This throws NoSuchElementException when no Fix was collected.
        Fix fix = (Fix) footprintFixes.lastElement();
        Calendar fixTime = fix.getCalendar();
        fixTime.add(Calendar.MILLISECOND, (int) (matrixStepWidthMillis / 2));
        return fixTime;
    }

    /**
     * Get the value of the last Cell of the MatchFootprint.
     * 
     * @return value of the last Cell
     */
    public double getLastCellsValue() {
        // This throws NoSuchElementException when the Match has no Cells.
        Cell cell = (Cell) footprintCells.lastElement();
        return cell.getValue();
    }

    /**
     * get the minimal enclosing circle of the MatchFootprint's points
     * 
     * @return Remo Circle object with the footprint's minimal enclosing circle.
     */
    public Circle minEnclCircle() {
        PointGroup pointGroup = new PointGroup(footprintPoints);
        return pointGroup.minEnclCircle();
    }

    /**
     * Report the footprint containing Fixes to the console
     */
    public void report() {
        System.out.println("Hi, I'm a matchFootprint containing the following " + numberOfFixes + " fixes:");
        for (int m = 0; m < numberOfFixes; m++) {
            System.out.print("Fix[" + m + "]: ");
            ((Fix) footprintFixes.elementAt(m)).report();
        }
    }
}
