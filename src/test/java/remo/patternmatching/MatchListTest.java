/*
 * Tests MatchList on hand-built lists and on Constance results over the shared matrix M from
 * PatternTest. It covers filters that return new lists, removal of overlapping matches, filters on
 * the enclosing-circle radius of match footprints, and that log and report print the same text.
 * str from PatternTest turns each list into "rowcol" codes for comparison.
 */
package remo.patternmatching;

import static org.junit.jupiter.api.Assertions.*;
import static remo.patternmatching.PatternTest.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import remo.base.Fix;
import remo.base.Group;
import remo.base.MovingPointObject;
import remo.matrix.Matrix;
import remo.spatial.Point;

class MatchListTest {

    /**
     * A two-cell match on one row, at columns 0 and 1, holding the given values.
     */
    static Match match(int row, double v0, double v1) {
        Match m = new Match();
        m.addCell(row, 0, v0, true);
        m.addCell(row, 1, v1, true);
        return m;
    }

    /**
     * The matches hold (1,2), (2,3) and (3,1) on rows 0 to 2, so each filter below keeps a
     * different subset.
     */
    static MatchList list(Matrix m) {
        MatchList l = new MatchList(Pattern.CONSTANCE, "test", m);
        l.add(match(0, 1, 2));
        l.add(match(1, 2, 3));
        l.add(match(2, 3, 1));
        return l;
    }

    @Test
    void filtersKeepMatchingMatchesOnACopy() throws Exception {
        MatchList l = list(M);
        // Only row 1 starts with 2. The source list keeps all three matches, which the last checks
        // confirm.
        MatchList first = l.filterFirstValue(2);
        assertEquals("10 11 |", str(first));
        assertEquals(1, first.getNumberOfMatches());
        assertEquals("20 21 |", str(l.filterLastValue(1)));
        assertEquals("00 01 |20 21 |", str(l.filterContainValue(1)));
        // Row 0 is the only match holding both 2 and 1; row 2 holds 1 but not 2.
        assertEquals("00 01 |", str(l.filterContainValue(2, 1)));
        assertEquals("20 21 |", str(l.getMatches(1, 2)));
        assertEquals("00 01 |10 11 |20 21 |", str(l));
        assertEquals(3, l.getNumberOfMatches());
        // Three matches against the 16 cells of the 4-by-4 matrix M.
        assertEquals(3 / 16.0, l.getMatchRate());
    }

    @Test
    void noOverlapsKeepsOutermostOfEachChain() throws Exception {
        // Constance(2) yields six runs (see PatternTest). noOverlaps is expected to drop 01 02 and
        // 20 21, which lie inside 01 02 03 and 20 21 22, and to leave l itself unchanged.
        MatchList l = new Constance(2).matchOnMatrix(M);
        MatchList n = l.noOverlaps();
        assertEquals("01 02 03 |10 11 |12 13 |20 21 22 |", str(n));
        assertEquals(4, n.getNumberOfMatches());
        assertEquals(6, l.getNumberOfMatches());
    }

    @Test
    void mecFiltersUseTheFootprintRadius() throws Exception {
        // row 0 moves (0,0) -> (2,0): radius 1; row 1 moves (0,0) -> (0,6): radius 3
        Matrix m = matrix(new double[2][2]);
        Vector objects = new Vector();
        double[][] ends = { { 2, 0 }, { 0, 6 } };
        for (int i = 0; i < 2; i++) {
            Vector fixes = new Vector();
            for (int t = 0; t < 2; t++) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(t * 1000);
                // Each object has fixes at 0 and 1000 ms, moving from the origin to its end point.
                fixes.add(new Fix(new Point(t * ends[i][0], t * ends[i][1], true), c));
            }
            objects.add(new MovingPointObject(i, fixes));
        }
        Group g = new Group(objects);
        MatchList l = new MatchList(Pattern.CONSTANCE, "test", m);
        l.add(match(0, 0, 0));
        l.add(match(1, 0, 0));
        // With bound 2, the maximal filter keeps radius 1 (row 0) and the minimal filter keeps
        // radius 3 (row 1). MaxMin(3, 1.5) keeps only row 1, and MaxMin(1, 1) still keeps radius
        // 1, so both bounds count as inside.
        assertEquals("00 01 |", str(l.filterFixesMaximalMEC(2, g, m)));
        assertEquals("10 11 |", str(l.filterFixesMinimalMEC(2, g, m)));
        assertEquals("10 11 |", str(l.filterFixesMaxMinMEC(3, 1.5, g, m)));
        assertEquals("00 01 |", str(l.filterFixesMaxMinMEC(1, 1, g, m)));
    }

    @Test
    void reportAndLogWriteTheSameText() {
        MatchList l = list(M);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        l.log(new Logger(new PrintStream(log, true)));
        ByteArrayOutputStream rep = new ByteArrayOutputStream();
        // System.out is restored in finally so that a failing report cannot leave later tests
        // printing into this buffer.
        PrintStream old = System.out;
        System.setOut(new PrintStream(rep, true));
        try {
            l.report();
        } finally {
            System.setOut(old);
        }
        assertEquals(log.toString(), rep.toString());
        assertTrue(log.toString().contains("3 matches:"));
        // Match numbers start at 0, so the second match, on row 1, is Match[1].
        assertTrue(log.toString().contains("Match[1]: Hi, I'm a match of 2 cells: [mpo 1, time 0: 2.0] [mpo 1, time 1: 3.0]"));
    }
}
