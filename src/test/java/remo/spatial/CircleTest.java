/*
 * Checks Circle's ray counting and its perpendicular foot point on a StraightLine, using the ray
 * helper from ConvergenceGridTest.
 */
package remo.spatial;

import static org.junit.jupiter.api.Assertions.*;
import static remo.spatial.ConvergenceGridTest.ray;

import org.junit.jupiter.api.Test;

class CircleTest {

    @Test
    void intersectsCountsOnlyRaysPointingTowardsTheCircle() {
        Circle c = new Circle(new Point(0, 0, true), 1);
        // A ray from (5, 0.5) heading -x crosses the unit circle and heading +x points away.
        // intersectsDirected is expected to count the +x ray, while a -x ray at y = 2 misses.
        assertEquals(1, c.intersects(ray(5, 0.5, -1, 0)));
        assertEquals(0, c.intersects(ray(5, 0.5, 1, 0)));
        assertEquals(1, c.intersectsDirected(ray(5, 0.5, 1, 0)));
        assertEquals(0, c.intersectsDirected(ray(5, 2, -1, 0)));
    }

    @Test
    void perpendicularPointOnLine() {
        // For y = x and centre (2,0) the foot is (1,1). For the horizontal line y = 3 it lies
        // straight above, at (2,3); the radius plays no part.
        Point p = new Circle(new Point(2, 0, true), 1).perpendicularPoint(new StraightLine(1, 0));
        assertEquals(1, p.getX(), 1e-12);
        assertEquals(1, p.getY(), 1e-12);
        Point h = new Circle(new Point(2, 0, true), 1).perpendicularPoint(new StraightLine(0, 3));
        assertEquals(2, h.getX(), 1e-12);
        assertEquals(3, h.getY(), 1e-12);
    }
}
