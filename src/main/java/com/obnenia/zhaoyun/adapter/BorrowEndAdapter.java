/*
 * Binds finished loan records to list rows in the same way as the applying list, but shows the
 * arrival time and the actual repayment time instead of the start time. The amount, term and rate
 * are styled through getSpannable with an end text size of 20.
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

public class BorrowEndAdapter extends BaseQuickAdapter<RepayData.RepayList, BaseViewHolder> {
    public BorrowEndAdapter(int layoutResId, @Nullable List<RepayData.RepayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepayData.RepayList item) {
        // The amount is formatted with NumberUtils.Numberformat and the rate with
        // NumberUtils.format2 before the unit is appended. For example, a rate string "8.5" is
        // parsed to 8.5, passed to format2, and then followed by "%".
        helper.setText(R.id.item_money, getSpannable(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getAccount()))) + "元"))
                .setText(R.id.item_day, getSpannable(item.getTimeLimit() + "天"))
                .setText(R.id.item_interest, getSpannable(NumberUtils.format2(Double.parseDouble(item.getApr())) + "%"))
                .setText(R.id.item_start_time, "到账时间:" + item.getGetMoneyTimeStr())
                .setText(R.id.item_end_time, "实际还款时间:" + item.getRepaymentTimeYesStr())
                .setText(R.id.item_title, item.getBorrowName());
    }

    private Spannable getSpannable(String text) {
        SpannableUtil spannableUtil = new SpannableUtil(text);
        spannableUtil.setEndTextSize(20);
        return spannableUtil.getSpannable();
    }


}
