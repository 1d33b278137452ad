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
 * 功能:步骤进度条的共同部分
 * 包名：com.obnenia.zhaoyun.weight.step
 * <p>
 * Holds the steps and their text layouts and draws the lines, nodes and texts; a subclass says
 * where they go. Steps with index &lt; progress are done (filled, app colour); the step at index ==
 * progress is the current one (ring, title in the app colour); later steps are grey. Null or
 * empty titles and times are not drawn. The content description joins the steps' descriptions.
 */
abstract class StepView extends View {

    private int mProgress;
    int mMaxStep;
    String[] mTitles;
    String[] mTimes;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    final TextPaint mTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private final int mDoneColor;
    private final Layout.Alignment mAlignment;
    final float mNodeRadius;
    private final int mDefaultWidth;

    StaticLayout[] mTitleLayouts;
    StaticLayout[] mTimeLayouts;
    /**
     * -1 never equals a real width, so the next draw or measure rebuilds the layouts.
     */
    private int mLayoutWidth = -1;

    /** Title and time sizes are in sp; the texts are aligned in their width by alignment. */
    StepView(Context context, AttributeSet attrs, int defStyleAttr, float titleSp, float timeSp,
             Layout.Alignment alignment) {
        super(context, attrs, defStyleAttr);
        mDoneColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mAlignment = alignment;
        mNodeRadius = dp(6);
        mDefaultWidth = (int) dp(320);

        mLinePaint.setStrokeWidth(dp(2));
        mTitlePaint.setTextSize(sp(titleSp));
        mTimePaint.setTextSize(sp(timeSp));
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
        // Progress is not clamped. A value of maxStep or more shows every step done with none
        // current; a negative value shows all steps grey.
        mProgress = progress;
        mMaxStep = Math.max(0, maxStep);
        mTitles = titles;
        mTimes = times;
        mLayoutWidth = -1;
        // Content description is set after the fields, since describeStep reads mTitles.
        setContentDescription(describeSteps());
        // Height depends on the texts, so the view is measured again.
        requestLayout();
        invalidate();
    }

    /** Width of a step's text when the view is this wide. */
    abstract int textWidth(int width);

    /** Places the steps once their texts are laid out; returns the content height. */
    abstract float placeSteps();

    /** Centre of a step's node. */
    abstract float nodeX(int index);

    abstract float nodeY(int index);

    /** Left of a step's texts, top of its title and top of its time. */
    abstract float textLeft(int index);

    abstract float titleTop(int index);

    abstract float timeTop(int index);

    /** A step in the content description, or null; by default its title. */
    String describeStep(int index) {
        return textAt(mTitles, index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width constraint, the view uses 320dp.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mDefaultWidth : MeasureSpec.getSize(widthMeasureSpec);
        float content = buildLayouts(width);
        int height = (int) Math.ceil(content) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMaxStep <= 0) {
            return;
        }
        // The layouts are rebuilt when the drawn width differs from the width they were made for.
        if (mLayoutWidth != getWidth()) {
            buildLayouts(getWidth());
        }

        // 连线：两端都已完成的线段用主色
        for (int i = 0; i < mMaxStep - 1; i++) {
            // For example, progress 2 colours the segment from 0 to 1 and leaves 1 to 2 grey.
            mLinePaint.setColor(i + 1 < mProgress ? mDoneColor : Color.LTGRAY);
            canvas.drawLine(nodeX(i), nodeY(i), nodeX(i + 1), nodeY(i + 1), mLinePaint);
        }

        for (int i = 0; i < mMaxStep; i++) {
            // 节点：完成的实心主色，当前的白底主色圈，之后的灰色
            float cx = nodeX(i);
            float cy = nodeY(i);
            mNodePaint.setStyle(Paint.Style.FILL);
            mNodePaint.setColor(i < mProgress ? mDoneColor : i == mProgress ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(cx, cy, mNodeRadius, mNodePaint);
            if (i == mProgress) {
                mNodePaint.setStyle(Paint.Style.STROKE);
                mNodePaint.setStrokeWidth(dp(2));
                mNodePaint.setColor(mDoneColor);
                // With the ring inset by 1dp and a 2dp stroke, the ring covers radius - 2dp to
                // radius, over the white fill.
                canvas.drawCircle(cx, cy, mNodeRadius - dp(1), mNodePaint);
            }

            // 标题和时间
            if (mTitleLayouts[i] != null) {
                mTitlePaint.setColor(i == mProgress ? mDoneColor : (i < mProgress ? Color.DKGRAY : Color.GRAY));
                drawLayout(canvas, mTitleLayouts[i], textLeft(i), titleTop(i));
            }
            if (mTimeLayouts[i] != null) {
                drawLayout(canvas, mTimeLayouts[i], textLeft(i), timeTop(i));
            }
        }
    }

    /** Lays out the texts for this view width and places the steps; returns the content height. */
    private float buildLayouts(int width) {
        mLayoutWidth = width;
        int textWidth = textWidth(width);
        mTitleLayouts = new StaticLayout[mMaxStep];
        mTimeLayouts = new StaticLayout[mMaxStep];
        for (int i = 0; i < mMaxStep; i++) {
            mTitleLayouts[i] = makeLayout(textAt(mTitles, i), mTitlePaint, textWidth);
            mTimeLayouts[i] = makeLayout(textAt(mTimes, i), mTimePaint, textWidth);
        }
        // Texts are laid out before placing, so subclasses can use their heights.
        return placeSteps();
    }

    private String describeSteps() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mMaxStep; i++) {
            String step = describeStep(i);
            if (step != null) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(step);
            }
        }
        // Steps with no description are skipped. For example, titles {"A", null, "C"} give "A, C";
        // if there are none, the result is null.
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void drawLayout(Canvas canvas, StaticLayout layout, float left, float top) {
        canvas.save();
        canvas.translate(left, top);
        layout.draw(canvas);
        canvas.restore();
    }

    /** The layout of text, or null when there is no text. */
    @SuppressWarnings("deprecation")
    private StaticLayout makeLayout(String text, TextPaint paint, int width) {
        if (text == null) {
            return null;
        }
        // Both paths turn off the font padding, so text heights match on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setAlignment(mAlignment)
                    .setIncludePad(false)
                    .build();
        }
        return new StaticLayout(text, paint, width, mAlignment, 1f, 0f, false);
    }

    /** The text at index, or null when it is missing or empty. */
    static String textAt(String[] texts, int index) {
        // A short or null array simply leaves later steps without text.
        if (texts == null || index >= texts.length || TextUtils.isEmpty(texts[index])) {
            return null;
        }
        return texts[index];
    }

    static float lineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent to descent: one line's height without extra leading.
        return fm.descent - fm.ascent;
    }

    float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
