package de.selsavia.utilities.trigonometry;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Point;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TangentLinesTest {
    /** Whole-pixel rounding of the returned points. */
    private static final double PIXEL = 1.0;

    private static final Point M_A = new Point(0, 0);
    private static final Point M_B = new Point(400, 100);

    /**
     * Signed distance of c from the line through p and q.
     */
    private static double signedDistance(Point p, Point q, Point c) {
        // Cross product over the length of p-q, so p and q must differ. The sign tells the side,
        // e.g. p=(0,0), q=(1,0), c=(0,5) gives +5.
        return ((q.x - p.x) * (c.y - p.y) - (q.y - p.y) * (c.x - p.x))
                / p.distance(q);
    }

    /**
     * Checks, that 0, 1 lie on the first circle, 2, 3 on the second, and
     * that the lines 0-2 and 1-3 (outer) or 0-3 and 1-2 (inner) touch both
     * circles, on the same side of the line for an outer tangent and on
     * opposite sides for an inner one.
     */
    private static void assertTangents(Point mA, float rA, Point mB,
            float rB, Point[] points, boolean outer) {
        assertEquals(4, points.length);
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 2 ? rA : rB,
                    (i < 2 ? mA : mB).distance(points[i]), PIXEL);
        }
        for (int i = 0; i < 2; i++) {
            Point p = points[i];
            // Outer lines pair 0-2 and 1-3, inner lines cross over as 0-3 and 1-2.
            Point q = points[outer ? i + 2 : 3 - i];
            double dA = signedDistance(p, q, mA);
            double dB = signedDistance(p, q, mB);
            assertEquals(rA, Math.abs(dA), PIXEL);
            assertEquals(rB, Math.abs(dB), PIXEL);
            // Equal signs mean both middlepoints lie on one side of the line.
            assertEquals(outer, Math.signum(dA) == Math.signum(dB));
        }
    }

    /**
     * Distance (mm) of the second circle's middlepoint from the tangent that
     * touches the first circle at the angle 180 deg - angleDeg; positive on
     * the side away from the first circle.
     */
    private static double offsetFromTangent(int r1, int xCm, int yCm,
            double angleDeg) {
        // Centimetres become millimetres by the factor 10. For 135 deg, beta is 45 deg, so x=50,
        // y=0 gives about 353.6 - r1.
        double betaRad = Math.toRadians(180 - angleDeg);
        return xCm * 10 * Math.cos(betaRad) - yCm * 10 * Math.sin(betaRad)
                - r1;
    }

    @Test
    void tangentsFromAPointTouchTheCircle() {
        Point point = new Point(300, 40);
        Point[] points = TangentLines.getTangentPoints(M_A, 100f, point);

        assertEquals(2, points.length);
        for (Point t : points) {
            assertEquals(100, M_A.distance(t), PIXEL);
            assertEquals(100, Math.abs(signedDistance(point, t, M_A)), PIXEL);
        }
        // The two tangents from one point must touch at distinct points.
        assertNotEquals(points[0], points[1]);
    }

    @Test
    void outerTangentsOfTwoCircles() {
        assertTangents(M_A, 100f, M_B, 50f,
                TangentLines.getOuterTangentPoints(M_A, 100f, M_B, 50f), true);
    }

    @Test
    void outerTangentsOfTwoCirclesOfEqualRadius() {
        Point mB = new Point(300, 0);
        // With equal radii the outer tangents run parallel to the x-axis, so exact points and
        // their order can be fixed.
        Point[] expected = { new Point(0, 60), new Point(0, -60),
                new Point(300, 60), new Point(300, -60) };

        assertArrayEquals(expected,
                TangentLines.getOuterTangentPoints(M_A, 60f, mB, 60f));
    }

    @Test
    void innerTangentsOfTwoCircles() {
        assertTangents(M_A, 100f, M_B, 50f,
                TangentLines.getInnerTangentPoints(M_A, 100f, M_B, 50f), false);
    }

    @Test
    void tangentsWhenTheSecondCircleIsBigger() {
        assertTangents(M_A, 50f, M_B, 100f,
                TangentLines.getOuterTangentPoints(M_A, 50f, M_B, 100f), true);
        assertTangents(M_A, 50f, M_B, 100f,
                TangentLines.getInnerTangentPoints(M_A, 50f, M_B, 100f), false);
    }

    @Test
    void allEightPointsOuterThenInner() {
        Point[] points = TangentLines.getTangentPoints(M_A, 100f, M_B, 50f);

        assertEquals(8, points.length);
        assertTangents(M_A, 100f, M_B, 50f,
                Arrays.copyOfRange(points, 0, 4), true);
        assertTangents(M_A, 100f, M_B, 50f,
                Arrays.copyOfRange(points, 4, 8), false);
    }

    @Test
    void failedPreconditionsGiveZeroPoints() {
        // A failed precondition still gives a full-length array, filled with (0,0).
        Point zero = new Point();
        Point[] two = { zero, zero };
        Point[] four = { zero, zero, zero, zero };

        // the point lies inside the circle
        assertArrayEquals(two,
                TangentLines.getTangentPoints(M_A, 100f, new Point(50, 50)));
        // the second circle lies inside the first one
        assertArrayEquals(four, TangentLines.getOuterTangentPoints(M_A, 100f,
                new Point(20, 0), 50f));
        // the circles overlap
        assertArrayEquals(four, TangentLines.getInnerTangentPoints(M_A, 100f,
                new Point(120, 0), 50f));
    }

    @Test
    void yOfAngleAndXLiesOnTheTangent() {
        int outerY = TangentLines.getYCmOfAngleAndXcm(100, 50, 50, 135, true);
        int innerY = TangentLines.getYCmOfAngleAndXcm(100, 50, 50, 135, false);

        // the y is cut to whole cm: 10 mm
        assertEquals(-50, offsetFromTangent(100, 50, outerY, 135), 10);
        assertEquals(50, offsetFromTangent(100, 50, innerY, 135), 10);
    }

    @Test
    void yBeyondTheIntRangeThrows() {
        // An angle this close to 180 deg drives y past the int range.
        assertThrows(RuntimeException.class,
                () -> TangentLines.getYCmOfAngleAndXcm(100, 50, 50,
                        180 - 1e-7, true));
    }

    @Test
    void angleOfYAndXGivesTheOuterTangent() {
        double angleRad = TangentLines.getAngleRadOfYcmAndXcm(200, 100, 50,
                30);

        // No rounding here, so the result should be exact. The offset -r2 (-100) marks an outer
        // tangent.
        assertEquals(-100, offsetFromTangent(200, 50, 30,
                180 - Math.toDegrees(angleRad)), 1e-6);
    }
}
