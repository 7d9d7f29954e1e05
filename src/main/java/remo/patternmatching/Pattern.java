package remo.patternmatching;

import remo.matrix.Matrix;

/**
 * This is the basis interface for the Pattern family.
 */
public interface Pattern {


    // *** static* ***

    /**
     * Sequence patterns
     */
    static final int ARBITRARYSEQUENCE = 100;

    static final int CONSTANCE = 101;
    static final int CHANGE = 102;
    static final int TURN = 103;

    /**
     * Incremental patterns
     */
    static final int CONCURRENCE = 201;
    static final int BIMODALITY = 202;
    static final int DIVERSION = 203;

    /**
     * Complex patterns
     */
    static final int TRENDSETTER = 301;
    static final int INDEPENDENT = 302;


    // *** methods ***

    /*** Type settings ***/
    /**
     * @return int The pattern type number
     */
    public int getType();

    /**
     * @return int The pattern length
     */
    public int getLength();

    /**
     * @return int The pattern width
     */
    public int getWidth();

    /*** Pattern matching action ***/
    /**
     * Matches this pattern on the given matrix.
     */
    public MatchList matchOnMatrix(Matrix m);

    /*** Reporting functions ***/
    public void report();

    public void log(Logger logger);

}
