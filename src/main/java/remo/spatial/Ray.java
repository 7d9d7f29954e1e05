package remo.spatial;

/**
 * Ray implements a ray in 2D space: a start point and a direction.
 * 
 */
public final class Ray {

    /**
     * start point of the ray
     */
    private final Point fromPoint;

    /**
     * direction of the ray
     */
    private final DirectVector direction;

    /**
     * Ray constructor.
     * 
     * @param fromPoint
     *            start point of the ray
     * @param direction
     *            of the ray
     */
    public Ray(Point fromPoint, DirectVector direction) {
        this.fromPoint = fromPoint;
        this.direction = direction;
    }

    /**
     * @return start point of the ray
     */
    public Point getFromPoint() {
        return fromPoint;
    }

    /**
     * @return direction of the ray
     */
    public DirectVector getDirection() {
        return direction;
    }

    /**
     * Calculates where the lines of this ray and the other cross, whatever
     * the directions.
     * 
     * @param other
     *            ray to intersect with
     * @return intersection point of both lines
     */
    public Point intersect2D(Ray other) {
        // Parallel directions make the divisor zero, so t and the result come out infinite or NaN;
        // nothing is thrown.
        double d1 = direction.getV1();
        double d2 = direction.getV2();
        double e1 = other.direction.getV1();
        double e2 = other.direction.getV2();
        double qx = other.fromPoint.getX() - fromPoint.getX();
        double qy = other.fromPoint.getY() - fromPoint.getY();
        // fromPoint + t * direction lies on the other line
        double t = (qx * e2 - qy * e1) / (d1 * e2 - d2 * e1);
        // Ray (0,0) along (1,0) and ray (5,-1) along (0,1) give t = 5 and the point (5,0).
        return new Point(fromPoint.getX() + t * d1, fromPoint.getY() + t * d2, true);
    }

    /**
     * Orders two points along the ray's direction.
     * 
     * @return 1 if b lies ahead of a, 0 if they coincide, -1 if b lies
     *         behind a
     */
    public int pointOrder(Point a, Point b) {
        // Only the sign of the dot product counts, so the direction's length does not; b straight
        // sideways of a gives 0.
        double along = (b.getX() - a.getX()) * direction.getV1() + (b.getY() - a.getY()) * direction.getV2();
        return (int) Math.signum(along);
    }
}
