package remo.spatial;

/**
 * Grid implements a grid with regularly spaced points that have assigned
 * attributes as a double raster (double[][])
 * 
 */
public class Grid {

    /**
     * The grid values, indexed raster[row][col].<br>
     * Row 0 is the northernmost row, so grid.raster[0][0] is the NW corner.<br>
     * grid.raster length = numRows = number of northingsteps<br>
     * grid.raster[i].length = numCols = number of eastingsteps
     */
    public final double raster[][];

    /**
     * Origin of the grid, the lower left corner point.
     */
    public final Point origin;

    /**
     * Resolution of the grid (size of a grid cell)
     */
    public final double resolution;

    /**
     * Grid's number of rows along the northing value.
     */
    public final int numRows;

    /**
     * Grid's number of columns along the easting value.
     */
    public final int numCols;

    /**
     * Minimum value found by scanning the overall raster. is initialized to
     * zero in the constructor
     */
    public double minValue;

    /**
     * Maximum value found by scanning the overall raster. is initialized to
     * zero in the constructor
     */
    public double maxValue;

    /**
     * Grid constructor. It builds the grid.
     * 
     * @param numRows
     *            rows.
     * @param numCols
     *            columns.
     * @param resolution
     *            of the grid in northing length units.
     * @param origin
     *            point of the grid, bottom left in northing space.
     */
    public Grid(int numRows, int numCols, double resolution, Point origin) {
        this.numRows = numRows;
        this.numCols = numCols;
        this.resolution = resolution;
        this.origin = origin;

        // Subclasses overwrite both values after filling the raster.
        maxValue = 0;
        minValue = 0;

        // constructs the raster
        raster = new double[numRows][numCols];

        // initialize
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < numCols; col++) {
                raster[row][col] = 0;
            }
        }
    }

    /**
     * get the number of rows
     * 
     * @return number of rows as int
     */
    public int getNumRows() {
        return numRows;
    }

    /**
     * get the number of columns
     * 
     * @return number of columns as int
     */
    public int getNumCols() {
        return numCols;
    }

    /**
     * reads minimum value found by scanning the overall raster
     * 
     * @return number min value of the grid
     */
    public double minValue() {
        return minValue;
    }

    /**
     * reads maximum value found by scanning the overall raster
     * 
     * @return number max value of the grid
     */
    public double maxValue() {
        return maxValue;
    }

    /**
     * get an 'attribute' by address
     * 
     * @param easting
     *            value of the point for which the attribute shall be read
     * @param northing
     *            value of the point for which the attribute shall be read
     * 
     * @return number the attribute found at grid address (easting, northing)
     */
    public double getAttribute(double easting, double northing) {
        // Easting maps to a column and northing to a row flipped so that row 0 is north. With
        // origin (100,200), resolution 10 and 5 rows, the point (125,245) gives col 2 and row 4-4
        // = 0. The int cast truncates toward zero, so a point up to one cell west or south of the
        // origin still lands on index 0 or the last row. Farther away, the array index goes out of
        // bounds.
        int col = (int) ((easting - origin.getX()) / this.resolution);
        int row = ((this.numRows - 1) - (int) ((northing - origin.getY()) / this.resolution));

        return raster[row][col];
    }

    /**
     * set an 'attribute' by address
     * 
     * @param easting
     *            value of the point for which the attribute shall be set
     * @param northing
     *            value of the point for which the attribute shall be set
     * @param value
     *            to be used
     */
    public void setAttribute(double easting, double northing, double value) {
        // The mapping must stay identical to getAttribute so that a set value reads back at the
        // same point.
        int col = (int) ((easting - origin.getX()) / this.resolution);
        int row = ((this.numRows - 1) - (int) ((northing - origin.getY()) / this.resolution));
        raster[row][col] = value;
    }

    /**
     * Report on the grid.
     */
    public void report() {
        System.out.println("Hi, I am a grid, my origin is: ");
        origin.report();
        System.out.println("My values[row][col] are : ");
        // Rows print north first, matching the raster layout.
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < numCols; col++) {
                System.out.print(raster[row][col] + " ");
            }
            System.out.println("");
        }
    }
}
