/*
 * Binds each finished investment record into a list row. convert parses the income, principal and
 * rate strings as doubles, formats them through NumberUtils, and writes them with labelled day
 * count and dates into the row's views. Only the income figure goes through getSpannable and the
 * custom typeface.
 */
package com.obnenia.zhaoyun.adapter;

import androidx.annotation.Nullable;
import android.text.Spannable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.common.FontUtil;
import com.obnenia.zhaoyun.common.SpannableUtil;
import com.obnenia.zhaoyun.model.response.InvestRecord;
import com.obnenia.zhaoyun.utils.NumberUtils;

import java.util.List;

/**
 * 已结束-适配器 InvestEndAdapter
 */
public class InvestEndAdapter extends BaseQuickAdapter<InvestRecord.Content, BaseViewHolder> {

    /**
     * The layout id and starting list go straight to BaseQuickAdapter, which inflates the layout
     * for each row and calls convert with that row's item.
     */
    public InvestEndAdapter(int layoutResId, @Nullable List<InvestRecord.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvestRecord.Content item) {

        // Each chained call returns the same helper, so every view of the row is set in one
        // statement. A null or non-numeric income, money or apr string makes Double.parseDouble
        // throw, and the row's bind fails.
        helper.setText(R.id.item_plan2, item.getBorrowName())
                .setText(R.id.item_money2, getSpannable(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getIncome()))) + "元"))
                .setTypeface(R.id.item_money2, FontUtil.getTypeface(mContext))
                .setText(R.id.item_invest_money2, "投资金额:" + NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getMoney()))) + "元")
                .setText(R.id.item_day2, "计息天数:" + item.getNumberOfDays() + "天")
                .setText(R.id.item_apr2, "预计年化利率:" + NumberUtils.format2(Double.parseDouble(item.getApr())) + "%")
                .setText(R.id.item_start_time2, "起息日:" + item.getInterestTime())
                .setText(R.id.item_end_time2, "回款日:" + item.getBackAccountTime());

    }


    private Spannable getSpannable(String content) {
        SpannableUtil spannableUtil = new SpannableUtil(content);
        spannableUtil.setEndTextSize(30);
        return spannableUtil.getSpannable();
    }
}
