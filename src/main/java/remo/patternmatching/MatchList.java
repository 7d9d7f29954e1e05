/*
 * Holds every Match that one pattern found in a scanned Matrix, together with a copy of that
 * matrix's timebase (size, begin and end, step width, ids and times). Matches come in through add,
 * and the count field is kept equal to the size of the matches Vector by add, clear and every
 * filter. Each filter first clones the list, then removes the rejected Matches from the clone
 * through its iterator, so the receiver is left unchanged. The clone gets its own Vectors,
 * Calendars and ids array, but the Match objects themselves are shared between the original and
 * the copy.
 */
package remo.patternmatching;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import remo.base.Group;
import remo.matrix.Matrix;
import remo.spatial.Circle;
import remo.spatial.MatchFootprint;

/**
 * A MatchList contains all Matches of a pattern in a matrix.
 **/

public final class MatchList implements Cloneable {

    // the Pattern:
    private int patternType;
    /**
     * Starts as the label chosen in the constructor; every value filter appends a suffix naming
     * itself and its argument, so chained filters pile up suffixes.
     */
    private String patternTypeString;
    private String patternString;

    // the Matches:
    private Vector matches;
    /**
     * Must equal matches.size(); report and log loop up to this count, not up to the Vector size.
     */
    private int numberOfMatches;

    // Timebase of the Matrix where this MatchList comes from.
    private int matrixNumCols;
    private int matrixNumRows;
    private int matrixParam;
    private Calendar matrixBegin;
    private Calendar matrixEnd;
    private long matrixStepWidthMillis;
    private int[] matrixIds;
    private Vector matrixTimes;

    // Constructor.
    public MatchList(int patternType, String patternString, Matrix scannedMatrix) {
        // Keeps only the matrix's dimensions and time data, not the Matrix itself; matrixParam is
        // not assigned here and keeps its default.
        this.patternType = patternType;
        this.patternString = patternString;
        numberOfMatches = 0;
        // Set up the "matrix" organigram.
        this.matrixNumRows = scannedMatrix.getRows();
        this.matrixNumCols = scannedMatrix.getCols();
        this.matrixBegin = scannedMatrix.getBegin();
        this.matrixEnd = scannedMatrix.getEnd();
        this.matrixStepWidthMillis = scannedMatrix.getStepWidthMillis();
        this.matrixIds = scannedMatrix.getIDs();
        this.matrixTimes = scannedMatrix.getTimes();

        this.matches = new Vector();
        // determine a nice string to describe the pattern.
        patternTypeString = "UNKNOWN";
        // A code not listed here keeps the label UNKNOWN, as does Pattern.ARBITRARYSEQUENCE.
        switch (patternType) {
            case Pattern.CONSTANCE:
                patternTypeString = "CONSTANCE";
                break;
            case Pattern.CHANGE:
                patternTypeString = "CHANGE";
                break;
            case Pattern.TURN:
                patternTypeString = "TURN";
                break;
            case Pattern.CONCURRENCE:
                patternTypeString = "CONCURRENCE";
                break;
            case Pattern.BIMODALITY:
                patternTypeString = "BIMODALITY";
                break;
            case Pattern.DIVERSION:
                patternTypeString = "DIVERSION";
                break;
            case Pattern.TRENDSETTER:
                patternTypeString = "TRENDSETTER";
                break;
            case Pattern.INDEPENDENT:
                patternTypeString = "INDEPENDENT";
                break;
        }
    }

    // clone()-support
    public MatchList(int patternType, String patternTypeString,
                     String patternString, Vector matches, int numberOfMatches,
                     int matrixNumCols, int matrixNumRows, int matrixParam,
                     Calendar matrixBegin, Calendar matrixEnd, long matrixStepWidthMillis,
                     int[] matrixIds, Vector matrixTimes) {
        // Stores each argument as given, without copying; clone passes in fresh copies so that the
        // two lists do not share containers.
        this.patternType = patternType;
        this.patternTypeString = patternTypeString;
        this.patternString = patternString;
        this.matches = matches;
        this.numberOfMatches = numberOfMatches;
        this.matrixNumCols = matrixNumCols;
        this.matrixNumRows = matrixNumRows;
        this.matrixParam = matrixParam;
        this.matrixBegin = matrixBegin;
        this.matrixEnd = matrixEnd;
        this.matrixStepWidthMillis = matrixStepWidthMillis;
        this.matrixIds = matrixIds;
        this.matrixTimes = matrixTimes;

    }

