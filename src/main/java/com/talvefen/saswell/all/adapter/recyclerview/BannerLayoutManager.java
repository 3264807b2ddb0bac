/*
 * Lays out adapter items in one horizontal row with the first item centred, and scrolls them by
 * shifting every child and then adding or recycling views at either edge. After every layout or
 * scroll, each child is shrunk by its distance from the row's centre. layoutFirstScreen builds the
 * first screen, and scrollHorizontallyBy goes through fillAndScroll to fillEnd or fillStart, which
 * keep the end items from passing the edges. itemWidth is set during layout from position 0 and
 * then shared by the placement and scaling code, so layout has to run before scrolling.
 */
package com.talvefen.saswell.all.adapter.recyclerview;

import android.graphics.PointF;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 轮播布局,子项按距离中心的远近缩放
 */

public class BannerLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    //缩小比例
    private float scaleY = 0.9f;
    /**
     * Scale reached one itemWidth away from the centre; a value of 1 or more for either axis turns
     * scaling off in scaleChildren.
     */
    private float scaleX = 0.9f;
    //是否是无限循环
    private boolean circular = false;


    /**
     * Its getTotalSpace is the width inside left and right padding, which serves as the right
     * limit for filling, clamping and recycling.
     */
    private final OrientationHelper orientationHelper;
    /**
     * Decorated width of position 0, taken in layoutFirstScreen; it is the first-screen step
     * between items and the distance unit for scaling, and it is 0 before the first layout.
     */
    private int itemWidth;

    public BannerLayoutManager() {
        orientationHelper = OrientationHelper.createHorizontalHelper(this);
    }

    /**
     * 获取可利用的宽度
     */
    private int getAvailableWidth() {
        // Returns the vertical space inside top and bottom padding, which getCenteredOffset uses
        // to centre children vertically.
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }


    /**
     * Scale falls linearly with the distance d between the child's centre and half the total
     * space: with 0.9 and itemWidth 300, d 0 gives 1, d 150 gives 0.95 and d 300 gives 0.9; there
     * is no lower bound, so d 600 gives 0.8.
     */
    private float computeScale(View child) {
        float scale = 0f;
        float itemCenter = (getDecoratedRight(child) + getDecoratedLeft(child)) * 1f / 2;
        float layoutCenter = orientationHelper.getTotalSpace() * 1f / 2;
        float d = Math.abs(layoutCenter - itemCenter);
        scale = 1 - (1 - scaleX) * (d / itemWidth);
        return scale;
    }

    private float computeScaleY(View child) {
        float scale = 0f;
        float itemCenter = (getDecoratedRight(child) + getDecoratedLeft(child)) * 1f / 2;
        float layoutCenter = orientationHelper.getTotalSpace() * 1f / 2;
        float d = Math.abs(layoutCenter - itemCenter);
        scale = 1 - (1 - scaleY) * (d / itemWidth);
        return scale;
    }

    private void scaleChildren() {
        // 只有两个方向的比例都小于1时才缩放
        if (scaleY >= 1 || scaleX >= 1) {
            // On an early return, children keep whatever scale they were last given.
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float scaleX = computeScale(child);
            float scaleY = computeScaleY(child);
            child.setScaleX(scaleX);
            child.setScaleY(scaleY);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return null;
    }


    /**
     * 布局
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each layout pass rebuilds the screen from position 0, so the scroll position is not kept
        // across relayouts.
        layoutFirstScreen(recycler, state);
    }

    /**
     * 布局第一屏
     */
    private void layoutFirstScreen(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter or a pre-layout pass clears all views and lays out nothing.
        if (getItemCount() == 0 || state.isPreLayout()) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        //分离掉已经附加的视图
        detachAndScrapAttachedViews(recycler);
        int offset = 0;
        //第一个
        View child = recycler.getViewForPosition(0);
        // Position 0 is measured here only to fix itemWidth and the start offset; the loop fetches
        // it again and adds it.
        measureChildWithMargins(child, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(child);
        //计算起始X坐标
        offset = (orientationHelper.getTotalSpace() - orientationHelper.getDecoratedMeasurement(child)) / 2;
        //layout item
        for (int i = 0; i < getItemCount() && offset <= orientationHelper.getTotalSpace(); i++) {
            // Items go left to right while the next left edge is still inside the total space:
            // with total space 1080 and itemWidth 800, the start is 140, the second item starts at
            // 940, and the loop stops at 1740 with two items.
            child = recycler.getViewForPosition(i);
            //布局
            addView(child);
            measureChildWithMargins(child, 0, 0);
            // layoutItemAt returns itemWidth rather than the child's own width, so every
            // first-screen item gets the same slot.
            offset += layoutItemAt(child, offset);
        }
        //显示最后一张
        View lastChild = getChildAt(getChildCount() - 1);
        // In circular mode, when the row spills past the right edge, the last adapter item is
        // placed before the first.
        if (circular && lastChild != null && getDecoratedRight(lastChild) > orientationHelper.getTotalSpace()) {
            prependLastItem(recycler);
        }
        //缩放
        scaleChildren();

    }

    /**
     * 在第一项前面插入最后一项,为了形成"循环"的效果
     */
    private void prependLastItem(RecyclerView.Recycler recycler) {
        View first = getChildAt(0);
        if (null != first) {
            View lastChild = recycler.getViewForPosition(getItemCount() - 1);
            addView(lastChild, 0);
            measureChildWithMargins(lastChild, 0, 0);
            int centerOffset = getCenteredOffset(lastChild);
            int centerX = getDecoratedLeft(first);
            // The prepended item takes the itemWidth slot that ends exactly at the first child's
            // left edge.
            layoutDecoratedWithMargins(lastChild, centerX - itemWidth, centerOffset, centerX, centerOffset + getDecoratedMeasuredHeight(lastChild));

        }
    }

    /**
     * 布局当前项
     *
     * @param child  布局视图
     * @param offset 布局的X坐标
     * @return 项宽度
     */
    private int layoutItemAt(View child, int offset) {
        int top = 0, bottom = 0, left, right;
        left = offset;
        right = left + itemWidth;
        top = getCenteredOffset(child);
        bottom = top + getDecoratedMeasuredHeight(child);
        layoutDecoratedWithMargins(child, left, top, right, bottom);
        return itemWidth;
    }

    /**
     * 获取每一项偏移中心位置
     */
    private int getCenteredOffset(View view) {
        // Top that centres the child vertically, e.g. (400 - 300) / 2 + 20 padding = 70.
        return (getAvailableWidth() - getDecoratedMeasuredHeight(view)) / 2 + getPaddingTop();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // With one item or none, the row cannot be scrolled.
        return getItemCount() > 1;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return fillAndScroll(dx, recycler);
    }

    /**
     * 滚动
     */
    private int fillAndScroll(int dx, RecyclerView.Recycler recycler) {
        int consumed = dx;
        if (dx > 0) {
            consumed = fillEnd(dx, recycler);
        }
        if (dx < 0) {
            consumed = fillStart(dx, recycler);
        }

        // Scaling runs after the shift so it uses the new positions.
        scaleChildren();
        return consumed;
    }

    /**
     * dx大于0时在末尾补充视图并回收不可见项
     */
    private int fillEnd(int dx, RecyclerView.Recycler recycler) {
        //在尾部添加视图
        while (true) {
            View child = getChildAt(getChildCount() - 1);
            // A view is added while the last child's right edge, after the pending shift, would
            // sit left of the total space, which would open a gap on the right.
            if (getDecoratedRight(child) - dx < orientationHelper.getTotalSpace()) {
                int pos = getPosition(child);
                //非循环且已是最后一项时不再添加
                if (!circular && pos == getItemCount() - 1) {
                    break;
                }
                if (circular) {
                    pos = (pos + 1) % getItemCount();
                } else {
                    pos = pos + 1;
                }
                View next = recycler.getViewForPosition(pos);
                addView(next);
                measureChildWithMargins(next, 0, 0);
                // The new child starts at the previous last child's right edge and uses its own
                // measured width.
                int left = getDecoratedRight(child);
                layoutDecoratedWithMargins(next, left, getCenteredOffset(next), left + getDecoratedMeasuredWidth(next), getCenteredOffset(next) + getDecoratedMeasuredHeight(next));
            } else {
                break;
            }
        }

        View child = getChildAt(getChildCount() - 1);
        //计算滑动的距离
        int subStart = getDecoratedLeft(child);
        // The clamp applies only when the final adapter position is the rightmost child: its left
        // edge may reach 0 but go no further, e.g. left 50 with dx 80 becomes dx 50.
        if (getPosition(child) == getItemCount() - 1) {
            //到达最后一项时限制滑动距离
            if (subStart - dx < 0) {
                dx = subStart;
            }
        }
        //滑动
        offsetChildrenHorizontal(-dx);
        //回收
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            // A child whose right edge is now left of 0 is off screen and goes back to the
            // recycler.
            if (getDecoratedRight(child) < 0) {
                removeAndRecycleView(child, recycler);
            }
        }
        return dx;
    }

    /**
     * dx小于0时在开头补充视图并回收不可见项
     */
    private int fillStart(int dx, RecyclerView.Recycler recycler) {
        // 在开头添加视图
        while (true) {
            View firstChild = getChildAt(0);
            int firstPos = getPosition(firstChild);
            int start = getDecoratedLeft(firstChild);
            // dx is negative here; a view is added in front while the first child's left edge,
            // after moving right by |dx|, would be past the left padding.
            if (Math.abs(dx) + start > getPaddingLeft()) {
                if (!circular && firstPos == 0) {
                    break;
                }
                if (circular) {
                    firstPos = firstPos - 1;
                    // Adding the count before the modulo keeps the result non-negative: from
                    // position 0 with 5 items, -1 becomes 4.
                    firstPos = (firstPos + getItemCount()) % getItemCount();
                } else {
                    firstPos = firstPos - 1;
                }
                View pre = recycler.getViewForPosition(firstPos);
                addView(pre, 0);
                measureChildWithMargins(pre, 0, 0);
                layoutDecoratedWithMargins(pre, start - getDecoratedMeasuredWidth(pre), getCenteredOffset(pre), start, getCenteredOffset(pre) + getDecoratedMeasuredHeight(pre));
            } else {
                break;
            }
        }


        View firstChild = getChildAt(0);
        int offsetEnd = getDecoratedRight(firstChild);
        //到达第一项时限制滑动距离
        if (getPosition(firstChild) == 0) {
            // 修正偏移
            if (Math.abs(dx) + offsetEnd > orientationHelper.getTotalSpace()) {
                // When position 0 is first, its right edge may reach the total space but not pass
                // it: right 900, total 1080 and dx -300 give 1200, so dx becomes -180.
                dx = -(orientationHelper.getTotalSpace() - offsetEnd);
            }
        }
        //滑动
        offsetChildrenHorizontal(-dx);

        // 回收不可见item
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child whose left edge lies past the total space is off screen on the right and is
            // recycled.
            if (getDecoratedLeft(child) > orientationHelper.getTotalSpace()) {
                removeAndRecycleView(child, recycler);
            }
        }
        return dx;
    }

}
