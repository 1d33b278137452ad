/*
 * Drives the login, registration and password screens against the test server that ServerTest
 * provides, building each activity with Robolectric and following the intent it starts into the
 * next screen. Each test types into fields, clicks views and waits for a toast or a started
 * activity. It then checks what the app shows, what the server's state records and the app's login
 * flag. The later tests cover refusals: local checks made before any request, messages passed on
 * from the server, a call made without a session, and a missing network or server.
 */
package com.obnenia.zhaoyun;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.obnenia.zhaoyun.activity.HtmlActivity;
import com.obnenia.zhaoyun.activity.LoginActivity;
import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.activity.PwdChangeActivity;
import com.obnenia.zhaoyun.activity.PwdSubmitActivity;
import com.obnenia.zhaoyun.activity.RegisterActivity;
import com.obnenia.zhaoyun.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ServerTest {

    /**
     * The account most tests log in with; the password-change test shows it masked on screen.
     */
    private static final String MOBILE = "13800000001";

    @Test
    public void logInByCodeOpensMainAndStoresThePhone() throws Exception {
        // logIn returns the intent the login screen started, and a successful code login must lead
        // to MainActivity.
        assertEquals(MainActivity.class.getName(), logIn(MOBILE).getComponent().getClassName());
        // The stored phone is read back under the key phone.
        assertEquals(MOBILE, SPUtils.get(RuntimeEnvironment.getApplication(), "phone", ""));
        assertTrue(App.hasLogin());
    }

    @Test
    public void aVisitorWhoClosesTheLoginScreenStaysOnHome() throws Exception {
        // A visitor who never logged in taps the 我的 tab on home and is expected to be sent to the
        // login screen first.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.tab_mine);
        Intent loginIntent = awaitStarted(controller.get());
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // Pending work is run and home's queue of started activities is emptied, so the intent
        // read at the end can only come from the login screen's close button.
        settle();
        shadowOf(controller.get()).clearNextStartedActivities();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        click(login, R.id.left_btn);
        assertStaysOnHome(bringBack(controller, shadowOf(login).getNextStartedActivity()));
    }

    @Test
    public void theRegisterAgreementIsServed() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.protocol);
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, awaitStarted(register)).setup().get();
        // The WebView's Robolectric shadow records the last URL the app asked it to load.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/regProtocol?client=android", url);
        // The page is then fetched from the test server and decoded as UTF-8, which proves that
        // the URL the app builds is served and holds the agreement's title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("注册协议"));
        }
    }

    @Test
    public void registerANewNumber() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.input_account, "13900000002");
        // On this screen input_pwd takes the verification code; requestCode asks for one and
        // returns it.
        type(register, R.id.input_pwd, requestCode(register));
        click(register, R.id.btn_ok);
        awaitToast("注册成功");
        assertEquals(MainActivity.class.getName(), awaitStarted(register).getComponent().getClassName());
        // Registration must both create a server record for the number and leave the app logged
        // in.
        assertNotNull(server.state.users.get("13900000002"));
        assertTrue(App.hasLogin());
    }

    @Test
    public void changeThePasswordThenLogInWithIt() throws Exception {
        logIn(MOBILE);
        PwdChangeActivity change = Robolectric.buildActivity(PwdChangeActivity.class).setup().get();
        // The phone is shown masked: the first three and last four digits stay, and the four
        // between become asterisks.
        assertEquals("138****0001", TestSupport.text(change, R.id.input_phone));
        type(change, R.id.input_code, requestCode(change));
        click(change, R.id.btn_ok);
        Intent submitIntent = awaitStarted(change);
        assertEquals(PwdSubmitActivity.class.getName(), submitIntent.getComponent().getClassName());

        PwdSubmitActivity submit = Robolectric.buildActivity(PwdSubmitActivity.class, submitIntent).setup().get();
        type(submit, R.id.input_pwd, "abc123");
        click(submit, R.id.btn_ok);
        awaitToast("密码修改成功");
        // A successful change logs the user out and returns to the login screen, which is why the
        // login is repeated below with the new password.
        assertEquals(LoginActivity.class.getName(), awaitStarted(submit).getComponent().getClassName());
        assertFalse(App.hasLogin());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // rb2 switches to password mode, and from then on input_pwd carries the password instead
        // of a code.
        click(login, R.id.rb2);
        type(login, R.id.mobile, MOBILE);
        type(login, R.id.input_pwd, "abc123");
        click(login, R.id.btn_ok);
        awaitToast("登录成功");
        assertTrue(App.hasLogin());
    }

    @Test
    public void aWrongCodeOrPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobile, MOBILE);
        String code = requestCode(login);
        // Picks a code that cannot equal the real one: 111111 when the real code happens to be
        // 000000, otherwise 000000.
        type(login, R.id.input_pwd, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_ok);
        awaitToast("验证码错误");

        // Same number, now in password mode, with a password the server does not hold; both
        // failures must show the server's own message.
        click(login, R.id.rb2);
        type(login, R.id.input_pwd, "wrong1");
        click(login, R.id.btn_ok);
        awaitToast("手机号或密码错误");
        assertFalse(App.hasLogin());
    }

    @Test
    public void emptyFieldsAndABadNumberAreRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The clicks below meet one local check each, in order: empty number, invalid number,
        // empty account, missing code, then missing password in password mode.
        click(login, R.id.verification_code);
        awaitToast("手机号不能为空！");
        type(login, R.id.mobile, "12345");
        click(login, R.id.verification_code);
        awaitToast("手机号不正确！");
        type(login, R.id.mobile, "");
        click(login, R.id.btn_ok);
        awaitToast("账号不能为空！");
        type(login, R.id.mobile, MOBILE);
        click(login, R.id.btn_ok);
        awaitToast("验证码不能为空！");
        click(login, R.id.rb2);
        click(login, R.id.btn_ok);
        awaitToast("密码不能为空！");
        // None of the refused attempts may have created an account on the server.
        assertTrue(server.state.users.isEmpty());
    }

    @Test
    public void aProtectedCallWithoutASessionEndsOnTheLoginScreen() throws Exception {
        // No login happened, so the protected call is refused and the app must end on the login
        // screen with the login flag unset.
        PwdChangeActivity change = Robolectric.buildActivity(PwdChangeActivity.class).setup().get();
        type(change, R.id.input_code, "123456");
        click(change, R.id.btn_ok);
        assertEquals(LoginActivity.class.getName(), awaitStarted(change).getComponent().getClassName());
        assertFalse(App.hasLogin());
    }

    @Test
    public void withoutANetworkOrAServerTheRequestEndsWithAMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobile, MOBILE);
        // The active network is saved first so that it can be restored for the second half.
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the app refuses on its own, which the empty user table then
        // confirms.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(login, R.id.verification_code);
        awaitToast("网络不可用，请检查网络设置");
        assertTrue(server.state.users.isEmpty());

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back but the server stopped, the login request cannot connect and must
        // end in a connection-failure toast.
        server.stop();
        type(login, R.id.input_pwd, "123456");
        click(login, R.id.btn_ok);
        awaitToast("连接失败");
    }
}
