/*
 * Holds only the parsed floats and the period. setData replaces both and invalidates. onDraw
 * recomputes the whole layout from the current size each time, so no geometry is kept between
 * draws.
 */
package com.talvefen.saswell.all.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar chart of a device's history. The data is a ","-separated list of numbers, one bar per
 * slot in order; the period (0 day, 1 week, 2 month, 3 year) picks the x labels: hours from 0 for
 * a day, days or months from 1 otherwise. The y scale runs from 0 to the largest value. Reports
 * its first layout, since the chart is drawn to its measured size.
 */
public class HistoryChartView extends View {

    public interface OnViewLayoutListener {
        void onViewLayout();
    }

    private OnViewLayoutListener onViewLayoutListener;
    /**
     * Set on the first layout and never cleared, so later layouts stay silent.
     */
    private boolean laidOut = false;

    private float[] values = new float[0];
    private int period = 0;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HistoryChartView(Context context) {
        super(context);
        init();
    }

    public HistoryChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        barPaint.setColor(Color.rgb(255, 140, 0));
        axisPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnViewLayoutListener(OnViewLayoutListener listener) {
        this.onViewLayoutListener = listener;
    }

    /**
     * A number that does not parse throws NumberFormatException and the chart keeps what it had.
     */
    public void setData(String data, int period) {
        float[] parsed;
        // null or empty data clears the chart instead of failing.
        if (TextUtils.isEmpty(data)) {
            parsed = new float[0];
        } else {
            String[] fields = data.split(",");
            parsed = new float[fields.length];
            for (int i = 0; i < fields.length; i++) {
                parsed[i] = Float.parseFloat(fields[i].trim());
            }
        }
        this.values = parsed;
        this.period = period;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            if (onViewLayoutListener != null) {
                onViewLayoutListener.onViewLayout();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;

        float max = 0;
        for (float value : values) {
            max = Math.max(max, value);
        }
        String maxLabel = formatValue(max);

        // Leaves room on the left for the widest y label, which is the max.
        float left = getPaddingLeft() + textPaint.measureText(maxLabel) + textHeight / 2;
        float right = getWidth() - getPaddingRight();
        // One line of top margin is enough for the max label, centred on the top line.
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 1.5f;
        if (right <= left || bottom <= top) {
            return;
        }

        // axes and the scale's top value
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        canvas.drawLine(left, top, left, bottom, axisPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(maxLabel, left - textHeight / 4, top - metrics.ascent / 2, textPaint);
        canvas.drawText("0", left - textHeight / 4, bottom, textPaint);

        int count = values.length;
        // With no data only the axes and the "0" labels remain.
        if (count == 0) {
            return;
        }
        float slot = (right - left) / count;
        float barWidth = slot * 0.6f;
        // Only period 0 labels from 0; week, month and year count from 1.
        int firstLabel = period == 0 ? 0 : 1;
        // For example, 12 months give a step of 2: labels 1, 3, 5, ... 11.
        int labelStep = (int) Math.ceil(count / 8f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float centerX = left + slot * (i + 0.5f);
            // Zero and negative values, and any chart whose max is 0, draw no bar.
            if (max > 0 && values[i] > 0) {
                float barTop = bottom - (bottom - top) * values[i] / max;
                canvas.drawRect(centerX - barWidth / 2, barTop, centerX + barWidth / 2, bottom, barPaint);
            }
            if (i % labelStep == 0) {
                canvas.drawText(String.valueOf(firstLabel + i), centerX, bottom + textHeight * 1.2f, textPaint);
            }
        }
    }

    private static String formatValue(float value) {
        // Whole values lose the ".0", so 40.0 gives "40".
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
