/*
 * Checks GridImage colour levels for a one-row, three-column Grid whose raster and value range are
 * set by hand.
 */
package remo.spatial;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GridImageTest {

    @Test
    void levelsGoFromGreyAtMinToRedAtMax() {
        Grid g = new Grid(1, 3, 1, new Point(0, 0, true));
        g.raster[0] = new double[] { 2, 6, Double.NaN };
        g.minValue = 2;
        g.maxValue = 6;
        GridImage im = new GridImage(g);
        // Expected (red, green, blue) per column: the minimum 2 maps to grey 207, the maximum 6 to
        // pure red, and NaN to a lighter grey 237.
        double[][] expected = { { 207, 207, 207 }, { 255, 0, 0 }, { 237, 237, 237 } };
        for (int col = 0; col < 3; col++) {
            assertArrayEquals(expected[col], new double[] { im.getRedLevel(0, col),
                    im.getGreenLevel(0, col), im.getBlueLevel(0, col) });
        }
        // all values equal: the grey of the minimum, not NaN
        g.maxValue = 2;
        g.raster[0][1] = 2;
        // With the minimum equal to the maximum, the level stays at the minimum's grey instead of
        // coming out as NaN.
        assertEquals(207, new GridImage(g).getGreenLevel(0, 1));
    }
}
