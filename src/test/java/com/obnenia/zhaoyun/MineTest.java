/*
 * Checks the 我的 tab of the home screen after login: the figures and risk state it shows, and the
 * screens its entries open. A user who has not been verified sees zero amounts and is sent to
 * AuthActivity from recharge, withdraw and the bank entry. A verified user sees the balance and a
 * named risk grade, and the account page posts a two-field form. The helpers imported from
 * BankTest do the tapping and the page playback, and a test can replace a server handler to make
 * one call fail.
 */
package com.obnenia.zhaoyun;

import android.view.View;

import com.obnenia.zhaoyun.activity.AuthActivity;
import com.obnenia.zhaoyun.activity.HtmlPostActivity;
import com.obnenia.zhaoyun.activity.LoginActivity;
import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import static com.obnenia.zhaoyun.TestSupport.text;
import static com.obnenia.zhaoyun.BankTest.MOBILE;
import static com.obnenia.zhaoyun.BankTest.mineTab;
import static com.obnenia.zhaoyun.BankTest.open;
import static com.obnenia.zhaoyun.BankTest.play;
import static com.obnenia.zhaoyun.BankTest.posted;
import static com.obnenia.zhaoyun.BankTest.tap;
import static com.obnenia.zhaoyun.BankTest.verifiedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab: the account figures, the risk state and the entries that depend on verification. */
@Config(shadows = BankTest.PostingWebView.class)
public class MineTest extends ServerTest {

    /**
     * Taps the entry with this id inside the tab's view and returns the class name of the activity
     * it started.
     */
    private static String opened(MainActivity main, View tab, int id) throws Exception {
        return tap(main, tab, id).getComponent().getClassName();
    }

    @Test
    public void aNewUserSeesZeroFiguresAndIsSentToVerification() throws Exception {
        logIn(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        // Amounts show with two decimals; a new user's figures are all zero and the risk state
        // reads as not yet evaluated.
        assertEquals("138****0001", text(mine, R.id.mobile));
        assertEquals("0.00", text(mine, R.id.total_assets_num));
        assertEquals("0.00", text(mine, R.id.earnings_num));
        assertEquals("0.00", text(mine, R.id.gross_earnings_num));
        assertEquals("0.00元", text(mine, R.id.balance));
        assertEquals("待还款: 0.00元", text(mine, R.id.repay_money));
        assertEquals("尚未评测", text(mine, R.id.state_risk));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_oval).getVisibility());
        assertEquals(AuthActivity.class.getName(), opened(main, mine, R.id.recharge));
        assertEquals(AuthActivity.class.getName(), opened(main, mine, R.id.withdraw));
        assertEquals(AuthActivity.class.getName(), opened(main, mine, R.id.layout_bank));
    }

    @Test
    public void theRiskEntryDoesNothingUntilTheAccountHasCome() throws Exception {
        logIn(MOBILE);
        // The user-info call is made to fail, so the account data never arrives and the Failure's
        // message is shown as a toast.
        server.on("/api/user_info", call -> {
            throw new StandInServer.Failure("系统繁忙");
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        awaitToast("系统繁忙");
        // Clicking the risk entry must now start nothing, since the account never loaded.
        main.findViewById(R.id.layout_risk).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aVerifiedUserSeesTheBalanceAndTheRiskGrade() throws Exception {
        verifiedUser(server, 5000);
        // The grade is set on the server's user record; grade 2 must show as 稳健型 and hide iv_oval,
        // which a new user sees.
        server.state.users.get(MOBILE).riskGrade = "2";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        assertEquals("5000.00", text(mine, R.id.total_assets_num));
        assertEquals("5000.00元", text(mine, R.id.balance));
        assertEquals("稳健型", text(mine, R.id.state_risk));
        assertEquals(View.GONE, mine.findViewById(R.id.iv_oval).getVisibility());
    }

    @Test
    public void theAccountPagePostsTheUsersName() throws Exception {
        verifiedUser(server, 300);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HtmlPostActivity page = open(tap(main, mineTab(main), R.id.layout_bank));
        Map<String, String> form = posted(page);
        assertEquals(MOBILE, form.get("userName"));
        assertEquals("M0001", form.get("merchantId"));
        // The form carries exactly these two fields and no others.
        assertEquals(2, form.size());
        String html = play(page);
        assertTrue(html, html.contains("户名：张三") && html.contains("可用余额：300.00元"));
    }

    @Test
    public void aLoggedOutMineTabEndsOnTheLoginScreen() throws Exception {
        // No logIn here, so opening 我的 must lead to the login screen and leave the login flag
        // unset.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertFalse(App.hasLogin());
    }
}
