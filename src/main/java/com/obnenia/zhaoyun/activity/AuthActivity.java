/*
 * Collects a name and an ID card number, sends them with the saved phone number to an
 * AuthPresenter, and on success opens HtmlPostActivity with the returned post data. The activity
 * is both the presenter's view and the source of its input: requestData checks the fields, the
 * presenter calls back with getDataSuccess or showMessage, and getDataSuccess closes this screen.
 * Views are bound before super.onCreate runs, so the bound fields are already set while the base
 * class's onCreate executes.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obnenia.zhaoyun.presenter.impl.AuthPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IAuthActivity;
import com.obnenia.zhaoyun.utils.SPUtils;
import com.obnenia.zhaoyun.weight.TitleView;

public class AuthActivity extends BaseActivity implements IAuthActivity {
    @BindView(R.id.id_card)
    EditText mInputIdCard;
    @BindView(R.id.id_card_hint)
    TextView mIdCardHint;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.name)
    EditText mInputName;
    @BindView(R.id.text_bank)
    TextView mTextBank;
    @BindView(R.id.bank_more)
    TextView mTankMore;
    @BindView(R.id.title)
    TitleView mTitleView;

    /**
     * Created and attached to this activity in initPresenter; requestData relies on it being
     * non-null.
     */
    private AuthPresenter mPresenter;
    /**
     * Read in initView from the "phone" preference, defaulting to "" when none is saved, and
     * passed to the presenter unchanged.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle("认证");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AuthPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        mobile = (String) SPUtils.get(this, "phone", "");
        mTextBank.setText("即将跳转银行卡绑定页面，支持快捷支付的银行：");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @OnClick({R.id.bank_more, R.id.btn_ok})
    public void onViewClicked(View view) {
        // bank_more sends the title "绑定", which BanKListActivity shows as "支持绑定的银行"; because the
        // title is not "提现", it shows the recharge bank list.
        switch (view.getId()) {
            case R.id.bank_more:
                Intent intent = new Intent(this, BanKListActivity.class);
                intent.putExtra("title", "绑定");
                startActivity(intent);
                break;
            case R.id.btn_ok:
                requestData();
                break;
        }
    }

    @Override
    public void requestData() {
        // The name is checked before the ID card, so when both are empty only the name toast
        // appears; text made only of spaces is not empty and is sent as is.
        if (TextUtils.isEmpty(mInputName.getText().toString())) {
            showToast("姓名不能为空！");
        } else if (TextUtils.isEmpty(mInputIdCard.getText().toString())) {
            showToast("身份证号不能为空！");
        } else {
            mPresenter.getAuthInfo(this, mobile, mInputIdCard.getText().toString(), mInputName.getText().toString(), "1");
        }
    }

    @Override
    public void getDataSuccess(AuthData response) {
        // The title and five response fields go into extras for the post page; finish() removes
        // this form, so going back does not return to it.
        Intent intent = new Intent(this, HtmlPostActivity.class);
        intent.putExtra("title", "第三方认证");
        intent.putExtra("postUrl", response.getPostUrl());
        intent.putExtra("merchantID", response.getMerchantID());
        intent.putExtra("sign", response.getSign());
        intent.putExtra("request", response.getRequest());
        intent.putExtra("type", response.getOperationType());
        startActivity(intent);
        finish();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


}
