/*
 * Recharge form. The user types an amount, which enables the button once it has at least two
 * characters. A click sends the amount to BankRechargePresenter. On success, the returned post
 * data opens HtmlPostActivity. bank_more opens BanKListActivity titled "充值", which shows the
 * recharge bank list. The activity is the presenter's view and receives getDataSuccess or
 * showMessage back.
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
import com.obnenia.zhaoyun.presenter.impl.BankRechargePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IBankRechargeActivity;
import com.obnenia.zhaoyun.weight.TitleView;

public class BankRechargeActivity extends BaseActivity implements IBankRechargeActivity {
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.input_money)
    EditText mInputMoney;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.text_bank)
    TextView mTextBank;
    @BindView(R.id.bank_more)
    TextView mBankMore;

    /**
     * Created and attached in initPresenter; requestData assumes it is set.
     */
    private BankRechargePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank_recharge);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle("银行卡充值");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BankRechargePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        mTextBank.setText("即将跳转确认充值页面，支持快捷充值的银行：");

        // Only afterTextChanged does anything; the other two callbacks are left empty.
        mInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters, not value: "5" keeps the button grey and disabled, while "10"
                // or "0." enables it. The state before any typing comes from the layout.
                if (editable.toString().length() >= 2) {
                    mBtnOk.setBackground(getDrawable(R.drawable.button_bg));
                    mBtnOk.setEnabled(true);
                } else {
                    mBtnOk.setBackground(getDrawable(R.drawable.button_bg_gray));
                    mBtnOk.setEnabled(false);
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
            showToast("充值金额不能为空！");
        } else {
            // The amount is sent as typed, without numeric parsing; the four trailing arguments
            // are fixed strings passed straight to the presenter.
            mPresenter.getRecharge(this, mInputMoney.getText().toString(), "1", "1103", "0", "2");
        }
    }

    @Override
    public void getDataSuccess(AuthData response) {
        // Unlike the auth screen, this activity does not finish, so going back from the post page
        // returns to the form.
        Intent intent = new Intent(this, HtmlPostActivity.class);
        intent.putExtra("title", "第三方充值");
        intent.putExtra("postUrl", response.getPostUrl());
        intent.putExtra("merchantID", response.getMerchantID());
        intent.putExtra("sign", response.getSign());
        intent.putExtra("request", response.getRequest());
        intent.putExtra("type", response.getOperationType());
        startActivity(intent);
    }


    @OnClick({R.id.bank_more, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_more:
                Intent intent = new Intent(this, BanKListActivity.class);
                // Any title other than "提现" makes BanKListActivity show the recharge banks; its
                // heading becomes "支持充值的银行".
                intent.putExtra("title", "充值");
                startActivity(intent);
                break;
            case R.id.btn_ok:
                requestData();
                break;
        }
    }
}
