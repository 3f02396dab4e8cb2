package de.selsavia.utilities.trigonometry;

import java.awt.Point;

/**
 * Some utilities around tangent lines of circles.
 */
public class TangentLines {
    private TangentLines() {
    }

    /**
     * Computes the points of tangency of the two tangents from a point to a
     * circle.
     * 
     * @param middlepoint
     *            Middlepoint of the circle
     * @param radius
     *            Radius of the circle
     * @param point
     *            Point, from which the tangents goes to the circle.
     * @return {T1, T2} Both points of tangency. If
     *         sqrt((xP-xM)^2+(yP-yM)^2)<r, the returned points are all
     *         {0,0}-Points!
     */
    public static Point[] getTangentPoints(Point middlepoint, float radius,
            Point point) {
        Point[] points = new Point[2];
        points[0] = new Point();
        points[1] = new Point();

        Point vector = new Point(point.x - middlepoint.x, point.y
                - middlepoint.y);

        float sqrLength = (float) Math.pow(vector.x, 2)
                + (float) Math.pow(vector.y, 2);
        float sqrRadius = (float) Math.pow(radius, 2);

        // no tangent lines if the point is too near to the middlepoint.
        if (sqrLength >= sqrRadius) {
            // Example: M=(0,0), r=3, P=(5,0) gives sqrLength 25 and dist 4. The points are (1.8,
            // 2.4) and (1.8, -2.4), rounded to (2,2) and (2,-2).
            float ratio = 1.0f / sqrLength;
            float dist = (float) Math.sqrt(Math.abs(sqrLength - sqrRadius));
            points[0].x = Math.round(middlepoint.x + radius
                    * (radius * vector.x - vector.y * dist) * ratio);
            points[0].y = Math.round(middlepoint.y + radius
                    * (radius * vector.y + vector.x * dist) * ratio);
            points[1].x = Math.round(middlepoint.x + radius
                    * (radius * vector.x + vector.y * dist) * ratio);
            points[1].y = Math.round(middlepoint.y + radius
                    * (radius * vector.y - vector.x * dist) * ratio);
        }

        return points;
    }

    /**
     * Computes the points of tangency of the outer tangents of two circles.
     * 
     * @param mA
     *            middlepoint of the first circle
     * @param rA
     *            radius of the first circle
     * @param mB
     *            middlepoint of the second circle
     * @param rB
     *            radius of the second circle
     * @return 0, 1 - points of tangency on the first circle; 2, 3 - points of
     *         tangency on the second circle. 0 and 2 lie on one tangent, 1 and
     *         3 on the other. If at least one of the methods preconditions is
     *         not fullfilled, the returned points are all {0,0}-Points!
     */
    public static Point[] getOuterTangentPoints(Point mA, float rA, Point mB,
            float rB) {
        // now the target arrangement of the returned points shall be
        // established
        Point oT1A = new Point();
        Point oT1B = new Point();
        Point oT2A = new Point();
        Point oT2B = new Point();
        Point[] points = new Point[4];
        points[0] = oT1A;
        points[1] = oT1B;
        points[2] = oT2A;
        points[3] = oT2B;

        Point st;
        Point ch;
        Point[] tP = new Point[2];
        boolean stRightFromAB = false;
        if (mA.distance(mB) >= Math.abs(rA - rB)) {
            // further computation only possible, if Circle2 is not inside
            // Circle1.
            if (rA > rB) {
                stRightFromAB = true;
                // st - middlepoint of the bigger circle.
                st = mA;
                ch = mB; // ch - middlepoint of the smaller circle.
                // Outer tangents are found by shrinking the bigger circle by the smaller radius.
                // The tangents from ch to that shrunk circle run parallel to the outer tangents,
                // and each one is then shifted sideways by the smaller radius.
                tP = TangentLines.getTangentPoints(st, rA - rB, ch);
            } else if (rA < rB) {
                st = mB;
                ch = mA;
                tP = TangentLines.getTangentPoints(st, rB - rA, ch);
            } else {
                st = mB;
                ch = mA;
                // these are not the real tangent points... the real ones will
                // be calculated "manually" below!
                tP[0] = mB;
                tP[1] = mB;
            }

            // tP is already rounded to whole coordinates, so that rounding carries into the
            // shifted points.
            Point vector = new Point(tP[1].x - ch.x, tP[1].y - ch.y);
            float vectorLength = (float) Math.sqrt(Math.pow(vector.x, 2)
                    + Math.pow(vector.y, 2));
            Point vector2 = new Point(tP[0].x - ch.x, tP[0].y - ch.y);
            float vector2Length = (float) Math.sqrt(Math.pow(vector2.x, 2)
                    + Math.pow(vector2.y, 2));

            // The shift is always by the smaller radius: rB here, rA in the other branch. The two
            // branches fill the names in swapped roles so the layout stays the same. Indices 0 and
            // 1 lie on circle A, 2 and 3 on circle B, and 0/2 and 1/3 each share a tangent.
            if (stRightFromAB) {
                oT2B.x = Math.round(ch.x - vector.y * rB / vectorLength);
                oT2B.y = Math.round(ch.y + vector.x * rB / vectorLength);
                oT1B.x = Math.round(tP[1].x - vector.y * rB / vectorLength);
                oT1B.y = Math.round(tP[1].y + vector.x * rB / vectorLength);
                oT2A.x = Math.round(ch.x + vector2.y * rB / vector2Length);
                oT2A.y = Math.round(ch.y - vector2.x * rB / vector2Length);
                oT1A.x = Math.round(tP[0].x + vector2.y * rB / vector2Length);
                oT1A.y = Math.round(tP[0].y - vector2.x * rB / vector2Length);
            } else {
                // vector is turned one way and vector2 the other, because tP[1] and tP[0] lie on
                // opposite sides of the line from st to ch.
                oT1A.x = Math.round(ch.x - vector.y * rA / vectorLength);
                oT1A.y = Math.round(ch.y + vector.x * rA / vectorLength);
                oT2A.x = Math.round(tP[1].x - vector.y * rA / vectorLength);
                oT2A.y = Math.round(tP[1].y + vector.x * rA / vectorLength);
                oT1B.x = Math.round(ch.x + vector2.y * rA / vector2Length);
                oT1B.y = Math.round(ch.y - vector2.x * rA / vector2Length);
                oT2B.x = Math.round(tP[0].x + vector2.y * rA / vector2Length);
                oT2B.y = Math.round(tP[0].y - vector2.x * rA / vector2Length);
            }
        }

        return points;
    }

