/*
 * TextView that draws a 4px yellow rectangle outline around its whole bounds, on top of its text.
 */
package com.talvefen.saswell.all.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvefen.saswell.all.R;

public class RectTextView extends TextView {
    public RectTextView(Context context) {
        super(context);
        initPaint();
    }

    public RectTextView(Context context,
                           AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
    Paint borderPaint;
    public RectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    public void initPaint() {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(getResources().getColor(R.color.saswell_yellow));
        borderPaint.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the border sits over the text and background. The stroke is
        // centred on the view edges, so part of it lies outside the bounds.
        canvas.drawRect(0f, 0f, getWidth(), getHeight(),
                borderPaint);
    }
}
