/*
 * Runs a ten-question investment risk questionnaire in which each question sits in its own panel
 * and only one panel is shown at a time. Each radio group listener stores a score for the chosen
 * option in a per-question count field and enables that question's next button. The click handler
 * moves between panels. On the final submit it checks that every count is non-zero, sums them,
 * maps the total to a category label and sends the score and answers through the presenter. The
 * success callback opens the result screen with that label and the response flag, then closes this
 * screen.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.model.response.RiskData;
import com.obnenia.zhaoyun.presenter.impl.RiskPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IRiskTestActivity;
import com.obnenia.zhaoyun.weight.TitleView;

/**
 * Description ：风险测评
 */
public class RiskTestActivity extends BaseActivity implements IRiskTestActivity {

    /**
     * Question panels one to ten; navigation hides the current panel and shows a neighbour, so the
     * panel order here is the question order.
     */
    @BindView(R.id.include1)
    RelativeLayout include1;
    @BindView(R.id.include2)
    RelativeLayout include2;
    @BindView(R.id.include3)
    RelativeLayout include3;
    @BindView(R.id.include4)
    RelativeLayout include4;
    @BindView(R.id.include5)
    RelativeLayout include5;
    @BindView(R.id.include6)
    RelativeLayout include6;
    @BindView(R.id.include7)
    RelativeLayout include7;
    @BindView(R.id.include8)
    RelativeLayout include8;
    @BindView(R.id.include9)
    RelativeLayout include9;
    @BindView(R.id.include10)
    RelativeLayout include10;

    /**
     * One radio group per question; the listeners installed in initData read these groups to fill
     * count1 to count10.
     */
    @BindView(R.id.radiogroup1)
    RadioGroup radiogroup1;
    @BindView(R.id.radiogroup2)
    RadioGroup radiogroup2;
    @BindView(R.id.radiogroup3)
    RadioGroup radiogroup3;
    @BindView(R.id.radiogroup4)
    RadioGroup radiogroup4;
    @BindView(R.id.radiogroup5)
    RadioGroup radiogroup5;
    @BindView(R.id.radiogroup6)
    RadioGroup radiogroup6;
    @BindView(R.id.radiogroup7)
    RadioGroup radiogroup7;
    @BindView(R.id.radiogroup8)
    RadioGroup radiogroup8;
    @BindView(R.id.radiogroup9)
    RadioGroup radiogroup9;
    @BindView(R.id.radiogroup10)
    RadioGroup radiogroup10;

