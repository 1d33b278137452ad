package com.obnenia.zhaoyun.weight.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obnenia.zhaoyun.R;

/**
 * 功能:竖向步骤进度条，index 0 在最上面
 * 包名：com.obnenia.zhaoyun.weight.step
 * <p>
 * Each step is a node on a vertical line with its title to the right and its time under the
 * title. Steps with index &lt; progress are done (filled, app colour); the step at index ==
 * progress is the current one (ring, title in the app colour); later steps are grey. Null or
 * empty titles and times are not drawn. The content description holds the drawn titles.
 */
public class StepViewVertical extends View {

    private int mProgress;
    private int mMaxStep;
    private String[] mTitles;
    private String[] mTimes;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private final int mDoneColor;
    private final float mNodeRadius;
    private final float mNodeCenterX;
    private final float mTextLeft;
    private final float mGap;
    private final float mRowSpacing;
    private final float mMinRowHeight;
    private final int mDefaultWidth;

    private StaticLayout[] mTitleLayouts = new StaticLayout[0];
    private StaticLayout[] mTimeLayouts = new StaticLayout[0];
    private float[] mRowTops = new float[0];
    private int mLayoutWidth = -1;
    private float mContentHeight;

    public StepViewVertical(Context context) {
        this(context, null);
    }

    public StepViewVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDoneColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mNodeRadius = dp(6);
        mNodeCenterX = dp(20);
        mTextLeft = dp(40);
        mGap = dp(4);
        mRowSpacing = dp(16);
        mMinRowHeight = dp(24);
        mDefaultWidth = (int) dp(320);

        mLinePaint.setStrokeWidth(dp(2));
        mTitlePaint.setTextSize(sp(14));
        mTimePaint.setTextSize(sp(12));
        mTimePaint.setColor(Color.GRAY);
    }

    /**
     * 进度设置
     *
     * @param progress 已完成的步数，index &lt; progress 的步骤为完成
     * @param maxStep  总步数
     * @param titles   步骤名称，可含 null
     * @param times    步骤时间或说明，可含 null
     */
    public void setProgress(int progress, int maxStep, String[] titles, String[] times) {
        mProgress = progress;
        mMaxStep = Math.max(0, maxStep);
        mTitles = titles;
        mTimes = times;
        mLayoutWidth = -1;
        setContentDescription(joinTitles());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mDefaultWidth : MeasureSpec.getSize(widthMeasureSpec);
        buildLayouts(width);
        int height = (int) Math.ceil(mContentHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMaxStep <= 0) {
            return;
        }
        if (mLayoutWidth != getWidth()) {
            buildLayouts(getWidth());
        }
        float x = getPaddingLeft() + mNodeCenterX;

        // 连线：两端都已完成的线段用主色
        for (int i = 0; i < mMaxStep - 1; i++) {
            mLinePaint.setColor(i + 1 < mProgress ? mDoneColor : Color.LTGRAY);
            canvas.drawLine(x, nodeCenterY(i), x, nodeCenterY(i + 1), mLinePaint);
        }

        for (int i = 0; i < mMaxStep; i++) {
            float cy = nodeCenterY(i);
            // 节点
            if (i < mProgress) {
                mNodePaint.setStyle(Paint.Style.FILL);
                mNodePaint.setColor(mDoneColor);
                canvas.drawCircle(x, cy, mNodeRadius, mNodePaint);
            } else if (i == mProgress) {
                mNodePaint.setStyle(Paint.Style.FILL);
                mNodePaint.setColor(Color.WHITE);
                canvas.drawCircle(x, cy, mNodeRadius, mNodePaint);
                mNodePaint.setStyle(Paint.Style.STROKE);
                mNodePaint.setStrokeWidth(dp(2));
                mNodePaint.setColor(mDoneColor);
                canvas.drawCircle(x, cy, mNodeRadius - dp(1), mNodePaint);
            } else {
                mNodePaint.setStyle(Paint.Style.FILL);
                mNodePaint.setColor(Color.LTGRAY);
                canvas.drawCircle(x, cy, mNodeRadius, mNodePaint);
            }

            // 标题和时间
            float top = getPaddingTop() + mRowTops[i];
            StaticLayout title = mTitleLayouts[i];
            if (title != null) {
                mTitlePaint.setColor(i == mProgress ? mDoneColor : (i < mProgress ? Color.DKGRAY : Color.GRAY));
                canvas.save();
                canvas.translate(getPaddingLeft() + mTextLeft, top);
                title.draw(canvas);
                canvas.restore();
                top += title.getHeight() + mGap;
            } else {
                top += lineHeight(mTitlePaint) + mGap;
            }
            StaticLayout time = mTimeLayouts[i];
            if (time != null) {
                canvas.save();
                canvas.translate(getPaddingLeft() + mTextLeft, top);
                time.draw(canvas);
                canvas.restore();
            }
        }
    }

    /** Node sits on the middle of the title's first line. */
    private float nodeCenterY(int index) {
        return getPaddingTop() + mRowTops[index] + lineHeight(mTitlePaint) / 2f;
    }

    private void buildLayouts(int width) {
        mLayoutWidth = width;
        int textWidth = (int) Math.max(1, width - getPaddingLeft() - getPaddingRight() - mTextLeft);
        mTitleLayouts = new StaticLayout[mMaxStep];
        mTimeLayouts = new StaticLayout[mMaxStep];
        mRowTops = new float[mMaxStep];
        float y = 0;
        for (int i = 0; i < mMaxStep; i++) {
            mRowTops[i] = y;
            String title = textAt(mTitles, i);
            String time = textAt(mTimes, i);
            mTitleLayouts[i] = title == null ? null : makeLayout(title, mTitlePaint, textWidth);
            mTimeLayouts[i] = time == null ? null : makeLayout(time, mTimePaint, textWidth);
            float rowHeight = mTitleLayouts[i] != null ? mTitleLayouts[i].getHeight() : lineHeight(mTitlePaint);
            if (mTimeLayouts[i] != null) {
                rowHeight += mGap + mTimeLayouts[i].getHeight();
            }
            y += Math.max(mMinRowHeight, rowHeight);
            if (i < mMaxStep - 1) {
                y += mRowSpacing;
            }
        }
        mContentHeight = y;
    }

    private String joinTitles() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mMaxStep; i++) {
            String title = textAt(mTitles, i);
            if (title != null) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(title);
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static String textAt(String[] texts, int index) {
        if (texts == null || index >= texts.length || TextUtils.isEmpty(texts[index])) {
            return null;
        }
        return texts[index];
    }

    @SuppressWarnings("deprecation")
    private static StaticLayout makeLayout(CharSequence text, TextPaint paint, int width) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setIncludePad(false)
                    .build();
        }
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }

    private static float lineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
