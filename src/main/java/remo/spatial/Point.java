package remo.spatial;

/**
 * Point implements a point in 2D space.
 * 
 */
public final class Point {

    /**
     * x-coordinate (easting)
     */
    private final double x;

    /**
     * y-coordinate (northing)
     */
    private final double y;

    /**
     * Point constructor.
     * 
     * @param x
     *            coordinate
     * @param y
     *            coordinate
     * @param flag
     *            as handed by the callers (they pass true); it does not
     *            change the Point
     */
    public Point(double x, double y, boolean flag) {
        this.x = x;
        this.y = y;
    }

    /**
     * @return x-coordinate
     */
    public double getX() {
        return x;
    }

    /**
     * @return y-coordinate
     */
    public double getY() {
        return y;
    }

    /**
     * @return the euclidean distance to the other point
     */
    public double distance(Point other) {
        // Math.hypot avoids overflow and underflow from squaring the differences; from (0,0) to
        // (3,4) it gives 5.
        return Math.hypot(other.x - x, other.y - y);
    }

    /**
     * Report on the point.
     */
    public void report() {
        // Goes to System.out as set at the time of the call.
        System.out.println("Hi, I'm a point at (" + x + ", " + y + ")");
    }
}
