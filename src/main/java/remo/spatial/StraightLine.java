package remo.spatial;

/**
 * StraightLine implements the line y = gradient * x + axisSegment in 2D
 * space.
 * 
 */
public final class StraightLine {

    /**
     * gradient of the line
     */
    private final double gradient;

    /**
     * y-value where the line crosses the y-axis
     */
    private final double axisSegment;

    /**
     * StraightLine constructor.
     * 
     * @param gradient
     *            of the line
     * @param axisSegment
     *            y-value where the line crosses the y-axis
     */
    public StraightLine(double gradient, double axisSegment) {
        // Gradient 1 with axisSegment 0 is y = x through (1,1); gradient 0 with axisSegment 3 is
        // the level line y = 3.
        this.gradient = gradient;
        this.axisSegment = axisSegment;
    }

    /**
     * @return gradient of the line
     */
    public double getGradient() {
        return gradient;
    }

    /**
     * @return y-value where the line crosses the y-axis
     */
    public double getAxisSegment() {
        return axisSegment;
    }
}
