/*
 * Last step of changing the login password. It takes the new password, plus the auth token
 * PwdChangeActivity passed as the "authToken" extra, and submits both through PwdSubmitPresenter.
 * The confirm button calls requestData, which checks the input before sending. The result returns
 * in getDataSuccess, which shows the server's message, calls logout and replaces this screen with
 * LoginActivity.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.presenter.impl.PwdSubmitPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IPwdSubmitActivity;
import com.obnenia.zhaoyun.utils.PatternMatchUtil;
import com.obnenia.zhaoyun.weight.TitleView;

public class PwdSubmitActivity extends BaseActivity implements IPwdSubmitActivity {
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.input_pwd)
    EditText mInputPwd;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    private PwdSubmitPresenter mPresenter;
    private String mAuthToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pwd_submit);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle("修改登录密码");
        mTitleView.clickLeftGoBack(getWContext());
        Intent intent = getIntent();
        // This is null if the screen opens without the extra; it is forwarded to the presenter
        // without a check.
        mAuthToken = intent.getStringExtra("authToken");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PwdSubmitPresenter();
        mPresenter.attachView(this);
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

    @Override
    public void requestData() {
        // The empty check runs first so its message takes priority. A non-empty value must then
        // pass PatternMatchUtil.isPassword, and the failure message asks for 6 to 16 letters and
        // digits.
        if (TextUtils.isEmpty(mInputPwd.getText().toString())) {
            showToast("密码不能为空！");
        } else if (!PatternMatchUtil.isPassword(mInputPwd.getText().toString())) {
            showToast("密码必须是6-16位数字和字母的组合！");
        } else {
            mPresenter.getData(this, mInputPwd.getText().toString(), mAuthToken);
        }
    }

    @Override
    public void getDataSuccess(String response) {
        showToast(response);
        // LoginActivity is opened after the logout call, and finish keeps this screen off the back
        // stack.
        G.logout();
        Intent intent = new Intent(this, LoginActivity.class);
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

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        requestData();
    }
}
