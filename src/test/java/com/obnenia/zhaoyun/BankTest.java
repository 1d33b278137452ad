/*
 * Runs real-name verification, recharge and withdrawal against the test server, with the
 * depository page played by hand instead of by a browser. PostingWebView keeps the form
 * HtmlPostActivity posts; posted decodes it, and play sends it with HttpURLConnection and hands a
 * redirect's Location to the page's WebViewClient, which is how the app learns the result. Tests
 * set up the user by writing straight into server.state, then read balances and names back from it
 * after a page is played. The static helpers are package-level so other tests can reuse them.
 */
package com.obnenia.zhaoyun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnenia.zhaoyun.activity.AuthActivity;
import com.obnenia.zhaoyun.activity.BanKListActivity;
import com.obnenia.zhaoyun.activity.BankRechargeActivity;
import com.obnenia.zhaoyun.activity.BankWithdrawActivity;
import com.obnenia.zhaoyun.activity.HtmlPostActivity;
import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.activity.ResultActivity;
import com.obnenia.zhaoyun.fragment.MineFragment;
import com.obnenia.zhaoyun.server.StandInServer;
import com.obnenia.zhaoyun.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification, recharge and withdrawal through the depository's pages. */
@Config(shadows = BankTest.PostingWebView.class)
public class BankTest extends ServerTest {

    /**
     * Account every test here logs in with and edits in server.state.
     */
    static final String MOBILE = "13800000001";

