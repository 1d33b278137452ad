package com.obnenia.zhaoyun.weight.step;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * 功能:竖向步骤进度条，index 0 在最上面
 * 包名：com.obnenia.zhaoyun.weight.step
 * <p>
 * Each step is a node on a vertical line with its title to the right and its time under the
 * title. Steps with index &lt; progress are done (filled, app colour); the step at index ==
 * progress is the current one (ring, title in the app colour); later steps are grey. Null or
 * empty titles and times are not drawn. The content description holds the drawn titles.
 */
public class StepViewVertical extends StepView {

    /**
     * Fixed offsets from the left padding. Nodes are centred 20 dp in and text starts 40 dp in.
     */
    private final float mNodeCenterX;
    private final float mTextLeft;
    private final float mGap;
    private final float mRowSpacing;
    private final float mMinRowHeight;

    private float[] mRowTops;

    public StepViewVertical(Context context) {
        this(context, null);
    }

    public StepViewVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 14, 12, Layout.Alignment.ALIGN_NORMAL);
        mNodeCenterX = dp(20);
        mTextLeft = dp(40);
        mGap = dp(4);
        mRowSpacing = dp(16);
        mMinRowHeight = dp(24);
    }

    @Override
    int textWidth(int width) {
        return (int) Math.max(1, width - getPaddingLeft() - getPaddingRight() - mTextLeft);
    }

    /** Rows are stacked with spacing between them, each at least mMinRowHeight high. */
    @Override
    float placeSteps() {
        // Rebuilt on every placement and sized to mMaxStep. nodeY, titleTop and timeTop index into
        // it, so it must be built before they run.
        mRowTops = new float[mMaxStep];
        float y = 0;
        for (int i = 0; i < mMaxStep; i++) {
            mRowTops[i] = y;
            // A missing title still takes one line, so the node, which sits on the first title
            // line, has a row to sit in.
            float rowHeight = mTitleLayouts[i] != null ? mTitleLayouts[i].getHeight() : lineHeight(mTitlePaint);
            if (mTimeLayouts[i] != null) {
                rowHeight += mGap + mTimeLayouts[i].getHeight();
            }
            // E.g. with spacing 16, a 30 px row then a 10 px row give 30 + 16 + 24 = 70, because
            // the short row is raised to the 24 dp minimum.
            y += Math.max(mMinRowHeight, rowHeight);
            // Spacing only goes between rows, never after the last one.
            if (i < mMaxStep - 1) {
                y += mRowSpacing;
            }
        }
        return y;
    }

    @Override
    float nodeX(int index) {
        return getPaddingLeft() + mNodeCenterX;
    }

    /** Node sits on the middle of the title's first line. */
    @Override
    float nodeY(int index) {
        return getPaddingTop() + mRowTops[index] + lineHeight(mTitlePaint) / 2f;
    }

    @Override
    float textLeft(int index) {
        return getPaddingLeft() + mTextLeft;
    }

    @Override
    float titleTop(int index) {
        return getPaddingTop() + mRowTops[index];
    }

    /** 时间在标题下方（没有标题时空出一行） */
    @Override
    float timeTop(int index) {
        float titleHeight = mTitleLayouts[index] != null ? mTitleLayouts[index].getHeight() : lineHeight(mTitlePaint);
        // Uses the same title height as placeSteps, so the time lands inside the row reserved for
        // it.
        return titleTop(index) + (titleHeight + mGap);
    }
}
