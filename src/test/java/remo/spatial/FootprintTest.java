/*
 * Builds one object moving along the x-axis and a one-row matrix of two 1000 ms columns, then
 * checks which fixes a cell footprint takes and the time span, values and enclosing circle of a
 * match footprint.
 */
package remo.spatial;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import remo.base.Fix;
import remo.base.Group;
import remo.base.MovingPointObject;
import remo.matrix.Matrix;
import remo.patternmatching.Cell;
import remo.patternmatching.Match;

class FootprintTest {

    // one object with fixes at 0, 500 (the boundary of columns 0 and 1) and 1000 ms
    static final Calendar BEGIN = Calendar.getInstance();
    static final Matrix M;
    static final Group G;

    static {
        BEGIN.setTimeInMillis(0);
        M = new Matrix(new int[1], BEGIN, 1000, new double[][] { { 3, 4 } });
        Vector fixes = new Vector();
        for (long t = 0; t <= 1000; t += 500) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(t);
            fixes.add(new Fix(new Point(t, 0, true), c));
        }
        Vector objects = new Vector();
        objects.add(new MovingPointObject(0, fixes));
        G = new Group(objects);
    }

    @Test
    void fixOnCellBoundaryIsLeftOut() {
        for (int t = 0; t < 2; t++) {
            // Each cell is expected to get exactly one fix, the one at t × 1000 ms, so the
            // boundary fix at 500 belongs to neither.
            Vector f = new CellFootprint(new Cell(0, t, 0), G, M).getFixes();
            assertEquals(1, f.size());
            assertEquals(t * 1000L, ((Fix) f.get(0)).getSumMillis());
        }
    }

    @Test
    void matchFootprintSpansItsFixesByHalfAStep() {
        Match m = new Match();
        m.addCell(0, 0, 3, true);
        m.addCell(0, 1, 4, true);
        MatchFootprint fp = new MatchFootprint(m, G, M);
        assertEquals(2, fp.getPoints().size());
        assertEquals(-500, fp.getMfpBegin().getTimeInMillis());
        assertEquals(-500, fp.getMfpBegin().getTimeInMillis());
        // The span runs half a step before the first column to half a step after the last: -500 to
        // 1500 ms.
        assertEquals(1500, fp.getMfpEnd().getTimeInMillis());
        assertEquals(4, fp.getLastCellsValue());
        // Only the fixes at x = 0 and x = 1000 count (2 points), giving a circle of diameter 1000.
        assertEquals(500, fp.minEnclCircle().getRadius());
    }
}
