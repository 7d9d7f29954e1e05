package remo.patternmatching;

/**
 * One cell of a Match: a moving object (the matrix row), a time (the matrix
 * column) and the value found there.
 */
public final class Cell {

    /**
     * mpo is the row index in the matrix, not the object id. In RemoExample row 0 holds id 1.
     */
    private final int mpo;
    private final int time;
    private final double value;

    /**
     * Cell constructor.
     * 
     * @param mpo
     *            row of the cell in the matrix
     * @param time
     *            column of the cell in the matrix
     * @param value
     *            value of the matrix at that row and column
     */
    public Cell(int mpo, int time, double value) {
        this.mpo = mpo;
        this.time = time;
        this.value = value;
    }

    /**
     * @return the row of the cell in the matrix
     */
    public int getMPO() {
        return mpo;
    }

    /**
     * @return the column of the cell in the matrix
     */
    public int getTime() {
        return time;
    }

    /**
     * @return the value of the cell
     */
    public double getValue() {
        return value;
    }
}
