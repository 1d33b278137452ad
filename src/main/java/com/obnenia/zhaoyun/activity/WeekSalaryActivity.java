/*
 * Detail page for one loan listing named by the "borrowId" and "borrowName" intent extras.
 * initPresenter attaches an ECommercePresenter, and initData asks it for the ECDetail.
 * getDataSuccess fills the header with rate, term, amounts, borrower details and the estimated
 * return on 10,000, then enables or greys out the bottom button by listing status. The tab pager
 * holds one InvestListFragment that gets the same borrowId. A button click sends the user to
 * BuyActivity, AuthActivity or LoginActivity based on login and identity-verification state in the
 * loaded detail.
 */
package com.obnenia.zhaoyun.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.adapter.InvestPageAdapter;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.common.FontUtil;
import com.obnenia.zhaoyun.common.SpannableUtil;
import com.obnenia.zhaoyun.fragment.InvestInfoFragment;
import com.obnenia.zhaoyun.fragment.InvestListFragment;
import com.obnenia.zhaoyun.model.enums.BidStateEnum;
import com.obnenia.zhaoyun.model.response.ECDetail;
import com.obnenia.zhaoyun.presenter.impl.ECommercePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IECommerceActivity;
import com.obnenia.zhaoyun.utils.NumberUtils;
import com.obnenia.zhaoyun.weight.TitleView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 周薪标
 */
public class WeekSalaryActivity extends BaseActivity implements IECommerceActivity {

    @BindView(R.id.title)
    TitleView mTitleView;

