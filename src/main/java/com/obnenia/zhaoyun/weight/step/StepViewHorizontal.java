package com.obnenia.zhaoyun.weight.step;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

/**
 * 功能:横向步骤进度条，index 0 在最左边
 * 包名：com.obnenia.zhaoyun.weight.step
 * <p>
 * The width is split into maxStep equal cells with a node in the middle of each, the title above
 * the node and the time below it. Steps with index &lt; progress are done (filled, app colour);
 * the step at index == progress is the current one (ring, title in the app colour); later steps are grey. Null or empty
 * titles and times are not drawn. The content description holds the drawn steps ("title time, ...").
 */
public class StepViewHorizontal extends StepView {

    /**
     * Space between the title block and the node, and between the node and the time block.
     */
    private final float mGap;

    private float mTitleBlockHeight;
    private float mTimeBlockHeight;

    public StepViewHorizontal(Context context) {
        this(context, null);
    }

    public StepViewHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepViewHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        // Text is centred so each title and time sits centred over its cell's node.
        super(context, attrs, defStyleAttr, 13, 11, Layout.Alignment.ALIGN_CENTER);
        mGap = dp(6);
    }

    @Override
    int textWidth(int width) {
        // Text wraps at the cell width, so a long title grows the title block downwards instead of
        // running into the next cell.
        return (int) cellWidth(width);
    }

    /** Titles sit in a block as high as the highest one, times likewise. */
    @Override
    float placeSteps() {
        mTitleBlockHeight = blockHeight(mTitleLayouts, lineHeight(mTitlePaint));
        mTimeBlockHeight = blockHeight(mTimeLayouts, lineHeight(mTimePaint));
        // Total content height. E.g. title block 40, node radius 8, gap 6 and time block 30 give
        // 40 + 6 + 16 + 6 + 30 = 98 px.
        return mTitleBlockHeight + mGap + mNodeRadius * 2 + mGap + mTimeBlockHeight;
    }

    @Override
    float nodeX(int index) {
        // Node centred in its cell. E.g. content width 300 and mMaxStep 3 give 100 px cells, so
        // index 1 sits at 150 past the left padding.
        return getPaddingLeft() + cellWidth(getWidth()) * (index + 0.5f);
    }

    @Override
    float nodeY(int index) {
        return getPaddingTop() + mTitleBlockHeight + mGap + mNodeRadius;
    }

    @Override
    float textLeft(int index) {
        return getPaddingLeft() + cellWidth(getWidth()) * index;
    }

    /** 标题在节点上方，底部对齐 */
    @Override
    float titleTop(int index) {
        // Bottom-aligned, so a one-line title starts lower than a two-line one and all titles end
        // just above the gap.
        return getPaddingTop() + mTitleBlockHeight - mTitleLayouts[index].getHeight();
    }

    /** 时间在节点下方 */
    @Override
    float timeTop(int index) {
        return nodeY(index) + mNodeRadius + mGap;
    }

    @Override
    String describeStep(int index) {
        String title = textAt(mTitles, index);
        String time = textAt(mTimes, index);
        // If both texts are null the result is null.
        return title == null ? time : time == null ? title : title + " " + time;
    }

    private float cellWidth(int width) {
        // The step count is held at least 1 so it is never a divide by zero. The cell is held at
        // least 1 px so a zero or too-narrow width never gives a zero or negative text width.
        return Math.max(1f, (float) (width - getPaddingLeft() - getPaddingRight()) / Math.max(1, mMaxStep));
    }

    private static float blockHeight(StaticLayout[] layouts, float min) {
        // Starts at one line height, so a block whose layouts are all null still reserves a line
        // and the nodes keep their place.
        float height = min;
        for (StaticLayout layout : layouts) {
            if (layout != null) {
                height = Math.max(height, layout.getHeight());
            }
        }
        return height;
    }
}
