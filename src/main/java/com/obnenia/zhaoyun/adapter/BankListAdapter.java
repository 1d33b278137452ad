/*
 * Shows MyMessage items in a BaseQuickAdapter list, writing each item's msg text into the
 * bank_name view of the row layout passed to the constructor.
 */
package com.obnenia.zhaoyun.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.model.MyMessage;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<MyMessage, BaseViewHolder> {
    public BankListAdapter(int layoutResId, @Nullable List<MyMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessage item) {
        helper.setText(R.id.bank_name, item.msg);
    }
}
