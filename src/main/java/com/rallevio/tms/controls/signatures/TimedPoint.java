package com.rallevio.tms.controls.signatures;

/**
 * A point of the signature with the time, in milliseconds, at which the finger was there.
 */
public class TimedPoint {
    public final float x;
    public final float y;
    public final long timestamp;

    public TimedPoint(float x, float y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }

    public float distanceTo(TimedPoint other) {
        return (float) Math.hypot(x - other.x, y - other.y);
    }

    /**
     * Speed in pixels per millisecond from an earlier point; points of the same time count one
     * millisecond apart.
     */
    public float velocityFrom(TimedPoint start) {
        return distanceTo(start) / Math.max(1, timestamp - start.timestamp);
    }

    public TimedPoint midPointTo(TimedPoint other) {
        return new TimedPoint((x + other.x) / 2, (y + other.y) / 2, (timestamp + other.timestamp) / 2);
    }
}
