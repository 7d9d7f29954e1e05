package remo.spatial;

/**
 * DirectVector implements a direction in 2D space.
 * 
 */
public final class DirectVector {

    /**
     * x-component
     */
    private final double v1;

    /**
     * y-component
     */
    private final double v2;

    /**
     * DirectVector constructor.
     * 
     * @param v1
     *            x-component
     * @param v2
     *            y-component
     */
    public DirectVector(double v1, double v2) {
        // The components are not normalised, so (1, 1) and (2, 2) stay different. A zero vector is
        // accepted.
        this.v1 = v1;
        this.v2 = v2;
    }

    /**
     * @return x-component
     */
    public double getV1() {
        return v1;
    }

    /**
     * @return y-component
     */
    public double getV2() {
        return v2;
    }
}
