/*
 * Holds the four points of a cubic Bézier segment and evaluates it one coordinate at a time. set
 * stores the given point references and returns this for chaining; length approximates the arc
 * length from those points.
 */
package com.rallevio.tms.controls.signatures;

public class Bezier {
    public TimedPoint startPoint;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint endPoint;

    public Bezier set(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;

        return this; // WARNING: Fully editable object
    }

    public float length() {

        float result = 0;
        double ax, ay, bx = 0, by = 0;

        // Eleven samples at t = 0, 0.1, ..., 1 give ten chords, and their summed length never
        // exceeds the true arc.
        final int SEGMENT_TRANSITIONS = 10;
        int step = 0;
        for (step = 0; step <= SEGMENT_TRANSITIONS; step++) {
            float t = (float) step / SEGMENT_TRANSITIONS;
            ax = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
            ay = point(t, startPoint.y, control1.y, control2.y, endPoint.y);
            if (step > 0) {
                double xDiff = (ax - bx);
                double yDiff = (ay - by);
                result += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
            }
            bx = ax;
            by = ay;
        }

        return result;
    }

    public double point(float t, float start, float c1, float c2, float end) {
        // Bernstein form: t = 0 gives start, t = 1 gives end, and t = 0.5 gives (start + 3c1 + 3c2
        // + end) / 8.
        return (start * (1.0 - t) * (1.0 - t) * (1.0 - t))
                + (3.0 * c1 * (1.0 - t) * (1.0 - t) * t)
                + (3.0 * c2 * (1.0 - t) * t * t)
                + (end * t * t * t);
    }


}
