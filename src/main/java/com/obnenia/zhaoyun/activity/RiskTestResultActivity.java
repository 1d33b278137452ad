/*
 * Shows the outcome of an investment risk questionnaire, taken from the launching intent's
 * "answers" and "isRisk" string extras. initView and onNewIntent run the same steps: the "isRisk"
 * flag decides whether the status view offers a retest or reports that this month's test limit is
 * reached, and the "answers" label picks one of five profile descriptions. The OK button closes
 * the screen, and tapping the status view opens RiskTestActivity to take the test again.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.weight.TitleView;

public class RiskTestResultActivity extends BaseActivity{

    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.answers)
    TextView tvAnswer;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.info)
    TextView info;

    /**
     * Both are read from the current intent and must be present, since equals is called on them
     * directly and a missing extra would throw.
     */
    private String answers, isRisk;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so any use of the bound
        // views during the base class's setup finds them already set.
        setContentView(R.layout.activity_risk_result);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle("个人投资风险测评");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        answers = getIntent().getStringExtra("answers");
        isRisk = getIntent().getStringExtra("isRisk");

        // Only the value "2" locks the retest; any other value, such as "1", leaves it offered.
        if (isRisk.equals("2")) {
            status.setText("本月评测次数已到达上限");
            status.setTextColor(ContextCompat.getColor(this, R.color.home_textcolor));
            // A non-clickable status view ignores taps, so onViewClicked never starts a new test
            // while the limit is reached.
            status.setClickable(false);
        } else {
            status.setText("重新测评");
            status.setTextColor(ContextCompat.getColor(this, R.color.txt_color_o));
            status.setClickable(true);
        }

        tvAnswer.setText(answers);
        // Only these five labels set a description; any other label leaves the info view's earlier
        // text in place.
        if (answers.equals("保守型")) {
            info.setText("此类投资者不愿意接受暂时的投资损失或极小的资产波动，甚至对于投资产品的任何下跌都不愿意接受，关注本金的安全，往往属于风险厌恶型的投资者。其首要投资目标是保持投资的稳定性与资产的保值，并在此基础上尽可能实现资产一定程度的增值，不愿意承受或能承受少许本金的损失和波动。");
        } else if (answers.equals("稳健型")) {
            info.setText("您是一个比较稳健的投资者，能够承担较低的投资风险和波动，我们建议您可以购买一些风险中低等的投资产品。");
        } else if (answers.equals("平衡型")) {
            info.setText("此类投资者风险偏好较低，愿意用较小的风险来获得确定的收益。此类投资者愿意承受或能承受少许本金的损失和波动。");
        } else if (answers.equals("积极型")) {
            info.setText("此类投资者愿意承担一定程度风险，强调投资风险和资产增值之间的平衡，主要投资目标是资产的增值，为实现目标往往愿意承担相当程度的风险，此类投资者可以承受一定的资产波动风险和本金亏损风险。");
        } else if (answers.equals("激进型")) {
            info.setText("此类投资者为了获得高回报的投资收益，能够承受投资产品价格的剧烈波动，也可以承担这种波动所带来的结果，投资目标主要是取得超额收益，为实现投资目标愿意冒更大的风险，此类投资者能够承担相当大的投资风险和更大的本金亏损风险。");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the activity's intent, so that initView shows this result if the screen is made
        // anew.
        setIntent(intent);
        // Unlike initView, this reads the extras from the new intent, so an existing instance
        // shows a fresh result in place.
        answers = intent.getStringExtra("answers");
        isRisk = intent.getStringExtra("isRisk");

        if (isRisk.equals("2")) {
            status.setText("本月评测次数已到达上限");
            status.setTextColor(ContextCompat.getColor(this, R.color.home_textcolor));
            status.setClickable(false);
        } else {
            status.setText("重新测评");
            status.setTextColor(ContextCompat.getColor(this, R.color.txt_color_o));
            status.setClickable(true);
        }

        tvAnswer.setText(answers);
        // For a label outside the five, the description from the earlier result stays on screen
        // beside the new label.
        if (answers.equals("保守型")) {
            info.setText("此类投资者不愿意接受暂时的投资损失或极小的资产波动，甚至对于投资产品的任何下跌都不愿意接受，关注本金的安全，往往属于风险厌恶型的投资者。其首要投资目标是保持投资的稳定性与资产的保值，并在此基础上尽可能实现资产一定程度的增值，不愿意承受或能承受少许本金的损失和波动。");
        } else if (answers.equals("稳健型")) {
            info.setText("您是一个比较稳健的投资者，能够承担较低的投资风险和波动，我们建议您可以购买一些风险中低等的投资产品。");
        } else if (answers.equals("平衡型")) {
            info.setText("此类投资者风险偏好较低，愿意用较小的风险来获得确定的收益。此类投资者愿意承受或能承受少许本金的损失和波动。");
        } else if (answers.equals("积极型")) {
            info.setText("此类投资者愿意承担一定程度风险，强调投资风险和资产增值之间的平衡，主要投资目标是资产的增值，为实现目标往往愿意承担相当程度的风险，此类投资者可以承受一定的资产波动风险和本金亏损风险。");
        } else if (answers.equals("激进型")) {
            info.setText("此类投资者为了获得高回报的投资收益，能够承受投资产品价格的剧烈波动，也可以承担这种波动所带来的结果，投资目标主要是取得超额收益，为实现投资目标愿意冒更大的风险，此类投资者能够承担相当大的投资风险和更大的本金亏损风险。");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent, with the title view used to keep the content below it.
        StatusBarUtil.setTransparentForImageView(this, mTitleView);
    }

    @OnClick({R.id.btn_ok, R.id.status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                finish();
                break;
            case R.id.status:
                // The result screen is not finished here, so it stays on the back stack beneath
                // the new test.
                startActivity(new Intent(this, RiskTestActivity.class));
                break;
        }
    }
}
