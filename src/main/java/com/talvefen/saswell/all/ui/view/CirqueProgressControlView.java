/*
 * Keeps two values. progress is the committed value that listeners see, and shownProgress is what
 * onDraw paints; after setProgress(value, true) a ValueAnimator walks shownProgress toward
 * progress. moveTo turns a touch into an angle around the centre, maps it onto min to max and
 * rounds it to the step. Centre, radius and stroke width are recomputed from size, padding and
 * density on every draw and touch, never stored.
 */
package com.talvefen.saswell.all.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Circular dial for a target temperature: a 270-degree ring open at the bottom, filled from the
 * lower left up to the progress, with a knob at the progress. Dragging on the ring moves the
 * progress in steps of 0.5 and reports onChange; lifting the finger reports onChangeFinish. The
 * dial is grey and ignores touches while the power is off. setProgress never reports.
 */
public class CirqueProgressControlView extends View {

    public interface CirqueProgressChangeListener {
        void onChange(float min, float max, float progress);

        void onChangeFinish(float min, float max, float progress);
    }

    /**
     * Canvas angles run clockwise from 3 o'clock, so 135 is the lower left, and 135 + 270 = 405,
     * that is 45, the lower right, which leaves a 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final float STEP = 0.5f;

    private float min = 0;
    private float max = 100;
    private float progress = 0;
    /** The progress as drawn; differs from progress only while an animation runs. */
    private float shownProgress = 0;
    private boolean isPowerOn = true;
    /**
     * True from an accepted ACTION_DOWN until UP or CANCEL; moves change the value only while it
     * is set.
     */
    private boolean tracking = false;

    private CirqueProgressChangeListener listener;
    private ValueAnimator animator;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    public CirqueProgressControlView(Context context) {
        super(context);
        init();
    }

    public CirqueProgressControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        knobPaint.setColor(Color.WHITE);
    }

    public void setOnCirqueProgressChangeListener(CirqueProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressRange(float min, float max) {
        this.min = min;
        this.max = max;
        // Current values are pulled into the new range without telling the listener; for example,
        // progress 35 with range 10 to 30 becomes 30.
        progress = clamp(progress);
        shownProgress = clamp(shownProgress);
        invalidate();
    }

    public void setProgress(float progress, boolean animate) {
        // Cancelling first stops an older animation from overwriting shownProgress after this
        // call.
        if (animator != null) {
            animator.cancel();
        }
        this.progress = clamp(progress);
        if (animate) {
            // The animation starts from what is drawn now, so a change in the middle of an
            // animation continues smoothly.
            animator = ValueAnimator.ofFloat(shownProgress, this.progress);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shownProgress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            shownProgress = this.progress;
            invalidate();
        }
    }

    public void setIsPowerOn(boolean isPowerOn) {
        this.isPowerOn = isPowerOn;
        invalidate();
    }

    private float clamp(float value) {
        // When max is below min this always returns min.
        return Math.max(min, Math.min(max, value));
    }

    private float getRadius() {
        // Half the smaller inner side minus one stroke width keeps the knob, whose radius equals
        // the stroke width, inside the padding. For example, a 240 px inner side with a 12 px
        // stroke gives radius 108, and the knob reaches 120.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - getStrokeWidth();
    }

    private float getStrokeWidth() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    private float getCenterX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float getCenterY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 240 dp default is replaced by resolveSize under an exact spec and capped under an
        // at-most spec.
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getRadius();
        // A view too small for the ring draws nothing.
        if (radius <= 0) {
            return;
        }
        float cx = getCenterX();
        float cy = getCenterY();
        float strokeWidth = getStrokeWidth();
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        ringPaint.setStrokeWidth(strokeWidth);
        canvas.drawArc(ringRect, START_ANGLE, SWEEP_ANGLE, false, ringPaint);

        // The guard stops an empty or inverted range from dividing by zero. For example, min 10,
        // max 30 and shown 20 give 0.5, a 135-degree fill that ends at the top.
        float fraction = max > min ? (shownProgress - min) / (max - min) : 0;
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(isPowerOn ? Color.rgb(255, 140, 0) : Color.GRAY);
        canvas.drawArc(ringRect, START_ANGLE, SWEEP_ANGLE * fraction, false, progressPaint);

        // Uses the same angle as the end of the fill, so the knob sits on the progress tip.
        double knobAngle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction);
        float knobX = cx + (float) (radius * Math.cos(knobAngle));
        float knobY = cy + (float) (radius * Math.sin(knobAngle));
        knobPaint.setColor(isPowerOn ? Color.WHITE : Color.LTGRAY);
        canvas.drawCircle(knobX, knobY, strokeWidth, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on DOWN means this view gets no further events of that gesture.
        if (!isPowerOn || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // only a touch on (or near) the ring starts a change
                float distance = (float) Math.hypot(x - getCenterX(), y - getCenterY());
                // Accepts touches within two stroke widths of the ring's centre line; with radius
                // 108 and stroke 12, distances from 84 to 132 count.
                if (Math.abs(distance - getRadius()) > getStrokeWidth() * 2) {
                    return false;
                }
                tracking = true;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    moveTo(x, y);
                }
                return tracking;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    if (listener != null) {
                        // Reported even when the value did not change during the drag.
                        listener.onChangeFinish(min, max, progress);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends without onChangeFinish.
                tracking = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the progress to the point of the ring nearest to (x, y); in the gap at the bottom it
     * stays at the end it is closer to.
     */
    private void moveTo(float x, float y) {
        // y grows downward, so atan2 yields clockwise angles, as the canvas does.
        double angle = Math.toDegrees(Math.atan2(y - getCenterY(), x - getCenterX()));
        // Java's % keeps the sign, hence the +360 before the second %. A touch straight above the
        // centre gives -90, then -225, then 135: fraction 0.5.
        double fromStart = ((angle - START_ANGLE) % 360 + 360) % 360;
        float fraction;
        if (fromStart <= SWEEP_ANGLE) {
            fraction = (float) (fromStart / SWEEP_ANGLE);
        } else {
            // A touch straight below the centre gives fromStart 315, inside the gap. The dial goes
            // to max if progress is past the middle of the range, otherwise to min.
            fraction = (progress - min) > (max - min) / 2 ? 1 : 0;
        }
        // Rounds to the 0.5 step: with min 10, max 30 and fraction 0.515 the raw value is 20.3,
        // 40.6 rounds to 41, and the value is 20.5.
        float value = clamp(Math.round((min + fraction * (max - min)) / STEP) * STEP);
        // A drag overrides any running animation, so the knob follows the finger.
        if (animator != null) {
            animator.cancel();
        }
        shownProgress = value;
        invalidate();
        // onChange fires only when the stepped value changes, not on every move.
        if (value != progress) {
            progress = value;
            if (listener != null) {
                listener.onChange(min, max, progress);
            }
        }
    }
}
