package remo.patternmatching;

import remo.matrix.Matrix;

/**
 * An incremental pattern: at one time step at least width objects share the
 * same value.
 */
public final class Concurrence implements Pattern {

    /**
     * A Concurrence always covers one column (length 1), so each Match lies within a single time
     * step.
     */
    private int type = Pattern.CONCURRENCE;
    private int width;
    private int length = 1;

    private String patternString;

    /**
     * Concurrence constructor.
     * 
     * @param width
     *            the number of objects that must share a value
     */
    public Concurrence(int width) {
        this.width = width;
        patternString = "concurrence of width " + width;
    }

    @Override
    public int getLength() {
        return this.length;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * @return a description of the pattern
     */
    public String getPatternString() {
        return this.patternString;
    }

    /**
     * In each column, each value that at least width rows share gives one
     * Match of those cells, rows in order.
     */
    @Override
    public MatchList matchOnMatrix(Matrix m) {
        MatchList matchList = new MatchList(type, patternString, m);
        for (int col = 0; col < m.getCols(); col++) {
            for (int row = 0; row < m.getRows(); row++) {
                double value = m.getValue(row, col);
                // each value is taken at the first row that holds it
                boolean seen = false;
                // A value already held by an earlier row in this column is skipped, so each value
                // gives at most one Match per column.
                for (int r = 0; r < row; r++) {
                    // Values must be exactly equal doubles. NaN never equals itself, so a NaN cell
                    // gives an empty Match.
                    if (m.getValue(r, col) == value) {
                        seen = true;
                    }
                }
                if (seen) {
                    continue;
                }
                Match match = new Match();
                for (int r = row; r < m.getRows(); r++) {
                    if (m.getValue(r, col) == value) {
                        match.addCell(r, col, value, true);
                    }
                }
                // In RemoExample's column 2, {90, 90, 0} with width 2 gives one Match of rows 0
                // and 1. The lone 0 is dropped.
                if (match.getLength() >= width) {
                    matchList.add(match);
                }
            }
        }
        return matchList;
    }

    @Override
    public void report() {
        System.out.println("CONCURRENCE: " + patternString);
    }

    @Override
    public void log(Logger logger) {
        logger.println("CONCURRENCE: " + patternString);
    }
}
