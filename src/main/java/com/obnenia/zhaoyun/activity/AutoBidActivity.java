/*
 * Shows an auto-bid settings screen with two mutually exclusive image options and an agreement
 * button in the title bar that only shows a toast. There is no presenter or data loading. initView
 * simulates a click on the first option so the screen opens with it selected. onViewClicked swaps
 * the check images and shows only one of two views.
 */
package com.obnenia.zhaoyun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.weight.TitleView;

public class AutoBidActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.bid_title)
    TextView mBidTitle;
    @BindView(R.id.total_money)
    TextView mTotalMoney;
    @BindView(R.id.money_hint)
    TextView mMoneyHint;
    @BindView(R.id.choice_way)
    TextView mChoiceWay;
    @BindView(R.id.time_limit)
    TextView mTimeLimit;
    @BindView(R.id.profit_money)
    TextView mProfitMoney;
    @BindView(R.id.img_checked)
    ImageView mImgChecked;
    @BindView(R.id.bid_number)
    TextView mBidNumber;
    @BindView(R.id.img_unchecked)
    ImageView mImgUnchecked;
    @BindView(R.id.remark)
    TextView mRemark;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.view3)
    View mView1;
    @BindView(R.id.view5)
    View mView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before super.onCreate so the bound fields exist while
        // the base class's onCreate runs.
        setContentView(R.layout.activity_auto_bid);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle("自动投标");
        mTitleView.clickLeftGoBack(getWContext());
        mTitleView.setRightButton("协议", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                showToast("协议");
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // performClick goes through the click listener bound to img_checked, so the initial state
        // is the same as a user tap: the first option checked and mView1 visible.
        mImgChecked.performClick();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @OnClick({R.id.img_checked, R.id.img_unchecked, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each option sets its own image to success_ok and the other to success_nomarl, and
            // makes exactly one of view3 and view5 visible, so the two never show together.
            case R.id.img_checked:
                mImgChecked.setImageResource(R.mipmap.success_ok);
                mImgUnchecked.setImageResource(R.mipmap.success_nomarl);
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                break;
            case R.id.img_unchecked:
                mImgUnchecked.setImageResource(R.mipmap.success_ok);
                mImgChecked.setImageResource(R.mipmap.success_nomarl);
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
                break;
        }
    }
}
