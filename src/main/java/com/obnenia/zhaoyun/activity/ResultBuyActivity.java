/*
 * Shows the result of a product purchase from Intent extras alone, with no presenter or network
 * request. Success draws a three-step view with the request time and an expected value date;
 * failure draws a two-step view with the error message. OK closes the screen.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.utils.DateUtil;
import com.obnenia.zhaoyun.weight.TitleView;
import com.obnenia.zhaoyun.weight.step.StepViewVertical;

public class ResultBuyActivity extends BaseActivity {

    @BindView(R.id.step_view)
    StepViewVertical mStepView;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.step_view2)
    StepViewVertical mStepView2;
    @BindView(R.id.phone)
    TextView mTxtPhone;
    private Intent mIntent;
    private boolean mSuccess;
    private String mTimeStr;
    private String mFreezeAmt;
    private String mErrorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_result_buy);

        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mIntent = getIntent();
        // A missing success extra counts as failure.
        mSuccess = mIntent.getBooleanExtra("success", false);
        mTimeStr = mIntent.getStringExtra("timeStr");
        mFreezeAmt = mIntent.getStringExtra("freezeAmt");
        mErrorMsg = mIntent.getStringExtra("errorMsg");

        mTitleView.setBTitle("购买结果");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        if (mSuccess) {
            mStepView.setVisibility(View.VISIBLE);
            mStepView2.setVisibility(View.GONE);
            String[] titles = {"", "", ""};
            String[] times = {"", "", ""};
            titles[0] = "预计起息日";
            titles[1] = "交易处理中";
            // freezeAmt is appended as the raw string from the extra.
            titles[2] = "申购产品成功，申请金额" + mFreezeAmt;
            // The expected value date is the request time plus 86,400 seconds (one day). The value
            // from dateTimeToTimeStamp is added to in seconds and passed back to
            // timeStampToDateTime without scaling.
            Long time = DateUtil.dateTimeToTimeStamp(mTimeStr) + 24 * 60 * 60;
            times[0] = DateUtil.timeStampToDateTime(time);
            times[1] = mTimeStr;
            times[2] = mTimeStr;
            mStepView.setProgress(1, 3, titles, times);
        } else {
            mStepView.setVisibility(View.GONE);
            mStepView2.setVisibility(View.VISIBLE);
            String[] titles = {"操作失败", "申购已受理"};
            // Both lines come straight from extras, so the failure view needs errorMsg and timeStr
            // from the caller.
            String[] times = {mErrorMsg, mTimeStr};
            mStepView2.setProgress(0, 2, titles, times);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
        //设置状态为透明
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @OnClick({R.id.tel_hint, R.id.btn_ok, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicks on phone and tel_hint fall through without action; only btn_ok has an effect.
            case R.id.phone:
                break;
            case R.id.btn_ok:
                finish();
                break;
            default:
                break;
        }
    }
}
