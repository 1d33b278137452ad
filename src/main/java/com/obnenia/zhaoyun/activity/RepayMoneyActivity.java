/*
 * Shows a loan's repayment screen. It reads a borrow id and type from the launching Intent, asks
 * RepayMoneyPresenter for borrow and account data, and fills in the balance, amount due, name and
 * loan and repayment dates. Pressing OK checks the usable balance against the amount due before
 * asking the presenter for payment parameters, which getRepaySuccess forwards to HtmlPostActivity.
 * mBorrowInfo is the shared state: it stays null until getDataSuccess runs, and the repay and
 * detail actions wait on it. Data is fetched again on every restart, so a balance changed
 * elsewhere shows on return.
 */
package com.obnenia.zhaoyun.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.model.response.BorrowInfo;
import com.obnenia.zhaoyun.presenter.impl.RepayMoneyPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IRepayMoneyActivity;
import com.obnenia.zhaoyun.utils.DateUtil;
import com.obnenia.zhaoyun.utils.NumberUtils;
import com.obnenia.zhaoyun.weight.TitleView;

import org.jetbrains.annotations.NotNull;

public class RepayMoneyActivity extends BaseActivity implements IRepayMoneyActivity {

    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.account_balance)
    TextView mTxtAccount;
    @BindView(R.id.go_recharge)
    TextView mTxtRecharge;
    @BindView(R.id.repay_money)
    TextView mTxtRepayMoney;
    @BindView(R.id.layout_borrow_detail)
    LinearLayout mLayoutBorrowDetail;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.repay_name)
    TextView mTxtRepayName;
    @BindView(R.id.start_time)
    TextView mTxtStartTime;
    @BindView(R.id.end_time)
    TextView mTxtEndTime;
    private Intent mIntent;
    private RepayMoneyPresenter mPresent;
    private String mId;
    private String mBorrowType;
    /**
     * Holds the last loaded response. It is null until the first getDataSuccess and is replaced on
     * each reload.
     */
    private BorrowInfo mBorrowInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields
        // already hold views by the time super.onCreate runs.
        setContentView(R.layout.activity_repay_money);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mIntent = getIntent();
        // mId is the key for both presenter requests, while borrowType only picks the detail
        // screen in jumpDetail. A missing extra leaves the field null.
        mId = mIntent.getStringExtra("id");
        mBorrowType = mIntent.getStringExtra("borrowType");

        mTitleView.setBTitle("还款");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresent = new RepayMoneyPresenter();
        mPresent.attachView(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void setStatusBar() {
        //设置状态为透明
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // onRestart runs when the activity comes back from being stopped, for example after
        // BankRechargeActivity. The balance and amount due are fetched again so a top-up is
        // reflected.
        requestData();
    }

    @Override
    public void requestData() {
        mPresent.getRepayMoney(this, mId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getDataSuccess(@NotNull BorrowInfo response) {
        mBorrowInfo = response;
        // Amounts arrive as strings and go through Double.parseDouble before formatting, so a
        // non-numeric string throws NumberFormatException. Only the balance gets the 元 suffix.
        mTxtAccount.setText(NumberUtils.Numberformat(Double.parseDouble(response.getUserAccount().getMoneyUsable())) + "元");
        mTxtRepayMoney.setText(NumberUtils.Numberformat(Double.parseDouble(response.getRepaymentInfo().getRepaymentAccount())));
        mTxtRepayName.setText(response.getRepaymentInfo().getBorrow().getBorrowName());
        if (response.getRepaymentInfo().getCreatedTime() != null) {
            // The timestamp is divided by 1000 before formatting, so 1,700,000,000,000 becomes
            // 1,700,000,000. A null time leaves the view's existing text unchanged.
            mTxtStartTime.setText("放款日 " + DateUtil.timeStampToDateTime2(response.getRepaymentInfo().getCreatedTime() / 1000));
        }
        if (response.getRepaymentInfo().getRepaymentTime() != null) {
            mTxtEndTime.setText("还款日 " + DateUtil.timeStampToDateTime2(response.getRepaymentInfo().getRepaymentTime() / 1000));
        }
    }

    @Override
    public void requestRepayData() {
        // Nothing is sent until the data has loaded: the payment page needs its borrowNo.
        if (null != mBorrowInfo) {
            // A balance equal to the amount due passes. For example, 100.00 usable against 120.50
            // due shows the top-up toast and sends no request.
            if (Double.parseDouble(mBorrowInfo.getUserAccount().getMoneyUsable())
                    < Double.parseDouble(mBorrowInfo.getRepaymentInfo().getRepaymentAccount())) {
                showToast("账户余额不足，请先充值");
                return;
            }
            mPresent.getFreezeMoney(this, mId);
        }
    }

    @Override
    public void getRepaySuccess(@NotNull AuthData response) {
        Intent intent = new Intent(this, HtmlPostActivity.class);
        intent.putExtra("title", "第三方还款");
        // The payment parameters from AuthData are passed through unchanged as extras for the
        // payment page.
        intent.putExtra("postUrl", response.getPostUrl());
        intent.putExtra("merchantID", response.getMerchantID());
        intent.putExtra("sign", response.getSign());
        intent.putExtra("request", response.getRequest());
        intent.putExtra("type", response.getOperationType());
        // Reads mBorrowInfo, which requestRepayData made sure had loaded.
        intent.putExtra("borrowNo", mBorrowInfo.getRepaymentInfo().getBorrow().getBorrowNo());

        startActivity(intent);
        // finish removes this screen, so going back from the payment page does not return here.
        finish();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @OnClick({R.id.go_recharge, R.id.layout_borrow_detail, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_recharge:
                Intent rechargeIntent = new Intent(this, BankRechargeActivity.class);
                startActivity(rechargeIntent);
                break;
            case R.id.layout_borrow_detail:
                jumpDetail();
                break;
            case R.id.btn_ok:
                // OK goes through requestRepayData's load and balance checks instead of calling
                // the presenter directly.
                requestRepayData();
                break;
            default:
                break;
        }
    }

    private void jumpDetail() {
        // Needs mBorrowInfo to be loaded; a click on the detail row before data arrives does nothing.
        if (null == mBorrowInfo) {
            return;
        }
        Intent detailIntent = new Intent();
        // Type "5" opens week-salary details; "7" and any other type, as in the borrow lists,
        // e-commerce details.
        if ("5".equals(mBorrowType)) {
            detailIntent.setClass(this, WeekSalaryActivity.class);
        } else {
            detailIntent.setClass(this, ECommerceActivity.class);
        }
        // Both extras come from the loaded repayment info, so the detail screen opens on the same
        // borrow shown here.
        detailIntent.putExtra("borrowId", mBorrowInfo.getRepaymentInfo().getBorrowId());
        detailIntent.putExtra("borrowName", mBorrowInfo.getRepaymentInfo().getBorrow().getBorrowName());
        startActivity(detailIntent);
    }
}
