package remo.matrix;

import java.util.Calendar;
import java.util.Vector;

/**
 * The matrix that patterns are matched on: one row per moving object, one
 * column per time step. Column t is centred at begin + t * step width.
 */
public final class Matrix {

    /**
     * ids of the objects, one per row
     */
    private final int[] ids;

    /**
     * time of the first column
     */
    private final Calendar begin;

    /**
     * time between two columns in milliseconds
     */
    private final long stepWidthMillis;

    /**
     * the values, indexed values[row][col]
     */
    private final double[][] values;

    /**
     * Matrix constructor.
     * 
     * @param ids
     *            of the objects, one per row
     * @param begin
     *            time of the first column
     * @param stepWidthMillis
     *            time between two columns in milliseconds
     * @param values
     *            the values, indexed values[row][col]
     */
    public Matrix(int[] ids, Calendar begin, long stepWidthMillis, double[][] values) {
        this.ids = ids;
        // begin is cloned here and in getBegin, so no caller can shift the column times.
        this.begin = (Calendar) begin.clone();
        this.stepWidthMillis = stepWidthMillis;
        // values is kept as given, not copied. Later changes to the array change the matrix.
        this.values = values;
    }

    /**
     * @return the number of rows (objects)
     */
    public int getRows() {
        return values.length;
    }

    /**
     * @return the number of columns (time steps)
     */
    public int getCols() {
        // The column count is read from row 0. This needs at least one row and all rows of equal
        // length.
        return values[0].length;
    }

    /**
     * @return a copy of the time of the first column
     */
    public Calendar getBegin() {
        return (Calendar) begin.clone();
    }

    /**
     * @return a new Calendar with the time of the last column
     */
    public Calendar getEnd() {
        // With no columns this is getTime(-1), one step width before begin.
        return getTime(getCols() - 1);
    }

    /**
     * @return the time between two columns in milliseconds
     */
    public long getStepWidthMillis() {
        return stepWidthMillis;
    }

    /**
     * @return the ids of the objects, one per row
     */
    public int[] getIDs() {
        // The array itself is returned. Row i has id ids[i].
        return ids;
    }

    /**
     * @return a new Vector with one new Calendar per column
     */
    public Vector getTimes() {
        Vector times = new Vector();
        for (int col = 0; col < getCols(); col++) {
            times.add(getTime(col));
        }
        return times;
    }

    /**
     * @return the value of the given row (object) and column (time step)
     */
    public double getValue(int row, int col) {
        return values[row][col];
    }

    // a new Calendar with the time of the given column
    private Calendar getTime(int col) {
        // The clone keeps begin's time zone and settings. Only the instant is set next.
        Calendar time = (Calendar) begin.clone();
        // stepWidthMillis is a long, so col * stepWidthMillis is computed in long and cannot
        // overflow int. For example, column 3 at 60000 ms is begin + 180000 ms.
        time.setTimeInMillis(begin.getTimeInMillis() + col * stepWidthMillis);
        return time;
    }
}