    /**
     * Option buttons for each question, four per question; scoring works from the checked id in
     * the group listener, not from these fields.
     */
    @BindView(R.id.ques1_radio1)
    RadioButton ques1Radio1;
    @BindView(R.id.ques1_radio2)
    RadioButton ques1Radio2;
    @BindView(R.id.ques1_radio3)
    RadioButton ques1Radio3;
    @BindView(R.id.ques1_radio4)
    RadioButton ques1Radio4;
    @BindView(R.id.ques2_radio1)
    RadioButton ques2Radio1;
    @BindView(R.id.ques2_radio2)
    RadioButton ques2Radio2;
    @BindView(R.id.ques2_radio3)
    RadioButton ques2Radio3;
    @BindView(R.id.ques2_radio4)
    RadioButton ques2Radio4;
    @BindView(R.id.ques3_radio1)
    RadioButton ques3Radio1;
    @BindView(R.id.ques3_radio2)
    RadioButton ques3Radio2;
    @BindView(R.id.ques3_radio3)
    RadioButton ques3Radio3;
    @BindView(R.id.ques3_radio4)
    RadioButton ques3Radio4;
    @BindView(R.id.ques4_radio1)
    RadioButton ques4Radio1;
    @BindView(R.id.ques4_radio2)
    RadioButton ques4Radio2;
    @BindView(R.id.ques4_radio3)
    RadioButton ques4Radio3;
    @BindView(R.id.ques4_radio4)
    RadioButton ques4Radio4;
    @BindView(R.id.ques5_radio1)
    RadioButton ques5Radio1;
    @BindView(R.id.ques5_radio2)
    RadioButton ques5Radio2;
    @BindView(R.id.ques5_radio3)
    RadioButton ques5Radio3;
    @BindView(R.id.ques5_radio4)
    RadioButton ques5Radio4;
    @BindView(R.id.ques6_radio1)
    RadioButton ques6Radio1;
    @BindView(R.id.ques6_radio2)
    RadioButton ques6Radio2;
    @BindView(R.id.ques6_radio3)
    RadioButton ques6Radio3;
    @BindView(R.id.ques6_radio4)
    RadioButton ques6Radio4;
    @BindView(R.id.ques7_radio1)
    RadioButton ques7Radio1;
    @BindView(R.id.ques7_radio2)
    RadioButton ques7Radio2;
    @BindView(R.id.ques7_radio3)
    RadioButton ques7Radio3;
    @BindView(R.id.ques7_radio4)
    RadioButton ques7Radio4;
    @BindView(R.id.ques8_radio1)
    RadioButton ques8Radio1;
    @BindView(R.id.ques8_radio2)
    RadioButton ques8Radio2;
    @BindView(R.id.ques8_radio3)
    RadioButton ques8Radio3;
    @BindView(R.id.ques8_radio4)
    RadioButton ques8Radio4;
    @BindView(R.id.ques9_radio1)
    RadioButton ques9Radio1;
    @BindView(R.id.ques9_radio2)
    RadioButton ques9Radio2;
    @BindView(R.id.ques9_radio3)
    RadioButton ques9Radio3;
    @BindView(R.id.ques9_radio4)
    RadioButton ques9Radio4;
    @BindView(R.id.ques10_radio1)
    RadioButton ques10Radio1;
    @BindView(R.id.ques10_radio2)
    RadioButton ques10Radio2;
    @BindView(R.id.ques10_radio3)
    RadioButton ques10Radio3;
    @BindView(R.id.ques10_radio4)
    RadioButton ques10Radio4;

    /**
     * Next and previous buttons per question; question 1 has no previous button, and next_ques10
     * acts as the submit button.
     */
    @BindView(R.id.next_ques1)
    Button nextQues1;
    @BindView(R.id.next_ques2)
    Button nextQues2;
    @BindView(R.id.last_ques2)
    Button lastQues2;
    @BindView(R.id.next_ques3)
    Button nextQues3;
    @BindView(R.id.last_ques3)
    Button lastQues3;
    @BindView(R.id.next_ques4)
    Button nextQues4;
    @BindView(R.id.last_ques4)
    Button lastQues4;
    @BindView(R.id.next_ques5)
    Button nextQues5;
    @BindView(R.id.last_ques5)
    Button lastQues5;
    @BindView(R.id.next_ques6)
    Button nextQues6;
    @BindView(R.id.last_ques6)
    Button lastQues6;
    @BindView(R.id.next_ques7)
    Button nextQues7;
    @BindView(R.id.last_ques7)
    Button lastQues7;
    @BindView(R.id.next_ques8)
    Button nextQues8;
    @BindView(R.id.last_ques8)
    Button lastQues8;
    @BindView(R.id.next_ques9)
    Button nextQues9;
    @BindView(R.id.last_ques9)
    Button lastQues9;
    @BindView(R.id.next_ques10)
    Button nextQues10;
    @BindView(R.id.last_ques10)
    Button lastQues10;

    /**
     * Created and attached in initPresenter; requestData needs it to be set before the final
     * submit.
     */
    private RiskPresenter mPresenter;

