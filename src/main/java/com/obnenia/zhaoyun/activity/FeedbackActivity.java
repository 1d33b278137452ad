/*
 * Collects free-text feedback, shows a running character count against 200 and sends the text
 * through FeedbackPresenter. Tapping btn_ok calls requestData, which refuses empty text with a
 * toast. getDataSuccess shows a success toast and closes the screen, and showMessage shows any
 * error as a toast.
 */
package com.obnenia.zhaoyun.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.presenter.impl.FeedbackPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IFeedbackActivity;
import com.obnenia.zhaoyun.weight.TitleView;

/**
 * 问题反馈
 */
public class FeedbackActivity extends BaseActivity implements IFeedbackActivity {
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.content_edit)
    EditText mInputContent;
    @BindView(R.id.surplus_text)
    TextView mSurplusText;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    private FeedbackPresenter mPresenter;

    private String mString;

    /**
     * The layout is bound before super.onCreate so the fields exist when the init hooks use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle("问题反馈");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FeedbackPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        // The first count uses trimmed text; later counts in afterTextChanged use the raw length
        // with spaces included, so typing "ab " shows 3/200.
        mString = mInputContent.getText().toString().trim();
        mSurplusText.setText(mString.length() + "/200");
        mInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSurplusText.setText(s.length() + "/200");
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

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        requestData();
    }

    @Override
    public void requestData() {
        // The emptiness check uses the untrimmed text, and that same untrimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(mInputContent.getText().toString())) {
            showToast("内容不能为空！");
        } else {
            mPresenter.getFeedback(this, mInputContent.getText().toString());
        }
    }

    /**
     * The response body is not read; any success ends the screen after the toast.
     */
    @Override
    public void getDataSuccess(String response) {
        showToast("意见反馈成功！");
        finish();
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String error) {
        showToast(error);
    }
}
