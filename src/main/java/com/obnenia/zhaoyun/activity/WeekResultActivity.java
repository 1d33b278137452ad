/*
 * Shows the result of a weekly-pay claim passed in the "weekData" intent extra as a vertical step
 * timeline. Status "0" fills the three-step success view and status "6" fills the two-step failure
 * view, hiding the other view. A missing extra or any other status leaves both views as the layout
 * defines them. The title's back button and the bottom button both set RESULT_OK and finish, so
 * the caller gets the same result from either.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.model.response.LoanWeekData;
import com.obnenia.zhaoyun.utils.DateUtil;
import com.obnenia.zhaoyun.utils.NumberUtils;
import com.obnenia.zhaoyun.weight.TitleView;
import com.obnenia.zhaoyun.weight.step.StepViewVertical;

public class WeekResultActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.step_view)
    StepViewVertical mStepView;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.step_view2)
    StepViewVertical mStepView2;
    private Intent mIntent;
    private LoanWeekData mWeekData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_week_result);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        // mWeekData is read here and used by initView, so this method must run before initView.
        mIntent = getIntent();
        mWeekData = (LoanWeekData) mIntent.getSerializableExtra("weekData");
        mTitleView.setBTitle("领取结果");
        mTitleView.mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });

        // With swipe-back off, the swipe gesture cannot close the screen and skip the RESULT_OK
        // that the two buttons set.
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        if (mWeekData != null) {
            // Only "0" and "6" are handled; both checks go through getZxApply, so a non-null
            // mWeekData is expected to carry it.
            if ("0".equals(mWeekData.getZxApply().getStatus())) {
                getSuccess();
            } else if ("6".equals(mWeekData.getZxApply().getStatus())) {
                getFailure();
            }
        }
    }

    private void getSuccess() {
        mStepView.setVisibility(View.VISIBLE);
        mStepView2.setVisibility(View.GONE);
        mBtnOk.setText("返回");
        String[] titles = new String[3];
        String[] times = new String[3];
        titles[0] = "领取周薪成功";
        titles[1] = "银行通道审核中";
        // The amount comes as a string and is parsed to a double before formatting; a non-numeric
        // value throws NumberFormatException.
        titles[2] = "领取周薪申请成功，金额" + NumberUtils.Numberformat(Double.parseDouble(mWeekData.getZxApply().getLoanAmount()));
        // Timestamps arrive as millisecond strings and are divided by 1000 into seconds for
        // DateUtil, e.g. "86400000" becomes 86400.
        times[0] = "预计到账时间：" + DateUtil.timeStampToDateTime(Long.parseLong(mWeekData.getZxApply().getExpectedAccountTime()) / 1000);
        times[1] = DateUtil.timeStampToDateTime(Long.parseLong(mWeekData.getZxApply().getUpdateTime()) / 1000);
        times[2] = DateUtil.timeStampToDateTime(Long.parseLong(mWeekData.getZxApply().getCreateTime()) / 1000);
        // titles and times are parallel arrays: index i gives the heading and the line under it
        // for step i. The newest step comes first and the creation time last.
        mStepView.setProgress(1, 3, titles, times);
    }

    private void getFailure() {
        mStepView.setVisibility(View.GONE);
        mStepView2.setVisibility(View.VISIBLE);
        mBtnOk.setText("完成");
        String[] titles = new String[2];
        String[] times = new String[2];
        titles[0] = "操作失败";
        titles[1] = "领取周薪申请已受理";
        // In the failure view, the error message takes the place of the time under "operation
        // failed".
        times[0] = mWeekData.getZxApply().getErrMsg();
        times[1] = DateUtil.timeStampToDateTime(Long.parseLong(mWeekData.getZxApply().getCreateTime()) / 1000);
        mStepView2.setProgress(0, 2, titles, times);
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
        // Same result and finish as the title's back button.
        setResult(RESULT_OK);
        finish();
    }
}
