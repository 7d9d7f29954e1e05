package remo.patternmatching;

import java.util.Vector;

import remo.matrix.Matrix;

/**
 * Combines a Constance sequence with a Concurrence where one cell of the sequence equals a cell of
 * the concurrence.
 */
public final class Trendsetter implements Pattern {

    private int type = Pattern.TRENDSETTER;
    private int width;
    private int length;
    private double Value;
    private Constance constance;
    private Concurrence concurrence;
    private int index;
    private boolean forwardIndexing;
    private boolean overlaps;
    private MatchList seqMatchList;
    private MatchList incMatchList;
    private MatchList matchList;

    private String patternString;

    public Trendsetter(Constance constance, Concurrence concurrence, int index, boolean overlaps) {
        this.constance = constance;
        this.concurrence = concurrence;
        this.overlaps = overlaps;
        // the sequence gives the length, the concurrence the width
        this.length = constance.getLength();
        this.width = concurrence.getWidth();

        // negative index counts from the end of the sequence, positive from its start
        if (index < 0) {
            this.forwardIndexing = false;
            this.index = -index;
        } else if (index > 0) {
            this.forwardIndexing = true;
            this.index = index;
        } else {
            throw new IllegalArgumentException("Index can't be 0!");
        }

        /** pattern string also needs to be generated from the subpatterns **/
        String seqString = constance.getPatternString();
        String incString = concurrence.getPatternString();
        // Uses the signed index as given, so backward indexing shows in the string as a negative
        // number.
        patternString = seqString + " & " + incString + ", index: " + index;
    }

    // accessors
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

    public String getPatternString() {
        return this.patternString;
    }

    @Override
    public MatchList matchOnMatrix(Matrix m) {
        // Each call starts a new MatchList, so results of an earlier call are not changed.
        matchList = new MatchList(type, patternString, m);

        seqMatchList = constance.matchOnMatrix(m);
        incMatchList = concurrence.matchOnMatrix(m);

        Vector vseq = seqMatchList.getMatches();
        Vector vinc = incMatchList.getMatches();

        for (int nseq = 0; nseq < vseq.size(); nseq++) {
            Match mseq = (Match) (vseq.get(nseq));

            Cell connect;

            if (!forwardIndexing) {
                // For a backward index of 1 on a sequence of length 5, the cell used is 5 - 1 = 4,
                // the last one.
                int backwardIndex = mseq.getLength() - this.index;
                connect = mseq.getCell(backwardIndex);
            } else {
                // the index is 1-based
                int forwardIndex = this.index - 1;
                connect = mseq.getCell(forwardIndex);
            }

            int connectMPO = connect.getMPO();
            int connectTime = connect.getTime();
            double connectValue = connect.getValue();

            for (int ninc = 0; ninc < vinc.size(); ninc++) {
                Match minc = (Match) (vinc.get(ninc));

                // go through all cells in the MPO concurrence pattern of the concurrence match
                for (int cellNo = 0; cellNo < minc.getLength(); cellNo++) {
                    Cell cell = minc.getCell(cellNo);

                    int testMPO = cell.getMPO();
                    int testTime = cell.getTime();
                    double testValue = cell.getValue();


                    // The connector must match in MPO, time and exact value, and each matching
                    // cell of each concurrence match yields a separate combined Match.
                    if ((connectMPO == testMPO) && (connectTime == testTime) && (connectValue == testValue)) {
                        /** create a new match by combining seq and inc **/
                        /** take out the connector cell of the seq and add all other cells to the new match **/
                        Match match = new Match();

                        for (int n = 0; n < mseq.getLength(); n++) {
                            // the connector cell is added with the concurrence match
                            if ((mseq.getCell(n).getMPO() != connectMPO) || (mseq.getCell(n).getTime() != connectTime)) {
                                match.addCell(mseq.getCell(n).getMPO(), mseq.getCell(n).getTime(), mseq.getCell(n).getValue(), true);
                            }
                        }

                        for (int n = 0; n < minc.getLength(); n++) {
                            match.addCell(minc.getCell(n).getMPO(), minc.getCell(n).getTime(), minc.getCell(n).getValue(), true);
                        }
                        matchList.add(match);
                    } // if ends
                } // for inc. cells ends
            } // for inc. matches ends
        } // for seq. matches ends

        return matchList;
    }


    @Override
    public void report() {
        System.out.println("TRENDSETTER: " + patternString);
    }


    @Override
    public void log(Logger logger) {
        logger.println("TRENDSETTER: " + patternString);
    }

}
