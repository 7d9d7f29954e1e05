/*
 * Checks Constance, Concurrence and Trendsetter against the 4-by-4 matrix M, whose rows are
 * objects and whose columns are time steps. Their matches are compared as "rowcol" strings, and
 * Trendsetter's text output is checked as well. M and the helpers matrix and str are shared with
 * other tests by static import.
 */
package remo.patternmatching;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

import remo.matrix.Matrix;

class PatternTest {

    // row 0 leads to 5, rows 1 and 2 follow; row 3 joins at column 1 only
    static final Matrix M = matrix(new double[][] {
            { 0, 5, 5, 5 }, { 0, 0, 5, 5 }, { 0, 0, 0, 5 }, { 9, 5, 8, 9 } });

    static Matrix matrix(double[][] v) {
        // The matrix starts at 0 ms with a 1000 ms step; the int array holds one zero per row.
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(0);
        return new Matrix(new int[v.length], begin, 1000, v);
    }

    /** Matches as "rowcol" per cell, '|' after each Match. */
    static String str(MatchList l) {
        StringBuilder s = new StringBuilder();
        for (Object m : l.getMatches()) {
            for (Object o : ((Match) m).getCells()) {
                s.append(((Cell) o).getMPO()).append(((Cell) o).getTime()).append(' ');
            }
            s.append('|');
        }
        return s.toString();
    }

    @Test
    void constanceGivesEveryGrowingRun() {
        // Every run of two or more equal values along a row, including both 01 02 and its
        // extension 01 02 03.
        assertEquals("01 02 |01 02 03 |10 11 |12 13 |20 21 |20 21 22 |", str(new Constance(2).matchOnMatrix(M)));
    }

    @Test
    void concurrenceGivesOneMatchPerSharedValue() {
        // Cells of each column grouped by equal value, two or more per group. In column 1 this
        // gives 01 31 (both 5) and 11 21 (both 0), while row 3's 9 in column 0 and 8 in column 2
        // have no partner.
        assertEquals("00 10 20 |01 31 |11 21 |02 12 |03 13 23 |", str(new Concurrence(2).matchOnMatrix(M)));
    }

    @Test
    void trendsetterJoinsSequenceAndConcurrenceAtIndex() {
        Trendsetter back = new Trendsetter(new Constance(2), new Concurrence(2), -1, true);
        // With -1, the run's last cell is replaced by the concurrence group containing it, so 01
        // 02 becomes 01 02 12; 20 21 22 drops out because 22 is in no group. With 1, the first
        // cell is replaced, and the group is written after the remaining cells.
        assertEquals("01 02 12 |01 02 03 13 23 |10 11 21 |12 03 13 23 |20 11 21 |", str(back.matchOnMatrix(M)));
        Trendsetter fwd = new Trendsetter(new Constance(2), new Concurrence(2), 1, true);
        assertEquals("02 01 31 |02 03 01 31 |11 00 10 20 |13 02 12 |21 00 10 20 |21 22 00 10 20 |",
                str(fwd.matchOnMatrix(M)));
        Trendsetter long3 = new Trendsetter(new Constance(3), new Concurrence(2), 1, true);
        // Length and width are taken from the Constance and Concurrence sizes.
        assertEquals(3, long3.getLength());
        assertEquals(2, long3.getWidth());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        back.log(new Logger(new PrintStream(out, true)));
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            back.report();
        } finally {
            System.setOut(old);
        }
        String line = "TRENDSETTER: constance of length 2 & concurrence of width 2, index: -1" + System.lineSeparator();
        // log and report are expected to write the same single line, so the buffer holds it twice.
        assertEquals(line + line, out.toString());
    }
}
