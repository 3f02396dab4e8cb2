/*
 * Prints the tangent points the library finds: two for a point outside a circle, then eight for
 * two circles, split into an outer and an inner half.
 */
import java.awt.Point;
import java.util.Arrays;

import de.selsavia.utilities.trigonometry.TangentLines;

/**
 * Prints the points of tangency for a point and a circle, and for two
 * circles.
 */
public class TangentLinesExample {
    public static void main(String[] args) {
        Point mA = new Point(0, 0);
        Point mB = new Point(400, 100);

        // The point lies about 302.7 from the middle, beyond the radius of 100, so two tangent
        // points exist.
        System.out.println("From (300,40) to the circle at (0,0), r=100: "
                + Arrays.toString(TangentLines.getTangentPoints(mA, 100f,
                        new Point(300, 40))));
        Point[] points = TangentLines.getTangentPoints(mA, 100f, mB, 50f);
        System.out.println("Circles at (0,0), r=100 and (400,100), r=50");
        // The first four of the eight points belong to the outer tangents, and the last four to
        // the inner ones.
        System.out.println("  outer: "
                + Arrays.toString(Arrays.copyOfRange(points, 0, 4)));
        System.out.println("  inner: "
                + Arrays.toString(Arrays.copyOfRange(points, 4, 8)));
    }
}
