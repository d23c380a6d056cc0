/*
 * Records a finger stroke as timed points and draws it at once into an offscreen bitmap, which
 * onDraw copies to the screen. Each touch event adds a point; once three are held, addPoint builds
 * a cubic Bezier between their midpoints, picks a width from the smoothed finger speed and stamps
 * dots along the curve. A stroke that ends near where it began counts as a tap, and two taps
 * within the double-tap timeout clear the pad when clearOnDoubleClick is set. getSignatureBitmap
 * flattens the drawing onto white.
 */
package com.rallevio.tms.controls.signatures;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.rallevio.tms.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pad that draws the finger's path as Bezier curves; the faster the finger moves, the thinner the
 * line, between the pen's minimum and maximum width.
 */
public class SignaturePad extends View {
    /**
     * Sliding window of at most three points: a down adds two, and each later add draws a curve
     * and drops the oldest.
     */
    private final List<TimedPoint> points = new ArrayList<>();
    private final Bezier curve = new Bezier();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minWidth;
    private final float maxWidth;
    /**
     * Share of the newest speed in the smoothed speed; the rest comes from lastVelocity.
     */
    private final float velocityFilterWeight;
    private final boolean clearOnDoubleClick;
    /**
     * Distance in pixels below which the end of a stroke still counts as a tap.
     */
    private final int touchSlop;

    private float lastVelocity;
    private float lastWidth;
    private TimedPoint strokeStart;
    /**
     * Event time at which the last single tap was released, or 0 when no tap is waiting for a
     * second one.
     */
    private long lastTapUpTime;
    private Bitmap signatureBitmap;
    /**
     * Created when the first curve is drawn, at the view's size, and set back to null by clear.
     */
    private Canvas signatureCanvas;
    private boolean isEmpty = true;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);

        float density = getResources().getDisplayMetrics().density;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SignaturePad);
        minWidth = attributes.getDimension(R.styleable.SignaturePad_penMinWidth, 3 * density);
        maxWidth = attributes.getDimension(R.styleable.SignaturePad_penMaxWidth, 7 * density);
        paint.setColor(attributes.getColor(R.styleable.SignaturePad_penColor, Color.BLACK));
        velocityFilterWeight = attributes.getFloat(R.styleable.SignaturePad_velocityFilterWeight, 0.9f);
        clearOnDoubleClick = attributes.getBoolean(R.styleable.SignaturePad_clearOnDoubleClick, false);
        attributes.recycle();

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        TimedPoint point = new TimedPoint(event.getX(), event.getY(), event.getEventTime());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                points.clear();
                lastVelocity = 0;
                // Each stroke starts at zero speed and the middle width; the default 3 and 7 times
                // the density give 5 times the density.
                lastWidth = (minWidth + maxWidth) / 2;
                strokeStart = point;
                // The start point is doubled, so the first curve begins right at it.
                addPoint(point);
                addPoint(point);
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint(point);
                break;
            case MotionEvent.ACTION_UP:
                // The end point is doubled, so the last curve reaches it.
                addPoint(point);
                addPoint(point);
                // Compares the up point only with the down point, so a long path that ends back at
                // its start also counts as a tap.
                onStrokeEnd(event, point.distanceTo(strokeStart) < touchSlop);
                break;
            default:
                // Other actions, such as a cancel, are not consumed and add no point.
                return false;
        }

        invalidate();
        return true;
    }

    private void onStrokeEnd(MotionEvent event, boolean isTap) {
        // getDownTime is when this second tap went down; if the timeout were 300 ms, a tap
        // released at 1000 and another pressed at 1250 would be a double tap.
        boolean isDoubleTap = isTap && lastTapUpTime != 0
                && event.getDownTime() - lastTapUpTime <= ViewConfiguration.getDoubleTapTimeout();

        if (clearOnDoubleClick && isDoubleTap) {
            clear();
        }

        // A double tap resets the pending time, so a third quick tap starts a new pair instead of
        // clearing again.
        lastTapUpTime = isTap && !isDoubleTap ? event.getEventTime() : 0;
    }

    /**
     * Each new point draws the curve from the middle of the two points before it to the middle of
     * the last two, bent toward the point between them.
     */
    private void addPoint(TimedPoint point) {
        points.add(point);

        // The first curve needs three points, and the doubled down point supplies two of them.
        if (points.size() < 3) {
            return;
        }

        TimedPoint previous = points.get(0);
        TimedPoint corner = points.get(1);
        TimedPoint start = previous.midPointTo(corner);
        TimedPoint end = corner.midPointTo(point);

        // With weight 0.9, a speed of 2 px/ms after a smoothed 1 gives 0.9 * 2 + 0.1 * 1 = 1.9.
        float velocity = velocityFilterWeight * point.velocityFrom(corner)
                + (1 - velocityFilterWeight) * lastVelocity;
        // With maxWidth 7 and speed 1.9, 7 / 2.9 ≈ 2.41 is raised to minWidth 3; at rest the width
        // is maxWidth.
        float width = Math.max(maxWidth / (velocity + 1), minWidth);

        curve.set(start, towards(start, corner), towards(end, corner), end);
        drawCurve(lastWidth, width);

        lastVelocity = velocity;
        lastWidth = width;
        points.remove(0);
    }

    /**
     * Two thirds of the way from a point to the corner: the control point that makes the cubic
     * curve follow the quadratic one through that corner.
     */
    private static TimedPoint towards(TimedPoint point, TimedPoint corner) {
        return new TimedPoint(point.x + (corner.x - point.x) * 2 / 3, point.y + (corner.y - point.y) * 2 / 3,
                corner.timestamp);
    }

    private void drawCurve(float startWidth, float endWidth) {
        Canvas canvas = getSignatureCanvas();

        if (canvas == null) {
            return;
        }

        // About one dot per pixel of curve length, and at least one step so that t is never
        // divided by zero.
        int steps = Math.max(1, (int) Math.ceil(curve.length()));

        for (int step = 0; step <= steps; step++) {
            float t = (float) step / steps;
            float x = (float) curve.point(t, curve.startPoint.x, curve.control1.x, curve.control2.x, curve.endPoint.x);
            float y = (float) curve.point(t, curve.startPoint.y, curve.control1.y, curve.control2.y, curve.endPoint.y);

            // The width moves linearly from the last curve's end width, so neighbouring curves
            // join without a jump.
            paint.setStrokeWidth(startWidth + (endWidth - startWidth) * t);
            canvas.drawPoint(x, y, paint);
        }

        isEmpty = false;
    }

    private Canvas getSignatureCanvas() {
        // A view not yet laid out has no size, so curves drawn then are dropped and isEmpty stays
        // true.
        if (signatureCanvas == null && getWidth() > 0 && getHeight() > 0) {
            signatureBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            signatureCanvas = new Canvas(signatureBitmap);
        }

        return signatureCanvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0, 0, null);
        }
    }

    public void clear() {
        points.clear();
        signatureBitmap = null;
        signatureCanvas = null;
        isEmpty = true;
        invalidate();
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * What was drawn, on white, at the size of the view.
     */
    public Bitmap getSignatureBitmap() {
        // Needs a laid-out view, since Bitmap.createBitmap throws for a width or height of zero.
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);

        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0, 0, null);
        }

        return result;
    }
}
