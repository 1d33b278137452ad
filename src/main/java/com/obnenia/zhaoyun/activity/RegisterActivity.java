/*
 * Registration screen: the user enters a mobile number, asks for a verification code, types that
 * code into the second field and submits. requestCode and requestData check the inputs locally and
 * only then call RegisterPresenter. The presenter reports back through getCodeSuccess,
 * getDataSuccess or showMessage. On success the number is saved under "phone" and the user lands
 * on MainActivity; the focus listeners and the delete icon only change how the two input frames
 * look.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.common.TimeCount;
import com.obnenia.zhaoyun.constant.Constants;
import com.obnenia.zhaoyun.model.response.LoginData;
import com.obnenia.zhaoyun.presenter.impl.RegisterPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IRegisterActivity;
import com.obnenia.zhaoyun.utils.PatternMatchUtil;
import com.obnenia.zhaoyun.utils.SPUtils;
import com.obnenia.zhaoyun.weight.TitleView;

public class RegisterActivity extends BaseActivity implements IRegisterActivity {


    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.input_account)
    EditText mInputAccount;
    @BindView(R.id.verification_code)
    TextView mVerCode;
    @BindView(R.id.input_pwd)
    EditText mInputPwd;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.layout_pwd)
    FrameLayout mLayoutPwd;
    @BindView(R.id.layout_account)
    FrameLayout mLayoutAccount;
    @BindView(R.id.login_in)
    TextView mLoginIn;
    @BindView(R.id.del_img)
    ImageView mDelImg;
    @BindView(R.id.hint_msg)
    TextView mHintMsg;

    /**
     * Attached to this view in initPresenter; requestCode and requestData call it.
     */
    private RegisterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected void initTitle() {

        // clickLeftGoBack sets the close icon. The listener set right after replaces any click
        // listener it installed, since a View keeps a single OnClickListener, so the close button
        // opens MainActivity and finishes this screen.
        mTitleView.clickLeftGoBack(R.mipmap.close,getWContext());
        mTitleView.mLeftBtn.setOnClickListener(v -> {
            startActivity(new Intent(this,MainActivity.class));
            finish();
        });

    }

    @Override
    protected void initPresenter() {
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(RegisterActivity.this);
    }

    @Override
    protected void initView() {
        mInputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon shows only while the account field has text; INVISIBLE keeps its
                // space in the layout, so the field does not shift.
                if(s.toString().length()>0) {
                    mDelImg.setVisibility(View.VISIBLE);
                } else if(s.toString().length()==0) {
                    mDelImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The focused frame gets the red background and the unfocused one the white background;
        // the password frame below follows the same rule.
        mInputAccount.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                mLayoutAccount.setBackground(getResources().getDrawable(R.drawable.button_bg_red));
            } else {
                mLayoutAccount.setBackground(getResources().getDrawable(R.drawable.button_bg_white));
            }
        });
        mInputPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mLayoutPwd.setBackground(getResources().getDrawable(R.drawable.button_bg_red));
            } else {
                mLayoutPwd.setBackground(getResources().getDrawable(R.drawable.button_bg_white));
            }
        });
        mDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with length 0, which hides this icon
                // again.
                mInputAccount.setText("");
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

    @OnClick({R.id.btn_ok, R.id.login_in, R.id.verification_code, R.id.protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                requestData();
                break;
            case R.id.login_in:
                startActivity(new Intent(this,LoginActivity.class));
                finish();
                break;
            case R.id.verification_code:
                    requestCode();
                    break;
            case R.id.protocol:
                Intent intent = new Intent(this,HtmlActivity.class);
                // The HTML screen receives the registration agreement name as its title and the
                // URL from Constants.
                intent.putExtra("title","《示例金融用户平台注册协议》");
                intent.putExtra("url", Constants.registerProtocolUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestCode() {
        // Checks run in order: empty number first, then PatternMatchUtil.isMobileNO. A toast is
        // shown for the first failure and no request is sent.
        if (TextUtils.isEmpty(mInputAccount.getText().toString())) {
            showToast("手机号不能为空！");
        } else if (!PatternMatchUtil.isMobileNO(mInputAccount.getText().toString())) {
            showToast("手机号不正确！");
        } else {
            mPresenter.getCode(this, mInputAccount.getText().toString());
            // The countdown on the code label starts as soon as the request is sent, whether or
            // not getCodeSuccess follows.
            TimeCount timer = new TimeCount(60000, 2, mVerCode, this);
            timer.start();
        }
    }

    @Override
    public void getCodeSuccess(String message) {
        showToast(message);
    }

    @Override
    public void requestData() {
        // Only emptiness is checked here. An empty account, or an empty second field (the toast
        // calls it the verification code), stops the call; the number format is not checked again.
        if (TextUtils.isEmpty(mInputAccount.getText().toString())) {
            showToast("账号不能为空！");
        } else if (TextUtils.isEmpty(mInputPwd.getText().toString())) {
            showToast("验证码不能为空！");
        } else
            mPresenter.getData(this, mInputAccount.getText().toString(), mInputPwd.getText().toString());
    }

    @Override
    public void getDataSuccess(LoginData loginData) {
        // Stores the typed account text, not data from loginData, under the "phone" key before
        // opening MainActivity.
        SPUtils.put(this, "phone", mInputAccount.getText().toString());
        showToast("注册成功");
        startActivity(new Intent(this,MainActivity.class));
        finish();

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
