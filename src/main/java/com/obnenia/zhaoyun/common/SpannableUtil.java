/*
 * Wraps a string in a SpannableString and puts absolute text-size spans on ranges of it; callers
 * apply sizes and then read the result through getSpannable.
 */
package com.obnenia.zhaoyun.common;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

/**
 * 功能:富文本
 * 包名：com.obnenia.zhaoyun.common
 */
public class SpannableUtil {

    private Spannable mSpannable;
    private AbsoluteSizeSpan span1;
    private AbsoluteSizeSpan span2;
    private String text;

    public SpannableUtil(String text) {
        this.text = text;
        mSpannable = new SpannableString(text);
    }

    /**
     * 设置字体大小
     * @param size 字号
     * @param start (包前不包后)
     * @param end
     */
    public void setTextSize(int size, int start, int end) {
        // This constructor takes the size in pixels, unlike the dip sizes used in setEndTextSize.
        span1 = new AbsoluteSizeSpan(size);
        mSpannable.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * @param size 最后一个字之前文字的字号
     */
    public void setEndTextSize(int size) {
        int length = text.length();
        span1 = new AbsoluteSizeSpan(size, true);
        span2 = new AbsoluteSizeSpan(13, true);
        // For "100元" (length 4), characters 0 to 2 get the given size and the last one gets 13dp.
        // Empty text yields negative indices.
        mSpannable.setSpan(span1, 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(span2, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public Spannable getSpannable() {
        return mSpannable;
    }

}
