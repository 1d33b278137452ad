/*
 * Builds a four-row numeric keypad in code: each row is a horizontal LinearLayout of equal-weight
 * TextView keys. A grey background shows through small margins between the keys to draw the
 * dividers. Each key's click handler reads the current listener field, so
 * setOnCustomerKeyboardClickListener may be called at any time after construction.
 */
package com.obnenia.zhaoyun.weight.pwd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 功能:自定义数字键盘，1-9、0 和删除键，全部用代码生成
 * 包名：com.obnenia.zhaoyun.weight.pwd
 */
public class CustomerKeyboard extends LinearLayout {

    /** 删除键的文字 */
    private static final String DELETE = "删除";

    /**
     * Three keys per row; the empty string marks a blank, inactive key and DELETE marks the delete
     * key.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE}
    };

    /**
     * 按键回调
     */
    public interface CustomerKeyboardClickListener {
        /** 点击数字键，number 为 "0"-"9" */
        void click(String number);

        /** 点击删除键 */
        void delete();
    }

    private CustomerKeyboardClickListener mListener;

    public CustomerKeyboard(Context context) {
        this(context, null);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The grey background shows through the 1px gaps between keys as divider lines.
        setBackgroundColor(Color.LTGRAY);
        // Half a dp, cast down but never below 1 px: at density 1.5 it is 0.75 → 0 → 1 px, and at
        // density 3 it is 1.5 → 1 px.
        int divider = Math.max(1, (int) dp(0.5f));
        // Top padding draws the line above the first row.
        setPadding(0, divider, 0, 0);
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (int i = 0; i < row.length; i++) {
                // Width 0 with weight 1 splits each row into three equal keys 52dp high.
                LayoutParams lp = new LayoutParams(0, (int) dp(52), 1f);
                if (i > 0) {
                    lp.leftMargin = divider;
                }
                rowLayout.addView(createKey(context, row[i]), lp);
            }
            LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Rows already added are counted, so every row but the first gets a top gap.
            if (getChildCount() > 0) {
                rowLp.topMargin = divider;
            }
            addView(rowLayout, rowLp);
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.mListener = listener;
    }

    private View createKey(Context context, final String key) {
        TextView keyView = new TextView(context);
        keyView.setGravity(Gravity.CENTER);
        keyView.setText(key);
        keyView.setTextColor(Color.DKGRAY);
        // The delete label uses 16sp and the digits use 22sp.
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DELETE.equals(key) ? 16 : 22);
        if (key.isEmpty()) {
            // 左下角空白键
            keyView.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            return keyView;
        }
        keyView.setBackgroundColor(Color.WHITE);
        keyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are dropped.
                if (mListener == null) {
                    return;
                }
                if (DELETE.equals(key)) {
                    mListener.delete();
                } else {
                    // key is the digit text itself, "0" to "9".
                    mListener.click(key);
                }
            }
        });
        return keyView;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
