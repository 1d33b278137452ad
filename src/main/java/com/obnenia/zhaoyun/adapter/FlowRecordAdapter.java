package com.obnenia.zhaoyun.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.common.FontUtil;
import com.obnenia.zhaoyun.model.response.FlowRecord;
import com.obnenia.zhaoyun.utils.DateUtil;
import com.obnenia.zhaoyun.utils.NumberUtils;

import java.util.List;

public class FlowRecordAdapter extends BaseQuickAdapter<FlowRecord.RechargeAndWithdrawList.Content, BaseViewHolder> {
    public FlowRecordAdapter(int layoutResId, @Nullable List<FlowRecord.RechargeAndWithdrawList.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowRecord.RechargeAndWithdrawList.Content item) {
        // Looked up once per bind and reused by every amount branch below.
        Typeface typeface = FontUtil.getTypeface(mContext);
        // Type codes "0" to "13" map to fixed titles; a type outside that range, or null, leaves
        // item_title as it was.
        if ("0".equals(item.getType())) {
            helper.setText(R.id.item_title, "充值");
        } else if ("1".equals(item.getType())) {
            helper.setText(R.id.item_title, "提现");
        } else if ("2".equals(item.getType())) {
            helper.setText(R.id.item_title, "冻结");
        } else if ("3".equals(item.getType())) {
            helper.setText(R.id.item_title, "待收");
        } else if ("4".equals(item.getType())) {
            helper.setText(R.id.item_title, "投资回款");
        } else if ("5".equals(item.getType())) {
            helper.setText(R.id.item_title, "借款入账");
        } else if ("6".equals(item.getType())) {
            helper.setText(R.id.item_title, "手续费");
        } else if ("7".equals(item.getType())) {
            helper.setText(R.id.item_title, "还款金额");
        } else if ("8".equals(item.getType())) {
            helper.setText(R.id.item_title, "债权转让");
        } else if ("9".equals(item.getType())) {
            helper.setText(R.id.item_title, "奖励");
        } else if ("10".equals(item.getType())) {
            helper.setText(R.id.item_title, "逾期利息");
        } else if ("11".equals(item.getType())) {
            helper.setText(R.id.item_title, "解冻");
        } else if ("12".equals(item.getType())) {
            helper.setText(R.id.item_title, "转让回款");
        } else if ("13".equals(item.getType())) {
            helper.setText(R.id.item_title, "转让支付");
        }
        // getCreateTime is divided by 1000 before DateUtil formats it, so 1500000000000 becomes
        // 1500000000, a scale from milliseconds to seconds. A null time leaves item_time
        // unchanged.
        if (item.getCreateTime() != null) {
            helper.setText(R.id.item_time, DateUtil.timeStampToDateTime(item.getCreateTime() / 1000));
        }

        // getMoney must be a numeric string for every handled status, because each branch parses
        // it with Double.parseDouble.
        String moneyOperate = item.getMoney();
        Integer status = item.getStatus();
        // Statuses other than 1, 2, 5 and 7 set none of the amount, status text, icon or title
        // colour views.
        if (status == 1) {
            // Only recharge ("0") and withdrawal ("1") get a sign and colour in the success state;
            // other types show the plain amount in grey.
            if ("0".equals(item.getType())) {
                // A successful recharge with money "100" is shown as "+" followed by
                // Numberformat(100.0), in the accent colour and the shared font.
                helper.setText(R.id.item_money, "+" + NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(moneyOperate))))
                        .setTextColor(R.id.item_money, Color.parseColor("#FC9800"))
                        .setTypeface(R.id.item_money, typeface);
            } else if ("1".equals(item.getType())) {
                helper.setText(R.id.item_money, "-" + NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(moneyOperate))))
                        .setTextColor(R.id.item_money, Color.parseColor("#999999"))
                        .setTypeface(R.id.item_money, typeface);
            } else {
                helper.setText(R.id.item_money, NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(moneyOperate))))
                        .setTextColor(R.id.item_money, Color.parseColor("#999999"))
                        .setTypeface(R.id.item_money, typeface);
            }
            // Status 1 clears the status text, shows the success icon and gives the title the dark
            // colour.
            helper.setText(R.id.item_status, "")
                    .setImageResource(R.id.item_image, R.mipmap.flow_success)
                    .setTextColor(R.id.item_title, Color.parseColor("#333333"));
        } else if (status == 2) {
            // Status 2 and status 7 render identically: an unsigned grey amount, empty status
            // text, the fail icon and a grey title.
            helper.setText(R.id.item_money, NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(moneyOperate))))
                    .setTextColor(R.id.item_money, Color.parseColor("#999999"))
                    .setTypeface(R.id.item_money, typeface);
            helper.setText(R.id.item_status, "")
                    .setImageResource(R.id.item_image, R.mipmap.flow_fail)
                    .setTextColor(R.id.item_title, Color.parseColor("#999999"));
        } else if (status == 5) {
            helper.setText(R.id.item_money, NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(moneyOperate))))
                    .setTextColor(R.id.item_money, Color.parseColor("#999999"))
                    .setTypeface(R.id.item_money, typeface);
            // Only status 5 writes a status label. Every other handled branch sets the label to an
            // empty string, so a recycled row loses its old label.
            helper.setText(R.id.item_status, "处理中")
                    .setImageResource(R.id.item_image, R.mipmap.flow_processing)
                    .setTextColor(R.id.item_title, Color.parseColor("#333333"));
        } else if (status == 7) {
            helper.setText(R.id.item_money, NumberUtils.Numberformat(Double.valueOf(Double.parseDouble(moneyOperate))))
                    .setTextColor(R.id.item_money, Color.parseColor("#999999"))
                    .setTypeface(R.id.item_money, typeface);
            helper.setText(R.id.item_status, "")
                    .setImageResource(R.id.item_image, R.mipmap.flow_fail)
                    .setTextColor(R.id.item_title, Color.parseColor("#999999"));
        }
    }
}