    @BindView(R.id.appbar)
    AppBarLayout mAppbar;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.name)
    TextView mTxtName;
    @BindView(R.id.week_times)
    TextView mTxtWeekTimes;
    @BindView(R.id.overdue_times)
    TextView mTxtOverdueTimes;
    @BindView(R.id.rate)
    TextView mTxtRate;
    @BindView(R.id.time)
    TextView mTxtTime;
    @BindView(R.id.profit_money)
    TextView mTxtProfitMoney;
    @BindView(R.id.amount)
    TextView mTxtAmount;
    @BindView(R.id.surplus)
    TextView mTxtSurplus;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.gender)
    TextView mTxtGender;
    @BindView(R.id.age)
    TextView mTxtAge;
    @BindView(R.id.occupation)
    TextView mTxtOccupation;

    /**
     * Custom typeface used only for the rate and term numbers.
     */
    Typeface mTypeface;
    private InvestListFragment mOneFragment;
    private InvestInfoFragment mTwoFragment;
    private ArrayList<Fragment> mFragments;
    private InvestPageAdapter mAdapter;
    private String[] mTitles;

    private Intent mIntent;
    /**
     * Read in initTitle and used later by the fragment arguments, requestData and the click
     * routes, so initTitle must run before initView and initData.
     */
    private String mBorrowId;
    private String mBorrowName;
    /**
     * Last detail received; it stays null until the first success, so clicks before then do
     * nothing.
     */
    private ECDetail mECDetail;
    private ECommercePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_week_salary);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mIntent = getIntent();
        mBorrowId = mIntent.getStringExtra("borrowId");
        mBorrowName = mIntent.getStringExtra("borrowName");
        mTitleView.setBTitle(mBorrowName);
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so its results come back through
        // getDataSuccess and showMessage. It must exist before requestData runs.
        mPresenter = new ECommercePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        mTypeface = FontUtil.getTypeface(this);
        mTxtRate.setTypeface(mTypeface);
        mTxtTime.setTypeface(mTypeface);

        mFragments = new ArrayList<>();
        mOneFragment = new InvestListFragment();
        // The list fragment gets borrowId as an argument, not through a setter, so it can read it
        // from getArguments.
        Bundle args=new Bundle();
        args.putString("borrowId",mBorrowId);
        mOneFragment.setArguments(args);
        mFragments.add(mOneFragment);
        mTitles = getResources().getStringArray(R.array.invest_regular);

        // The adapter gets the one-fragment list together with the titles from the invest_regular
        // array.
        mAdapter = new InvestPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private Spannable getSpannable(String content) {
        // Passes the text through SpannableUtil with setEndTextSize(30) and returns the spannable
        // it builds.
        SpannableUtil spannableUtil = new SpannableUtil(content);
        spannableUtil.setEndTextSize(30);
        return spannableUtil.getSpannable();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void requestData() {
        // Each call sends a new request with the current mBorrowId; the reply goes to
        // getDataSuccess.
        mPresenter.getECDetail(this, mBorrowId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getDataSuccess(@NotNull ECDetail response) {
        String amount, surplus;
        mECDetail = response;
        // Values are turned into strings with + "" and then parsed, so the getter's return type
        // does not matter. Below 100000 the amount is shown in yuan via Numberformat2; at 100000
        // or more it is divided by 10000 and shown with 万. For example, 250000 becomes 25 before
        // formatting.
        if (Double.parseDouble(response.getBorrowDetail().getAccount() + "") < 100000) {
            amount = NumberUtils.Numberformat2(Double.parseDouble(response.getBorrowDetail().getAccount() + "")) + "元";
        } else {
            amount = NumberUtils.Numberformat(Double.parseDouble(response.getBorrowDetail().getAccount() + "") / 10000) + "万";
        }
        if (Double.parseDouble(response.getBorrowDetail().getRemainder() + "") < 100000) {
            surplus = NumberUtils.Numberformat2(Double.parseDouble(response.getBorrowDetail().getRemainder() + "")) + "元";
        } else {
            surplus = NumberUtils.Numberformat(Double.parseDouble(response.getBorrowDetail().getRemainder() + "") / 10000) + "万";
        }

        // A tab separates each number from its unit before the text goes to getSpannable.
        mTxtRate.setText(getSpannable(NumberUtils.format2(Double.parseDouble(response.getBorrowDetail().getApr() + "")) + "\t%"));
        mTxtTime.setText(getSpannable(response.getBorrowDetail().getTimeLimit() + "\t天"));
        mTxtAmount.setText(amount);
        mTxtSurplus.setText(surplus);

        mTxtName.setText(response.getEmployee().getName());
        mTxtAge.setText(response.getEmployee().getAge() + "岁");
        mTxtOccupation.setText(response.getEmployee().getJob());
        // "1" shows male and "0" female. Any other code leaves the text view as it was.
        if ("1".equals(response.getEmployee().getGender())) {
            mTxtGender.setText("男");
        } else if ("0".equals(response.getEmployee().getGender())) {
            mTxtGender.setText("女");
        }
        mTxtWeekTimes.setText(response.getEmployee().getZxCount() + "次");
        mTxtOverdueTimes.setText(response.getEmployee().getOverdueCount() + "次");
        // Runs last, after all text fields are filled, so the button reflects the same response.
        setProfitMoneyValue(response);
        setBtnStatus(response.getBorrowDetail().getStatus());
    }

    private void setProfitMoneyValue(ECDetail response) {
        // Simple interest on 10,000 over numberOfDays using a 360-day year. The rate goes through
        // format2 first and is divided by 100 from percent. For example, an apr of 7.2 over 30
        // days gives 7.2 × 10000 × 30 / 36000 = 60.
        double money = (NumberUtils.format2(Double.parseDouble(response.getBorrowDetail().getApr() + "")) * 10000 * Integer.parseInt(response.getBorrowDetail().getNumberOfDays() + "")) / (360 * 100);
        String content = "1万元收益约为" + NumberUtils.Numberformat(money) + "元";

        Spannable spannable = new SpannableString(content);
        // The prefix "1万元收益约为" is exactly 7 characters, so characters 0–6 are dark grey and
        // everything from 7 to the end, the amount and 元, is red. The prefix and these offsets
        // must change together.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 7, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtProfitMoney.setText(spannable);
    }

    private void setBtnStatus(int status) {
        // Only status 2 makes the button clickable. For every other status the label comes from
        // BidStateEnum.getByCode and the button turns grey and disabled.
        if (status == 2) {
            mBtnOk.setText("立即出借");
            mBtnOk.setEnabled(true);
            mBtnOk.setBackground(getDrawable(R.drawable.button_bg));
        } else {
            mBtnOk.setText(BidStateEnum.getByCode(status).getValue());
            mBtnOk.setEnabled(false);
            mBtnOk.setBackground(getDrawable(R.drawable.button_bg_gray));
        }
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        if (mECDetail != null) {
            if (mECDetail.getLoginStatus()) {
                // Logged in with RealVerifyStatus "1" goes to purchase; "0" or empty goes to
                // identity verification. Any other value does nothing.
                if ("1".equals(mECDetail.getRealVerifyStatus())) {
                    Intent intent = new Intent(this, BuyActivity.class);
                    intent.putExtra("borrowId", mBorrowId);
                    // The numeric fields are passed to BuyActivity as strings made with + "", so
                    // the receiver reads them with getStringExtra.
                    intent.putExtra("moneyUsable", mECDetail.getMoneyUsable());//可用余额
                    intent.putExtra("surplusMoney", mECDetail.getBorrowDetail().getRemainder() + "");//项目可投金额
                    intent.putExtra("apr", mECDetail.getBorrowDetail().getApr() + "");//年化
                    intent.putExtra("dayNum", mECDetail.getBorrowDetail().getNumberOfDays() + "");//投资天数
                    intent.putExtra("mostMoney", mECDetail.getBorrowDetail().getMostAccount() + "");//最多能投的金额
                    startActivity(intent);
                    // This page closes only on the purchase route; the Auth and Login routes leave
                    // it on the back stack.
                    finish();
                } else if ("0".equals(mECDetail.getRealVerifyStatus()) || TextUtils.isEmpty(mECDetail.getRealVerifyStatus())) {
                    Intent intent = new Intent(this, AuthActivity.class);
                    // Auth and Login get the same three extras: the ScatterBid marker, borrowId
                    // and borrowName.
                    intent.putExtra("ScatterBid", "ScatterBidActivity");
                    intent.putExtra("borrowId", mBorrowId);
                    intent.putExtra("borrowName", mBorrowName);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("ScatterBid", "ScatterBidActivity");
                intent.putExtra("borrowId", mBorrowId);
                intent.putExtra("borrowName", mBorrowName);
                startActivity(intent);
            }
        }
    }
}
