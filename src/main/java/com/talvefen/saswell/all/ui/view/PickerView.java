/*
 * Vertical wheel picker that draws a list of strings around a fixed centre slot and lets the user
 * drag it. Dragging does not move an index; it rotates the list itself. Once the drag passes half
 * a row, the last item moves to the front or the first moves to the end, so the centre slot keeps
 * the same index. Each row's text size and alpha shrink with its distance from the centre. On
 * release a Timer posts ticks to a Handler, which eases the leftover offset back to zero and then
 * reports the centred item to the listener.
 */
package com.talvefen.saswell.all.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvefen.saswell.all.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import util.ResourceUtil;

public class PickerView extends View {
    public interface OnSelectListener {
        void onSelect(String text);
    }

    private OnSelectListener selectListener;
    private Timer timer;
    private SmoothScrollTask scrollTask;
    private List<String> items;
    private Paint paint;
    private int viewWidth, viewHeight;
    /**
     * Index of the centre slot. setData sets it to size / 2, and setSelected brings it back there
     * while the list rotates under it.
     */
    private int selectedIndex;
    private float maxTextSize = 80, minTextSize = 50;
    private float maxAlpha = 255, minAlpha = 120;
    private int normalColor = ResourceUtil.getColor(R.color.normal_text_dark_grey);
    /**
     * Vertical displacement of the wheel in pixels, positive downwards; onTouchMove takes one row
     * off it whenever it passes half a row (minTextSize * 2.4 / 2).
     */
    private float scrollOffset = 0;
    private float lastTouchY;
    /**
     * False until the first onMeasure, so onDraw skips drawing until view and text sizes are
     * known.
     */
    private boolean ready = false;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Returns 1 - (distance / radius)^2 clamped at 0, which is 1 at the centre and 0 at one radius
     * away. For radius 100, distance 50 gives 0.75 and distance 120 gives 0. The sign of distance
     * does not matter because it is squared.
     */
    private float calcScale(float radius, float distance) {
        float scale = (float) (1.0 - Math.pow(distance / radius, 2));
        scale = scale < 0 ? 0 : scale;
        return scale;
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(normalColor);
    }