    /**
     * Computes the points of tangency of the inner tangents of two circles.
     * 
     * @param mA
     *            middlepoint of the first circle
     * @param rA
     *            radius of the first circle
     * @param mB
     *            middlepoint of the second circle
     * @param rB
     *            radius of the second circle
     * @return 0, 1 - points of tangency on the first circle; 2, 3 - points of
     *         tangency on the second circle. 0 and 3 lie on one tangent, 1 and
     *         2 on the other. If at least one of the methods preconditions is
     *         not fullfilled, the returned points are all {0,0}-Points!
     */
    public static Point[] getInnerTangentPoints(Point mA, float rA, Point mB,
            float rB) {
        // now the target arrangement of the returned points shall be
        // established
        Point iT1A = new Point();
        Point iT1B = new Point();
        Point iT2A = new Point();
        Point iT2B = new Point();
        Point[] points = new Point[4];
        points[0] = iT1A;
        points[1] = iT1B;
        points[2] = iT2A;
        points[3] = iT2B;

        Point st;
        Point ch;
        Point[] tP;
        boolean stRightFromAB = false;
        // The circles must not overlap. When they just touch, both inner tangents are the same
        // line.
        if (mA.distance(mB) >= Math.abs(rA + rB)) {
            if (rA >= rB) {
                stRightFromAB = true;
                st = mA;
                ch = mB;
                // Inner tangents use the same idea with a circle grown by the smaller radius. The
                // sideways shift has the opposite sign from the outer case. Equal radii take this
                // branch.
                tP = getTangentPoints(st, rA + rB, ch);
            } else {
                st = mB;
                ch = mA;
                tP = getTangentPoints(st, rB + rA, ch);
            }

            Point vector = new Point(tP[1].x - ch.x, tP[1].y - ch.y);
            float vectorLength = (float) Math.sqrt(Math.pow(vector.x, 2)
                    + Math.pow(vector.y, 2));
            Point vector2 = new Point(tP[0].x - ch.x, tP[0].y - ch.y);
            float vector2Length = (float) Math.sqrt(Math.pow(vector2.x, 2)
                    + Math.pow(vector2.y, 2));

            // Layout is as for the outer tangents: 0 and 1 on circle A, 2 and 3 on circle B. Here
            // 0/3 and 1/2 share a tangent.
            if (stRightFromAB) {
                iT2A.x = Math.round(ch.x + vector.y * rB / vectorLength);
                iT2A.y = Math.round(ch.y - vector.x * rB / vectorLength);
                iT1B.x = Math.round(tP[1].x + vector.y * rB / vectorLength);
                iT1B.y = Math.round(tP[1].y - vector.x * rB / vectorLength);
                iT2B.x = Math.round(ch.x - vector2.y * rB / vector2Length);
                iT2B.y = Math.round(ch.y + vector2.x * rB / vector2Length);
                iT1A.x = Math.round(tP[0].x - vector2.y * rB / vector2Length);
                iT1A.y = Math.round(tP[0].y + vector2.x * rB / vector2Length);
            } else {
                iT1B.x = Math.round(ch.x + vector.y * rA / vectorLength);
                iT1B.y = Math.round(ch.y - vector.x * rA / vectorLength);
                iT2A.x = Math.round(tP[1].x + vector.y * rA / vectorLength);
                iT2A.y = Math.round(tP[1].y - vector.x * rA / vectorLength);
                iT1A.x = Math.round(ch.x - vector2.y * rA / vector2Length);
                iT1A.y = Math.round(ch.y + vector2.x * rA / vector2Length);
                iT2B.x = Math.round(tP[0].x - vector2.y * rA / vector2Length);
                iT2B.y = Math.round(tP[0].y + vector2.x * rA / vector2Length);
            }
        }

        return points;
    }

