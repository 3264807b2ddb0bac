/*
 * Parses the energy reply into the period, the raw field strings and their float values, and keeps
 * both forms. The floats size the bars, while the strings are what gets reported and printed, so a
 * value appears exactly as the device sent it. onDraw lays out the chart and stores chartLeft and
 * slot, which onTouchEvent uses to turn a tap's x into a bar index. selected links the two: it
 * colours one bar and decides which string is reported.
 */
package com.talvefen.saswell.all.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar chart of a device's energy use. The data is the device's ","-separated energy reply: the
 * period first (1 day, 2 week, 3 month), then one value per slot (hours from 0 for a day, days
 * from 1 otherwise). After new data it reports all the values, ","-separated; a tap on a bar
 * selects it and reports that bar's value alone, and a tap on the selected bar reports all again.
 */
public class EnergyChartView extends View {

    public interface OnEnergetDataListener {
        void onEnergyData(String data);
    }

    private OnEnergetDataListener listener;

    private int period = 1;
    private String[] fields = new String[0];
    private float[] values = new float[0];
    /**
     * -1 means no bar is selected; new data resets it to -1.
     */
    private int selected = -1;

    private float chartLeft;
    /**
     * Width of one bar's slot from the last draw; it is 0 before any draw or with no data, which
     * turns touches off.
     */
    private float slot;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EnergyChartView(Context context) {
        super(context);
        init();
    }

    public EnergyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        axisPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnEnergetDataListener(OnEnergetDataListener listener) {
        this.listener = listener;
    }

    /**
     * A field that does not parse throws NumberFormatException and the chart keeps what it had.
     */
    public void setEnergyDatas(String data) {
        // For example, "1,2.5,3" gives period 1 and fields "2.5" and "3"; data that holds only a
        // period gives no bars and no report.
        String[] all = data.split(",");
        int newPeriod = Integer.parseInt(all[0].trim());
        String[] newFields = new String[all.length - 1];
        float[] newValues = new float[all.length - 1];
        for (int i = 0; i < newFields.length; i++) {
            newFields[i] = all[i + 1].trim();
            newValues[i] = Float.parseFloat(newFields[i]);
        }
        // State is assigned only after every field has parsed into local arrays, which is how a
        // bad field leaves the old chart in place.
        period = newPeriod;
        fields = newFields;
        values = newValues;
        selected = -1;
        invalidate();
        reportAll();
    }

    /** The values shown, ","-separated ("0" before any data). */
    public String getEnergyValue() {
        return fields.length > 0 ? TextUtils.join(",", fields) : "0";
    }

    private void reportAll() {
        if (listener != null && fields.length > 0) {
            listener.onEnergyData(TextUtils.join(",", fields));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is also true before the first draw, while slot is still 0.
        if (fields.length == 0 || slot <= 0) {
            return false;
        }
        // Only UP acts, but every event is consumed so that the UP arrives.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // With chartLeft 40, slot 20 and x 95, 55 / 20 is truncated to 2, the third bar.
            int index = (int) ((event.getX() - chartLeft) / slot);
            if (index >= 0 && index < fields.length) {
                if (index == selected) {
                    selected = -1;
                    reportAll();
                } else {
                    selected = index;
                    if (listener != null) {
                        listener.onEnergyData(fields[index]);
                    }
                }
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;

        float max = 0;
        for (float value : values) {
            max = Math.max(max, value);
        }
        // 12.0 prints as "12", and 12.5 as "12.5".
        String maxLabel = max == (int) max ? String.valueOf((int) max) : String.valueOf(max);

        // Leaves room on the left for the widest y label, which is the max.
        float left = getPaddingLeft() + textPaint.measureText(maxLabel) + textHeight / 2;
        float right = getWidth() - getPaddingRight();
        // A top margin of one and a half lines leaves space for the selected bar's value above the
        // tallest bar.
        float top = getPaddingTop() + textHeight * 1.5f;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 1.5f;
        if (right <= left || bottom <= top) {
            return;
        }

        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        canvas.drawLine(left, top, left, bottom, axisPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // ascent is negative, so the baseline sits half an ascent below top and the label is
        // roughly centred on the top line.
        canvas.drawText(maxLabel, left - textHeight / 4, top - metrics.ascent / 2, textPaint);
        canvas.drawText("0", left - textHeight / 4, bottom, textPaint);

        int count = values.length;
        // Stored so onTouchEvent can map taps with the same geometry as this draw.
        chartLeft = left;
        slot = count > 0 ? (right - left) / count : 0;
        if (count == 0) {
            return;
        }
        float barWidth = slot * 0.6f;
        int firstLabel = period == 1 ? 0 : 1;
        // Keeps to at most about eight x labels. 24 hourly bars give a step of 3 (labels 0, 3, ...
        // 21), and 31 days a step of 4 (labels 1, 5, ... 29).
        int labelStep = (int) Math.ceil(count / 8f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float centerX = left + slot * (i + 0.5f);
            // Bar height scales to the largest value; with max 0 every bar collapses onto the
            // axis.
            float barTop = max > 0 ? bottom - (bottom - top) * values[i] / max : bottom;
            barPaint.setColor(i == selected ? Color.rgb(255, 140, 0) : Color.rgb(0, 150, 136));
            // Zero and negative values draw no rectangle.
            if (barTop < bottom) {
                canvas.drawRect(centerX - barWidth / 2, barTop, centerX + barWidth / 2, bottom, barPaint);
            }
            if (i == selected) {
                // the selected bar's value above it
                canvas.drawText(fields[i], centerX, barTop - metrics.descent, textPaint);
            }
            if (i % labelStep == 0) {
                canvas.drawText(String.valueOf(firstLabel + i), centerX, bottom + textHeight * 1.2f, textPaint);
            }
        }
    }
}
