/*
 * Screen for setting a trade password that only sets its layout, title, back button and
 * transparent status bar: it has no presenter, and its view and data hooks are empty.
 */
package com.obnenia.zhaoyun.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.weight.TitleView;

public class PwdSettingActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in the other screens, views are bound before super.onCreate.
        setContentView(R.layout.activity_pwd_setting);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle("设置交易密码");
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
        StatusBarUtil.setTransparentForImageView(this,null);
    }

}
