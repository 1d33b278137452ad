package com.obnenia.zhaoyun;

import android.app.Activity;
import android.content.Intent;

import android.widget.RadioButton;
import android.widget.TextView;

import com.obnenia.zhaoyun.activity.LoginActivity;
import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A test against the stand-in server, started on a free local port; the app is pointed at it
 * through Constants (TestSupport.pointAt).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * A new server per test, so state never leaks between tests.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        // Port 0 lets the system pick a free port. This has to happen before pointAt, so that
        // baseUrl carries the real port.
        server.start(0);
        TestSupport.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Types into a text field of the activity. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the looper runs whatever the click posted before the next step.
        ShadowLooper.idleMainLooper();
    }

    /** Asks for a code on the screen's code button and returns the code the shown message holds. */
    protected static String requestCode(Activity activity) throws Exception {
        click(activity, R.id.verification_code);
        TestSupport.await("the code message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        // Every non-digit is stripped, so the message must hold no digits besides the code.
        return ShadowToast.getTextOfLatestToast().replaceAll("\\D", "");
    }

    /**
     * Logs in by SMS code on the login screen, as a user does; returns the screen it opens next
     * (MainActivity).
     */
    protected static Intent logIn(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobile, mobile);
        type(login, R.id.input_pwd, requestCode(login));
        click(login, R.id.btn_ok);
        // The log-in request answers asynchronously; the toast shows it is done before the next
        // screen is read.
        awaitToast("登录成功");
        return awaitStarted(login);
    }

    /** Waits for a toast with exactly this text. */
    protected static void awaitToast(String text) throws Exception {
        TestSupport.await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent awaitStarted(Activity activity) throws Exception {
        // An array holds the result because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        TestSupport.await("a started activity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Brings a main screen that another screen covered back with the intent that screen started:
     * MainActivity is singleTask, so the running one gets the intent.
     */
    protected static MainActivity bringBack(ActivityController<MainActivity> main, Intent intent) {
        // onNewIntent arrives while the activity is started but before it resumes, matching how
        // the system brings back a singleTask screen.
        main.pause().stop().restart().start().newIntent(intent).resume();
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /** Asserts that MAIN shows 首页 and opens no screen once the answers to its requests have come. */
    protected static void assertStaysOnHome(MainActivity main) throws Exception {
        assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        // Settling first lets late answers arrive; otherwise a screen they open would be missed.
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Runs the main looper for a second, time for the stand-in's answers to arrive. */
    protected static void settle() throws Exception {
        // This waits a fixed second rather than for a condition, because it is used to show that
        // something did not happen.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
