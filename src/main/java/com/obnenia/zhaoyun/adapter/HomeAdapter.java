/*
 * Binds product entries on the home list, showing each loan name and its annual rate in percent.
 * The rate is formatted with NumberUtils.format2, styled by getSpannable with an end text size of
 * 26, and drawn in the font from FontUtil.
 */
package com.obnenia.zhaoyun.adapter;

import androidx.annotation.Nullable;
import android.text.Spannable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.common.FontUtil;
import com.obnenia.zhaoyun.common.SpannableUtil;
import com.obnenia.zhaoyun.model.response.HomeData;
import com.obnenia.zhaoyun.utils.NumberUtils;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeData.ProductDetails, BaseViewHolder> {
    public HomeAdapter(int layoutResId, @Nullable List<HomeData.ProductDetails> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData.ProductDetails item) {
        helper.setText(R.id.item_title, item.getBorrowName());
        // getApr must be numeric: a value such as "9" is parsed to 9.0, formatted by format2 and
        // then followed by "%".
        helper.setText(R.id.item_rate_num, getSpannable(NumberUtils.format2(Double.parseDouble(item.getApr())) + "%"))
                .setTypeface(R.id.item_rate_num, FontUtil.getTypeface(mContext));
    }

    private Spannable getSpannable(String text) {
        SpannableUtil spannableUtil = new SpannableUtil(text);
        spannableUtil.setEndTextSize(26);
        return spannableUtil.getSpannable();
    }
}
