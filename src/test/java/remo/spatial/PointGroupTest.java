package remo.spatial;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class PointGroupTest {

    static Circle mec(double... xy) {
        Vector points = new Vector();
        // Pairs of x, y; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new Point(xy[i], xy[i + 1], true));
        }
        return new PointGroup(points).minEnclCircle();
    }

    static void assertCircle(double x, double y, double r, Circle c) {
        assertEquals(x, c.getCenter().getX(), 1e-9);
        assertEquals(y, c.getCenter().getY(), 1e-9);
        assertEquals(r, c.getRadius(), 1e-9);
    }

    @Test
    void minEnclCircle() {
        // rounding puts (0.1,0) just outside the computed radius
        assertCircle(0.2, 0, 0.1, mec(0.1, 0, 0.3, 0));
        // acute triangle: the circle through all three; (0,0) and (4,0) share y
        assertCircle(2, 5 / 6.0, 13 / 6.0, mec(2, 3, 0, 0, 4, 0));
        // (2,1) lies inside the circle through the other three, so it changes nothing; there 4 +
        // k² = (3 - k)² gives k = 5/6 and r = 13/6.
        assertCircle(2, 5 / 6.0, 13 / 6.0, mec(2, 3, 0, 0, 2, 1, 4, 0));
        // obtuse triangle: the diameter circle of the long side is smaller
        assertCircle(2, 0, 2, mec(0, 0, 2, 0.5, 4, 0));
    }
}
