/*
 * Counts down on a verification-code TextView: each tick disables it and shows the seconds left,
 * and finishing re-enables it and restores the prompt.
 */
package com.obnenia.zhaoyun.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 功能：点击获取验证码，倒计时类
 * 包名：com.obnenia.zhaoyun.common
 */
public class TimeCount extends CountDownTimer {
    private TextView textView;
    private boolean is_ticking;
    private Context context;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);

        // Integer division truncates, so 59500 ms remaining shows as 59秒.
        textView.setText(millisUntilFinished / 1000 + "秒");
        is_ticking = true;
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        textView.setClickable(true);

        // Clicks are enabled again only here.
        textView.setText("获取验证码");
        is_ticking = false;
    }

}
