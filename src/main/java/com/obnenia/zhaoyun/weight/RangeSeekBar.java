/*
 * Draws a horizontal track with a filled part and a round thumb, and maps touches to a value
 * between 0 and mMax. Touch events go through moveTo, which converts x with xToValue, stores the
 * value, redraws and calls the listener. setValue and setMax change the value from code and report
 * with isFromUser false. valueToX and xToValue share the same thumb-centre range from trackLeft to
 * trackRight, so drawing and touch stay in step.
 */
package com.obnenia.zhaoyun.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import com.obnenia.zhaoyun.R;

/**
 * 功能:单滑块拖动条，取值范围 0..max
 * 包名：com.obnenia.zhaoyun.weight
 * <p>
 * Dragging or tapping moves the thumb and reports with isFromUser true; {@link #setValue(float)}
 * reports with isFromUser false, so a listener can keep its state in one place.
 */
public class RangeSeekBar extends View {

    /**
     * 取值变化回调。Single thumb: min is the selected value and max is the bar's maximum.
     */
    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }

    /**
     * mValue stays within 0..mMax: setValue and xToValue pass through clamp, and setMax pulls the
     * value down.
     */
    private float mMax = 100f;
    private float mValue = 0f;
    private OnRangeChangedListener mListener;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private float mTrackHeight;
    private float mThumbRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are set in dp; at density 3 the track is 12 px high and the thumb radius is 33 px.
        float density = getResources().getDisplayMetrics().density;
        mTrackHeight = 4 * density;
        mThumbRadius = 11 * density;
        int primary = ContextCompat.getColor(context, R.color.colorPrimary);

        mTrackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setColor(primary);
        mThumbPaint.setColor(Color.WHITE);
        mThumbStrokePaint.setColor(primary);
        mThumbStrokePaint.setStyle(Paint.Style.STROKE);
        mThumbStrokePaint.setStrokeWidth(2 * density);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置最大值（小于 0 按 0 算）；当前值超出时收回到最大值并回调（isFromUser = false）。
     */
    public void setMax(float max) {
        // Lowering the max reports only when it moves the value; raising it, or lowering it above
        // the current value, just redraws.
        mMax = Math.max(0f, max);
        if (mValue > mMax) {
            mValue = mMax;
            notifyChanged(false);
        }
        invalidate();
    }

    /**
     * 设置当前值（限制在 0..max），总会回调一次（isFromUser = false）。
     */
    public void setValue(float value) {
        // NaN and negative values become 0; a value above the max becomes the max.
        mValue = clamp(value);
        invalidate();
        notifyChanged(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 200dp of width, and for the thumb diameter plus 8dp of height, with padding
        // added; resolveSize lets an exact or smaller parent size win.
        int desiredWidth = (int) (200 * density) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (mThumbRadius * 2 + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        // Vertical centre of the padded area, shared by the track and the thumb.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = mTrackHeight / 2f;

        // 底部轨道
        mRect.set(left, cy - half, right, cy + half);
        canvas.drawRoundRect(mRect, half, half, mTrackPaint);

        // 已选部分
        float thumbX = valueToX(mValue);
        mRect.set(left, cy - half, thumbX, cy + half);
        canvas.drawRoundRect(mRect, half, half, mProgressPaint);

        // 圆形滑块
        float strokeHalf = mThumbStrokePaint.getStrokeWidth() / 2f;
        // Shrinking the radius by half the stroke width keeps the ring's outer edge at
        // mThumbRadius, inside the margin that trackLeft and trackRight leave.
        canvas.drawCircle(thumbX, cy, mThumbRadius - strokeHalf, mThumbPaint);
        canvas.drawCircle(thumbX, cy, mThumbRadius - strokeHalf, mThumbStrokePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so it neither moves nor consumes the gesture.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a ScrollView or SwipeRefreshLayout parent from taking the drag.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                // Moving on DOWN makes a tap jump the thumb to the touch point.
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                // UP applies the final position before performClick, so click handling and
                // accessibility see the tap.
                moveTo(event.getX());
                setPressed(false);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL keeps the value reached so far; only the pressed state is cleared.
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float x) {
        float value = xToValue(x);
        // Exact float comparison: a move that maps to the same value neither redraws nor notifies,
        // so the listener hears only real changes.
        if (value != mValue) {
            mValue = value;
            invalidate();
            notifyChanged(true);
        }
    }

    private void notifyChanged(boolean isFromUser) {
        if (mListener != null) {
            mListener.onRangeChanged(this, mValue, mMax, isFromUser);
        }
    }

    private float clamp(float value) {
        if (Float.isNaN(value) || value < 0f) {
            return 0f;
        }
        return Math.min(value, mMax);
    }

    /** Thumb centre range; the radius is kept inside the view so the thumb is never clipped. */
    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackRight() {
        // Never below trackLeft, so a view narrower than the thumb diameter gives a zero-width
        // range instead of a reversed one.
        return Math.max(trackLeft(), getWidth() - getPaddingRight() - mThumbRadius);
    }

    private float valueToX(float value) {
        float width = trackRight() - trackLeft();
        if (mMax <= 0f || width <= 0f) {
            return trackLeft();
        }
        // Example: paddings 0, radius 33 and view width 1066 give a range of 33..1033; with max
        // 100, value 25 sits at 33 + 1000 × 0.25 = 283.
        return trackLeft() + width * (value / mMax);
    }

    private float xToValue(float x) {
        float width = trackRight() - trackLeft();
        // With no range to map onto, any touch means 0.
        if (mMax <= 0f || width <= 0f) {
            return 0f;
        }
        float fraction = (x - trackLeft()) / width;
        // Touches left or right of the track pin to 0 or to max; in the example above, x = 533
        // gives a fraction of 0.5 and a value of 50.
        fraction = Math.max(0f, Math.min(1f, fraction));
        return clamp(fraction * mMax);
    }
}
