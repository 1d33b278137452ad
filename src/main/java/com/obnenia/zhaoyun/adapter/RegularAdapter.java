/*
 * Binds fixed-term bid entries into list rows. convert first picks the text colours and status tab
 * from the status string. It then writes the rate, term and remaining amount as spanned text in
 * the custom typeface. Last, it sets the progress bar, its drawable and the percentage label from
 * the proportion. The typeface is fetched once per row and reused for all three figures.
 */
package com.obnenia.zhaoyun.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.text.Spannable;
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
 * <Pre>
 * 定期
 */

public class RegularAdapter extends BaseQuickAdapter<ScatterBidList.Content, BaseViewHolder> {


    public RegularAdapter(int layoutResId, @Nullable List<ScatterBidList.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScatterBidList.Content item) {
        Typeface numFont = FontUtil.getTypeface(mContext);
        helper.setText(R.id.item_title, item.getBorrowName());
        // Only status "2" gets the active colours and the "进行中" tab. Any other status, including
        // null, greys out the numbers and clears item_tab.
        if ("2".equals(item.getStatus())) {
            helper.setText(R.id.item_tab, "进行中");
            helper.setTextColor(R.id.item_rate_num, Color.parseColor("#FC9800"));
            helper.setTextColor(R.id.item_day_num, Color.parseColor("#666666"));
            helper.setTextColor(R.id.item_money_num, Color.parseColor("#666666"));
            helper.setTextColor(R.id.item_progress_num, Color.parseColor("#FFC266"));

        } else {
            helper.setText(R.id.item_tab, "");
            helper.setTextColor(R.id.item_rate_num, Color.parseColor("#D7D7D7"));
            helper.setTextColor(R.id.item_day_num, Color.parseColor("#D7D7D7"));
            helper.setTextColor(R.id.item_money_num, Color.parseColor("#D7D7D7"));
            helper.setTextColor(R.id.item_progress_num, Color.parseColor("#D7D7D7"));
        }


        // The rate is parsed from the apr string and passed through NumberUtils.format2 before "%"
        // is appended. The term and remaining amount are appended to their units as received, with
        // no parsing.
        helper.setText(R.id.item_rate_num, getSpannable(NumberUtils.format2(Double.parseDouble(item.getApr())) + "%"))
                .setTypeface(R.id.item_rate_num,numFont);
        helper.setText(R.id.item_day_num, getSpannable2(item.getTimeLimit() + "天"))
                .setTypeface(R.id.item_day_num,numFont);
        helper.setText(R.id.item_money_num, getSpannable2(item.getSurplusMoney() + "元"))
                .setTypeface(R.id.item_money_num,numFont);

        // The proportion is read as a fraction: 0.5 gives progress 50 out of a maximum of 100. The
        // int cast drops decimals, so 0.999 gives 99.
        helper.setProgress(R.id.progressBar, (int) (Double.parseDouble(item.getProportion()) * 100), 100);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // Here the cast applies to the parsed value before the multiply, so 0.99 becomes 0 and
        // keeps the normal drawable. Only a proportion of 1.0 or more selects progress_bar_gray.
        if (((int) Double.parseDouble(item.getProportion()) * 100) >= 100) {
            progressBar.setProgressDrawable(mContext.getDrawable(R.drawable.progress_bar_gray));
        } else {
            progressBar.setProgressDrawable(mContext.getDrawable(R.drawable.progress_bar));
        }
        // The label is formatted by format2 from the untruncated product, so 0.999 gives 99.9 to
        // format while the bar holds 99.
        helper.setText(R.id.item_progress_num, NumberUtils.format2(Double.parseDouble(item.getProportion()) * 100) + "%");
    }


    private Spannable getSpannable(String content) {
        SpannableUtil spannableUtil = new SpannableUtil(content);
        spannableUtil.setEndTextSize(30);
        return spannableUtil.getSpannable();
    }

    private Spannable getSpannable2(String content) {
        SpannableUtil spannableUtil = new SpannableUtil(content);
        spannableUtil.setEndTextSize(24);
        return spannableUtil.getSpannable();
    }
}
