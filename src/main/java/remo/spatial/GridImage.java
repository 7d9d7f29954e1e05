package remo.spatial;

/**
 * GridImage takes a grid an produces an image-grid with corresponding red-green
 * and blue (RGB) levels to display it.
 * 
 */
public final class GridImage {

    /**
     * A Remo grid.
     */
    private final Grid grid;

    /**
     * row number of the grid.
     */
    private final int numRows;

    /**
     * column number of the grid.
     */
    private final int numCols;

    /**
     * matrix of the red levels of the grid, indexed [row][col]
     */
    private final double[][] ra;

    /**
     * matrix of the green levels
     */
    private final double[][] ga;

    /**
     * matrix of the blue levels
     */
    private final double[][] ba;

    /**
     * GridImage constructor. It transforms ("unwraps") the grid to an image.
     * 
     * @param grid
     *            Indeed a grid to visualize.
     */
    public GridImage(Grid grid) {
        this.grid = grid;
        numRows = grid.getNumRows();
        numCols = grid.getNumCols();

        // gridExtremes: ranges and origins for RGB
        double gridMin = grid.minValue();
        double gridMax = grid.maxValue();
        // for minimizing the calculation amount; where all values are equal,
        // they are drawn in the grey of the minimum
        double irange = (gridMax == gridMin) ? 0 : 1 / (gridMax - gridMin);

        // construct arrays for RGB-values for the image
        ra = new double[numRows][numCols];
        ga = new double[numRows][numCols];
        ba = new double[numRows][numCols];

        // compute and write image-values: from grey (207) at the minimum
        // to red (255, 0, 0) at the maximum
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < numCols; col++) {
                double v = grid.raster[row][col];
                // set a NaN to the light grey background color
                // (sort of transparent)
                if (Double.isNaN(v)) {
                    // 237 is lighter than the 207 grey used at the minimum, so empty cells stay
                    // distinguishable.
                    ra[row][col] = 237d;
                    ga[row][col] = 237d;
                    ba[row][col] = 237d;
                } else {
                    // With min 2, max 6 and v 4, this gives red 231 and green and blue 103.5. At v
                    // 6 it gives pure red (255,0,0). A value outside [gridMin, gridMax] leaves the
                    // 0 to 255 range, which java.awt.Color rejects later.
                    ra[row][col] = 207 + (48 * irange) * (v - gridMin);
                    ga[row][col] = 207 - (207 * irange) * (v - gridMin);
                    ba[row][col] = 207 - (207 * irange) * (v - gridMin);
                }
            }
        }
    }

    /**
     * get the row number of the grid.
     * 
     * @return grids number of rows as int
     */
    public int getNumRows() {
        return numRows;
    }

    /**
     * get the column number of the grid.
     * 
     * @return grids number of columns as int
     */
    public int getNumCols() {
        return numCols;
    }

    /**
     * get redlevel of one gridpoint
     * 
     * @return redlevel at gridpoint determined by row and col
     */
    public double getRedLevel(int row, int col) {
        return ra[row][col];
    }

    /**
     * set redlevel of one gridpoint
     */
    public void setRedLevel(int row, int col, double v) {
        ra[row][col] = v;
    }

    /**
     * get greenlevel of one gridpoint
     * 
     * @return greenlevel at gridpoint determined by row and col
     */
    public double getGreenLevel(int row, int col) {
        return ga[row][col];
    }

    /**
     * set greenlevel of one gridpoint
     */
    public void setGreenLevel(int row, int col, double v) {
        ga[row][col] = v;
    }

    /**
     * get bluelevel of one gridpoint
     * 
     * @return bluelevel at gridpoint determined by row and col
     */
    public double getBlueLevel(int row, int col) {
        return ba[row][col];
    }

    /**
     * set bluelevel of one gridpoint
     */
    public void setBlueLevel(int row, int col, double v) {
        ba[row][col] = v;
    }
}
