/*
 * Shows bank names in a three-column grid. The "title" extra sets the heading and chooses the
 * list: "提现" gives 19 BankWithdraw entries, any other value gives 9 BankRecharge entries. initData
 * reads the mTitle value that initTitle stores. The adapter starts with no data and receives its
 * list through setNewData.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.adapter.BankListAdapter;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.model.MyMessage;
import com.obnenia.zhaoyun.model.enums.BankRecharge;
import com.obnenia.zhaoyun.model.enums.BankWithdraw;
import com.obnenia.zhaoyun.weight.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表
 */

public class BanKListActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Intent mIntent;
    /**
     * Comes from the "title" extra and may be null if the caller sent none, in which case the
     * heading reads "支持null的银行".
     */
    private String mTitle;
    private BankListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ban_klist);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mIntent = getIntent();
        mTitle = mIntent.getStringExtra("title");
        mTitleView.setBTitle("支持" + mTitle + "的银行");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // Created with null data; the real list is supplied later by initData.
        mAdapter = new BankListAdapter(R.layout.item_bank_list, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Putting the literal first means a null mTitle does not throw and falls through to the
        // recharge list.
        if ("提现".equals(mTitle)) {
            mAdapter.setNewData(getData2());
        } else {
            mAdapter.setNewData(getData());
        }


    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    public List<MyMessage> getData2() {
        List<MyMessage> data = new ArrayList<>();
        // Assumes BankWithdraw.getByCode returns an entry for every code from 0 to 18, because its
        // result is used without a null check.
        for (int i = 0; i < 19; i++) {
            MyMessage type = new MyMessage();
            String s = BankWithdraw.getByCode(i).getValue();
            type.msg = s;
            data.add(type);
        }
        return data;
    }

    public List<MyMessage> getData() {
        List<MyMessage> data = new ArrayList<>();
        // Same rule for BankRecharge with codes 0 to 8; each entry's value becomes one grid item's
        // text.
        for (int i = 0; i < 9; i++) {
            MyMessage type = new MyMessage();
            String s = BankRecharge.getByCode(i).getValue();
            type.msg = s;
            data.add(type);
        }
        return data;
    }
}
