/*
 * Builds a three-object, four-step Matrix, prints what Constance, Concurrence and a Trendsetter
 * built from them find in it, filters those matches, then shows a ConvergenceGrid of three rays in
 * a window.
 */
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JFrame;

import remo.base.Fix;
import remo.base.Group;
import remo.base.MovingPointObject;
import remo.matrix.Matrix;
import remo.patternmatching.Concurrence;
import remo.patternmatching.Constance;
import remo.patternmatching.MatchList;
import remo.patternmatching.Trendsetter;
import remo.spatial.ConvergenceGrid;
import remo.spatial.DirectVector;
import remo.spatial.GridImage;
import remo.spatial.GridPanel;
import remo.spatial.Point;
import remo.spatial.Ray;

/**
 * Example: object 0 turns to heading 90 first, objects 1 and 2 follow. Runs
 * the Trendsetter and its parts, filters by MEC radius and shows a
 * ConvergenceGrid.
 */
public class RemoExample {

    public static void main(String[] args) throws Exception {
        double[][] values = { { 0, 90, 90, 90 }, { 0, 0, 90, 90 }, { 0, 0, 0, 90 } };
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(0);
        // Rows are objects 1, 2 and 3, and columns lie one minute apart from the epoch, so column
        // t is at t * 60000 ms.
        Matrix matrix = new Matrix(new int[] { 1, 2, 3 }, begin, 60000, values);

        Constance constance = new Constance(2);
        Concurrence concurrence = new Concurrence(2);
        Trendsetter trendsetter = new Trendsetter(constance, concurrence, -1, true);
        trendsetter.report();
        // Constance of length 2 gives six matches here: row 0 columns 1-2 and 1-3, row 1 columns
        // 0-1 and 2-3, and row 2 columns 0-1 and 0-2.
        MatchList runs = constance.matchOnMatrix(matrix);
        runs.report();
        runs.noOverlaps().report();
        // Concurrence of width 2 gives four: all rows at columns 0 and 3, rows 1-2 at column 1,
        // and rows 0-1 at column 2.
        concurrence.matchOnMatrix(matrix).report();
        MatchList matches = trendsetter.matchOnMatrix(matrix);
        matches.report();
        matches.filterFirstValue(90).report();

        // one fix per object and column; object 0 walks east, the others stay near it
        Vector objects = new Vector();
        for (int row = 0; row < 3; row++) {
            Vector fixes = new Vector();
            for (int col = 0; col < 4; col++) {
                Calendar time = Calendar.getInstance();
                // Fix times equal the matrix column times, so column col of row r lines up with
                // fix col of object r + 1.
                time.setTimeInMillis(col * 60000L);
                // At column 3 row 0 is at (30, 0) while the others are at (3, 1) and (3, 2).
                double x = row == 0 ? col * 10 : col;
                fixes.add(new Fix(new Point(x, row, true), time));
            }
            objects.add(new MovingPointObject(row + 1, fixes));
        }
        Group group = new Group(objects);
        matches.filterFixesMaximalMEC(8, group, matrix).report();

        // rays of three objects heading towards (50, 50)
        Vector rays = new Vector();
        // Each ray reaches (50, 50) at 50 times its direction vector.
        rays.add(new Ray(new Point(0, 50, true), new DirectVector(1, 0)));
        rays.add(new Ray(new Point(50, 0, true), new DirectVector(0, 1)));
        rays.add(new Ray(new Point(0, 0, true), new DirectVector(1, 1)));
        ConvergenceGrid grid = new ConvergenceGrid(rays, 5, new Point(0, 0, true), 2, 50, 50, 1);

        JFrame frame = new JFrame("ConvergenceGrid");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new GridPanel(new GridImage(grid)));
        frame.setSize(400, 400);
        frame.setVisible(true);
    }
}
