// Small stand-in for the NumberPickerView library's picker view, written from the app's calls.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * Vertical number picker: the current value sits in the middle row with its neighbours above
 * and below; a vertical drag or fling steps through min..max, and the value always stays in range.
 */
public class NumberPickerView extends View {

    private static final int SHOWN_ROWS = 3;

    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;

    /** How far the rows are moved up from rest, in pixels; less than half a row once settled. */
    private float offset = 0;
    private float lastTouchY;
    private int lastFlingY;
    private boolean flinging;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    public NumberPickerView(Context context) {
        super(context);
        init(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    /**
     * A value outside min..max is set to the nearer end.
     */
    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        offset = 0;
        invalidate();
    }

    /**
     * Gives the plain number, because this stub keeps no displayed values; the library's picker
     * returns the shown text for the current value, which is the string set with
     * setDisplayedValues when one was given.
     */
    public String getContentByCurrValue() {
        return String.valueOf(value);
    }

    private float getRowHeight() {
        return getHeight() / (float) SHOWN_ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (SHOWN_ROWS * 40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getRowHeight();
        if (rowHeight <= 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f - offset;
        for (int i = -2; i <= 2; i++) {
            int shown = value + i;
            if (shown < minValue || shown > maxValue) {
                continue;
            }
            float rowCenter = centerY + i * rowHeight;
            float distance = Math.abs(rowCenter - getHeight() / 2f) / rowHeight;
            paint.setTextSize(rowHeight * (distance < 0.5f ? 0.6f : 0.45f));
            paint.setColor(distance < 0.5f ? Color.DKGRAY : Color.LTGRAY);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = rowCenter - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(String.valueOf(shown), centerX, baseline, paint);
        }
        // the two lines framing the middle row
        paint.setColor(Color.LTGRAY);
        float top = getHeight() / 2f - rowHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, paint);
    }

    /**
     * Moves the rows up by dy pixels (down when negative), stepping the value on every half row.
     */
    private void moveBy(float dy) {
        float rowHeight = getRowHeight();
        offset += dy;
        // A step here changes only the field: this stub has no value-change listener to tell,
        // while the library's picker reports a scrolled value to the listener set with
        // setOnValueChangedListener.
        while (offset >= rowHeight / 2f && value < maxValue) {
            value++;
            offset -= rowHeight;
        }
        while (offset <= -rowHeight / 2f && value > minValue) {
            value--;
            offset += rowHeight;
        }
        if ((value == maxValue && offset > 0) || (value == minValue && offset < 0)) {
            offset = 0;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(lastTouchY - event.getY());
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > minFlingVelocity) {
                    lastFlingY = 0;
                    flinging = true;
                    scroller.fling(0, 0, 0, -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    postInvalidateOnAnimation();
                } else {
                    offset = 0;
                    invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!flinging) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            moveBy(y - lastFlingY);
            lastFlingY = y;
        }
        if (scroller.isFinished()) {
            flinging = false;
            offset = 0;
            invalidate();
        } else {
            postInvalidateOnAnimation();
        }
    }
}