    //accessors
    public int getPatternType() {
        return patternType;
    }


    public String getPatternTypeString() {
        return patternTypeString;
    }


    public String getPatternString() {
        return patternString;
    }


    public int getMatrixRows() {
        return matrixNumRows;
    }

    public int getMatrixCols() {
        return matrixNumCols;
    }

    public Calendar getMatrixBegin() {
        return matrixBegin;
    }

    public Calendar getMatrixEnd() {
        return matrixEnd;
    }


    public long getMatrixStepWidthMillis() {
        return matrixStepWidthMillis;
    }


    public int[] getMatrixIds() {
        return matrixIds;
    }


    public Vector getMatrixTimes() {
        return matrixTimes;
    }

    /**
     * Returns the actual number of Matches in this MatchList.
     */
    public int getNumberOfMatches() {
        return numberOfMatches;
    }


    /**
     * Fraction of matrix cells that have a match, computed in double so the product of columns and
     * rows cannot overflow int; for example, 6 matches on a 4 by 3 matrix give 6 / 12.0 = 0.5, and
     * an empty matrix gives NaN or Infinity.
     */
    public double getMatchRate() {
        return numberOfMatches / ((double) matrixNumCols * matrixNumRows);
    }


    public Vector getMatches() {
        return matches;
    }


    /**
     * Returns a copy holding only the Matches that contain the cell at the given column and row.
     */
    public MatchList getMatches(int numCol, int numRow) throws Exception {
        // Works on a clone so that removing Matches leaves this list intact; the label is not
        // changed here.
        MatchList getInfoMatchList = (MatchList) this.clone();

        for (Iterator i = getInfoMatchList.matches.iterator(); i.hasNext() ; ) {
            Match e = (Match) i.next();

            boolean contains = false;
            Vector matchedCells = e.getCells();
            for (Iterator j = matchedCells.iterator(); j.hasNext() ; ) {
                Cell e2 = (Cell) j.next();

                // The column is compared with the cell's time and the row with its MPO.
                if (e2.getTime() == numCol && e2.getMPO() == numRow) {
                    contains = true;
                }
            }
            // Removal goes through the iterator, because removing directly from the Vector while
            // iterating would make its fail-fast iterator throw.
            if (!contains) {
                i.remove();
                getInfoMatchList.numberOfMatches--;
            }
        }
        return (getInfoMatchList);
    }

    /**
     * Someone wants to re-use this MatchList.
     */
    public void clear() {
        // Resets the counter together with the Vector so that both stay equal; a clone made
        // earlier keeps its own Vector and is not cleared.
        this.numberOfMatches = 0;
        this.matches.clear();
    }


    /**
     * Adds a Match to this MatchList and increments the
     * numberOfMatches counter.
     */
    public void add(Match m) {
        // Duplicates are not checked; the same Match added twice is counted twice.
        this.matches.add(m);
        numberOfMatches++;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        // Vector.clone copies only the references, so a Match changed through either list changes
        // in both.
        Vector matches = (Vector) (this.matches.clone());

        // Relate the MatchList to a Matrix.
        // Calendars are mutable, so they are copied to keep a change in the clone from moving this
        // list's time range.
        Calendar matrixBegin = (Calendar) (this.matrixBegin.clone());
        Calendar matrixEnd = (Calendar) (this.matrixEnd.clone());

        // The copy of the ids array is sized by the row count, one id per matrix row.
        int matrixIds[] = new int[matrixNumRows];
        System.arraycopy(this.matrixIds, 0, matrixIds, 0, this.matrixIds.length);

        Vector matrixTimes = (Vector) (this.matrixTimes.clone());

        MatchList cloneObject = new MatchList(patternType, patternTypeString,
                patternString, matches, numberOfMatches,
                matrixNumCols, matrixNumRows, matrixParam, matrixBegin, matrixEnd,
                matrixStepWidthMillis, matrixIds, matrixTimes);
        return cloneObject;

    }

