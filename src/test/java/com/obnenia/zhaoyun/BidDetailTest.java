/*
 * Checks the bid detail screens against bids the test server knows by id (701, 702, 703, 501, 502,
 * 301): figures shown, step dates, the investor ranking and its paged full list, the lend button's
 * choice of screen, the image pager, and screens opened straight by their extras. The open helper
 * builds each screen with borrowId and borrowName extras and waits until the bid's data has
 * changed the lend button. Several tests add investments or edit the user in server.state first,
 * so the server's answers follow from that state. RecyclerView rows are reached by scrolling and
 * idling, since only laid-out rows can be found.
 */
package com.obnenia.zhaoyun;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnenia.zhaoyun.activity.AuthActivity;
import com.obnenia.zhaoyun.activity.BuyActivity;
import com.obnenia.zhaoyun.activity.DetailActivity;
import com.obnenia.zhaoyun.activity.ECommerceActivity;
import com.obnenia.zhaoyun.activity.ImgDetailActivity;
import com.obnenia.zhaoyun.activity.InvestedListActivity;
import com.obnenia.zhaoyun.activity.LoginActivity;
import com.obnenia.zhaoyun.activity.ScatterBidActivity;
import com.obnenia.zhaoyun.activity.WeekSalaryActivity;
import com.obnenia.zhaoyun.model.enums.BidStateEnum;
import com.obnenia.zhaoyun.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static com.obnenia.zhaoyun.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fixed screen size in dp for every test here.
 */
@Config(qualifiers = "w360dp-h640dp")
public class BidDetailTest extends ServerTest {

    private static final String MOBILE = "13800000001";
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void aBidShowsItsFiguresAndThreeStepDates() throws Exception {
        ECommerceActivity bid = open(ECommerceActivity.class, "701", "电商贷-店铺周转A01");
        assertEquals("电商贷-店铺周转A01", TestSupport.text(bid, R.id.title_text));
        // Number and unit are separated by a tab character.
        assertEquals("9.6\t%", TestSupport.text(bid, R.id.rate));
        assertEquals("30\t天", TestSupport.text(bid, R.id.time));
        assertEquals("20.00万", TestSupport.text(bid, R.id.amount));
        assertEquals("13.60万", TestSupport.text(bid, R.id.surplus));
        // Matches 10000 × 9.6% × 30 / 360 = 80.00.
        assertEquals("1万元收益约为80.00元", TestSupport.text(bid, R.id.profit_money));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        // Lending is today, interest starts the next day, and repayment comes 31 days after today:
        // one day to start plus the 30-day term.
        assertEquals("出借 " + day.format(new Date(now)) + ", 起息 " + day.format(new Date(now + DAY)) + ", 回款 "
                + day.format(new Date(now + 31 * DAY)), bid.findViewById(R.id.step_view).getContentDescription());
        assertTrue(TestSupport.text(bid, R.id.text_info).contains("借款金额200000元，期限30天"));
        assertTrue(bid.findViewById(R.id.btn_ok).isEnabled());
        assertEquals("立即出借", TestSupport.text(bid, R.id.btn_ok));

        // A closed bid names its state and cannot be lent to.
        ECommerceActivity closed = open(ECommerceActivity.class, "703", "电商贷-货款垫付A03");
        assertEquals("0.00元", TestSupport.text(closed, R.id.surplus));
        assertFalse(closed.findViewById(R.id.btn_ok).isEnabled());
        assertEquals(BidStateEnum.getByCode(5).getValue(), TestSupport.text(closed, R.id.btn_ok));

        // A week-salary bid adds its borrower.
        WeekSalaryActivity week = open(WeekSalaryActivity.class, "501", "领周薪W0105");
        // The week-salary screen groups thousands with a comma.
        assertEquals("3,000.00元", TestSupport.text(week, R.id.amount));
        assertEquals("1,800.00元", TestSupport.text(week, R.id.surplus));
        // Matches 10000 × 12% × 7 / 360 = 23.33, using the 12.0% and 7 days shown for bid 501
        // below.
        assertEquals("1万元收益约为23.33元", TestSupport.text(week, R.id.profit_money));
        assertEquals("王*明 男 28岁 仓储主管 3次 0次", TestSupport.text(week, R.id.name) + " " + TestSupport.text(week, R.id.gender)
                + " " + TestSupport.text(week, R.id.age) + " " + TestSupport.text(week, R.id.occupation) + " "
                + TestSupport.text(week, R.id.week_times) + " " + TestSupport.text(week, R.id.overdue_times));
    }

