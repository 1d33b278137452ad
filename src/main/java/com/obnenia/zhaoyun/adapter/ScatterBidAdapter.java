/*
 * Binds scatter-bid entries into list rows. convert sets colours by status, then writes the title,
 * rate and term, an optional bonus rate, and the remaining and total amounts with a unit chosen by
 * size. It also sets the progress bar and its drawable from the proportion. The two span helpers
 * differ only in the end size passed, 35 versus 20, and the bonus rate reuses the larger one.
 */
package com.obnenia.zhaoyun.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.common.FontUtil;
import com.obnenia.zhaoyun.common.SpannableUtil;
import com.obnenia.zhaoyun.model.response.ScatterBidList;
import com.obnenia.zhaoyun.utils.NumberUtils;

import java.util.List;

/**
 * <Pre> 散标适配器
 * ScatterBidAdapter
 */
public class ScatterBidAdapter extends BaseQuickAdapter<ScatterBidList.Content, BaseViewHolder> {

    public ScatterBidAdapter(int layoutResId, @Nullable List<ScatterBidList.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScatterBidList.Content item) {

        Typeface numFont = FontUtil.getTypeface(mContext);

        // Status "2" gets the active colours. Any other value, null included, greys the texts and
        // turns the bonus-rate text white.
        if ("2".equals(item.getStatus())) {
            helper.setTextColor(R.id.item_title, Color.parseColor("#333333"));
            helper.setTextColor(R.id.item_rate_num, Color.parseColor("#FC9800"));
            helper.setTextColor(R.id.item_day_num, Color.parseColor("#666666"));
            helper.setTextColor(R.id.item_total_money, Color.parseColor("#333333"));
            helper.setTextColor(R.id.item_add_rate, Color.parseColor("#FC5500"));
        } else {
            helper.setTextColor(R.id.item_title, Color.parseColor("#D7D7D7"));
            helper.setTextColor(R.id.item_rate_num, Color.parseColor("#D7D7D7"));
            helper.setTextColor(R.id.item_day_num, Color.parseColor("#D7D7D7"));
            helper.setTextColor(R.id.item_total_money, Color.parseColor("#999999"));
            helper.setTextColor(R.id.item_add_rate, Color.parseColor("#ffffff"));
        }
        helper.setText(R.id.item_title, item.getBorrowName());
        helper.setText(R.id.item_rate_num, getSpannable(NumberUtils.format2(Double.parseDouble(item.getApr())) + "%"))
                .setTypeface(R.id.item_rate_num, numFont);
        helper.setText(R.id.item_day_num, getSpannable2(item.getTimeLimit() + "天"))
                .setTypeface(R.id.item_day_num, numFont);

        // When isAward is false the bonus view is set to empty text, because a recycled row may
        // still hold an earlier entry's bonus.
        if (item.isAward()) {
            // TextUtils.concat keeps the Spannable's styling after the "+".
            helper.setText(R.id.item_add_rate, TextUtils.concat("+", getSpannable(NumberUtils.format2(Double.parseDouble(item.getAwardInterest())) + "%")));
        } else {
            helper.setText(R.id.item_add_rate, "");
        }

        String sur;
        // Below 100,000 the remaining amount is shown in yuan via Numberformat2. From 100,000 up
        // it is divided by 10,000 and shown in 万, so 250,000 becomes Numberformat of 25.0 followed
        // by "万".
        if (Double.parseDouble(item.getSurplusMoney()) < 100000) {
            sur = NumberUtils.Numberformat2(Double.parseDouble(item.getSurplusMoney())) + "元";
        } else {
            sur = NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getSurplusMoney()) / 10000)) + "万";
        }
        helper.setText(R.id.item_money_num, "剩余金额" + sur);
        String account;
        // The total takes the same unit test as the remaining amount, based on getSurplusMoney.
        // With 50,000 remaining and a 500,000 total, the total therefore shows in yuan through
        // Numberformat2.
        if (Double.parseDouble(item.getSurplusMoney()) < 100000) {
            account = NumberUtils.Numberformat2(Double.parseDouble(item.getAccount())) + "元";
        } else {
            account = NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getAccount()) / 10000)) + "万";
        }
        helper.setText(R.id.item_total_money, getSpannable2(account))
                .setTypeface(R.id.item_total_money, numFont);

        // Progress is the proportion times 100, truncated, so 0.456 gives 45 out of 100.
        helper.setProgress(R.id.progressBar, (int) (Double.parseDouble(item.getProportion()) * 100), 100);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // The int cast binds to the parsed proportion before the multiply, so 0.99 yields 0 and
        // keeps progress_bar. Only a proportion of 1.0 or more switches to progress_bar_gray.
        if (((int) Double.parseDouble(item.getProportion()) * 100) >= 100) {
            progressBar.setProgressDrawable(mContext.getDrawable(R.drawable.progress_bar_gray));
        } else {
            progressBar.setProgressDrawable(mContext.getDrawable(R.drawable.progress_bar));
        }

    }

    private Spannable getSpannable(String content) {
        SpannableUtil spannableUtil = new SpannableUtil(content);
        spannableUtil.setEndTextSize(35);
        return spannableUtil.getSpannable();
    }

    private Spannable getSpannable2(String content) {
        SpannableUtil spannableUtil = new SpannableUtil(content);
        spannableUtil.setEndTextSize(20);
        return spannableUtil.getSpannable();
    }
}
