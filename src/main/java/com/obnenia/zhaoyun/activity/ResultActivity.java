/*
 * Shows the outcome of a transaction, named by the title extra, as a vertical step list. It reads
 * id, type, title and errorMsg from the Intent and asks ResultPresenter for the record only when
 * both id and type exist. getDataSuccess then uses the status string to choose between a two-step
 * failure view and a three-step progress view. Response timestamps are divided by 1000 before
 * formatting, and the OK button just closes the screen.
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
import com.obnenia.zhaoyun.model.response.ResultData;
import com.obnenia.zhaoyun.presenter.impl.ResultPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IResultActivity;
import com.obnenia.zhaoyun.utils.DateUtil;
import com.obnenia.zhaoyun.utils.ZgqbLogger;
import com.obnenia.zhaoyun.weight.TitleView;
import com.obnenia.zhaoyun.weight.step.StepViewVertical;

import org.jetbrains.annotations.NotNull;

public class ResultActivity extends BaseActivity implements IResultActivity {

    @BindView(R.id.step_view)
    StepViewVertical mStepView;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.step_view2)
    StepViewVertical mStepView2;
    @BindView(R.id.txt_hint)
    TextView mTxtHint;
    private Intent mIntent;
    private String mId;
    private String mType;
    private ResultPresenter mPresenter;

    private String mTitle;
    private String mErrorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_result);

        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mIntent = getIntent();
        mId = mIntent.getStringExtra("id");
        mType = mIntent.getStringExtra("type");
        mTitle = mIntent.getStringExtra("title");
        // The errorMsg extra is shown only for status "0"; status "2" uses the server's message
        // instead.
        mErrorMsg = mIntent.getStringExtra("errorMsg");

        mTitleView.setBTitle(mTitle + "结果");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ResultPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        // The hint is hidden only when the title equals "充值"; any other title, including null,
        // shows it.
        if ("充值".equals(mTitle)) {
            mTxtHint.setVisibility(View.GONE);
        } else {
            mTxtHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        requestData();

    }

    @Override
    protected void setStatusBar() {
        //设置状态为透明
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void requestData() {
        // Without both extras no request is made, and both step views keep their layout state.
        if (mId != null && mType != null)
            mPresenter.getResult(this, mId, mType);
    }

    @Override
    public void getDataSuccess(@NotNull ResultData response) {
        ZgqbLogger.log(response.toString());

        // Statuses "0", "2" and "7" share the two-step failure display and differ only in the
        // first line's text. The created time fills the second line when present; otherwise that
        // entry stays null.
        if ("0".equals(response.getStatus())) {
            String[] titles = {"操作失败", "申请已受理"};
            String[] times = {mErrorMsg, null};
            if (response.getCreatedTime() != null) {
                times[1] = DateUtil.timeStampToDateTime(response.getCreatedTime() / 1000);
            }
            mStepView.setVisibility(View.GONE);
            mStepView2.setVisibility(View.VISIBLE);
            mStepView2.setProgress(0, 2, titles, times);
        } else if ("2".equals(response.getStatus())) {
            String[] titles = {"操作失败", "申请已受理"};
            String[] times = {response.getErrMsg(), null};
            if (response.getCreatedTime() != null) {
                times[1] = DateUtil.timeStampToDateTime(response.getCreatedTime() / 1000);
            }
            mStepView.setVisibility(View.GONE);
            mStepView2.setVisibility(View.VISIBLE);
            mStepView2.setProgress(0, 2, titles, times);
        } else if ("7".equals(response.getStatus())) {
            String[] titles = {"操作失败", "申请已受理"};
            // Status "7" shows a fixed message instead of any error text.
            String[] times = {"您的提现金额已返回至您的账户余额，请稍后再试！", null};
            if (response.getCreatedTime() != null) {
                times[1] = DateUtil.timeStampToDateTime(response.getCreatedTime() / 1000);
            }
            mStepView.setVisibility(View.GONE);
            mStepView2.setVisibility(View.VISIBLE);
            mStepView2.setProgress(0, 2, titles, times);
        } else {
            mStepView2.setVisibility(View.GONE);
            mStepView.setVisibility(View.VISIBLE);
            String[] titles = {null, "交易处理中", mTitle + "申请已受理"};
            String[] times = {"0000-00-00", "0000-00-00", "0000-00-00"};
            if ("5".equals(response.getStatus())) {
                //成功
                titles[0] = "完成";
                // Both timestamps must be non-null, even though this branch formats only
                // getCreatedTime.
                if (response.getCreatedTime() != null && response.getTime() != null) {
                    times[2] = DateUtil.timeStampToDateTime(response.getCreatedTime() / 1000);
                    times[1] = DateUtil.timeStampToDateTime(response.getCreatedTime() / 1000);
                    times[0] = "预计到账时间:";
                    if ("0".equals(mType)) {
                        // The expected arrival time is the created time plus a fixed delay in
                        // milliseconds: 10 minutes for type "0" and 24 hours for type "1". For
                        // example, 1,000,000 ms plus 600,000 gives 1,600 seconds. 24*60*60*1000 =
                        // 86,400,000 is computed as an int, which fits, and is then added to the
                        // Long. Other types keep the bare label.
                        times[0] = "预计到账时间" + DateUtil.timeStampToDateTime((response.getCreatedTime() + 10 * 60 * 1000) / 1000);
                    } else if ("1".equals(mType)) {
                        times[0] = "预计到账时间:" + DateUtil.timeStampToDateTime((response.getCreatedTime() + 24 * 60 * 60 * 1000) / 1000);
                    }
                }
                // Status "5" passes 1 as setProgress's first argument, while status "1" below
                // passes 0; both use 3 steps.
                mStepView.setProgress(1, 3, titles, times);
            } else if ("2".equals(response.getStatus())) {
                //失败
                titles[0] = "失败";
                if (response.getCreatedTime() != null && response.getTime() != null) {
                    times[2] = DateUtil.timeStampToDateTime(response.getCreatedTime() / 1000);
                    times[1] = DateUtil.timeStampToDateTime(response.getCreatedTime() / 1000);
                    times[0] = "交易失败时间:" + DateUtil.timeStampToDateTime(response.getTime() / 1000);
                }
                mStepView.setProgress(0, 3, titles, times);
            } else if ("1".equals(response.getStatus())) {
                titles[0] = "完成";
                if (response.getCreatedTime() != null && response.getTime() != null) {
                    times[2] = DateUtil.timeStampToDateTime(response.getCreatedTime() / 1000);
                    times[1] = DateUtil.timeStampToDateTime(response.getCreatedTime() / 1000);
                    // For status "1" the first line shows the actual completion time from getTime
                    // instead of an estimate.
                    times[0] = "到账时间:" + DateUtil.timeStampToDateTime(response.getTime() / 1000);
                }
                mStepView.setProgress(0, 3, titles, times);
            }
        }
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
        finish();
    }
}
