package com.torbedor.iReader.read.Core.Class;

import android.graphics.PointF;

/**
 * The two ends of a text selection on the page: mPoint1 the start, mPoint2 the end.
 */
public class TwoPointF {
    public PointF mPoint1;
    public PointF mPoint2;

    public TwoPointF() {
        mPoint1 = new PointF();
        mPoint2 = new PointF();
    }

    /** Straight-line distance between the two ends. */
    public double getDistance() {
        return getDistanceOf(mPoint1.x, mPoint1.y, mPoint2.x, mPoint2.y);
    }

    /** Straight-line distance between two points. */
    public static double getDistanceOf(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }
}
