/*
 * Drives the risk questionnaire end to end with Robolectric against the local test server that
 * ServerTest starts. Each test builds every screen from the intent the screen before it started,
 * because Robolectric only records those intents. It then checks both the views and the user
 * record the server keeps in server.state. The cases are a first test taken from the 我的 tab, a
 * retake that uses up the monthly allowance followed by one past it, and refusal when a page is
 * left unanswered or no one is logged in.
 */
package com.obnenia.zhaoyun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.activity.RiskTestActivity;
import com.obnenia.zhaoyun.activity.RiskTestResultActivity;
import com.obnenia.zhaoyun.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.YearMonth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RiskTest extends ServerTest {

    /**
     * The same number logs in and looks up the server's user record, so the record read back is
     * the one this session wrote to.
     */
    private static final String MOBILE = "13800000001";

    @Test
    public void takeTheTestFromMineAndSeeTheBandOfTheScore() throws Exception {
        logIn(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = BankTest.mineTab(main);
        // A freshly logged-in user has no grade yet, so the row offers the test rather than
        // showing a band.
        assertEquals("尚未评测", TestSupport.text(mine, R.id.state_risk));
        SettingTest.tap(mine, R.id.layout_risk);
        Intent testIntent = awaitStarted(main);
        assertEquals(RiskTestActivity.class.getName(), testIntent.getComponent().getClassName());

        // 2+2+3+3+3+2+2+3+2+2 = 24: 平衡型 (21..26)
        RiskTestActivity test = Robolectric.buildActivity(RiskTestActivity.class, testIntent).setup().get();
        answer(test, 2, 2, 3, 3, 3, 2, 2, 3, 2, 2);
        // answer stops on page ten without submitting, so this click is the submit.
        click(test, R.id.next_ques10);
        Intent resultIntent = awaitStarted(test);
        assertTrue(test.isFinishing());
        assertEquals("平衡型", resultIntent.getStringExtra("answers"));
        // "1" marks a recorded result; the over-limit test in the next case gets "2" instead.
        assertEquals("1", resultIntent.getStringExtra("isRisk"));
        State.User user = server.state.user(MOBILE);
        // The server stores this band as grade "3" and keeps the raw sum, 24 from the trace above.
        assertEquals("3", user.riskGrade);
        assertEquals(24, user.riskScore);

        RiskTestResultActivity result = Robolectric.buildActivity(RiskTestResultActivity.class, resultIntent).setup().get();
        assertEquals("平衡型", TestSupport.text(result, R.id.answers));
        assertTrue(TestSupport.text(result, R.id.info).startsWith("此类投资者风险偏好较低"));
        // Only one of the month's tests has been used, so the retake link stays active.
        assertEquals("重新测评", TestSupport.text(result, R.id.status));
        assertTrue(result.findViewById(R.id.status).isClickable());
    }

    @Test
    public void aRetakeThatUsesUpTheMonthDisablesTheRetakeLink() throws Exception {
        logIn(MOBILE);
        State.User user = server.state.user(MOBILE);
        // Grade "3", the current month in YearMonth's yyyy-MM form and a count one below
        // riskTestsPerMonth leave exactly one test this month, which the retake below uses up.
        user.riskGrade = "3";
        user.riskMonth = YearMonth.now().toString();
        user.riskCount = server.state.riskTestsPerMonth - 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = BankTest.mineTab(main);
        assertEquals("平衡型", TestSupport.text(mine, R.id.state_risk));
        SettingTest.tap(mine, R.id.layout_risk);
        // With a grade on record, the row opens the result screen instead of the test. Keeping the
        // controller lets this same instance take newIntent and the lifecycle calls later.
        ActivityController<RiskTestResultActivity> result = Robolectric.buildActivity(RiskTestResultActivity.class, awaitStarted(main)).setup();
        click(result.get(), R.id.status);
        Intent testIntent = awaitStarted(result.get());

        // -1+1+1+1-2+1+1+1+1+1 = 5: 保守型; the negative options of questions 1 and 5 count.
        RiskTestActivity test = Robolectric.buildActivity(RiskTestActivity.class, testIntent).setup().get();
        // Question 1's option 3 scores -1 and question 5's option 1 scores -2; the other eight
        // option-1 picks add 1 each.
        answer(test, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1);
        click(test, R.id.next_ques10);
        // The result screen is singleTask: the new result comes to the open one.
        result.newIntent(awaitStarted(test));
        assertEquals("保守型", TestSupport.text(result.get(), R.id.answers));
        // The count now equals riskTestsPerMonth, so the link shows the limit text and stops
        // taking clicks.
        assertEquals("本月评测次数已到达上限", TestSupport.text(result.get(), R.id.status));
        assertFalse(result.get().findViewById(R.id.status).isClickable());
        // Turned, the screen is made anew from the intent it holds, and still shows the new result.
        Bundle saved = new Bundle();
        result.saveInstanceState(saved).pause().stop().destroy();
        RiskTestResultActivity turned = Robolectric.buildActivity(RiskTestResultActivity.class, result.get().getIntent()).setup(saved).get();
        assertEquals("保守型", TestSupport.text(turned, R.id.answers));
        assertFalse(turned.findViewById(R.id.status).isClickable());
        // The retake was recorded: grade "1" goes with 保守型, and the score is 5.
        assertEquals("1", user.riskGrade);
        assertEquals(5, user.riskScore);

        // Past the limit a test is not recorded, and the answer is the limit state again.
        test = Robolectric.buildActivity(RiskTestActivity.class).setup().get();
        answer(test, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4);
        click(test, R.id.next_ques10);
        assertEquals("2", awaitStarted(test).getStringExtra("isRisk"));
        assertEquals("1", user.riskGrade);
        // The refused test leaves the count at the limit rather than raising it past it.
        assertEquals(server.state.riskTestsPerMonth, user.riskCount);
    }

    @Test
    public void anUnansweredQuestionOrNoSessionIsRefused() throws Exception {
        // There is no logIn here, so the app has no session.
        RiskTestActivity test = Robolectric.buildActivity(RiskTestActivity.class).setup().get();
        // Nine answers leave page ten showing with no option picked.
        answer(test, 1, 1, 1, 1, 1, 1, 1, 1, 1);
        assertEquals(View.VISIBLE, test.findViewById(R.id.include10).getVisibility());
        assertFalse(test.findViewById(R.id.next_ques10).isEnabled());
        // performClick calls the listener even on a disabled view, so the screen's own check is
        // what produces the toast.
        click(test, R.id.next_ques10);
        awaitToast("请全部填选完后再提交");

        // Going back a page keeps the answers; without a log-in the server refuses the test.
        click(test, R.id.last_ques10);
        assertEquals(View.VISIBLE, test.findViewById(R.id.include9).getVisibility());
        // Moving forward and picking option 1 on question 10 completes all ten answers, so the
        // refusal below comes only from the missing session.
        click(test, R.id.next_ques9);
        click(test, R.id.ques10_radio1);
        click(test, R.id.next_ques10);
        awaitToast("请先登录后再测评");
        assertNull(shadowOf(test).getNextStartedActivity());
        // No user record exists because no one logged in.
        assertTrue(server.state.users.isEmpty());
    }

    /** Picks the given option (1..4) of each question in turn, moving on to the next page. */
    private static void answer(Activity test, int... options) {
        for (int q = 1; q <= options.length; q++) {
            // Ids are looked up by name; option 2 of question 3, for example, gives ques3_radio2.
            // getIdentifier returns 0 for a name the app lacks.
            click(test, id("ques" + q + "_radio" + options[q - 1]));
            // Page ten gets no next press here, which leaves the submit, and any check before it,
            // to the caller.
            if (q < 10) {
                click(test, id("next_ques" + q));
            }
        }
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", BuildConfig.APPLICATION_ID);
    }
}