    private void drawWheel(Canvas canvas) {   
    	// The radius is a quarter of the view height, so rows farther than viewHeight / 4 from the
    	// centre are drawn at minTextSize and minAlpha.
    	float tempScale = calcScale(viewHeight / 4.0f, scrollOffset);
        paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * tempScale);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * tempScale));
        
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        // Subtracting the midpoint of the font's top (negative) and bottom centres the glyphs
        // vertically on y instead of sitting them on it.
        float baseLine = (float) (y - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0));

        if (items.size() > 0) {
            canvas.drawText(items.get(selectedIndex), (float) (viewWidth / 2.0), baseLine, paint);
        }
        
        // Items are drawn outward from the selection and the loops stop at the list ends, so the
        // wheel does not wrap on screen even though dragging rotates the list.
        for (int i = 1; selectedIndex - i >= 0; ++i) {
        	drawItem(canvas, i, -1);
        }
        
        for (int i = 1; selectedIndex + i < items.size(); ++i) {
        	drawItem(canvas, i, 1);
        }
    }
    
    // Draws the item at distance i from the selected one; j is -1 above and 1 below.
    private void drawItem(Canvas canvas, int i, int j){
    	// Rows are spaced minTextSize * 2.4 apart, and j flips the sign of scrollOffset so
    	// tempOffset is this row's distance from the centre. Example: minTextSize 50, i = 1, j =
    	// -1 and scrollOffset 20 give 120 - 20 = 100, so the row above is drawn at centre - 100
    	// and grows as it nears the centre.
    	float tempOffset = minTextSize * 2.4f * i + scrollOffset * j;
    	float tempScale = calcScale(viewHeight / 4.0f, tempOffset);
        paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * tempScale);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * tempScale));
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        float y = (float) (viewHeight / 2.0 + j*tempOffset);
        float baseLine = (float) (y - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0));
        canvas.drawText(items.get(selectedIndex + j*i), (float) (viewWidth / 2.0), baseLine, paint);
    }

    private void onTouchDown(MotionEvent event) {
        // Stops any settle animation so the drag continues from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }
    
    private void moveFirstToEnd(){
    	String temp = items.get(0);
    	items.remove(0);
    	items.add(temp);
    }

    private void onTouchMove(MotionEvent event) {
    	scrollOffset += event.getY() - lastTouchY;
        // Example with a 120px row: an offset of 70 exceeds 60, so the last item moves to the
        // front and the offset becomes -50. The item that was 50px above the centre is now at
        // selectedIndex - 1 and is still drawn 50px above, so the text under the finger does not
        // jump.
        if (scrollOffset > minTextSize * 2.4f / 2) {
        	moveLastToFront();
        	scrollOffset =  scrollOffset - minTextSize * 2.4f;
        } else if (scrollOffset < -minTextSize * 2.4f / 2) {
        	moveFirstToEnd();
        	scrollOffset =  scrollOffset + minTextSize * 2.4f;
        }
        // Each move is measured from the previous event, so deltas keep adding up across
        // rotations.
        lastTouchY = event.getY();

        invalidate();
    }
    
    private void moveLastToFront(){
    	String temp = items.get(items.size() - 1);
    	items.remove(items.size() - 1);
    	items.add(0, temp);
    }

    private void onTouchUp(MotionEvent event) {
    	// An offset already at zero needs no animation, and in that case no selection is reported.
    	if(Math.abs(scrollOffset) < 0.0001){
    		scrollOffset = 0;
    	}else{
    		if (scrollTask != null) {
    			scrollTask.cancel();
    			scrollTask = null;
    		}
    		scrollTask = new SmoothScrollTask(scrollHandler);
    		// The task ticks every 10ms on the Timer's thread and only posts to scrollHandler, so
    		// offset changes and invalidate run on the thread that created the view.
    		timer.schedule(scrollTask, 0, 10);
    	}
    }
    
    // Moves the offset back towards zero by 2px per tick and reports the selection when it settles.
    Handler scrollHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Below 2px the offset snaps to zero. notifySelected runs only while a task is still
            // set, so each settle reports once; from 45px this takes 23 ticks, about 230ms.
            if (Math.abs(scrollOffset) < 2) {
            	scrollOffset = 0;
        		if (scrollTask != null) {
        			scrollTask.cancel();
        			scrollTask = null;
        			notifySelected();
        		}
            } else {
            	// scrollOffset / |scrollOffset| is the sign, so this steps 2px towards zero.
            	scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * 2;
            }
            invalidate();
        }
    };

    private void notifySelected() {
        if (null != selectListener) {
            selectListener.onSelect(items.get(selectedIndex));
        }
    }

    public void setOnSelectListener(OnSelectListener l) {
        selectListener = l;
    }

    public void setData(List<String> dataList) {
        // The given list is kept rather than copied, so later rotations reorder the caller's list.
        // Starting in the middle leaves rows on both sides of the selection.
        items = dataList;
        selectedIndex = items.size() / 2;
        invalidate();
    }

    public void setSelected(int index) {
        selectedIndex = index;
        // Rotates the list until the requested item sits at size / 2, adjusting selectedIndex with
        // each rotation. Example: with 5 items and index 4, d = -2, so two moveFirstToEnd calls
        // bring the item to index 2.
        int d = (items.size()/ 2 - selectedIndex);
        if (d < 0) {
            for (int i = 0; i < -d; ++i) {
                moveFirstToEnd();
                --selectedIndex;
            }
        } else if (d > 0) {
            for (int i = 0; i < d; ++i) {
                moveLastToFront();
                ++selectedIndex;
            }
        }
        invalidate();
    }

    public void setSelected(String text) {
        // Selects the first item equal to text; if none matches, nothing changes.
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).equals(text)) {
                setSelected(i);
                break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Asks parents such as scroll containers not to take over the drag; any failure is
            // printed and the event is still dispatched.
            getParent().requestDisallowInterceptTouchEvent(true);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready) {
            drawWheel(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes are recomputed from sp on every measure and replace the field defaults.
        maxTextSize = ResourceUtil.sp2px(32.0f);
        minTextSize = ResourceUtil.sp2px(16.0f);
        ready = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            onTouchDown(event);
            break;
        case MotionEvent.ACTION_MOVE:
            onTouchMove(event);
            break;
        case MotionEvent.ACTION_UP:
            onTouchUp(event);
            break;
        }
        // Returning true keeps the move and up events coming after a down; other actions are
        // ignored.
        return true;
    }
    
    /**
     * TimerTask that only forwards each tick as an empty message to the handler.
     */
    class SmoothScrollTask extends TimerTask{
        Handler handler;
        
        public SmoothScrollTask(Handler handler){
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }
}
