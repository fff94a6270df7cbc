/*
 * Planar geometry helpers: Euclidean distance between two points, the angle of a vector in degrees
 * from atan2, and a strict inside-the-circle test for a touch point.
 */
package com.soldavan.newunion.ui.module.account.lock;

public class MathUtil {

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(Math.abs(x1 - x2), 2D) + Math.pow(Math.abs(y1 - y2), 2D));
    }

    public static double angle(double y, double x) {
        return Math.toDegrees(Math.atan2(y, x));
    }

    public static boolean isWithinRadius(float x, float y, float radius, float centerX, float centerY) {
        if (Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY)) < radius) {
            return true;
        }
        return false;
    }
}