    public MatchList filterFirstValue(double firstValue) throws Exception {
        MatchList filteredMatchList = (MatchList) this.clone();
        // The filter's name and value are appended to the label of the copy only.
        filteredMatchList.patternTypeString = patternTypeString + ", filteredFristValue(" + firstValue + "),";

        for (Iterator i = filteredMatchList.matches.iterator(); i.hasNext() ; ) {
            Match e = (Match) i.next();

            // Uses exact double equality with the value of the first cell.
            if (e.getCell(0).getValue() != firstValue) {
                i.remove();
                filteredMatchList.numberOfMatches--;
            }
        }
        return (filteredMatchList);
    }

    public MatchList filterLastValue(double lastValue) throws Exception {
        MatchList filteredMatchList = (MatchList) this.clone();
        filteredMatchList.patternTypeString = patternTypeString + ", filteredLastValue(" + lastValue + "),";

        for (Iterator i = filteredMatchList.matches.iterator(); i.hasNext() ; ) {
            Match e = (Match) i.next();

            // The last cell is at position length - 1.
            if (e.getCell(e.getLength() - 1).getValue() != lastValue) {
                i.remove();
                filteredMatchList.numberOfMatches--;
            }
        }
        return (filteredMatchList);
    }

    public MatchList filterContainValue(double containValue) throws Exception {
        MatchList filteredMatchList = (MatchList) this.clone();
        filteredMatchList.patternTypeString = patternTypeString + ", filteredContainValue(" + containValue + "),";

        for (Iterator i = filteredMatchList.matches.iterator(); i.hasNext() ; ) {
            Match e = (Match) i.next();
            boolean contains = false;
            Vector matchedCells = e.getCells();
            for (Iterator j = matchedCells.iterator(); j.hasNext() ; ) {
                Cell e2 = (Cell) j.next();
                // A Match is kept if any one of its cells has exactly this value.
                if (e2.getValue() == containValue) {
                    contains = true;
                }
            }
            if (!contains) {
                i.remove();
                filteredMatchList.numberOfMatches--;
            }
        }
        return (filteredMatchList);
    }

    public MatchList filterContainValue(double containValue, int index) throws Exception {
        MatchList filteredMatchList = (MatchList) this.clone();
        filteredMatchList.patternTypeString = patternTypeString + ", filteredContainValue("
                + containValue + ", index = " + index + "),";

        for (Iterator i = filteredMatchList.matches.iterator(); i.hasNext() ; ) {
            Match e = (Match) i.next();

            // Tests only the cell at this position in each Match.
            Cell cell = e.getCell(index);

            if (cell.getValue() != containValue) {
                i.remove();
                filteredMatchList.numberOfMatches--;
            }
        }
        return (filteredMatchList);
    }

    /**
     * Walks the Matches in reversed order and removes every Match that is
     * contained in the last kept Match before it.
     */
    public MatchList noOverlaps() throws Exception {
        /*------first clone the MatchList into the temp List-----*/
        MatchList noOverlapsMatchList = (MatchList) this.clone();
        // Reversing the copy lets the loop compare each Match with the one that came after it in
        // the original order.
        noOverlapsMatchList.switchOrder();
        // With zero or one Match there is nothing to compare, and reversing such a list leaves it
        // unchanged.
        if (noOverlapsMatchList.getMatches().size() >= 2) {


            Iterator i = noOverlapsMatchList.matches.iterator();

            Match bigMatch = (Match) i.next();

            while (i.hasNext()) {
                Match smallMatch = (Match) i.next();
                // bigMatch advances only when a Match is kept; for the reversed list [A, B, C], if
                // A contains B then B is dropped and C is next compared with A.
                boolean contains = bigMatch.contains(smallMatch);
                if (contains) {
                    // drop the contained Match and keep comparing against bigMatch
                    i.remove();
                    noOverlapsMatchList.numberOfMatches--;
                } else {
                    bigMatch = smallMatch;
                }
            }
            // Restores the original order of the Matches that were kept.
            noOverlapsMatchList.switchOrder();
            return (noOverlapsMatchList);
        } else {
            // nothing to filter!:
            return (noOverlapsMatchList);
        }


    }