    @BindView(R.id.title)
    TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding come before super.onCreate, so every bound field is already
        // populated while the base class's onCreate runs.
        setContentView(R.layout.activity_risk);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        // Sets the page title to "personal investment risk assessment"; the left title action
        // returns to the previous screen.
        mTitleView.setBTitle("个人投资风险测评");
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter() {
        // attachView hands this activity to the presenter as its IRiskTestActivity view, which is
        // how getDataSuccess and showMessage are reached after doRisk.
        mPresenter = new RiskPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setStatusBar() {
        // Uses the status bar library with the title view as the header view, giving a transparent
        // status bar above it.
        StatusBarUtil.setTransparentForImageView(this,mTitleView);
    }

    @Override
    protected void initData() {
        /**
         * 第1题
         */
        radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Any checked option enables the next button. The chosen option then sets count1 to 1,
            // 2, -1 or -2. Question 1 and question 5 are the only questions with negative scores.
            // An id that matches no case, such as -1 when a group is cleared, still enables the
            // button but leaves the stored score unchanged.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextQues1.setEnabled(true);
                switch (checkedId) {
                    case R.id.ques1_radio1:
                        count1 = 1;
                        break;

                    case R.id.ques1_radio2:
                        count1 = 2;
                        break;

                    case R.id.ques1_radio3:
                        count1 = -1;
                        break;

                    case R.id.ques1_radio4:
                        count1 = -2;
                        break;
                }
            }
        });
        /**
         * 第2题
         */
        radiogroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Options score 1 to 4 in order. A later change of answer overwrites count2, so going
            // back and reselecting replaces the earlier choice rather than adding to it.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextQues2.setEnabled(true);
                switch (checkedId) {
                    case R.id.ques2_radio1:
                        count2 = 1;
                        break;

                    case R.id.ques2_radio2:
                        count2 = 2;
                        break;

                    case R.id.ques2_radio3:
                        count2 = 3;
                        break;

                    case R.id.ques2_radio4:
                        count2 = 4;
                        break;
                }

            }
        });
        /**
         * 第3题
         */
        radiogroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Options score 1 to 4. No option maps to 0, so a non-zero count3 always means the
            // question was answered.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextQues3.setEnabled(true);
                switch (checkedId) {
                    case R.id.ques3_radio1:
                        count3 = 1;
                        break;

                    case R.id.ques3_radio2:
                        count3 = 2;
                        break;
                    case R.id.ques3_radio3:
                        count3 = 3;
                        break;
                    case R.id.ques3_radio4:
                        count3 = 4;
                        break;
                }
            }
        });
        /**
         * 第4题
         */
        radiogroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Options score 1 to 4 for count4, the same pattern as questions 2 and 3.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextQues4.setEnabled(true);
                switch (checkedId) {
                    case R.id.ques4_radio1:
                        count4 = 1;
                        break;

                    case R.id.ques4_radio2:
                        count4 = 2;
                        break;
                    case R.id.ques4_radio3:
                        count4 = 3;
                        break;
                    case R.id.ques4_radio4:
                        count4 = 4;
                        break;

                }
            }
        });
        /**
         * 第5题
         */
        radiogroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The first option scores -2 and the others score 2, 3 and 4. There is no score of 1,
            // so count5 ranges over -2 and 2 to 4.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextQues5.setEnabled(true);
                switch (checkedId) {
                    case R.id.ques5_radio1:
                        count5 = -2;
                        break;

                    case R.id.ques5_radio2:
                        count5 = 2;
                        break;

                    case R.id.ques5_radio3:
                        count5 = 3;
                        break;
                    case R.id.ques5_radio4:
                        count5 = 4;
                        break;
                }
            }
        });
        /**
         * 第6题
         */
        radiogroup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Options score 1 to 4 for count6.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextQues6.setEnabled(true);
                switch (checkedId) {
                    case R.id.ques6_radio1:
                        count6 = 1;
                        break;

                    case R.id.ques6_radio2:
                        count6 = 2;
                        break;

                    case R.id.ques6_radio3:
                        count6 = 3;
                        break;
                    case R.id.ques6_radio4:
                        count6 = 4;
                        break;
                }
            }
        });
        /**
         * 第7题
         */
        radiogroup7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Options score 1 to 4 for count7.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextQues7.setEnabled(true);
                switch (checkedId) {
                    case R.id.ques7_radio1:
                        count7 = 1;
                        break;

                    case R.id.ques7_radio2:
                        count7 = 2;
                        break;
                    case R.id.ques7_radio3:
                        count7 = 3;
                        break;
                    case R.id.ques7_radio4:
                        count7 = 4;
                        break;
                }
            }
        });
        /**
         * 第8题
         */
        radiogroup8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Options score 1 to 4 for count8.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextQues8.setEnabled(true);
                switch (checkedId) {
                    case R.id.ques8_radio1:
                        count8 = 1;
                        break;

                    case R.id.ques8_radio2:
                        count8 = 2;
                        break;

                    case R.id.ques8_radio3:
                        count8 = 3;
                        break;
                    case R.id.ques8_radio4:
                        count8 = 4;
                        break;
                }
            }
        });
        /**
         * 第9题
         */
        radiogroup9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Options score 1 to 4 for count9.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextQues9.setEnabled(true);
                switch (checkedId) {
                    case R.id.ques9_radio1:
                        count9 = 1;
                        break;

                    case R.id.ques9_radio2:
                        count9 = 2;
                        break;

                    case R.id.ques9_radio3:
                        count9 = 3;
                        break;
                    case R.id.ques9_radio4:
                        count9 = 4;
                        break;
                }
            }
        });
        /**
         * 第10题
         */
        radiogroup10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Enabling nextQues10 only makes the submit button clickable. Whether all ten
            // questions are answered is checked separately when it is pressed.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextQues10.setEnabled(true);
                switch (checkedId) {
                    case R.id.ques10_radio1:
                        count10 = 1;
                        break;

                    case R.id.ques10_radio2:
                        count10 = 2;
                        break;
                    case R.id.ques10_radio3:
                        count10 = 3;
                        break;
                    case R.id.ques10_radio4:
                        count10 = 4;
                        break;
                }
            }
        });
    }

    /**
     * 控件单击事件
     *
     * @param view
     */
    @OnClick({R.id.next_ques1, R.id.next_ques2, R.id.last_ques2, R.id.next_ques3, R.id.last_ques3, R.id.next_ques4, R.id.last_ques4, R.id.next_ques5, R.id.last_ques5, R.id.next_ques6, R.id.last_ques6, R.id.next_ques7, R.id.last_ques7, R.id.next_ques8, R.id.last_ques8, R.id.next_ques9, R.id.last_ques9, R.id.last_ques10, R.id.next_ques10})
    public void onViewClicked(View view) {
        // Each next case hides its own panel and shows the following one, and each previous case
        // does the reverse, so a single panel stays visible if only one was visible to begin with.
        // Moving between panels never resets a count.
        switch (view.getId()) {
            case R.id.next_ques1:
                include1.setVisibility(View.GONE);
                include2.setVisibility(View.VISIBLE);
                break;
            case R.id.next_ques2:
                include2.setVisibility(View.GONE);
                include3.setVisibility(View.VISIBLE);
                break;
            case R.id.last_ques2:
                include1.setVisibility(View.VISIBLE);
                include2.setVisibility(View.GONE);
                break;
            case R.id.next_ques3:
                include3.setVisibility(View.GONE);
                include4.setVisibility(View.VISIBLE);
                break;
            case R.id.last_ques3:
                include2.setVisibility(View.VISIBLE);
                include3.setVisibility(View.GONE);
                break;
            case R.id.next_ques4:
                include4.setVisibility(View.GONE);
                include5.setVisibility(View.VISIBLE);
                break;
            case R.id.last_ques4:
                include3.setVisibility(View.VISIBLE);
                include4.setVisibility(View.GONE);
                break;
            case R.id.next_ques5:
                include5.setVisibility(View.GONE);
                include6.setVisibility(View.VISIBLE);
                break;
            case R.id.last_ques5:
                include4.setVisibility(View.VISIBLE);
                include5.setVisibility(View.GONE);
                break;
            case R.id.next_ques6:
                include6.setVisibility(View.GONE);
                include7.setVisibility(View.VISIBLE);
                break;
            case R.id.last_ques6:
                include5.setVisibility(View.VISIBLE);
                include6.setVisibility(View.GONE);
                break;
            case R.id.next_ques7:
                include7.setVisibility(View.GONE);
                include8.setVisibility(View.VISIBLE);
                break;
            case R.id.last_ques7:
                include6.setVisibility(View.VISIBLE);
                include7.setVisibility(View.GONE);
                break;
            case R.id.next_ques8:
                include8.setVisibility(View.GONE);
                include9.setVisibility(View.VISIBLE);
                break;
            case R.id.last_ques8:
                include7.setVisibility(View.VISIBLE);
                include8.setVisibility(View.GONE);
                break;
            case R.id.next_ques9:
                include9.setVisibility(View.GONE);
                include10.setVisibility(View.VISIBLE);
                break;
            case R.id.last_ques9:
                include8.setVisibility(View.VISIBLE);
                include9.setVisibility(View.GONE);
                break;
            case R.id.last_ques10:
                include9.setVisibility(View.VISIBLE);
                include10.setVisibility(View.GONE);
                break;
            case R.id.next_ques10:
                // Zero is the unanswered sentinel. Every option on every question maps to a
                // non-zero score, so any count still at its default 0 means that question was
                // skipped. In that case a toast asks the user to finish all questions, and nothing
                // is sent.
                if (count1 == 0 || count2 == 0 || count3 == 0 || count4 == 0 || count5 == 0 || count6 == 0 || count7 == 0 || count8 == 0 || count9 == 0 || count10 == 0) {
                    showMessage("请全部填选完后再提交");
                } else {
                    // The total ranges from 4 to 38: the minimum is -2 for question 1, -2 for
                    // question 5 and 1 for each of the other eight, and the maximum is 2 + 4 + 8 ×
                    // 4. For example, choosing the second option everywhere gives 2 × 10 = 20.
                    userScore = count1 + count2 + count3 + count4 + count5 + count6 + count7 + count8 + count9 + count10;
                    // The bands are total ≤ 14 conservative, 15–20 steady, 21–26 balanced, 27–32
                    // active and ≥ 33 aggressive. Because the total is an integer, the five tests
                    // cover every value and answers is always set before the request. A total of
                    // 20 falls in the steady band.
                    if (userScore <= 14) {
                        answers = "保守型";
                    } else if (14 < userScore && userScore <= 20) {
                        answers = "稳健型";
                    } else if (20 < userScore && userScore <= 26) {
                        answers = "平衡型";
                    } else if ((26 < userScore) && (userScore <= 32)) {
                        answers = "积极型";
                    } else if (userScore >= 33) {
                        answers = "激进型";
                    }
                // Called only on the complete-answers branch, so requestData always sees ten
                // non-zero counts and a freshly computed userScore.
                requestData();
                }
                break;
            default:
                break;
        }
    }

    //答题选中数
    private int count1 = 0;
    /**
     * count3 to count10 have no initializer but start at 0 like count1 and count2, which the
     * submit check relies on as meaning unanswered.
     */
    private int count2 = 0, count3, count4, count5, count6, count7, count8, count9, count10;
    /**
     * Only written on a complete submit; requestData sends it as the score.
     */
    private int userScore = 0;
    /**
     * The category label from the last complete submit, passed to the result screen in
     * getDataSuccess rather than sent to the presenter.
     */
    private String answers = "";

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages and the incomplete-answers prompt both end up as a toast.
        showToast(message);
    }

    @Override
    public void requestData() {
        // The score is sent as its decimal text, such as "20".
        String score = userScore + "";
        // The ten counts are joined with commas in question order, so negatives keep their sign.
        // For example, the first option on question 1 and the second everywhere else gives
        // "1,2,2,2,2,2,2,2,2,2".
        String answer = count1 + "," + count2 + "," + count3 + "," + count4 + "," + count5 + "," + count6 + "," + count7 + "," + count8 + "," + count9 + "," + count10;
        mPresenter.doRisk(this, score, answer);
    }

    @Override
    public void getDataSuccess(RiskData response) {
        // The result screen gets the locally computed label under "answers" and the response's
        // isRisk value under "isRisk".
        Intent intent = new Intent(this, RiskTestResultActivity.class);
        intent.putExtra("answers", answers);
        intent.putExtra("isRisk", response.getIsRisk());
        startActivity(intent);
        // Closing this screen after starting the result screen means going back from the result
        // does not return to the filled-in questionnaire.
        finish();
    }
}
