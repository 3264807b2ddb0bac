/*
 * Draws a rounded track with a hint text and a white knob, and turns a drag or a tap into one
 * switch request. onTouchEvent moves knobOffset while the finger moves, and on release decides
 * whether the gesture counts before slideBack animates the knob home. onDraw reads knobOffset to
 * place the knob and fade the text. Sizes come from the view's height: the knob radius is half the
 * inner height and its travel is the rest of the width. The listener learns only that a switch was
 * asked for; the caller keeps the state and updates the text through setText.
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
import android.view.ViewConfiguration;

/**
 * Slide-to-switch bar for the power: a knob on the left of a track that shows a hint text.
 * Dragging the knob past most of the track, or a tap, reports one switch request; the knob then
 * slides back. The view keeps no on/off state: the screen sets the text for the current state.
 */
public class SlideSwitchView extends View {

    /**
     * Called once for each accepted gesture; it carries no value because the view holds no on/off
     * state.
     */
    public interface OnSwitchStateUpdateListener {
        void onSwitchStateUpdate();
    }

    /** The share of the knob's travel a drag must pass to count as a switch. */
    private static final float SWITCH_FRACTION = 0.7f;

    private OnSwitchStateUpdateListener listener;
    private String text = "";

    /**
     * The paints and trackRect are allocated once and reused on every onDraw, so drawing creates
     * no objects.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    /** How far the knob has been moved right from its rest place, in pixels. */
    private float knobOffset = 0;
    /**
     * X of the finger at ACTION_DOWN; the knob follows the distance from this point, not the
     * absolute position.
     */
    private float downX;
    /**
     * True once the finger has moved beyond touchSlop in this gesture. A gesture that never does
     * is treated as a tap.
     */
    private boolean dragged;
    private int touchSlop;
    /**
     * The running slide-back animation. It is kept so a new touch can cancel it before the knob is
     * dragged again.
     */
    private ValueAnimator returnAnimator;

    public SlideSwitchView(Context context) {
        super(context);
        init(context);
    }

    public SlideSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trackPaint.setColor(Color.argb(90, 0, 0, 0));
        knobPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSwitchStateUpdateListener(OnSwitchStateUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * A null text is stored as "" so drawText never receives null; invalidate redraws the hint at
     * once.
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * Half of the inner height: with height 96 and no padding the radius is 48, and it is also the
     * track's corner radius.
     */
    private float getKnobRadius() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /** How far the knob can move right, in pixels. */
    private float getKnobTravel() {
        // Inner width minus the knob's diameter, clamped at 0. Example: width 480, height 96, no
        // padding gives 480 - 96 = 384 px of travel.
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * getKnobRadius());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 240 × 48 dp by default; resolveSize keeps that unless the parent's measure spec
        // fixes or limits the size.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (240 * density), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getKnobRadius();
        // A zero or negative radius means there is no inner height yet, so nothing is drawn.
        if (radius <= 0) {
            return;
        }
        trackRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);

        // the hint fades while the knob moves towards the end
        float progress = getKnobTravel() > 0 ? knobOffset / getKnobTravel() : 0;
        // Text size is 70% of the knob radius, so the hint scales with the view's height.
        textPaint.setTextSize(radius * 0.7f);
        // Alpha falls as the knob moves: at progress 0.5 it is (int) 127.5 = 127.
        textPaint.setAlpha((int) (255 * (1 - progress)));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text in the space to the right of the resting knob. That space runs from 2r
        // to the width, so its centre is centerX + r.
        float textX = trackRect.centerX() + radius;
        // Moves the baseline so the glyphs sit centred on the track: ascent is negative, so
        // subtracting half of ascent + descent moves the baseline down.
        float textY = trackRect.centerY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, textX, textY, textPaint);

        // The knob is drawn at 85% of the radius, leaving a margin inside the track, and shifted
        // right by knobOffset.
        canvas.drawCircle(getPaddingLeft() + radius + knobOffset, trackRect.centerY(), radius * 0.85f, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view declines the whole gesture, so no drag happens and the listener is not
        // called.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a knob that is still sliding home so the new drag controls knobOffset
                // alone. The next ACTION_MOVE then sets the offset from the new downX.
                if (returnAnimator != null) {
                    returnAnimator.cancel();
                }
                downX = event.getX();
                dragged = false;
                // Keeps a scrolling parent from taking over the gesture while the knob is being
                // dragged sideways.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true for ACTION_DOWN is what makes the view receive the MOVE, UP and
                // CANCEL events of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    dragged = true;
                }
                // Clamps the offset to [0, travel]: a drag to the left keeps the knob at rest, and
                // a long drag stops at the end of the track.
                knobOffset = Math.max(0, Math.min(getKnobTravel(), dx));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap (never dragged) always switches. A drag switches only past 70% of the
                // travel: with 384 px of travel the knob must reach 268.8 px.
                boolean switched = !dragged || knobOffset >= getKnobTravel() * SWITCH_FRACTION;
                // The knob slides back whether or not the gesture switched, because the view
                // itself never stays in an on position.
                slideBack();
                if (switched && listener != null) {
                    listener.onSwitchStateUpdate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only returns the knob and never reports a switch.
                slideBack();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void slideBack() {
        // Animates from the current offset to 0 over 200 ms; each frame stores the value in
        // knobOffset and redraws.
        returnAnimator = ValueAnimator.ofFloat(knobOffset, 0);
        returnAnimator.setDuration(200);
        returnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                knobOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        returnAnimator.start();
    }
}
