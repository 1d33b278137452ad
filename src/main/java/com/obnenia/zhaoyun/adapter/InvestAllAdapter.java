/*
 * Binds investment records to two row layouts chosen by each item's type. Types 0 and 1 share
 * item_invest_all, and type 2 uses item_invest_all2. The first layout leads with the invested
 * amount and shows the term and rate as styled text. The second leads with the income and shows
 * the amount, term and rate as labelled lines, and both layouts show the interest start and
 * payback dates.
 */
package com.obnenia.zhaoyun.adapter;

import android.text.Spannable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.common.FontUtil;
import com.obnenia.zhaoyun.common.SpannableUtil;
import com.obnenia.zhaoyun.model.response.InvestRecord;
import com.obnenia.zhaoyun.utils.NumberUtils;

import java.util.List;

public class InvestAllAdapter extends BaseMultiItemQuickAdapter<InvestRecord.Content, BaseViewHolder> {

    /**
     * These values must match what each Content item returns as its item type, because the base
     * adapter uses that value to pick the layout registered in the constructor.
     */
    public static final int TYPE_LEVEL_1 = 0;
    public static final int TYPE_LEVEL_2 = 1;
    public static final int TYPE_LEVEL_3 = 2;

    public InvestAllAdapter(List<InvestRecord.Content> data) {
        super(data);
        // Two types are registered with the same layout, which lets convert bind them in one
        // shared branch.
        addItemType(TYPE_LEVEL_1, R.layout.item_invest_all);
        addItemType(TYPE_LEVEL_2, R.layout.item_invest_all);
        addItemType(TYPE_LEVEL_3, R.layout.item_invest_all2);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvestRecord.Content item) {
        // helper.getItemViewType returns the type whose layout was inflated, so each branch writes
        // only ids found in that layout: the plain ids for item_invest_all and the ids ending in 2
        // for item_invest_all2.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_1:
            case TYPE_LEVEL_2:
                helper
                        .setText(R.id.item_plan, item.getBorrowName())
                        .setText(R.id.item_money, getSpannable(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getMoney()))) + "元"))
                        .setTypeface(R.id.item_money, FontUtil.getTypeface(mContext))
                        .setText(R.id.item_day, getSpannable2(item.getNumberOfDays() + "天"))
                        .setText(R.id.item_apr, getSpannable2(NumberUtils.format2(Double.parseDouble(item.getApr())) + "%"))
                        .setText(R.id.item_start_time, "起息日:" + item.getInterestTime())
                        .setText(R.id.item_end_time, "回款日:" + item.getBackAccountTime());
                break;
            case TYPE_LEVEL_3:
                // In this layout the headline amount comes from getIncome, while getMoney appears
                // in a labelled line. Both must be numeric strings for parsing to succeed.
                helper.setText(R.id.item_plan2, item.getBorrowName())
                        .setText(R.id.item_money2, getSpannable(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getIncome()))) + "元"))
                        .setTypeface(R.id.item_money2, FontUtil.getTypeface(mContext))
                        .setText(R.id.item_invest_money2, "投资金额:" + NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getMoney()))) + "元")
                        .setText(R.id.item_day2, "计息天数:" + item.getNumberOfDays() + "天")
                        .setText(R.id.item_apr2, "预计年化利率:" + NumberUtils.format2(Double.parseDouble(item.getApr())) + "%")
                        .setText(R.id.item_start_time2, "起息日:" + item.getInterestTime())
                        .setText(R.id.item_end_time2, "回款日:" + item.getBackAccountTime());
                break;
        }

    }

    /**
     * Size 25 is used for the headline amount in both layouts, while getSpannable2 with size 20 is
     * used for the term and rate in the first layout.
     */
    private Spannable getSpannable(String text) {
        SpannableUtil spannableUtil = new SpannableUtil(text);
        spannableUtil.setEndTextSize(25);
        return spannableUtil.getSpannable();
    }

    private Spannable getSpannable2(String text) {
        SpannableUtil spannableUtil = new SpannableUtil(text);
        spannableUtil.setEndTextSize(20);
        return spannableUtil.getSpannable();
    }



}
