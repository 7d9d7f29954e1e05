package remo.spatial;

/**
 * Circle implements a circle in 2D space.
 * 
 */
public final class Circle {

    /**
     * Center point of the Circle.
     */
    private Point center;

    /**
     * Radius of the Circle.
     */
    private double radius;

    /**
     * Circle constructor.
     * 
     * @param center
     *            point of the circle.
     * @param radius
     *            of the circle.
     */
    public Circle(Point center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    /**
     * constructs an circle from three points
     * 
     * @param p1
     *            first point of the circle
     * @param p2
     *            second point of the circle
     * @param p3
     *            third point of the circle
     */
    public Circle(Point p1, Point p2, Point p3) {

        // Circumcircle of three points. For example, (0,0), (2,0) and (0,2) give x = 8/8 = 1, then
        // y = 1, and radius sqrt(2). Collinear points make both denominators zero.
        double p1x = p1.getX();
        double p1y = p1.getY();
        double p2x = p2.getX();
        double p2y = p2.getY();
        double p3x = p3.getX();
        double p3y = p3.getY();

        // x-coordinate of the circumcenter of the three points
        double x = (p3x * p3x * (p1y - p2y) + (p1x * p1x + (p1y - p2y) * (p1y - p3y)) * (p2y - p3y)
                + p2x * p2x * (-p1y + p3y)) / (2D * (p3x * (p1y - p2y) + p1x * (p2y - p3y) + p2x * (-p1y + p3y)));

        // y-coordinate: the same formula with x and y swapped
        double y = (p3y * p3y * (p1x - p2x) + (p1y * p1y + (p1x - p2x) * (p1x - p3x)) * (p2x - p3x)
                + p2y * p2y * (-p1x + p3x)) / (2D * (p3y * (p1x - p2x) + p1y * (p2x - p3x) + p2y * (-p1x + p3x)));

        center = new Point(x, y, true);
        // The center is equidistant from all three points, so measuring to p1 is enough.
        radius = center.distance(p1);
    }

    /**
     * Get the center point of the circle.
     * 
     * @return center point of the circle.
     */
    public Point getCenter() {
        return center;
    }

    /**
     * Set the center point of the circle.
     * 
     * @param center
     *            point of the circle.
     */
    public void setCenter(Point center) {
        this.center = center;
    }

    /**
     * Get radius of the circle.
     * 
     * @return radius of the circle.
     */
    public double getRadius() {
        return radius;
    }

    /**
     * Set radius of the circle.
     * 
     * @param radius
     *            of the circle.
     */
    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * Calculates a point on a given line closest the center point of the
     * circle.
     * 
     * @param straightLine
     *            to anchor the point on.
     * @return point on line closest the center point.
     */
    public Point perpendicularPoint(StraightLine straightLine) {
        // the gradient of a line through center point perpendicular to
        // straightLine is -1 / gradient, e.g. gradient 2 gives -0.5:
        double gradient = straightLine.getGradient();
        // intersecting both lines gives the x-coordinate, multiplied through by
        // gradient so that a horizontal line (gradient 0) needs no reciprocal:
        double perpPointX = (center.getX() + gradient * (center.getY() - straightLine.getAxisSegment()))
                / (1 + gradient * gradient);
        // insert x into straightLine to calculate the corresponding y:
        double perpPointY = gradient * perpPointX + straightLine.getAxisSegment();
        Point perpPoint = new Point(perpPointX, perpPointY, true);
        return perpPoint;
    }

    /**
     * calculates point on Ray that is perpendicular to center of Circle
     * 
     * @param ray
     *            on which point is to be found
     * @return point on ray closest Circle's center
     */
    public Point perpendicularPoint(Ray ray) {

        // get direction of ray (to be used in orthogonal)
        DirectVector rayDirection = ray.getDirection();

        // construct orthogonal direction by rotating rayDirection
        DirectVector orthoDirection = new DirectVector(rayDirection.getV2(), rayDirection.getV1() * -1);

        // construct orthogonal line to ray through circle's center
        Ray orthogonal = new Ray(center, orthoDirection);

        // calculate intersection point
        Point intersectPoint = ray.intersect2D(orthogonal);

        // return the perpendicular Point
        return intersectPoint;
    }

    /**
     * intersection test of Circle and Ray in 2D, counting only the part of
     * the ray in its direction.
     * 
     * @param ray
     *            to be tested for intersection with this circle.
     * @return 1 if intersection is given, 0 else.
     */
    public int intersects(Ray ray) {

        // calculate perpendicular point
        Point perpPoint = this.perpendicularPoint(ray);
        // This is the distance from the center to the ray's whole supporting line, not just the
        // part ahead of the start.
        double distance = center.distance(perpPoint);

        // order of the perpendicular point relative to the ray's start
        int positive = ray.pointOrder(ray.getFromPoint(), perpPoint);

        // check if distance is smaller than radius
        if ((distance <= radius) && ((positive >= 1) || (center.distance(ray.getFromPoint()) <= radius))) {
            // The ray counts only if the line passes within the radius (touching included) and
            // pointOrder returns at least 1 for the perpendicular point, or the ray starts inside.
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * intersection test of Circle and Ray in 2D, regardless of the ray's
     * direction.
     * 
     * @param ray
     *            to be tested for intersection with this circle.
     * @return 1 if intersection is given, 0 else.
     */
    public int intersectsDirected(Ray ray) {

        // calculate perpendicular point
        Point perpPoint = this.perpendicularPoint(ray);
        // Direction is ignored here, so any line within the radius counts, including a tangent.
        double distance = center.distance(perpPoint);

        // check if distance is smaller than radius
        if (distance <= radius) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Report on the circle.
     */
    public void report() {
        System.out.println("Hi, I'm a circle with radius " + radius + " around center point:");
        center.report();
    }

}