    /**
     * Reverses the order of the Matches.
     */
    public void switchOrder() throws Exception {
        Vector switchedMatches = new Vector();
        // Builds a new Vector instead of reversing in place.
        for (int i = matches.size() - 1; i >= 0; i--) {
            switchedMatches.add(matches.elementAt(i));
        }
        // Any Vector obtained earlier from getMatches still holds the old order, because the field
        // now points to a new Vector.
        this.matches = switchedMatches;
    }


    /**
     * Removes every Match whose minimum enclosing circle (MEC) has a radius
     * larger than radius.
     */
    public MatchList filterFixesMaximalMEC(double radius, Group group, Matrix matrix) throws Exception {
        MatchList filteredMatchList = (MatchList) this.clone();
        for (Iterator i = filteredMatchList.matches.iterator(); i.hasNext() ; ) {
            Match e = (Match) i.next();
            // The footprint of each Match is built from the Group and the Matrix, and its minimum
            // enclosing circle gives the radius used for the test.
            MatchFootprint footprint = new MatchFootprint(e, group, matrix);
            // Unlike the other two MEC filters, this one prints the footprint and the radius to
            // standard output for each Match.
            footprint.report();
            Circle mec = footprint.minEnclCircle();
            System.out.println("mec: " + mec.getRadius());
            double matchMecRadius = mec.getRadius();
            // A radius equal to the limit is kept; with a limit of 5, a radius of 5 stays and 5.1
            // is removed.
            if (matchMecRadius > radius) {
                i.remove();
                filteredMatchList.numberOfMatches--;
            }
        }
        return (filteredMatchList);
    }

    public MatchList filterFixesMinimalMEC(double radius, Group group, Matrix matrix) throws Exception {
        MatchList filteredMatchList = (MatchList) this.clone();
        for (Iterator i = filteredMatchList.matches.iterator(); i.hasNext() ; ) {
            Match e = (Match) i.next();

            MatchFootprint footprint = new MatchFootprint(e, group, matrix);
            Circle mec = footprint.minEnclCircle();
            double matchMecRadius = mec.getRadius();
            // Keeps Matches whose radius is at least the limit, the opposite test to
            // filterFixesMaximalMEC.
            if (matchMecRadius < radius) {
                i.remove();
                filteredMatchList.numberOfMatches--;
            }
        }
        return (filteredMatchList);
    }

    public MatchList filterFixesMaxMinMEC(double maxRadius, double minRadius, Group group, Matrix matrix) throws Exception {
        MatchList filteredMatchList = (MatchList) this.clone();
        for (Iterator i = filteredMatchList.matches.iterator(); i.hasNext() ; ) {
            Match e = (Match) i.next();

            MatchFootprint footprint = new MatchFootprint(e, group, matrix);
            Circle mec = footprint.minEnclCircle();
            double matchMecRadius = mec.getRadius();
            // Keeps radii in the closed range from minRadius to maxRadius; if minRadius is greater
            // than maxRadius, every Match is removed.
            if ((matchMecRadius < minRadius) || (matchMecRadius > maxRadius)) {
                i.remove();
                filteredMatchList.numberOfMatches--;
            }
        }
        return (filteredMatchList);
    }

    public void report() {
        System.out.println("Hi, I'm a matchList of Type " + patternTypeString + " containing the following " +
                numberOfMatches + " matches:");
        // Loops up to the stored count, which relies on it being equal to the Vector size.
        for (int ml = 0; ml < numberOfMatches; ml++) {
            System.out.print("Match[" + ml + "]: ");
            ((Match) matches.elementAt(ml)).report();
        }

    }

    public void log(Logger logger) {
        logger.println("Hi, I'm a matchList of Type " + patternTypeString + " containing the following " +
                numberOfMatches + " matches:");
        // Writes the same text as report, one entry per Match, to the given logger instead of
        // standard output.
        for (int ml = 0; ml < numberOfMatches; ml++) {
            logger.print("Match[" + ml + "]: ");
            ((Match) matches.elementAt(ml)).log(logger);
        }
    }
}
