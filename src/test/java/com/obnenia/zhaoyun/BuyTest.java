/*
 * Tests the purchase flow under Robolectric against the test server's state. A bid's detail screen
 * opens BuyActivity, and the typed amount posts a trade through an HtmlPostActivity page. Playing
 * that page leads to a result screen, whose steps and the server-side balance are then checked.
 * Shared helpers from BankTest open screens, click through to the next screen, play posted pages
 * and wait for step text. The local helpers build the intents a detail screen would send and seed
 * fund-flow records straight into server state.
 */
package com.obnenia.zhaoyun;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnenia.zhaoyun.activity.BankRechargeActivity;
import com.obnenia.zhaoyun.activity.BankWithdrawActivity;
import com.obnenia.zhaoyun.activity.BuyActivity;
import com.obnenia.zhaoyun.activity.ECommerceActivity;
import com.obnenia.zhaoyun.activity.FlowRecordActivity;
import com.obnenia.zhaoyun.activity.HtmlPostActivity;
import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.activity.ResultActivity;
import com.obnenia.zhaoyun.activity.ResultBuyActivity;
import com.obnenia.zhaoyun.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.obnenia.zhaoyun.TestSupport.text;
import static com.obnenia.zhaoyun.BankTest.awaitSteps;
import static com.obnenia.zhaoyun.BankTest.clickOpens;
import static com.obnenia.zhaoyun.BankTest.mineTab;
import static com.obnenia.zhaoyun.BankTest.open;
import static com.obnenia.zhaoyun.BankTest.play;
import static com.obnenia.zhaoyun.BankTest.posted;
import static com.obnenia.zhaoyun.BankTest.tap;
import static com.obnenia.zhaoyun.BankTest.verifiedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Buying into a bid through the bank page, the amount rules, and the fund-flow record. */
@Config(shadows = BankTest.PostingWebView.class)
public class BuyTest extends ServerTest {

