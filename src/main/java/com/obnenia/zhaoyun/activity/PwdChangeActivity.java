/*
 * First step of changing the login password: the user confirms an SMS code sent to the mobile
 * number that LoginActivity saved. initView reads that number from SPUtils and shows it masked.
 * The send-code and confirm buttons call PwdChangePresenter, and a successful check passes the
 * returned auth token to PwdChangeActivity's next screen, PwdSubmitActivity, then closes this one.
 * requestData and getDataSuccess are empty; this flow runs only through the code calls.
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
import com.obnenia.zhaoyun.common.TimeCount;
import com.obnenia.zhaoyun.model.response.CheckCode;
import com.obnenia.zhaoyun.presenter.impl.PwdChangePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IPwdChangeActivity;
import com.obnenia.zhaoyun.utils.PatternMatchUtil;
import com.obnenia.zhaoyun.utils.SPUtils;
import com.obnenia.zhaoyun.weight.TitleView;

public class PwdChangeActivity extends BaseActivity implements IPwdChangeActivity {
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.input_phone)
    TextView mInputPhone;
    @BindView(R.id.input_code)
    EditText mInputCode;
    @BindView(R.id.verification_code)
    TextView mVerCode;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    private PwdChangePresenter mPresenter;
    /**
     * Unmasked number used in both presenter calls. It is "" when no number has been saved.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pwd_change);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle("修改登录密码");
        mTitleView.clickLeftGoBack(getWContext());

    }

    @Override
    protected void initPresenter() {
        mPresenter = new PwdChangePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        mobile = (String) SPUtils.get(this, "phone", "");
        // Only the displayed text is masked; mobile keeps the full number.
        mInputPhone.setText(PatternMatchUtil.phoneReplace(mobile));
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

    @OnClick({R.id.btn_ok, R.id.verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                checkCode();
                break;
            case R.id.verification_code:
                requestCode();
                break;
        }
    }

    @Override
    public void requestCode() {
        // Unlike in LoginActivity, the number is not checked before sending. The countdown starts
        // right after the request, not on its success.
        mPresenter.getCode(this, mobile);
        new TimeCount(60000, 2, mVerCode, this).start();
    }

    @Override
    public void getCodeSuccess(String code) {
        showToast(code);
    }

    @Override
    public void checkCode() {
        // Only emptiness is checked here; the code itself is checked by the presenter call.
        if (TextUtils.isEmpty(mInputCode.getText().toString())) {
            showToast("验证码不能为空！");
        } else {
            mPresenter.checkCode(this, mobile, mInputCode.getText().toString());
        }
    }

    @Override
    public void getCheckSuccess(CheckCode response) {
        Intent intent = new Intent(this, PwdSubmitActivity.class);
        // The token from the check goes to PwdSubmitActivity, which sends it with the new
        // password. Finishing keeps this step off the back stack.
        intent.putExtra("authToken", response.getAuthToken());
        startActivity(intent);
        finish();
    }

    @Override
    public void requestData() {

    }

    @Override
    public void getDataSuccess(String response) {

    }
}