    /**
     * @param mA
     *            middlepoint of the first circle
     * @param rA
     *            radius of the first circle
     * @param mB
     *            middlepoint of the second circle
     * @param rB
     *            radius of the second circle
     * @return 0-3 - Points for the outer tangents; 4-7 - Points for the inner
     *         tangents.
     */
    public static Point[] getTangentPoints(Point mA, float rA, Point mB,
            float rB) {
        Point[] tP = new Point[8];

        Point[] iTP = getInnerTangentPoints(mA, rA, mB, rB);
        Point[] oTP = getOuterTangentPoints(mA, rA, mB, rB);

        // Result layout: 0-3 are the outer points, 4-7 the inner points, each in its own method's
        // pairing.
        tP[0] = new Point(oTP[0]);
        tP[1] = new Point(oTP[1]);
        tP[2] = new Point(oTP[2]);
        tP[3] = new Point(oTP[3]);

        tP[4] = new Point(iTP[0]);
        tP[5] = new Point(iTP[1]);
        tP[6] = new Point(iTP[2]);
        tP[7] = new Point(iTP[3]);

        return tP;
    }

    /**
     * @param r1
     *            - radius of the first circle (mm)
     * @param r2
     *            - radius of the second circle (mm)
     * @param xCm
     *            - x coordinate in cm.
     * @param angleDeg
     *            - in Deg(!).
     * @param outerTangent
     *            - true for an outer tangent, false for an inner one.
     * @return the y coordinate in cm. 0,0 is at the first circle.
     */
    public static int getYCmOfAngleAndXcm(int r1, int r2, int xCm,
            double angleDeg, boolean outerTangent) {

        // Example: r1=10, r2=5, xCm=10, angle 135 gives beta 45 deg. Then z=14.14, v=85.86,
        // t=85.86 and s=7.07, so y is 93 mm and 9 cm is returned.
        double betaRad = Math.toRadians(180 - angleDeg);
        double z = r1 / Math.cos(betaRad);
        // Lengths are in mm from here on. The sign of xCm is dropped.
        double v = Math.abs(xCm * 10) - z;
        long y_longMm;
        if (outerTangent) {
            double t = v / Math.tan(betaRad);
            // the right triangle at the second circle has the angle
            // 90 deg - betaRad.
            double s = r2 / Math.cos(Math.toRadians(90) - betaRad);
            y_longMm = Math.round(s + t);
        } else {
            double n = v * Math.cos(betaRad);
            double q = n / Math.sin(betaRad);
            // (n / r2) = (q / m)
            double m = (q * r2) / n;
            y_longMm = Math.round(q - m);
        }

        // typecast with overflow check
        if (y_longMm > Integer.MAX_VALUE) {
            throw new RuntimeException("maximum value ("
                    + Integer.MAX_VALUE + ") reached : " + y_longMm);
        }
        // Dividing the long by 10 cuts toward zero, so 157 mm gives 15 cm.
        return (int) (y_longMm / 10);
    }

    /**
     * @param r1
     *            - radius of the first circle (mm)
     * @param r2
     *            - radius of the second circle (mm)
     * @param xCm
     *            - x coordinate in cm.
     * @param yCm
     *            - y coordinate in cm of which you want to know the angle.
     * @return the angle in rad. 0,0 is at the first circle.
     */
    public static double getAngleRadOfYcmAndXcm(int r1, int r2, int xCm,
            int yCm) {
        // convert cm to mm
        final int x = Math.abs(xCm * 10);
        final int y = Math.abs(yCm * 10);

        double sqrt_a_1 = (Math.pow(y, 2) - Math.pow(r1 - r2, 2))
                / (Math.pow(x, 2) + Math.pow(y, 2));
        double sqrt_b = ((r1 - r2) * x) / (Math.pow(x, 2) + Math.pow(y, 2));
        // Larger root of a quadratic in the cosine. Example: r1=r2, xCm=3, yCm=4 gives 40/50=0.8,
        // and acos gives about 0.6435 rad. Math.sqrt and Math.acos return NaN when their input is
        // out of range.
        double a_1 = sqrt_b + Math.sqrt(sqrt_a_1 + Math.pow(sqrt_b, 2));

        return Math.acos(a_1);
    }
}
