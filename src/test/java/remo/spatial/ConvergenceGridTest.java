/*
 * Builds a 3-by-3 ConvergenceGrid with spacing 10 at the origin from three rays, and checks
 * per-point ray counts, the value range and lookups by coordinates.
 */
package remo.spatial;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class ConvergenceGridTest {

    /**
     * Also used by CircleTest through a static import.
     */
    static Ray ray(double x, double y, double v1, double v2) {
        return new Ray(new Point(x, y, true), new DirectVector(v1, v2));
    }

    @Test
    void countsRaysPassingEachGridPoint() {
        Vector rays = new Vector();
        rays.add(ray(-10, 0, 1, 0)); // along the south row
        rays.add(ray(20, -10, 0, 1)); // along the east column
        rays.add(ray(30, 0, 1, 0)); // away from the grid
        ConvergenceGrid g = new ConvergenceGrid(rays, 1, new Point(0, 0, true), 10, 3, 3, 1);
        double n = Double.NaN;
        // raster[2] is the row at y = 0, crossed by the first ray, and column 2 is x = 20, crossed
        // by the second. Points on no ray hold NaN rather than 0. The ray starting at x = 30 and
        // heading east adds nothing.
        assertArrayEquals(new double[] { n, n, 1 }, g.raster[0]);
        assertArrayEquals(new double[] { n, n, 1 }, g.raster[1]);
        assertArrayEquals(new double[] { 1, 1, 2 }, g.raster[2]);
        // NaN points are left out, so the minimum is 1, not NaN.
        assertEquals(1, g.minValue());
        assertEquals(2, g.maxValue());
        assertEquals(2, g.getAttribute(20, 0));
        assertEquals(1, g.getAttribute(10, 0));
        assertTrue(Double.isNaN(g.getAttribute(10, 20)));
    }
}
