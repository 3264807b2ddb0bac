/*
 * Button that draws a circular progress ring over its normal content. It always draws a grey full
 * circle, and while progress is shown it adds a red arc that starts at the top and sweeps
 * clockwise. Progress and visibility are set together from any thread, and the next draw picks
 * them up.
 */
package com.talvefen.saswell.all.ui.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

import com.talvefen.saswell.all.R;

import util.ResourceUtil;


public class ProgressButton extends Button {

    private boolean progressing = false;
    private int progress = 0;

    private int strokeWidth = ResourceUtil.dpToPx(5.0f);
    private int blurRadius = ResourceUtil.dpToPx(2.0f);
    private RectF arcRect;
    private Paint arcPaint;
    private Context context;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID);

        arcRect = new RectF();
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        arcPaint = new Paint();
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setDither(true);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The ring uses the largest square that fits the padded content area; 200x150 gives a side
        // of 150.
        int contentWidth = this.getWidth() - this.getPaddingLeft()
                - this.getPaddingRight();
        int contentHeight = this.getHeight() - this.getPaddingTop()
                - this.getPaddingBottom();

        if (contentWidth != contentHeight) {
            contentWidth = Math.min(contentWidth, contentHeight);
            contentHeight = contentWidth;
        }


        arcPaint.setColor(context.getResources().getColor(R.color.circle_grey_color));

        canvas.drawColor(Color.TRANSPARENT);
        // Insetting by half the stroke plus the blur radius keeps the stroke inside the square;
        // strokeWidth / 2 is integer division.
        arcRect.left = strokeWidth / 2 + blurRadius;
        arcRect.top = strokeWidth / 2 + blurRadius;
        arcRect.right = contentWidth - strokeWidth / 2 - blurRadius;
        arcRect.bottom = contentHeight - strokeWidth / 2 - blurRadius;

        canvas.drawArc(arcRect, -90, 360, false, arcPaint);

        // progress is in thousandths of a full circle
        if (progressing){
            arcPaint.setColor(ResourceUtil.getColor(R.color.saswell_red));
            // Example: progress 250 sweeps 90 degrees, from the top to the right, and 1000 gives a
            // full circle.
            canvas.drawArc(arcRect, -90, 360 * (progress / 1000f), false, arcPaint);
        }
    }

    /**
     * postInvalidate queues a redraw from a non-UI thread. isShow false hides the red arc but
     * keeps the grey ring.
     */
    public void setProgressNotInUiThread(int progress, boolean isShow) {
        this.progressing = isShow;
        this.progress = progress;
        this.postInvalidate();
    }

}