    /** Records the form HtmlPostActivity posts (Robolectric's WebView loads nothing). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * URL and body of the last postUrl call; each call overwrites them, and play and posted
         * read them.
         */
        String url;
        byte[] body;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            this.url = url;
            this.body = postData;
        }
    }

    /** The form the depository page posted, decoded. */
    static Map<String, String> posted(HtmlPostActivity page) throws Exception {
        PostingWebView web = Shadow.extract(page.findViewById(R.id.webview));
        Map<String, String> form = new HashMap<>();
        // The body is split at every ampersand and each pair at its first equals sign, so a value
        // keeping an equals sign survives; a pair with no equals sign has no kv[1] and throws. A
        // repeated key keeps its last value.
        for (String pair : new String(web.body, StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    /**
     * Plays the browser: posts the recorded form to the recorded URL, hands a redirect's Location to
     * the page's WebViewClient.onPageStarted and returns it, or returns the page's HTML.
     */
    static String play(HtmlPostActivity page) throws Exception {
        WebView view = page.findViewById(R.id.webview);
        PostingWebView web = Shadow.extract(view);
        HttpURLConnection c = (HttpURLConnection) new URL(web.url).openConnection();
        // Redirects are not followed so the Location header, which carries the result, can be
        // read.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(web.body);
        }
        // No Location means the server answered with a page; its HTML is returned instead.
        String location = c.getHeaderField("Location");
        if (location == null) {
            ByteArrayOutputStream html = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                // Reads a byte at a time until read returns -1 at end of stream.
                for (int b; (b = in.read()) >= 0; ) {
                    html.write(b);
                }
            }
            return html.toString("UTF-8");
        }
        // Gives the redirect target to the page as a WebView starting that URL would, then idles
        // so whatever the client posts, such as starting the next screen or finishing, runs before
        // play returns.
        shadowOf(view).getWebViewClient().onPageStarted(view, location, null);
        ShadowLooper.idleMainLooper();
        return location;
    }

    /** Starts the screen an intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The cast is unchecked, so a caller whose T differs from the intent's class fails with
        // ClassCastException at its assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks and returns the screen the click started, checking its class. */
    static Intent clickOpens(Activity activity, int id, Class<?> expected) throws Exception {
        click(activity, id);
        Intent next = awaitStarted(activity);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until a step view lists exactly these titles. */
    static void awaitSteps(Activity activity, int id, String titles) throws Exception {
        View steps = activity.findViewById(id);
        // The step view's content description lists its drawn titles joined by comma and space;
        // String.valueOf turns a missing description into text that never matches instead of
        // throwing.
        TestSupport.await("steps " + titles, () -> titles.equals(String.valueOf(steps.getContentDescription())));
        assertEquals(View.VISIBLE, steps.getVisibility());
    }

    /** A user verified before the test, with this balance, logged in. */
    static State.User verifiedUser(StandInServer server, double balance) throws Exception {
        // Edited on the server's record before logIn so the app reads a user who is already
        // verified.
        State.User u = server.state.user(MOBILE);
        u.realName = "张三";
        u.idCard = "110101199001011234";
        u.balance = balance;
        logIn(MOBILE);
        return u;
    }

    /** Opens the 我的 tab of a new MainActivity and waits for the account; returns the tab's view. */
    static View mineTab(MainActivity main) throws Exception {
        click(main, R.id.tab_mine);
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last MineFragment attached; with none attached, mine stays
            // null and the next line throws.
            mine = f instanceof MineFragment ? f.getView() : mine;
        }
        TextView mobile = mine.findViewById(R.id.mobile);
        // The mobile field is filled only once the account has loaded, so waiting for it waits for
        // the account.
        TestSupport.await("the account", () -> mobile.getText().length() > 0);
        return mine;
    }

    /** Clicks a view of the tab and returns the screen the click started. */
    static Intent tap(Activity host, View tab, int id) throws Exception {
        // Clicks the tab's own view directly and idles so the click's work has run before the
        // started intent is read.
        tab.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return awaitStarted(host);
    }

    static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Counts the adapter's items, not the rows laid out on screen.
        return list.getAdapter().getItemCount();
    }

    @Test
    public void verificationThroughTheBankPageMarksTheUserVerified() throws Exception {
        logIn(MOBILE);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        BanKListActivity banks = open(clickOpens(auth, R.id.bank_more, BanKListActivity.class));
        assertEquals(9, rows(banks));

        // Each empty field is refused with its own toast, the name before the ID card.
        click(auth, R.id.btn_ok);
        awaitToast("姓名不能为空！");
        type(auth, R.id.name, "张三");
        click(auth, R.id.btn_ok);
        awaitToast("身份证号不能为空！");
        type(auth, R.id.id_card, "110101199001011234");
        HtmlPostActivity page = open(clickOpens(auth, R.id.btn_ok, HtmlPostActivity.class));
        // The signed form of the depository, not the account page's userName form.
        Map<String, String> form = posted(page);
        assertEquals("user.register", form.get("operationType"));
        // The posted form has operationType but no userName field.
        assertNull(form.get("userName"));

        // The redirect ends at the register callback; play hands it to the page, which then opens
        // MainActivity and finishes.
        assertTrue(play(page).endsWith("/huanxun/callback/web/register"));
        Intent back = awaitStarted(page);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(page.isFinishing());
        // The server recorded the name, so the user is now verified.
        assertEquals("张三", server.state.users.get(MOBILE).realName);
        MainActivity main = open(back);
        // Once verified, the 我的 tab's recharge opens the recharge screen.
        assertEquals(BankRechargeActivity.class.getName(), tap(main, mineTab(main), R.id.recharge).getComponent().getClassName());
    }

    @Test
    public void aBadIdCardIsRefusedByTheServer() throws Exception {
        logIn(MOBILE);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        type(auth, R.id.name, "张三");
        type(auth, R.id.id_card, "1234");
        click(auth, R.id.btn_ok);
        // The server checks the ID card, refuses 1234 and leaves the real name unset.
        awaitToast("身份证号格式不正确");
        assertNull(server.state.users.get(MOBILE).realName);
    }

    @Test
    public void rechargeThroughTheBankPageRaisesTheBalanceAndShowsSuccess() throws Exception {
        State.User u = verifiedUser(server, 0);
        BankRechargeActivity recharge = Robolectric.buildActivity(BankRechargeActivity.class).setup().get();
        type(recharge, R.id.input_money, "5");
        // An amount of 5 leaves the button disabled; 500 enables it.
        assertFalse(recharge.findViewById(R.id.btn_ok).isEnabled());
        type(recharge, R.id.input_money, "500");
        assertTrue(recharge.findViewById(R.id.btn_ok).isEnabled());
        HtmlPostActivity page = open(clickOpens(recharge, R.id.btn_ok, HtmlPostActivity.class));
        assertEquals("trade.deposit", posted(page).get("operationType"));
        // A link is judged by where it leads, as the String overload does.
        WebView web = page.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The callback URL is taken over by the app (true), while a depository page loads in the
        // WebView (false), judged from the request's URL.
        assertTrue(client.shouldOverrideUrlLoading(web, link(server.baseUrl() + "/huanxun/callback/web/transfer/x")));
        assertFalse(client.shouldOverrideUrlLoading(web, link(server.baseUrl() + "/p2p-deposit/p2p/sign/deposit.htm")));

        assertTrue(play(page).contains("/huanxun/callback/web/transfer/"));
        ResultActivity result = open(awaitStarted(page));
        // The balance went from 0 to 0 + 500 = 500.
        assertEquals(500, u.balance, 0);
        awaitSteps(result, R.id.step_view, "完成, 交易处理中, 充值申请已受理");
        // The recharge result shows no hint; the withdrawal result below does.
        assertEquals(View.GONE, result.findViewById(R.id.txt_hint).getVisibility());

        // A transfer page whose name is no result closes the page and opens nothing.
        client.onPageStarted(web, server.baseUrl() + "/p2p-deposit/p2p/sign/transfer.htm?borrowId=5", null);
        // A transfer page URL without a result starts no screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** A link the page is asked to follow. */
    private static WebResourceRequest link(String url) {
        // Only the URL is varied; the rest describes a main-frame GET link with a gesture, no
        // redirect and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void withdrawalWithinTheBalanceLowersItAndOnePastItFails() throws Exception {
        State.User u = verifiedUser(server, 5000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent withdrawIntent = tap(main, mineTab(main), R.id.withdraw);
        BankWithdrawActivity withdraw = open(withdrawIntent);
        // The balance is shown with two decimals and 元.
        assertEquals("5000.00元", TestSupport.text(withdraw, R.id.balance));
        assertEquals(19, rows(open(clickOpens(withdraw, R.id.bank_more, BanKListActivity.class))));
        View ok = withdraw.findViewById(R.id.btn_ok);
        // 5000.01 is over the 5000 balance, 99 is refused as well, and a lone dot is no number;
        // only 1200 enables the button.
        type(withdraw, R.id.input_money, "5000.01");
        assertFalse(ok.isEnabled());
        type(withdraw, R.id.input_money, "99");
        assertFalse(ok.isEnabled());
        type(withdraw, R.id.input_money, ".");
        assertFalse(ok.isEnabled());
        type(withdraw, R.id.input_money, "1200");
        assertTrue(ok.isEnabled());
        // The first withdrawal page is opened but not played, so the balance stays at 5000 for
        // now.
        HtmlPostActivity first = open(clickOpens(withdraw, R.id.btn_ok, HtmlPostActivity.class));

        // A second withdrawal of the whole balance, opened before the first is carried out.
        BankWithdrawActivity again = open(withdrawIntent);
        click(again, R.id.all_money);
        // all_money fills in the whole balance with two decimals.
        assertEquals("5000.00", TestSupport.text(again, R.id.input_money));
        assertTrue(again.findViewById(R.id.btn_ok).isEnabled());
        HtmlPostActivity second = open(clickOpens(again, R.id.btn_ok, HtmlPostActivity.class));

        play(first);
        ResultActivity done = open(awaitStarted(first));
        // The first withdrawal took 1200: 5000 − 1200 = 3800.
        assertEquals(3800, u.balance, 0);
        awaitSteps(done, R.id.step_view, "完成, 交易处理中, 提现申请已受理");
        assertEquals(View.VISIBLE, done.findViewById(R.id.txt_hint).getVisibility());

        // The second asks for 5000 but only 3800 is left, so its result shows the failure steps in
        // step_view2 and the balance stays at 3800.
        play(second);
        ResultActivity failed = open(awaitStarted(second));
        awaitSteps(failed, R.id.step_view2, "操作失败, 申请已受理");
        assertEquals(3800, u.balance, 0);
    }
}
