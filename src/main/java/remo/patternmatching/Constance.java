package remo.patternmatching;

import remo.matrix.Matrix;

/**
 * A sequence pattern: one object keeps the same value for at least length
 * time steps.
 */
public final class Constance implements Pattern {

    private int type = Pattern.CONSTANCE;
    private int width = 1;
    private int length;

    private String patternString;

    /**
     * Constance constructor.
     * 
     * @param length
     *            the number of time steps the value must stay the same
     */
    public Constance(int length) {
        this.length = length;
        patternString = "constance of length " + length;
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
     * In each row, while a run of equal values grows, every column from the
     * run's length-th on gives a Match of the run's cells so far, in time
     * order.
     */
    @Override
    public MatchList matchOnMatrix(Matrix m) {
        MatchList matchList = new MatchList(type, patternString, m);
        for (int row = 0; row < m.getRows(); row++) {
            int runStart = 0;
            for (int col = 0; col < m.getCols(); col++) {
                // Each value is compared with the value at the run's start. The first differing
                // value starts a new run at this column.
                if (m.getValue(row, col) != m.getValue(row, runStart)) {
                    runStart = col;
                }
                // For row {0, 0, 90, 90} with length 2, columns 1 and 3 each give a Match of two
                // cells. A run of three gives Matches of two and three cells.
                if (col - runStart + 1 >= length) {
                    Match match = new Match();
                    for (int t = runStart; t <= col; t++) {
                        match.addCell(row, t, m.getValue(row, t), true);
                    }
                    matchList.add(match);
                }
            }
        }
        return matchList;
    }

    @Override
    public void report() {
        System.out.println("CONSTANCE: " + patternString);
    }

    @Override
    public void log(Logger logger) {
        logger.println("CONSTANCE: " + patternString);
    }
}
