/*
 * Shows the detail of one loan listing and lets the user start lending on it. The listing id and
 * name come from the launching intent. The id is passed both to the embedded InvestListFragment
 * and to ScatterDetailPresenter, whose response reaches getDataSuccess. That method fills the
 * rate, term, amounts, progress, estimated earnings and borrower fields, and enables the action
 * button only for status 2. The response is also kept in mScatterBid, and the button handler reads
 * it to send the user to purchase, identity verification or login.
 */
package com.obnenia.zhaoyun.activity;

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
import android.widget.ProgressBar;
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
import com.obnenia.zhaoyun.model.response.ScatterBid;
import com.obnenia.zhaoyun.presenter.impl.ScatterDetailPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IScatterBidActivity;
import com.obnenia.zhaoyun.utils.NumberUtils;
import com.obnenia.zhaoyun.weight.TitleView;

import java.util.ArrayList;

public class ScatterBidActivity extends BaseActivity implements IScatterBidActivity {

    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.rate)
    TextView mTxtRate;
    @BindView(R.id.day_num)
    TextView mTxtDayNum;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.surplus_money)
    TextView mTxtSurplusMoney;
    @BindView(R.id.total_account)
    TextView mTxtTotalAccount;
    @BindView(R.id.progress)
    TextView mProgress;
    @BindView(R.id.name)
    TextView mTxtName;
    @BindView(R.id.age)
    TextView mTxtAge;
    @BindView(R.id.occupation)
    TextView mTxtOccupation;
    @BindView(R.id.gender)
    TextView mTxtGender;
    @BindView(R.id.credit)
    TextView mTxtCredit;
    @BindView(R.id.overdue_times)
    TextView mTxtOverdueTimes;
    @BindView(R.id.loan_times)
    TextView mTxtLoanTimes;
    @BindView(R.id.profit_money)
    TextView mProfitMoney;

    private Typeface typeface;

    private String[] mTitles;
    private InvestPageAdapter mAdapter;
    /**
     * Holds only the invest-list page. The tab titles are loaded separately from
     * R.array.invest_regular and handed to the same adapter.
     */
    private ArrayList<Fragment> mFragments;
    private InvestListFragment mOneFragment;
    private InvestInfoFragment mTwoFragment;

    private Intent mIntent;
    private String mBorrowId, mBorrowName;
    private ScatterDetailPresenter mPresenter;
    /**
     * Stays null until the first getDataSuccess call, and is replaced on each later one;
     * onViewClicked does nothing while it is null.
     */
    private ScatterBid mScatterBid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so any access to the bound fields made during
        // that call already sees them.
        setContentView(R.layout.activity_scatter_bid);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mSwipeBackLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initTitle() {
        mIntent = getIntent();
        // Either extra may be null if the launching intent omits it. borrowId keys the detail
        // request and the list fragment; borrowName is the title and is passed on to the login and
        // auth screens.
        mBorrowId = mIntent.getStringExtra("borrowId");
        mBorrowName = mIntent.getStringExtra("borrowName");
        mTitleView.setBTitle(mBorrowName);
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ScatterDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {

        typeface = FontUtil.getTypeface(this);
        mTxtRate.setTypeface(typeface);
        mTxtDayNum.setTypeface(typeface);

        mFragments = new ArrayList<>();
        mOneFragment = new InvestListFragment();
        // The fragment receives borrowId under the same "borrowId" key; it reads whatever
        // initTitle stored, so a null here means the intent had no id.
        Bundle bundle = new Bundle();
        bundle.putString("borrowId", mBorrowId);
        mOneFragment.setArguments(bundle);
        mFragments.add(mOneFragment);
        mTitles = getResources().getStringArray(R.array.invest_regular);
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

    /**
     * Rate and term go through this helper, so both get the same end text size of 30 from
     * SpannableUtil.
     */
    private Spannable getSpannable(String text) {
        SpannableUtil spannableUtil = new SpannableUtil(text);
        spannableUtil.setEndTextSize(30);
        return spannableUtil.getSpannable();
    }

    /**
     * 判断登录，实名认证结果，进行跳转
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        if (mScatterBid != null) {
            // A false login status falls to the else branch and opens LoginActivity with the
            // listing id and name, so the flow can come back to this listing.
            if (mScatterBid.getLoginStatus()) {
                // Only a real-name status of exactly "1" leads to purchase; "0", null or empty go
                // to verification, and any other value makes the tap do nothing.
                if ("1".equals(mScatterBid.getRealVerifyStatus())) {
                    Intent intent = new Intent(this, BuyActivity.class);
                    intent.putExtra("borrowId", mBorrowId);
                    // Every value after moneyUsable is read from getBorrowDetail(), so a response
                    // without a detail object fails here.
                    intent.putExtra("moneyUsable", mScatterBid.getMoneyUsable());
                    intent.putExtra("surplusMoney", mScatterBid.getBorrowDetail().getSurplusMoney());
                    intent.putExtra("apr", mScatterBid.getBorrowDetail().getApr());
                    intent.putExtra("dayNum", mScatterBid.getBorrowDetail().getTimeLimit());
                    intent.putExtra("mostMoney", mScatterBid.getBorrowDetail().getMostAmount());
                    startActivity(intent);
                    // This screen is finished after BuyActivity starts, so going back from the
                    // purchase screen does not return here; the auth and login branches keep it
                    // open.
                    finish();
                } else if ("0".equals(mScatterBid.getRealVerifyStatus())
                        || TextUtils.isEmpty(mScatterBid.getRealVerifyStatus())) {
                    Intent intent = new Intent(this, AuthActivity.class);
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

    @Override
    public void requestData() {
        mPresenter.getScatterDetail(this, mBorrowId);
    }

    @Override
    public void getDataSuccess(ScatterBid response) {
        mScatterBid = response;
        //利率，天数
        mTxtRate.setText(getSpannable(NumberUtils.format2(Double.parseDouble(response.getBorrowDetail().getApr())) + "%"));
        mTxtDayNum.setText(getSpannable(response.getBorrowDetail().getTimeLimit() + "天"));
        //标的总金额，剩余金额，项目进度
        mTxtTotalAccount.setText(NumberUtils.Numberformat(Double.parseDouble(response.getBorrowDetail().getAccount())) + "元");
        mTxtSurplusMoney.setText(NumberUtils.Numberformat(Double.parseDouble(response.getBorrowDetail().getSurplusMoney())) + "元");
        //项目进度
        mProgress.setText(NumberUtils.format2(Double.parseDouble(response.getBorrowDetail().getProportion()) * 100) + "%");
        // Proportion is a fraction. For example, "0.456" gives text from format2(45.6) and a bar
        // value of (int)45.6 = 45, because the cast truncates.
        mProgressBar.setProgress((int) (Double.parseDouble(response.getBorrowDetail().getProportion()) * 100));
        // Earnings on 10,000 over the term, using a 360-day year. For example, apr "8.5" and
        // timeLimit "30" give 10000*8.5*30/36000 = 70.83... before format2. timeLimit must be a
        // whole-number string, or parseInt throws.
        double profitMoney = (10000D * NumberUtils.format2(Double.parseDouble(response.getBorrowDetail().getApr()))
                * Integer.parseInt(response.getBorrowDetail().getTimeLimit())) / (100 * 360);
        String lgt = "1万元收益约为" + NumberUtils.format2(profitMoney) + "元";
        Spannable spn = new SpannableString(lgt);
        // The first 7 characters are exactly the fixed "1万元收益约为" prefix and get #333333. Index 7
        // to the end (the amount and "元") is red, so the split depends on that prefix's length.
        spn.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spn.setSpan(new ForegroundColorSpan(Color.RED), 7, lgt.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProfitMoney.setText(spn);
        //借款人
        mTxtName.setText(response.getBorrowDetail().getRealName());
        mTxtAge.setText(response.getBorrowDetail().getAge() + "岁");
        mTxtOccupation.setText(response.getBorrowDetail().getOccupation());
        // Gender code "1" and code "2" each set their own label; any other value leaves the text
        // view as it was.
        if ("1".equals(response.getBorrowDetail().getGender())) {
            mTxtGender.setText("男");
        } else if ("2".equals(response.getBorrowDetail().getGender())) {
            mTxtGender.setText("女");
        }
        mTxtCredit.setText(response.getBorrowDetail().getSesameCredit() + "分");
        mTxtOverdueTimes.setText(response.getBorrowDetail().getOverdueTimes() + "次");
        mTxtLoanTimes.setText(response.getBorrowDetail().getLoanTimes() + "次");
        //根据标的状态做按钮
        int getStatus = Integer.parseInt(response.getBorrowDetail().getStatus());
        // Only status 2 enables the button with the gray-free background. Every other code
        // disables it and shows the label that BidStateEnum maps to that code.
        if (getStatus == 2) {
            mBtnOk.setText("立即出借");
            mBtnOk.setEnabled(true);
            mBtnOk.setBackground(getDrawable(R.drawable.button_bg));
        } else {
            mBtnOk.setText(BidStateEnum.getByCode(getStatus).getValue());
            mBtnOk.setEnabled(false);
            mBtnOk.setBackground(getDrawable(R.drawable.button_bg_gray));
        }

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are only shown as a toast; the screen state is left unchanged.
        showToast(message);
    }
}
