package remo.patternmatching;

import java.util.Iterator;
import java.util.Vector;

/**
 * A Match is one occurrence of a pattern in a matrix: the Cells it covers.
 */
public final class Match {

    /**
     * the Cells of this Match
     */
    private final Vector cells;

    /**
     * Match constructor: a Match without Cells.
     */
    public Match() {
        cells = new Vector();
    }

    /**
     * Appends a Cell to this Match.
     * 
     * @param mpo
     *            row of the cell
     * @param time
     *            column of the cell
     * @param value
     *            value of the cell
     * @param flag
     *            as handed by the callers (they pass true); it does not
     *            change the Cell
     */
    public void addCell(int mpo, int time, double value, boolean flag) {
        // Cells are appended in call order, with no check for duplicate cells.
        cells.add(new Cell(mpo, time, value));
    }

    /**
     * @return the Vector of Cells itself
     */
    public Vector getCells() {
        // The Vector itself is returned. Changing it changes this Match.
        return cells;
    }

    /**
     * @return the Cell at the given position
     */
    public Cell getCell(int n) {
        return (Cell) cells.elementAt(n);
    }

    /**
     * @return the number of Cells
     */
    public int getLength() {
        return cells.size();
    }

    /**
     * Tells whether every Cell of the other Match, by MPO and time, is one of
     * this Match's Cells.
     */
    public boolean contains(Match other) {
        // Only MPO and time are compared, not the value. An empty other Match is always contained.
        for (Iterator i = other.cells.iterator(); i.hasNext();) {
            Cell o = (Cell) i.next();
            boolean found = false;
            for (Iterator j = cells.iterator(); j.hasNext();) {
                Cell c = (Cell) j.next();
                if (c.getMPO() == o.getMPO() && c.getTime() == o.getTime()) {
                    found = true;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports the Cells to System.out.
     */
    public void report() {
        log(new Logger(System.out));
    }

    /**
     * Writes the Cells to the log, as report does.
     */
    public void log(Logger logger) {
        logger.print("Hi, I'm a match of " + cells.size() + " cells:");
        for (Iterator i = cells.iterator(); i.hasNext();) {
            Cell c = (Cell) i.next();
            logger.print(" [mpo " + c.getMPO() + ", time " + c.getTime() + ": " + c.getValue() + "]");
        }
        logger.println("");
    }
}
