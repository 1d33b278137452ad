/*
 * Fills rows of the investment ranking list. convert picks a rank style from the row's adapter
 * position, then writes the mobile, the creation time divided by 1000, and the formatted amount in
 * the custom typeface.
 */
package com.obnenia.zhaoyun.adapter;

import android.graphics.Color;
import androidx.annotation.Nullable;
import android.text.Spannable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.common.FontUtil;
import com.obnenia.zhaoyun.common.SpannableUtil;
import com.obnenia.zhaoyun.model.response.InvestRank;
import com.obnenia.zhaoyun.utils.DateUtil;
import com.obnenia.zhaoyun.utils.NumberUtils;

import java.util.List;

/**
 * 投资排行-适配器 InvestedListAdapter
 */
public class InvestedListAdapter extends BaseQuickAdapter<InvestRank.Content, BaseViewHolder> {


    public InvestedListAdapter(int layoutResId, @Nullable List<InvestRank.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvestRank.Content item) {
        // Rows are recycled, so every branch sets the image, the number visibility and the amount
        // colour again. Otherwise a row could keep a previous row's medal or orange colour.
        int position = helper.getAdapterPosition();
        // Positions 0 to 2 show a medal image and hide the number text. BaseViewHolder.setGone
        // shows the view when passed true and sets it GONE when passed false.
        if (position == 0 || position == 1 || position == 2) {
            helper.setGone(R.id.item_img, true);
            helper.setGone(R.id.item_no, false);
            if(position == 0){
                helper.setImageResource(R.id.item_img,R.mipmap.no1);
            }else if (position == 1){
                helper.setImageResource(R.id.item_img,R.mipmap.no2);
            }else if (position == 2){
                helper.setImageResource(R.id.item_img,R.mipmap.no3);
            }
            helper.setTextColor(R.id.item_money, Color.parseColor("#FC9800"));
        } else if (position<10 && position>2){
            helper.setGone(R.id.item_img, false);
            helper.setGone(R.id.item_no, true).setText(R.id.item_no, "第" + (position+1) + "名");
            helper.setTextColor(R.id.item_money, Color.parseColor("#666666"));
        }else {
            helper.setGone(R.id.item_img, false);
            helper.setGone(R.id.item_no, true).setText(R.id.item_no, "");
            helper.setTextColor(R.id.item_money, Color.parseColor("#666666"));
        }

        helper.setText(R.id.item_mobile,item.getMobile());
        // createdTime is divided by 1000 before DateUtil formats it, e.g. 1,600,000,000,000
        // becomes 1,600,000,000.
        helper.setText(R.id.item_date, DateUtil.timeStampToDateTime(Long.valueOf(item.getCreatedTime() / 1000)));
        helper.setText(R.id.item_money, getSpannable(NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(item.getAccount()))) + "元"))
                .setTypeface(R.id.item_money, FontUtil.getTypeface(mContext));
        helper.setText(R.id.item_mobile, item.getMobile());

    }


    private Spannable getSpannable(String content) {
        SpannableUtil spannableUtil = new SpannableUtil(content);
        spannableUtil.setEndTextSize(20);
        return spannableUtil.getSpannable();
    }

}