    @Test
    public void theRankingListsTheInvestorsAndMorePagesThroughThem() throws Exception {
        // Twelve investors on bid 702: investor i has mobile 139000000 followed by 10 + i, lends i
        // × 100 and lent i days ago, so investor 12 (mobile ending 0022) has the most, 1200.
        for (int i = 1; i <= 12; i++) {
            State.Investment inv = new State.Investment();
            inv.id = server.state.nextId();
            inv.mobile = "139000000" + (10 + i);
            inv.bidId = "702";
            inv.amount = i * 100;
            inv.createTime = System.currentTimeMillis() - i * DAY;
            server.state.investments.add(inv);
        }
        ECommerceActivity bid = open(ECommerceActivity.class, "702", "电商贷-旺季备货A02");
        RecyclerView ranking = bid.findViewById(R.id.add_fragment).findViewById(R.id.recycler_view);
        // The ranking on the bid screen holds five rows even with twelve investors.
        awaitRows(ranking, 5);
        assertEquals(View.GONE, bid.findViewById(R.id.add_fragment).getVisibility());
        click(bid, R.id.image_open);
        // Gives image_open's reveal time to finish before the panel's visibility is checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, bid.findViewById(R.id.add_fragment).getVisibility());
        View first = row(ranking, 0);
        // The largest amount ranks first, with the middle digits of the mobile masked.
        assertEquals("139****0022", text(first, R.id.item_mobile));
        assertTrue(text(first, R.id.item_money).startsWith("1200.00"));
        // Fourth place is the fourth largest, investor 9 with 900, mobile ending 0019.
        assertEquals("第4名", text(row(ranking, 3), R.id.item_no));
        assertEquals("139****0019", text(row(ranking, 3), R.id.item_mobile));

        // Position 5, after the five ranked rows, is the footer holding the more button.
        row(ranking, 5).findViewById(R.id.footer_item_more).performClick();
        Intent more = shadowOf(bid).getNextStartedActivity();
        assertEquals(InvestedListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("702", more.getStringExtra("borrowId"));
        InvestedListActivity list = Robolectric.buildActivity(InvestedListActivity.class, more).setup().get();
        RecyclerView all = list.findViewById(R.id.recycler_view);
        // The full list loads ten rows first; scrolling to the end loads the other two, and the
        // last, index 11, is the smallest, investor 1 ending 0011.
        awaitRows(all, 10);
        TestSupport.await("the second page", () -> {
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            return rows(all) == 12;
        });
        assertEquals("139****0011", text(row(all, 11), R.id.item_mobile));
        TestSupport.await("the end of the list", () -> {
            View last = row(all, all.getAdapter().getItemCount() - 1);
            // The footer's second child shows the end-of-list text once no page is left.
            return "没有更多数据了".equals(((TextView) ((ViewGroup) last).getChildAt(1)).getText().toString());
        });
        assertEquals(12, rows(all));
    }

    @Test
    public void theLendButtonOpensLoginVerificationOrBuying() throws Exception {
        ECommerceActivity visitor = open(ECommerceActivity.class, "701", "电商贷-店铺周转A01");
        click(visitor, R.id.btn_ok);
        // A visitor is sent to login with the bid's id and name, so login can return to this bid.
        Intent login = shadowOf(visitor).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("701", login.getStringExtra("borrowId"));
        assertEquals("电商贷-店铺周转A01", login.getStringExtra("borrowName"));

        logIn(MOBILE);
        ECommerceActivity unverified = open(ECommerceActivity.class, "701", "电商贷-店铺周转A01");
        click(unverified, R.id.btn_ok);
        // A logged-in user without a real name is sent to verification and the bid screen stays
        // open.
        assertEquals(AuthActivity.class.getName(), shadowOf(unverified).getNextStartedActivity().getComponent().getClassName());
        assertFalse(unverified.isFinishing());

        State.User user = server.state.user(MOBILE);
        user.realName = "张三";
        user.idCard = "110101199001011234";
        user.balance = 5000;
        ECommerceActivity verified = open(ECommerceActivity.class, "701", "电商贷-店铺周转A01");
        click(verified, R.id.btn_ok);
        // A verified user with 5000 goes to buying; surplus 136000 is the 13.60万 shown on bid 701.
        assertBuy(verified, "701", "136000", "9.6", "30", "0");
        WeekSalaryActivity week = open(WeekSalaryActivity.class, "502", "领周薪W0104");
        click(week, R.id.btn_ok);
        // Bid 502 passes a cap of 2000 as mostMoney, where the other bids pass 0.
        assertBuy(week, "502", "5000", "12", "14", "2000");
        ScatterBidActivity scatter = open(ScatterBidActivity.class, "301", "车辆抵押C12");
        click(scatter, R.id.btn_ok);
        assertBuy(scatter, "301", "180000", "8.4", "180", "0");
    }

    @Test
    public void loggingInFromABidReturnsToThatBid() throws Exception {
        ECommerceActivity bid = open(ECommerceActivity.class, "702", "电商贷-旺季备货A02");
        click(bid, R.id.btn_ok);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(bid).getNextStartedActivity()).setup().get();
        type(login, R.id.mobile, MOBILE);
        // The password field gets the value requestCode gives for this login screen.
        type(login, R.id.input_pwd, requestCode(login));
        click(login, R.id.btn_ok);
        awaitToast("登录成功");
        Intent back = awaitStarted(login);
        // After login the app reopens the bid it came from, with its extras.
        assertEquals(ECommerceActivity.class.getName(), back.getComponent().getClassName());
        ECommerceActivity again = Robolectric.buildActivity(ECommerceActivity.class, back).setup().get();
        assertEquals("电商贷-旺季备货A02", TestSupport.text(again, R.id.title_text));
        TestSupport.await("the bid", () -> again.findViewById(R.id.btn_ok).isEnabled());
        click(again, R.id.btn_ok);
        assertEquals(AuthActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBidImageOpensTheImagePagerAtThatImage() throws Exception {
        ECommerceActivity bid = open(ECommerceActivity.class, "301", "车辆抵押C12");
        ViewGroup images = bid.findViewById(R.id.text_img_info);
        // The last child of the image row is the bid's second image, so the pager should open at
        // position 1.
        View second = images.getChildAt(images.getChildCount() - 1);
        assertTrue(second instanceof ImageView);
        second.performClick();
        Intent intent = shadowOf(bid).getNextStartedActivity();
        assertEquals(ImgDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        ImgDetailActivity pager = Robolectric.buildActivity(ImgDetailActivity.class, intent).setup().get();
        ViewPager view = pager.findViewById(R.id.view_pager);
        assertEquals(2, view.getAdapter().getCount());
        assertEquals(1, view.getCurrentItem());
        // A tap on the image closes the pager.
        for (int i = 0; i < view.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page on screen.
            if (view.getChildAt(i).getLeft() == view.getScrollX()) {
                view.getChildAt(i).performClick();
            }
        }
        assertTrue(pager.isFinishing());
    }

    @Test
    public void theUnlinkedDetailScreensWorkWithTheirExtras() throws Exception {
        ScatterBidActivity scatter = open(ScatterBidActivity.class, "501", "领周薪W0105");
        assertEquals("12.0%", TestSupport.text(scatter, R.id.rate));
        assertEquals("7天", TestSupport.text(scatter, R.id.day_num));
        // Progress 40.0% follows from (3000 − 1800) / 3000 = 0.4.
        assertEquals("3000.00元 1800.00元 40.0%", TestSupport.text(scatter, R.id.total_account) + " "
                + TestSupport.text(scatter, R.id.surplus_money) + " " + TestSupport.text(scatter, R.id.progress));
        assertEquals("王*明 男 712分 3次 0次", TestSupport.text(scatter, R.id.name) + " " + TestSupport.text(scatter, R.id.gender)
                + " " + TestSupport.text(scatter, R.id.credit) + " " + TestSupport.text(scatter, R.id.loan_times)
                + " " + TestSupport.text(scatter, R.id.overdue_times));
        click(scatter, R.id.btn_ok);
        assertEquals(LoginActivity.class.getName(), shadowOf(scatter).getNextStartedActivity().getComponent().getClassName());

        logIn(MOBILE);
        State.Investment mine = new State.Investment();
        mine.id = server.state.nextId();
        mine.mobile = MOBILE;
        mine.bidId = "701";
        mine.amount = 1000;
        mine.createTime = System.currentTimeMillis();
        server.state.investments.add(mine);
        // A tenderId belonging to the logged-in user's own investment is answered with the toast
        // ok; id 1 names no investment.
        Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("tenderId", String.valueOf(mine.id))).setup();
        awaitToast("ok");
        Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("tenderId", "1")).setup();
        awaitToast("出借记录不存在");
    }

    /**
     * Starts the screen with the bid's id and name as extras and returns it only once the bid has
     * loaded.
     */
    private static <T extends Activity> T open(Class<T> screen, String borrowId, String borrowName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("borrowId", borrowId).putExtra("borrowName", borrowName);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Button lend = activity.findViewById(R.id.btn_ok);
        // The button starts disabled with the open-bid label; the bid's data enables it or relabels it.
        TestSupport.await("the bid", () -> lend.isEnabled() || !"立即出借".contentEquals(lend.getText()));
        return activity;
    }

    private static void assertBuy(Activity bid, String borrowId, String surplus, String apr, String days, String most) {
        Intent buy = shadowOf(bid).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        // All six extras are compared as one string, so a mismatch shows every value at once.
        assertEquals(borrowId + " 5000.00 " + surplus + " " + apr + " " + days + " " + most, buy.getStringExtra("borrowId") + " "
                + buy.getStringExtra("moneyUsable") + " " + buy.getStringExtra("surplusMoney") + " " + buy.getStringExtra("apr")
                + " " + buy.getStringExtra("dayNum") + " " + buy.getStringExtra("mostMoney"));
        assertTrue(bid.isFinishing());
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data list, which leaves out the footer row.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void awaitRows(RecyclerView list, int rows) throws Exception {
        TestSupport.await(rows + " rows", () -> {
            // Each poll idles 20 ms so the server's answer can be delivered to the list.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return list.getAdapter() != null && rows(list) == rows;
        });
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first so the row is laid out; findViewByPosition gives null for a row that is
        // not.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
