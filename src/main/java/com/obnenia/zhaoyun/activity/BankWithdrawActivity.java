/*
 * Lets the user enter a withdrawal amount and sends it to the presenter to start a bank-card
 * withdrawal. The available balance arrives as the "money" intent extra. A text watcher on the
 * amount field enables the confirm button only for amounts between 100 and that balance. The
 * presenter reports back through getDataSuccess, which passes the returned AuthData fields to
 * HtmlPostActivity and closes this screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.presenter.impl.BankWithdrawPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IBankWithdrawActivity;
import com.obnenia.zhaoyun.utils.NumberUtils;
import com.obnenia.zhaoyun.weight.TitleView;

public class BankWithdrawActivity extends BaseActivity implements IBankWithdrawActivity {

    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.text_bank)
    TextView mTextBank;
    @BindView(R.id.bank_more)
    TextView mBankMore;
    @BindView(R.id.input_money)
    EditText mInputMoney;
    @BindView(R.id.all_money)
    TextView mTxtAllMoney;
    @BindView(R.id.balance)
    TextView mTxtBalance;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    private BankWithdrawPresenter mPresenter;
    /**
     * Available balance as a string from the "money" extra. It is parsed with Double.parseDouble
     * in initView, in the text watcher and in the all-money shortcut, so it must hold a number by
     * the time those run.
     */
    private String mMoney;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so the bound fields are
        // already set if anything inside super.onCreate uses them.
        setContentView(R.layout.activity_bank_withdraw);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {

        mIntent = getIntent();
        // mMoney is read here rather than in initView because initView and the click handler rely
        // on it already being set.
        mMoney = mIntent.getStringExtra("money");

        mTitleView.setBTitle("银行卡提现");
        // Pressing the title's left button goes back to the previous screen.
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BankWithdrawPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        mTextBank.setText("即将跳转确认提现页面，支持提现的银行：");
        // The balance label shows the formatted balance with a yuan suffix.
        mTxtBalance.setText(NumberUtils.Numberformat(Double.parseDouble(mMoney)) + "元");

        // The watcher re-checks the button state after every edit, including the setText from the
        // all-money shortcut.
        mInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Any text with a digit enables the button first (a lone "." is no amount); the range
                // check below may then disable it again.
                if (editable.toString().matches(".*\\d.*")) {
                    mBtnOk.setBackground(getDrawable(R.drawable.button_bg));
                    mBtnOk.setEnabled(true);
                } else {
                    mBtnOk.setBackground(getDrawable(R.drawable.button_bg_gray));
                    mBtnOk.setEnabled(false);
                }

                // Disabled when the amount is above the balance or below 100; the == 0 test is
                // already covered by < 100.
                if (editable.toString().matches(".*\\d.*")) {
                    // With a balance of "500": typing 50 disables the button (below 100), 600
                    // disables it (above the balance), and 300 leaves it enabled from the first
                    // check.
                    if (Double.parseDouble(mInputMoney.getText().toString()) > Double.parseDouble(mMoney) ||
                            Double.parseDouble(mInputMoney.getText().toString()) == 0
                            || Double.parseDouble(mInputMoney.getText().toString()) < 100) {
                        mBtnOk.setBackground(getDrawable(R.drawable.button_bg_gray));
                        mBtnOk.setEnabled(false);
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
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
            showToast("提现金额不能为空！");
        } else {
            // The raw field text is sent unchanged along with the fixed "1" argument. The reply
            // arrives in getDataSuccess or through showMessage.
            mPresenter.getWithdraw(this, mInputMoney.getText().toString(), "1");
        }

    }

    @Override
    public void getDataSuccess(AuthData response) {
        Intent intent = new Intent(this, HtmlPostActivity.class);
        intent.putExtra("title", "第三方提现");
        intent.putExtra("postUrl", response.getPostUrl());
        intent.putExtra("merchantID", response.getMerchantID());
        intent.putExtra("sign", response.getSign());
        intent.putExtra("request", response.getRequest());
        intent.putExtra("type", response.getOperationType());
        startActivity(intent);
        // Finishing here means the back button from the web page does not return to this form.
        finish();
    }

    @OnClick({R.id.bank_more, R.id.btn_ok, R.id.all_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_more:
                // Opens the bank list with the "提现" title.
                Intent intent = new Intent(BankWithdrawActivity.this, BanKListActivity.class);
                intent.putExtra("title", "提现");
                startActivity(intent);
                break;
            case R.id.btn_ok:
                requestData();
                break;
            case R.id.all_money:
                // Fills the field with the formatted full balance. This fires the watcher, which
                // re-runs the range check on that value.
                mInputMoney.setText(NumberUtils.Numberformat(Double.parseDouble(mMoney)) + "");
                break;
        }
    }
}
