/*
 * Checks the settings screen and the other 我的 entries a logged-in user reaches: account details
 * with masked ID and mobile, links to the password, trade password, bank card and verification
 * screens, logout, the customer-service call dialog and feedback. Each test logs in through the
 * login screen and edits server.state directly where it needs a verified account. It then builds
 * each next screen from the intent its opener started, because Robolectric records started
 * activities without running them. Dialogs are taken from ShadowDialog as the latest one shown and
 * are driven through their buttons.
 */
package com.obnenia.zhaoyun;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obnenia.zhaoyun.activity.AuthActivity;
import com.obnenia.zhaoyun.activity.BankCardActivity;
import com.obnenia.zhaoyun.activity.FeedbackActivity;
import com.obnenia.zhaoyun.activity.LoginActivity;
import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.activity.PwdChangeActivity;
import com.obnenia.zhaoyun.activity.PwdSettingActivity;
import com.obnenia.zhaoyun.activity.SettingActivity;
import com.obnenia.zhaoyun.server.State;
import com.obnenia.zhaoyun.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static com.obnenia.zhaoyun.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends ServerTest {

    /**
     * This must match the number logIn uses, so that server.state.user finds the record of the
     * session under test.
     */
    private static final String MOBILE = "13800000001";

    @Test
    public void settingsFromMineShowTheAccountAndOpenItsPages() throws Exception {
        logIn(MOBILE);
        State.User user = server.state.user(MOBILE);
        // A real name and ID card on the server's record make the account verified; the next test
        // leaves both unset and gets the verification row instead.
        user.realName = "张三";
        user.idCard = "110101199001011234";
        // This flow record is present when the third-party row is expected to show below; the
        // unverified test adds none.
        State.Flow flow = new State.Flow();
        flow.mobile = MOBILE;
        flow.type = "0";
        flow.money = 100;
        flow.status = 1;
        server.state.flows.add(flow);
        SettingActivity setting = openSetting();

        assertEquals("张三", TestSupport.text(setting, R.id.name));
        // The 18-digit ID keeps its first four and last four digits, with ten asterisks between
        // them.
        assertEquals("1101**********1234", TestSupport.text(setting, R.id.id_card));
        // The 11-digit mobile keeps its first three and last four digits.
        assertEquals("138****0001", TestSupport.text(setting, R.id.mobile));
        assertEquals(MOBILE, TestSupport.text(setting, R.id.third_name));
        assertEquals(View.GONE, setting.findViewById(R.id.layout_go_auth).getVisibility());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.layout_third).getVisibility());

        // assertStarted pops the oldest recorded start, so each click must be checked before the
        // next one, or the intents would be matched to the wrong screens.
        click(setting, R.id.layout_pwd);
        assertStarted(setting, PwdChangeActivity.class);
        click(setting, R.id.layout_trade_pwd);
        assertStarted(setting, PwdSettingActivity.class);
        click(setting, R.id.layout_bank);
        assertStarted(setting, BankCardActivity.class);

        // The third-party row asks before re-opening the depository account.
        click(setting, R.id.layout_third);
        // This is the confirmation the third-party row shows; its positive button leads to
        // verification and closes settings.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertStarted(setting, AuthActivity.class);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void anUnverifiedAccountIsOfferedVerificationInstead() throws Exception {
        logIn(MOBILE);
        SettingActivity setting = openSetting();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.layout_go_auth).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.layout_auth_success).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.layout_third).getVisibility());
        click(setting, R.id.layout_go_auth);
        assertStarted(setting, AuthActivity.class);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void logoutFromSettingsReturnsToHomeLoggedOut() throws Exception {
        logIn(MOBILE);
        // The controller is kept so this same main screen can be brought back after logout.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity setting = openSetting(controller.get());
        click(setting, R.id.login_out);
        awaitToast("退出成功");
        Intent mainIntent = assertStarted(setting, MainActivity.class);
        assertTrue(setting.isFinishing());
        // The session is gone. The "?" default makes the next check fail if the phone key were
        // absent, so logout has to store an empty phone rather than remove the key.
        assertFalse(App.hasLogin());
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "phone", "?"));

        // The main screen shows 首页; 我的, tapped again, finds no session and leads to the login screen.
        MainActivity main = bringBack(controller, mainIntent);
        // The check requires the home tab to be selected and, after a second's wait, that no
        // screen has been started.
        assertStaysOnHome(main);
        click(main, R.id.tab_mine);
        // With no session, 我的 starts the login screen instead of showing the account.
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void thePhoneDialogDialsOnceThePermissionIsGranted() throws Exception {
        logIn(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = BankTest.mineTab(main);
        // Both the dialog text and the dial URI are built from this resource string.
        String number = main.getString(R.string.service_telephone);

        // Without the permission the dialog's 拨打 asks for it, and nothing is dialled.
        tap(mine, R.id.phone);
        // confirm presses 拨打 first; the dialog's message can still be read afterwards.
        assertEquals("客服电话：" + number, messageOf(confirm()));
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // Robolectric records the permission request as a started activity too; popping it here
        // keeps it from being taken for the dial intent later.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        // The grant is made on the application, so the next 拨打 passes the permission check and
        // dials straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(mine, R.id.phone);
        confirm();
        assertDial(shadowOf(main).getNextStartedActivity(), number);

        // Settings has its own phone row with the same dialog. This openSetting builds a new main
        // screen, so the main screen above is not involved.
        SettingActivity setting = openSetting();
        click(setting, R.id.phone);
        confirm();
        assertDial(shadowOf(setting).getNextStartedActivity(), number);
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        logIn(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(BankTest.mineTab(main), R.id.layout_feedback);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                assertStarted(main, FeedbackActivity.class)).setup().get();
        // Submitting with the text still empty is refused before anything is sent.
        click(feedback, R.id.btn_ok);
        awaitToast("内容不能为空！");

        type(feedback, R.id.content_edit, "希望增加更多产品");
        // The counter shows the typed length over a maximum: the text is eight characters, so it
        // reads 8/200.
        assertEquals("8/200", TestSupport.text(feedback, R.id.surplus_text));
        click(feedback, R.id.btn_ok);
        awaitToast("意见反馈成功！");
        assertTrue(feedback.isFinishing());
        // The server holds exactly this one entry, so the earlier empty submit stored nothing.
        assertEquals(Arrays.asList("希望增加更多产品"), server.state.user(MOBILE).feedback);
    }

    /** Taps a view of ROOT and lets the screen handle it (ButterKnife lets one tap through until then). */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens settings from 我的 of a new main screen. */
    private static SettingActivity openSetting() throws Exception {
        // Each call builds a new MainActivity; a test that needs the main screen again later
        // passes its own to the overload below.
        return openSetting(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static SettingActivity openSetting(MainActivity main) throws Exception {
        tap(BankTest.mineTab(main), R.id.setting);
        return Robolectric.buildActivity(SettingActivity.class, assertStarted(main, SettingActivity.class)).setup().get();
    }

    private static Intent assertStarted(android.app.Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // recorded start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Presses 拨打 on the phone dialog just shown; returns the dialog. */
    private static Dialog confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking the label first makes the test fail on a different dialog instead of pressing
        // its button.
        assertEquals("拨打", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String messageOf(Dialog dialog) {
        // android.R.id.message is the framework's id for an AlertDialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void assertDial(Intent intent, String number) {
        // Expects ACTION_CALL, which dials directly rather than opening the dialler, with a tel:
        // URI built from the number.
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:" + number, intent.getDataString());
    }
}
