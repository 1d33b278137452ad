/*
 * Binds loans under repayment to list rows and lets each row's repay button report clicks to the
 * adapter's child-click listener. The text is set as in the other borrow adapters, with the
 * arrival time and the scheduled repayment time. The repayment status then decides whether the row
 * shows a repaying label or the repay button.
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

public class BorrowRepaymentAdapter extends BaseQuickAdapter<RepayData.RepayList, BaseViewHolder> {
    public BorrowRepaymentAdapter(int layoutResId, @Nullable List<RepayData.RepayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepayData.RepayList item) {
        helper.setText(R.id.item_money, getSpannable(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getAccount()))) + "元"))
                .setText(R.id.item_day, getSpannable(item.getTimeLimit() + "天"))
                .setText(R.id.item_interest, getSpannable(NumberUtils.format2(Double.parseDouble(item.getApr())) + "%"))
                .setText(R.id.item_start_time, "到账时间:" + item.getGetMoneyTimeStr())
                .setText(R.id.item_end_time, "还款时间:" + item.getRepaymentTimeStr())
                .setText(R.id.item_title, item.getBorrowName())
                .addOnClickListener(R.id.item_repayment);
        // Status "4" shows txt_repaying and removes the repay button from the layout, because
        // setGone with false makes the view GONE. Any other status, including null, hides the
        // label with INVISIBLE, which keeps its space, and shows the button. Both branches set
        // both views, so a recycled row does not keep the previous item's state.
        if ("4".equals(item.getRepaymentStatus())) {
            helper.setVisible(R.id.txt_repaying, true);
            helper.setGone(R.id.item_repayment,false);
        } else {
            helper.setVisible(R.id.txt_repaying, false);
            helper.setGone(R.id.item_repayment,true);
        }
    }

    private Spannable getSpannable(String text) {
        SpannableUtil spannableUtil = new SpannableUtil(text);
        spannableUtil.setEndTextSize(20);
        return spannableUtil.getSpannable();
    }
}
