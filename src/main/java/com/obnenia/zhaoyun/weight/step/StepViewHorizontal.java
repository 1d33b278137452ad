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
 * 功能:横向步骤进度条，index 0 在最左边
 * 包名：com.obnenia.zhaoyun.weight.step
 * <p>
 * The width is split into maxStep equal cells with a node in the middle of each, the title above
 * the node and the time below it. Steps with index &lt; progress are done (filled, app colour);
 * the step at index == progress is the current one (ring, title in the app colour); later steps are grey. Null or empty
 * titles and times are not drawn. The content description holds the drawn steps ("title time, ...").
 */
public class StepViewHorizontal extends View {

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
    private final float mGap;
    private final int mDefaultWidth;

    private StaticLayout[] mTitleLayouts = new StaticLayout[0];
    private StaticLayout[] mTimeLayouts = new StaticLayout[0];
    private float mTitleBlockHeight;
    private float mTimeBlockHeight;
    private int mLayoutWidth = -1;

    public StepViewHorizontal(Context context) {
        this(context, null);
    }

    public StepViewHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepViewHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDoneColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mNodeRadius = dp(6);
        mGap = dp(6);
        mDefaultWidth = (int) dp(320);

        mLinePaint.setStrokeWidth(dp(2));
        mTitlePaint.setTextSize(sp(13));
        mTimePaint.setTextSize(sp(11));
        mTimePaint.setColor(Color.GRAY);
    }

    /**
     * 进度设置
     *
     * @param progress 已完成的步数，index &lt; progress 的步骤为完成
     * @param maxStep  总步数
     * @param titles   步骤名称，可含 null
     * @param times    步骤时间，可含 null
     */
    public void setProgress(int progress, int maxStep, String[] titles, String[] times) {
        mProgress = progress;
        mMaxStep = Math.max(0, maxStep);
        mTitles = titles;
        mTimes = times;
        mLayoutWidth = -1;
        setContentDescription(describeSteps());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mDefaultWidth : MeasureSpec.getSize(widthMeasureSpec);
        buildLayouts(width);
        float content = mTitleBlockHeight + mGap + mNodeRadius * 2 + mGap + mTimeBlockHeight;
        int height = (int) Math.ceil(content) + getPaddingTop() + getPaddingBottom();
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
        float cell = cellWidth(getWidth());
        float cy = getPaddingTop() + mTitleBlockHeight + mGap + mNodeRadius;

        // 连线：两端都已完成的线段用主色
        for (int i = 0; i < mMaxStep - 1; i++) {
            mLinePaint.setColor(i + 1 < mProgress ? mDoneColor : Color.LTGRAY);
            canvas.drawLine(nodeCenterX(i, cell), cy, nodeCenterX(i + 1, cell), cy, mLinePaint);
        }

        for (int i = 0; i < mMaxStep; i++) {
            float cx = nodeCenterX(i, cell);
            // 节点
            if (i < mProgress) {
                mNodePaint.setStyle(Paint.Style.FILL);
                mNodePaint.setColor(mDoneColor);
                canvas.drawCircle(cx, cy, mNodeRadius, mNodePaint);
            } else if (i == mProgress) {
                mNodePaint.setStyle(Paint.Style.FILL);
                mNodePaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, mNodeRadius, mNodePaint);
                mNodePaint.setStyle(Paint.Style.STROKE);
                mNodePaint.setStrokeWidth(dp(2));
                mNodePaint.setColor(mDoneColor);
                canvas.drawCircle(cx, cy, mNodeRadius - dp(1), mNodePaint);
            } else {
                mNodePaint.setStyle(Paint.Style.FILL);
                mNodePaint.setColor(Color.LTGRAY);
                canvas.drawCircle(cx, cy, mNodeRadius, mNodePaint);
            }

            float cellLeft = getPaddingLeft() + cell * i;
            // 标题在节点上方，底部对齐
            StaticLayout title = mTitleLayouts[i];
            if (title != null) {
                mTitlePaint.setColor(i == mProgress ? mDoneColor : (i < mProgress ? Color.DKGRAY : Color.GRAY));
                canvas.save();
                canvas.translate(cellLeft, getPaddingTop() + mTitleBlockHeight - title.getHeight());
                title.draw(canvas);
                canvas.restore();
            }
            // 时间在节点下方
            StaticLayout time = mTimeLayouts[i];
            if (time != null) {
                canvas.save();
                canvas.translate(cellLeft, cy + mNodeRadius + mGap);
                time.draw(canvas);
                canvas.restore();
            }
        }
    }

    private float cellWidth(int width) {
        return Math.max(1f, (float) (width - getPaddingLeft() - getPaddingRight()) / Math.max(1, mMaxStep));
    }

    private float nodeCenterX(int index, float cell) {
        return getPaddingLeft() + cell * (index + 0.5f);
    }

    private void buildLayouts(int width) {
        mLayoutWidth = width;
        int textWidth = (int) cellWidth(width);
        mTitleLayouts = new StaticLayout[mMaxStep];
        mTimeLayouts = new StaticLayout[mMaxStep];
        mTitleBlockHeight = lineHeight(mTitlePaint);
        mTimeBlockHeight = lineHeight(mTimePaint);
        for (int i = 0; i < mMaxStep; i++) {
            String title = textAt(mTitles, i);
            String time = textAt(mTimes, i);
            if (title != null) {
                mTitleLayouts[i] = makeLayout(title, mTitlePaint, textWidth);
                mTitleBlockHeight = Math.max(mTitleBlockHeight, mTitleLayouts[i].getHeight());
            }
            if (time != null) {
                mTimeLayouts[i] = makeLayout(time, mTimePaint, textWidth);
                mTimeBlockHeight = Math.max(mTimeBlockHeight, mTimeLayouts[i].getHeight());
            }
        }
    }

    private String describeSteps() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mMaxStep; i++) {
            String title = textAt(mTitles, i);
            String time = textAt(mTimes, i);
            String step = title == null ? time : time == null ? title : title + " " + time;
            if (step != null) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(step);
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
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setIncludePad(false)
                    .build();
        }
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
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
