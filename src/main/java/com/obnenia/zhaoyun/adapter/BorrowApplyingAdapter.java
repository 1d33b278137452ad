/*
 * Binds loan records at the application stage to list rows, showing the amount in yuan, the term
 * in days, the annual rate in percent, the start time and the loan name. The three numeric values
 * go through getSpannable, which builds styled text with SpannableUtil and an end text size of 20.
 */
package com.obnenia.zhaoyun.adapter;

import androidx.annotation.Nullable;
import android.text.Spannable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.common.SpannableUtil;
import com.obnenia.zhaoyun.model.response.RepayData;
import com.obnenia.zhaoyun.utils.NumberUtils;

import java.util.List;

public class BorrowApplyingAdapter extends BaseQuickAdapter<RepayData.RepayList, BaseViewHolder> {
    public BorrowApplyingAdapter(int layoutResId, @Nullable List<RepayData.RepayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepayData.RepayList item) {
        // getAccount and getApr must hold numeric strings. Double.parseDouble throws
        // NumberFormatException on other text and NullPointerException on null, and either one
        // stops this row from binding.
        helper.setText(R.id.item_money, getSpannable(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getAccount()))) + "元"))
                .setText(R.id.item_day, getSpannable(item.getTimeLimit() + "天"))
                .setText(R.id.item_interest, getSpannable(NumberUtils.format2(Double.parseDouble(item.getApr())) + "%"))
                .setText(R.id.item_start_time, "发起时间:" + item.getStartTimeStr())
                .setText(R.id.item_title, item.getBorrowName());
    }

    private Spannable getSpannable(String text) {
        SpannableUtil spannableUtil = new SpannableUtil(text);
        spannableUtil.setEndTextSize(20);
        return spannableUtil.getSpannable();
    }
}
