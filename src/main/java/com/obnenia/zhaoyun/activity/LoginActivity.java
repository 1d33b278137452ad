/*
 * Signs a user in by mobile number with either an SMS verification code or a password, chosen by a
 * two-button radio group, then routes them onward. The radio listener restyles the buttons and
 * switches the one shared input field between code and password modes. requestCode and requestData
 * check the fields and call LoginPresenter, whose results return through getCodeSuccess and
 * getDataSuccess. On success the mobile number is saved under "phone", where PwdChangeActivity
 * reads it. Leaving by the close button or the back key opens MainActivity and finishes this
 * screen instead of returning to the caller.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.common.TimeCount;
import com.obnenia.zhaoyun.model.response.LoginData;
import com.obnenia.zhaoyun.presenter.impl.LoginPresenter;
import com.obnenia.zhaoyun.ui.interfaces.ILoginActivity;
import com.obnenia.zhaoyun.utils.PatternMatchUtil;
import com.obnenia.zhaoyun.utils.SPUtils;
import com.obnenia.zhaoyun.weight.TitleView;

public class LoginActivity extends BaseActivity implements ILoginActivity {
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.mobile)
    EditText mEditMobile;
    @BindView(R.id.del_img)
    ImageView mDelImg;
    @BindView(R.id.input_pwd)
    EditText mInputPwd;
    @BindView(R.id.verification_code)
    TextView mVerCode;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.register)
    Button mRegister;
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.layout_account)
    FrameLayout mLayoutAccount;
    @BindView(R.id.layout_pwd)
    FrameLayout mLayoutPwd;
    private LoginPresenter mPresenter;
    private String mBorrowId;
    /**
     * Only whether it is empty matters. A non-empty value sends a successful login to
     * ECommerceActivity instead of MainActivity.
     */
    private String mScatterBid;
    private String mBorrowName;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off so swiping cannot skip the MainActivity redirect used by the
        // close button and the back key.
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected void initTitle() {
        mIntent = getIntent();
        mScatterBid = mIntent.getStringExtra("ScatterBid");
        mBorrowId = mIntent.getStringExtra("borrowId");
        // The bid's name, shown as the title when login returns to the bid.
        mBorrowName = mIntent.getStringExtra("borrowName");
        mTitleView.clickLeftGoBack(R.mipmap.close, getWContext());
        // setOnClickListener replaces any earlier listener on the left button, so closing opens
        // MainActivity and finishes rather than simply going back.
        mTitleView.mLeftBtn.setOnClickListener(view -> {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb1 is code login and rb2 is password login. Each case clears the shared input
                // so text typed in one mode never carries into the other.
                switch (checkedId) {
                    case R.id.rb1:
                        mRb1.setBackground(getResources().getDrawable(R.drawable.button_bg_code));
                        mRb2.setBackground(getResources().getDrawable(R.drawable.button_bg_pwd_normal));
                        mRb1.setTextColor(Color.parseColor("#FFFFFF"));
                        mRb2.setTextColor(Color.parseColor("#FFC266"));
                        mVerCode.setVisibility(View.VISIBLE);
                        mInputPwd.setText("");
                        mInputPwd.setHint("验证码");
                        mInputPwd.setInputType(2);
                        // Each setInputType call replaces the type set before it, so the
                        // visible-password variation is the one left in effect for code entry.
                        mInputPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        break;
                    case R.id.rb2:
                        mRb2.setBackground(getResources().getDrawable(R.drawable.button_bg_pwd));
                        mRb1.setBackground(getResources().getDrawable(R.drawable.button_bg_code_normal));
                        mRb2.setTextColor(Color.parseColor("#FFFFFF"));
                        mRb1.setTextColor(Color.parseColor("#FFC266"));
                        // INVISIBLE rather than GONE keeps the send-code view's space, so the row
                        // does not shift between modes.
                        mVerCode.setVisibility(View.INVISIBLE);
                        mInputPwd.setText("");
                        mInputPwd.setHint("密码");
                        // Password mode masks the typed characters.
                        mInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                }
            }
        });
        mEditMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the mobile field has text. Clicking mDelImg
                // empties the field, which fires this listener again and hides the icon.
                if (s.toString().length() > 0) {
                    mDelImg.setVisibility(View.VISIBLE);
                } else if (s.toString().length() == 0) {
                    mDelImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditMobile.setText("");
            }
        });
        mEditMobile.setOnFocusChangeListener((v, hasFocus) -> {
            // While the mobile field has focus its frame gets the red background, and it returns
            // to white when focus leaves. The password frame below behaves the same way.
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
    public void requestCode() {
        // The mobile number must be non-empty and pass PatternMatchUtil.isMobileNO before a code
        // is requested.
        if (TextUtils.isEmpty(mEditMobile.getText().toString())) {
            showToast("手机号不能为空！");
        } else if (!PatternMatchUtil.isMobileNO(mEditMobile.getText().toString())) {
            showToast("手机号不正确！");
        } else {
            mPresenter.getCode(this, mEditMobile.getText().toString());
            // The countdown on the send-code view starts right after the request is sent, not when
            // it succeeds.
            new TimeCount(60000, 2, mVerCode, this).start();
        }
    }

    @Override
    public void getCodeSuccess(String code) {
        // The string the presenter returns is shown to the user as a toast.
        showToast(code);
    }

    @Override
    public void requestData() {
        // Checks run in order: empty account first, then an empty second field with the message
        // for the checked mode. Only then is the request sent for that mode. If neither button is
        // checked, nothing is sent.
        if (TextUtils.isEmpty(mEditMobile.getText().toString())) {
            showToast("账号不能为空！");
        } else if (TextUtils.isEmpty(mInputPwd.getText().toString())) {
            if (mRb1.isChecked()) {
                showToast("验证码不能为空！");
            } else if (mRb2.isChecked()) {
                showToast("密码不能为空！");
            }
        } else if (mRb1.isChecked()) {
            // Code login goes through getData and password login through getPwdData, both with the
            // mobile number and the entered text.
            mPresenter.getData(this, mEditMobile.getText().toString(), mInputPwd.getText().toString());
        } else if (mRb2.isChecked()) {
            mPresenter.getPwdData(this, mEditMobile.getText().toString(), mInputPwd.getText().toString());
        }
    }

    @Override
    public void getDataSuccess(LoginData response) {
        // Saved before navigating so PwdChangeActivity can later read the full number.
        SPUtils.put(this, "phone", mEditMobile.getText().toString());
        showToast("登录成功");
        // An empty or absent ScatterBid extra leads to MainActivity. A non-empty one forwards
        // borrowId and borrowName to ECommerceActivity.
        if (TextUtils.isEmpty(mScatterBid)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent(this, ECommerceActivity.class);
            intent.putExtra("borrowId", mBorrowId);
            intent.putExtra("borrowName", mBorrowName);
            startActivity(intent);
        }
        // Finishing takes the login screen off the back stack, so back from the next screen does
        // not return here.
        this.finish();
    }

    @OnClick({R.id.btn_ok, R.id.register, R.id.verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                requestData();
                break;
            case R.id.register:
                // Register replaces this screen; finish takes login off the back stack.
                startActivity(new Intent(this, RegisterActivity.class));
                this.finish();
                break;
            case R.id.verification_code:
                requestCode();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and redirected to MainActivity, the same as the close button.
        // Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
