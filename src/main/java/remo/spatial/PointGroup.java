package remo.spatial;

import java.util.Vector;

/**
 * PointGroup implements a group of points in 2D space.
 * 
 */
public final class PointGroup {

    /**
     * tolerance for a point on a circle's border
     */
    private static final double EPSILON = 1e-9;

    /**
     * the Points of the group
     */
    private final Vector points;

    /**
     * PointGroup constructor.
     * 
     * @param points
     *            Vector of Point objects
     */
    public PointGroup(Vector points) {
        // Keeps the Vector itself, so later changes to it change what minEnclCircle returns.
        this.points = points;
    }

    /**
     * Calculates the minimal enclosing circle of the points: for one point
     * radius 0, otherwise the smallest circle on two points as diameter or
     * through three points that holds all points.
     * 
     * @return the minimal enclosing circle
     */
    public Circle minEnclCircle() {
        // With no points the loops never run and null is returned.
        int n = points.size();
        if (n == 1) {
            return new Circle((Point) points.elementAt(0), 0);
        }
        Circle best = null;
        // Every pair and every non-collinear triple is checked against all n points, so the work
        // grows with n to the fourth power.
        for (int i = 0; i < n; i++) {
            Point a = (Point) points.elementAt(i);
            for (int j = i + 1; j < n; j++) {
                Point b = (Point) points.elementAt(j);
                Point mid = new Point((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2, true);
                best = smaller(best, new Circle(mid, a.distance(b) / 2));
                for (int k = j + 1; k < n; k++) {
                    Point c = (Point) points.elementAt(k);
                    double cross = (b.getX() - a.getX()) * (c.getY() - a.getY())
                            - (b.getY() - a.getY()) * (c.getX() - a.getX());
                    if (cross == 0) {
                        continue; // collinear: no circle through all three
                    }
                    best = smaller(best, new Circle(a, b, c));
                }
            }
        }
        return best;
    }

    // the candidate if it holds all points and is smaller than best, else best
    private Circle smaller(Circle best, Circle candidate) {
        // A tie keeps the earlier circle.
        if (best != null && candidate.getRadius() >= best.getRadius()) {
            return best;
        }
        // The slack grows with the radius: at radius 1000 a point up to about 1e-6 outside still
        // counts.
        double tolerance = EPSILON * (1 + candidate.getRadius());
        for (int i = 0; i < points.size(); i++) {
            Point p = (Point) points.elementAt(i);
            if (candidate.getCenter().distance(p) > candidate.getRadius() + tolerance) {
                return best;
            }
        }
        return candidate;
    }
}
