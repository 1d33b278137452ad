/*
 * Lets the user enter an amount to buy into a borrowing identified by the "borrowId" extra, shows
 * the projected profit, and submits the purchase through the presenter. The remaining amount,
 * usable balance, rate, day count and per-user maximum all arrive as string extras in initTitle.
 * initView and a text watcher decide which of two buttons is shown and whether the buy button is
 * enabled. The buy button leads to requestData, while the other button and the recharge link open
 * BankRechargeActivity. A successful reply is passed on to HtmlPostActivity.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.presenter.impl.BuyPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IBuyActivity;
import com.obnenia.zhaoyun.utils.NumberUtils;
import com.obnenia.zhaoyun.weight.TitleView;

public class BuyActivity extends BaseActivity implements IBuyActivity {

    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.invest_money)
    TextView mInvestMoney;
    @BindView(R.id.account_money)
    TextView mAccountMoney;
    @BindView(R.id.recharge)
    TextView mRecharge;
    @BindView(R.id.input_money)
    EditText mInputMoney;
    @BindView(R.id.profit_money)
    TextView mProfitMoney;
    @BindView(R.id.most_money)
    TextView mMostMoney;
    @BindView(R.id.layout_most)
    LinearLayout mLayoutMost;
    @BindView(R.id.btn_ok1)
    Button mBtnOk1;
    private BuyPresenter mPresenter;
    private String mBorrowId;
    private String mMoneyUsable;
    private String mSurplusMoney;
    private String mApr;
    private String mDayNum;
    /**
     * Per-user maximum from the "mostMoney" extra. A value of 0 means no maximum is shown or
     * enforced.
     */
    private String mMost;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, as in the other activities.
        setContentView(R.layout.activity_buy);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mIntent = getIntent();
        mBorrowId = mIntent.getStringExtra("borrowId");
        mMoneyUsable = mIntent.getStringExtra("moneyUsable");
        mSurplusMoney = mIntent.getStringExtra("surplusMoney");
        mApr = mIntent.getStringExtra("apr");
        mDayNum = mIntent.getStringExtra("dayNum");
        mMost = mIntent.getStringExtra("mostMoney");

        mTitleView.setBTitle("购买");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BuyPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {


        // The invest and account labels are filled only for non-empty extras. Otherwise they keep
        // their layout text.
        if (!TextUtils.isEmpty(mSurplusMoney)) {
            mInvestMoney.setText(NumberUtils.Numberformat(Double.parseDouble(mSurplusMoney)) + "元");
        }
        if (!TextUtils.isEmpty(mMoneyUsable)) {
            mAccountMoney.setText(NumberUtils.Numberformat(Double.parseDouble(mMoneyUsable)) + "元");
        }
        // The maximum row, the starting button choice and the text watcher all need these three
        // extras. If any of them is empty, no watcher is attached, so typing updates neither the
        // profit nor the buttons.
        if (!TextUtils.isEmpty(mMost) && !TextUtils.isEmpty(mDayNum) && !TextUtils.isEmpty(mApr)) {
            // A maximum of "0" hides the maximum row.
            if (Double.parseDouble(mMost) != 0) {
                mMostMoney.setText(NumberUtils.Numberformat(Double.parseDouble(mMost)) + "元");
                mLayoutMost.setVisibility(View.VISIBLE);
            } else {
                mLayoutMost.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mMoneyUsable)) {
                // A usable balance below 100 cannot cover the minimum purchase, so only the
                // recharge button is shown at first.
                if (Double.parseDouble(mMoneyUsable) < 100) {
                    mBtnOk1.setVisibility(View.VISIBLE);
                    mBtnOk.setVisibility(View.GONE);
                } else {
                    mBtnOk.setVisibility(View.VISIBLE);
                    mBtnOk1.setVisibility(View.GONE);
                }
            }


            mInputMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    String money = editable.toString();

                    if (money.length() > 0) {
                        // The profit is amount × apr × days / 36000. For example, 1000 at apr 8
                        // for 30 days gives 240000 / 36000 = 6.666…, which is then formatted with
                        // NumberUtils.Numberformat.
                        double num = Double.parseDouble(money) * Double.parseDouble(mApr) *
                                Integer.parseInt(mDayNum) / 36000;

                        mProfitMoney.setText(NumberUtils.Numberformat(num) + "元");

                        mBtnOk.setBackground(getDrawable(R.drawable.button_bg));
                        mBtnOk.setEnabled(true);
                    } else {
                        // An empty field resets the profit to "0.00元" and greys out the buy
                        // button.
                        mProfitMoney.setText("0.00元");

                        mBtnOk.setBackground(getDrawable(R.drawable.button_bg_gray));
                        mBtnOk.setEnabled(false);
                    }

                    if (money.length() > 0) {
                        // For example, 250 gives 250 % 100 = 50, so the button is disabled; 300
                        // stays enabled.
                        if (Double.parseDouble(money) < 100
                                || (Double.parseDouble(money) % 100 != 0)) {
                            mBtnOk.setBackground(getDrawable(R.drawable.button_bg_gray));
                            mBtnOk.setEnabled(false);
                        }
                    }

                    if (money.length() > 0) {
                        // Typing more than the usable balance swaps in the recharge button. For
                        // example, 300 against a balance of 200 shows mBtnOk1 and hides mBtnOk.
                        if (Double.parseDouble(money) > Double.parseDouble(mMoneyUsable)) {
                            mBtnOk1.setVisibility(View.VISIBLE);
                            mBtnOk.setVisibility(View.GONE);
                        } else {
                            mBtnOk.setVisibility(View.VISIBLE);
                            mBtnOk1.setVisibility(View.GONE);
                        }
                    }

                    // With a maximum of 500, typing 600 disables the buy button even though 600 is
                    // a multiple of 100.
                    if (Double.parseDouble(mMost) != 0 && money.length() > 0 &&
                            Double.parseDouble(money) > Double.parseDouble(mMost)) {
                        mBtnOk.setBackground(getDrawable(R.drawable.button_bg_gray));
                        mBtnOk.setEnabled(false);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }


    @OnClick({R.id.btn_ok, R.id.recharge, R.id.btn_ok1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                requestData();
                break;
            case R.id.recharge:
                // Both the recharge link and mBtnOk1 open the same recharge screen.
                startActivity(new Intent(BuyActivity.this, BankRechargeActivity.class));
                break;
            case R.id.btn_ok1:
                startActivity(new Intent(BuyActivity.this, BankRechargeActivity.class));
                break;
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    public void requestData() {

        if (TextUtils.isEmpty(mInputMoney.getText().toString())) {
            showToast("金额不能为空！");
        } else if (Integer.parseInt(mInputMoney.getText().toString()) % 100 != 0) {
            showToast("请输入100的整数！");
        } else if (mInputMoney.getText().toString().length() < 3) {
            showToast("起投金额为100元！");
        } else {
            // The amount is sent as typed, together with mBorrowId and two empty strings.
            mPresenter.getBuy(this, mBorrowId, mInputMoney.getText().toString(), "", "");
        }

    }

    @Override
    public void getDataSuccess(AuthData response) {
        Intent intent = new Intent(this, HtmlPostActivity.class);
        intent.putExtra("title", "第三方购买");
        intent.putExtra("postUrl", response.getPostUrl());
        intent.putExtra("merchantID", response.getMerchantID());
        intent.putExtra("sign", response.getSign());
        intent.putExtra("request", response.getRequest());
        intent.putExtra("type", response.getOperationType());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }
}
