/*
 * Binds each ongoing investment record into a list row. convert parses the principal and rate
 * strings and formats them. It styles principal, days and rate through two SpannableUtil helpers
 * that differ only in the end size passed, 25 versus 20. The start and repayment dates are shown
 * as labelled plain text.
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
 * 投资中-适配器 InvestingAdapter
 */
public class InvestingAdapter extends BaseQuickAdapter<InvestRecord.Content, BaseViewHolder> {

    public InvestingAdapter(int layoutResId, @Nullable List<InvestRecord.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvestRecord.Content item) {

        // Unlike the finished list, the large figure here is the principal from getMoney rather
        // than the income. A null or non-numeric money or apr string makes Double.parseDouble
        // throw during the bind.
        helper.setText(R.id.item_plan, item.getBorrowName())
                .setText(R.id.item_money, getSpannable(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getMoney()))) + "元"))
                .setTypeface(R.id.item_money, FontUtil.getTypeface(mContext))
                .setText(R.id.item_day, getSpannable2(item.getNumberOfDays() + "天"))
                .setText(R.id.item_apr, getSpannable2(NumberUtils.format2(Double.parseDouble(item.getApr())) + "%"))
                .setText(R.id.item_start_time, "起息日:" + item.getInterestTime())
                .setText(R.id.item_end_time, "回款日:" + item.getBackAccountTime());

    }


    private Spannable getSpannable(String content) {
        SpannableUtil spannableUtil = new SpannableUtil(content);
        spannableUtil.setEndTextSize(25);
        return spannableUtil.getSpannable();
    }

    private Spannable getSpannable2(String content) {
        SpannableUtil spannableUtil = new SpannableUtil(content);
        spannableUtil.setEndTextSize(20);
        return spannableUtil.getSpannable();
    }
}
