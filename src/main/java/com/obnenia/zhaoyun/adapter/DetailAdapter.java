/*
 * Gives each MyMessage row an expand and collapse toggle. Tapping the open image hides it and
 * reveals the project number, loan time, loan person, due date and close views, and tapping close
 * reverses this. No item data is written into the row; only the two listeners are set.
 */
package com.obnenia.zhaoyun.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.model.MyMessage;

import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<MyMessage, BaseViewHolder> {
    public DetailAdapter(int layoutResId, @Nullable List<MyMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessage item) {
        ImageView imgOpen = helper.getView(R.id.item_img_open);
        TextView projectNo = helper.getView(R.id.item_project_no);
        TextView loanDate = helper.getView(R.id.item_loan_time);
        TextView loanPerson = helper.getView(R.id.item_loan_person);
        TextView dueDate = helper.getView(R.id.item_due_date);
        TextView close = helper.getView(R.id.item_close);
        // Both listeners are set again on every bind and capture this holder's views, so they
        // always act on the row being bound. The open or closed state lives only in the views'
        // visibility, not in the item.
        imgOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgOpen.setVisibility(View.GONE);
                projectNo.setVisibility(View.VISIBLE);
                loanDate.setVisibility(View.VISIBLE);
                loanPerson.setVisibility(View.VISIBLE);
                dueDate.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgOpen.setVisibility(View.VISIBLE);
                projectNo.setVisibility(View.GONE);
                loanDate.setVisibility(View.GONE);
                loanPerson.setVisibility(View.GONE);
                dueDate.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
            }
        });
    }
}
