/*
 * Shows the "我的银行卡" screen with only a layout and a title bar whose left button goes back. There
 * is no presenter, and no views or data are set up.
 */
package com.obnenia.zhaoyun.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.weight.TitleView;

public class BankCardActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding runs before super.onCreate, so the title field is set while the base class's
        // onCreate runs.
        setContentView(R.layout.activity_bank_card);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle("我的银行卡");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
