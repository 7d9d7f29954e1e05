package remo.spatial;

import java.util.Vector;

/**
 * ConvergenceGrid builds a grid, that represents the convergence of a ray
 * vector. Convergence means the number of ray vectors' rays crossing a circle
 * with a given radius around gridpoint.
 * 
 */
public final class ConvergenceGrid extends Grid {

    /**
     * the rays on which convergence is calculated
     */
    private final Vector rays;

    /**
     * minimal number of rays defining convergence
     */
    private final int minNumIndividuals;

    /**
     * ConvergenceGrid constructor. It builds the grid.
     * 
     * @param rays
     *            vector containing direction vectors to calculate convergence
     *            on.
     * @param searchRadius
     *            radius of the circle around each gridpoint
     * @param origin
     *            of the grid
     * @param stepSize
     *            of the grid
     * @param northingSteps
     *            of the grid
     * @param eastingSteps
     *            of the grid
     * @param minNumIndividuals
     *            minimal number of individuals required for convergence
     */
    public ConvergenceGrid(Vector rays, double searchRadius, Point origin, double stepSize, int northingSteps,
            int eastingSteps, int minNumIndividuals) {
        // initialize grid through super()
        super(northingSteps, eastingSteps, stepSize, origin);

        // Elements must be Ray instances, because each one is cast at every grid point.
        this.rays = rays;
        this.minNumIndividuals = minNumIndividuals;
        double intersectionCounter;

        // account for unseen gridpoints
        maxValue = Double.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, so maxValue only moves once some point
        // has at least one intersecting ray. minValue stays Double.MAX_VALUE if no point reaches
        // minNumIndividuals.
        minValue = Double.MAX_VALUE;

        // Fill the grid array raster[][] with intersection numbers.
        // This means that here the grid gets filled with
        // GridPoints that calculate circles around themselves.
        for (int row = 0; row < northingSteps; row++) {
            // Rows count downward from the north. For example, with 10 northing steps and step
            // size 5, row 0 sits at origin.y + 45 and row 9 at origin.y.
            for (int col = 0; col < eastingSteps; col++) {
                // calculate gridpoint and create circle with center
                double xCenter = origin.getX() + col * stepSize;
                // remark: the origin is the lower left corner,
                // row 0 is the northernmost row
                double yCenter = origin.getY() + ((northingSteps - 1) - row) * stepSize;

                // construct a point and a circle around its center
                Point center = new Point(xCenter, yCenter, true);
                Circle circle = new Circle(center, searchRadius);

                // reset intersectionCounter
                intersectionCounter = 0;

                // count the rays-intersection points on this circle
                for (int r = 0; r < rays.size(); r++) {
                    Ray ray = (Ray) rays.elementAt(r);
                    // The work is rows × cols × rays circle tests.
                    intersectionCounter += circle.intersects(ray);
                }

                // what to write into the grid?
                if (intersectionCounter >= minNumIndividuals) {
                    // the grid gets the number of intersecting rays
                    raster[row][col] = intersectionCounter;
                } else {
                    // NaN marks too few intersecting rays
                    raster[row][col] = Double.NaN;
                }

                // min/max of the values
                // without values max stays Double.MIN_VALUE and min Double.MAX_VALUE
                if (intersectionCounter > maxValue) {
                    // maxValue also takes counts below minNumIndividuals, whose raster cell is
                    // NaN, while minValue excludes them.
                    maxValue = intersectionCounter;
                }
                // be sure to never write NaN or too few values into minValue
                if ((intersectionCounter < minValue) && (intersectionCounter >= minNumIndividuals)) {
                    minValue = intersectionCounter;
                }
            }
        }
    }
}