    private static ECommerceActivity detail(String borrowId) throws Exception {
        // The bid's name is made up from its id. The surplus text ending in 元 marks that the bid's
        // data has come back from the server.
        ECommerceActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), ECommerceActivity.class)
                .putExtra("borrowId", borrowId).putExtra("borrowName", "bid " + borrowId));
        TestSupport.await("the bid", () -> TestSupport.text(detail, R.id.surplus).endsWith("元"));
        return detail;
    }

    /** BuyActivity as a bid's detail screen opens it. */
    private static BuyActivity buy(String borrowId, String moneyUsable, String surplus, String apr, String days, String most)
            throws Exception {
        // Every amount goes in as a string extra, so BuyActivity can be tested without first
        // loading the bid's detail screen.
        return open(new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra("borrowId", borrowId)
                .putExtra("moneyUsable", moneyUsable).putExtra("surplusMoney", surplus).putExtra("apr", apr)
                .putExtra("dayNum", days).putExtra("mostMoney", most));
    }

    /** Lets the screen lay out (and run its animations). */
    private static void frames() {
        // Advances one simulated second of main-looper time, so that pending layout passes and
        // animations run before any view is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The row views of a list, past its header. */
    private static View row(RecyclerView list, int index) {
        frames();
        // getChildAt counts attached child views, header included, so the header count is added
        // and index 0 gives the first data row.
        return list.getChildAt(index + ((BaseQuickAdapter<?, ?>) list.getAdapter())
                .getHeaderLayoutCount());
    }

    @Test
    public void aVerifiedUserBuysIntoABidThroughTheBankPage() throws Exception {
        // The user starts with a balance of 5000, which the later checks count down from.
        State.User u = verifiedUser(server, 5000);
        ECommerceActivity detail = detail("702");
        assertEquals("50,000.00元", TestSupport.text(detail, R.id.surplus));
        // The intent is kept so that a second BuyActivity can be opened from it later, before the
        // first purchase is played.
        Intent buyIntent = clickOpens(detail, R.id.btn_ok, BuyActivity.class);
        BuyActivity buy = open(buyIntent);
        assertEquals("5000.00元", TestSupport.text(buy, R.id.account_money));
        type(buy, R.id.input_money, "1000");
        // The profit is amount × apr% × days / 360, so 1000 at 10.8% over 60 days gives 1000 ×
        // 0.018 = 18.00.
        assertEquals("18.00元", TestSupport.text(buy, R.id.profit_money));
        HtmlPostActivity page = open(clickOpens(buy, R.id.btn_ok, HtmlPostActivity.class));
        // The posted form is a freeze of funds, not yet a completed purchase.
        assertEquals("trade.freeze", posted(page).get("operationType"));
        // A second purchase within the balance, opened before the first is carried out.
        BuyActivity again = open(buyIntent);
        // 4500 is within the 5000 shown when this screen opened, but it is more than the 4000 left
        // once the first purchase is carried out.
        type(again, R.id.input_money, "4500");
        HtmlPostActivity second = open(clickOpens(again, R.id.btn_ok, HtmlPostActivity.class));

        // Only after the page is played does the result screen start. The balance then falls to
        // 5000 − 1000 = 4000.
        play(page);
        ResultBuyActivity result = open(awaitStarted(page));
        awaitSteps(result, R.id.step_view, "预计起息日, 交易处理中, 申购产品成功，申请金额1000.00");
        assertEquals(4000, u.balance, 0);
        play(second);
        // The second purchase fails on the step_view2 steps, and the balance stays at 4000.
        awaitSteps(open(awaitStarted(second)), R.id.step_view2, "操作失败, 申购已受理");
        assertEquals(4000, u.balance, 0);

        ECommerceActivity after = detail("702");
        // The bid's remainder drops by the purchase, 50,000 − 1000 = 49,000.
        assertEquals("49,000.00元", TestSupport.text(after, R.id.surplus));
        click(after, R.id.image_open);
        RecyclerView ranking = after.findViewById(R.id.add_fragment).findViewById(R.id.recycler_view);
        TestSupport.await("the ranking", () -> !((BaseQuickAdapter<?, ?>) ranking.getAdapter()).getData().isEmpty());
        View first = row(ranking, 0);
        // The investor ranking shows the mobile number masked, with the amount bought.
        assertEquals("138****0001", text(first, R.id.item_mobile));
        assertEquals("1000.00元", text(first, R.id.item_money));
    }

    @Test
    public void afterARechargeAndAPurchaseTheWholeBalanceIsWithdrawn() throws Exception {
        // The user starts at zero, so the balance that can be withdrawn is made only of the
        // recharge minus the purchase.
        State.User u = verifiedUser(server, 0);
        BankRechargeActivity recharge = Robolectric.buildActivity(BankRechargeActivity.class).setup().get();
        type(recharge, R.id.input_money, "1024.09");
        HtmlPostActivity page = open(clickOpens(recharge, R.id.btn_ok, HtmlPostActivity.class));
        play(page);
        awaitStarted(page);
        // The recharge page must be played before buying, so that the funds are there.
        BuyActivity buy = open(clickOpens(detail("702"), R.id.btn_ok, BuyActivity.class));
        type(buy, R.id.input_money, "100");
        page = open(clickOpens(buy, R.id.btn_ok, HtmlPostActivity.class));
        play(page);
        awaitStarted(page);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BankWithdrawActivity withdraw = open(tap(main, mineTab(main), R.id.withdraw));
        click(withdraw, R.id.all_money);
        // All-money fills in 1024.09 − 100 = 924.09.
        assertEquals("924.09", TestSupport.text(withdraw, R.id.input_money));
        page = open(clickOpens(withdraw, R.id.btn_ok, HtmlPostActivity.class));
        play(page);
        awaitSteps(open(awaitStarted(page)), R.id.step_view, "完成, 交易处理中, 提现申请已受理");
        // Once the withdrawal is played, the balance reaches exactly 0.
        assertEquals(0, u.balance, 0);
    }

    @Test
    public void theAmountRules() throws Exception {
        verifiedUser(server, 30000);
        // The extras give 30000 available, 50000 left on the bid, 10.8% over 60 days, and a cap of
        // 20000 per purchase.
        BuyActivity buy = buy("702", "30000.00", "50000", "10.8", "60", "20000");
        View ok = buy.findViewById(R.id.btn_ok);
        View recharge = buy.findViewById(R.id.btn_ok1);
        assertEquals("20000.00元", TestSupport.text(buy, R.id.most_money));
        assertFalse(ok.isEnabled());
        // 50 and 250 are refused although they are under the cap, and 20100 is past the 20000 cap.
        for (String refused : new String[]{"50", "250", "20100"}) {
            type(buy, R.id.input_money, refused);
            assertFalse(refused, ok.isEnabled());
        }
        // The profit still tracks the last typed amount, 20100 × 0.108 × 60 / 360 = 361.80, even
        // while buying is disabled.
        assertEquals("361.80元", TestSupport.text(buy, R.id.profit_money));
        type(buy, R.id.input_money, "20000");
        assertTrue(ok.isEnabled());
        type(buy, R.id.input_money, "30100");
        // 30100 is more than the 30000 available, so the buy button gives way to the recharge
        // button.
        assertEquals(View.GONE, ok.getVisibility());
        assertEquals(View.VISIBLE, recharge.getVisibility());
        clickOpens(buy, R.id.btn_ok1, BankRechargeActivity.class);

        // Under 100 available, recharge shows from the start.
        BuyActivity poor = buy("702", "50.00", "50000", "10.8", "60", "20000");
        assertEquals(View.VISIBLE, poor.findViewById(R.id.btn_ok1).getVisibility());
        assertEquals(View.GONE, poor.findViewById(R.id.btn_ok).getVisibility());

        // No cap (0) hides its row; the server refuses an amount past the bid's remainder.
        BuyActivity small = buy("501", "30000.00", "1800", "12", "7", "0");
        assertEquals(View.GONE, small.findViewById(R.id.layout_most).getVisibility());
        type(small, R.id.input_money, "1900");
        // The client lets 1900 through. The server checks it against the bid's 1800 remainder and
        // refuses it with a toast.
        click(small, R.id.btn_ok);
        awaitToast("超过项目剩余可投金额1800元");
    }

    private State.Flow flow(String type, double money, int status) {
        // Seeds a fund-flow record for the test user directly into server state, with a fresh id
        // and the current time. The type and status codes are left as the server reads them.
        State.Flow f = new State.Flow();
        f.id = server.state.nextId();
        f.mobile = BankTest.MOBILE;
        f.type = type;
        f.money = money;
        f.status = status;
        f.createTime = System.currentTimeMillis();
        server.state.flows.add(f);
        return f;
    }

    @Test
    public void theFundFlowListsTheRechargeAndThePurchaseAndARowOpensItsResult() throws Exception {
        verifiedUser(server, 4000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Kept so the same fund-record screen can be opened twice: once empty, then after records
        // are seeded.
        Intent flowIntent = tap(main, mineTab(main), R.id.layout_fund_record);
        FlowRecordActivity none = open(flowIntent);
        SwipeRefreshLayout loading = none.findViewById(R.id.refresh_layout);
        // The refresh indicator stops once the first load has returned, whether or not anything
        // came back.
        TestSupport.await("the empty list", () -> !loading.isRefreshing());
        frames();
        // With no records, the list's only child is the empty view, whose message sits two levels
        // down.
        ViewGroup empty = (ViewGroup) ((ViewGroup) ((RecyclerView) none.findViewById(R.id.recycler_view)).getChildAt(0)).getChildAt(0);
        assertEquals("暂无资金流水记录", ((TextView) empty.getChildAt(0)).getText().toString());

        flow("0", 5000, 1);
        flow("7", 900, 1);
        flow("2", 1000, 5);
        FlowRecordActivity flows = open(flowIntent);
        RecyclerView list = flows.findViewById(R.id.recycler_view);
        // The adapter count also includes non-record rows such as the header, so it passes 3 only
        // once the records arrive.
        TestSupport.await("the records", () -> list.getAdapter().getItemCount() > 3);
        // The header sums recharges only: 5000 from the type "0" record. Nothing of type withdraw
        // was seeded.
        assertEquals("5000.00", TestSupport.text(flows, R.id.head_recharge_money));
        assertEquals("0.00", TestSupport.text(flows, R.id.head_withdraw_money));
        // Rows come newest first, so the last seeded record, of type "2" and status 5, is row 0.
        View purchase = row(list, 0);
        assertEquals("冻结", text(purchase, R.id.item_title));
        assertEquals("1000.00", text(purchase, R.id.item_money));
        assertEquals("处理中", text(purchase, R.id.item_status));
        View repayment = row(list, 1);
        assertEquals("还款金额", text(repayment, R.id.item_title));
        assertEquals("900.00", text(repayment, R.id.item_money));
        View recharge = row(list, 2);
        assertEquals("充值", text(recharge, R.id.item_title));
        // Only the recharge amount carries a plus sign. The other two rows show bare amounts.
        assertEquals("+5000.00", text(recharge, R.id.item_money));

        float x = recharge.getLeft() + recharge.getWidth() / 2f;
        float y = recharge.getTop() + recharge.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the centre of the row, 50 ms apart, form a tap on the list. This is
        // what starts the record's result screen.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent opened = awaitStarted(flows);
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
        // The record's type code goes along as the type extra, and it picks the recharge steps.
        assertEquals("0", opened.getStringExtra("type"));
        awaitSteps(open(opened), R.id.step_view, "完成, 交易处理中, 充值申请已受理");
    }
}
