/*
 * Shows a numeric password as six boxed cells, with a dot for each entered character, and never
 * draws the text itself. Characters arrive through addPassword and leave through
 * deleteLastPassword, both of which edit the underlying Editable. A LengthFilter caps the Editable
 * at PASSWORD_LENGTH, and onDraw reads its length each frame. When an append makes the text six
 * long, the full-listener gets the whole string.
 */
package com.obnenia.zhaoyun.weight.pwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 功能:6 位密码输入框，每位一个方格，已输入的位显示圆点
 * 包名：com.obnenia.zhaoyun.weight.pwd
 * <p>
 * Input comes from {@link CustomerKeyboard} through {@link #addPassword(String)} and
 * {@link #deleteLastPassword()}; the system keyboard is not shown and the text itself is never
 * drawn.
 */
public class PasswordEditText extends AppCompatEditText {

    /** 密码位数 */
    private static final int PASSWORD_LENGTH = 6;

    /**
     * 密码输满回调
     */
    public interface PasswordFullListener {
        void passwordFull(String password);
    }

    private PasswordFullListener mListener;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Removing the background, cursor, long-press menu and soft keyboard leaves only the drawn
        // boxes on screen.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setShowSoftInputOnFocus(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Any text over six characters, from any source, is cut by this filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(dp(1));
        mBorderPaint.setColor(Color.LTGRAY);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.BLACK);
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        this.mListener = listener;
    }

    /**
     * 追加一位（或几位）密码；输到第 6 位时回调 passwordFull。已满时忽略。
     */
    public void addPassword(String number) {
        Editable text = getText();
        // A full password or a null argument returns without calling the listener again.
        if (number == null || text == null || text.length() >= PASSWORD_LENGTH) {
            return;
        }
        // The length filter drops whatever would go past 6 characters.
        text.append(number);
        // Example: "1234" plus "567" is cut to "123456" by the filter, so the callback fires once
        // with that value; deleting a digit and adding one fires it again.
        if (text.length() >= PASSWORD_LENGTH && mListener != null) {
            mListener.passwordFull(text.toString());
        }
    }

    /**
     * 删除最后一位密码
     */
    public void deleteLastPassword() {
        Editable text = getText();
        if (text != null && text.length() > 0) {
            // Deleting does not notify; onDraw just shows one dot fewer.
            text.delete(text.length() - 1, text.length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact parent height is kept; otherwise the height makes each cell square, so 600 px
        // of content width gives 100 px cells and a 100 px content height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // 方格为正方形
            int boxSize = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / PASSWORD_LENGTH;
            int height = boxSize + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is skipped on purpose: the password characters must not show.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn until the view has space inside its padding.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Insetting the outer rect by half the stroke keeps the border inside the content area.
        float half = mBorderPaint.getStrokeWidth() / 2f;
        float boxWidth = width / PASSWORD_LENGTH;

        // 外框和分隔线
        mRect.set(left + half, top + half, left + width - half, top + height - half);
        canvas.drawRect(mRect, mBorderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = left + boxWidth * i;
            // Five inner lines at boxWidth steps split the box into six cells.
            canvas.drawLine(x, top, x, top + height, mBorderPaint);
        }

        // 已输入的位画圆点
        int length = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the smaller cell side: 100 px cells give 12.5 px dots,
        // each centred in its cell at left + boxWidth × (i + 0.5).
        float radius = Math.min(boxWidth, height) / 8f;
        float cy = top + height / 2f;
        for (int i = 0; i < length && i < PASSWORD_LENGTH; i++) {
            canvas.drawCircle(left + boxWidth * (i + 0.5f), cy, radius, mDotPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
