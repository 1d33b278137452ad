/*
 * Drives MainActivity's home and invest tabs at a fixed 360×640dp screen against the server's
 * catalogue. It checks the novice card, the ordered bid list, the articles and the banner, and
 * which screen each tap opens. The invest tab builds one ViewPager page per borrow type and
 * re-reads the types each time the tab is shown. Its lists page through bids by load-more,
 * including a failed load while the server is stopped and a retry after it restarts. The helpers
 * poll the main looper until adapters hold the expected data, read titles by scrolling each row
 * into view, and tap rows with synthetic touch events.
 */
package com.obnenia.zhaoyun;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.obnenia.zhaoyun.activity.ECommerceActivity;
import com.obnenia.zhaoyun.activity.HtmlActivity;
import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.activity.WeekSalaryActivity;
import com.obnenia.zhaoyun.adapter.InvestPageAdapter;
import com.obnenia.zhaoyun.server.Catalogue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pins the screen size, so that the rows laid out and the positions touched stay the same from run
 * to run.
 */
@Config(qualifiers = "w360dp-h640dp")
public class HomeTest extends ServerTest {

    @Test
    public void homeTabShowsTheServersProductsAndArticlesAndOpensThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Five bids are expected in the list. The novice bid lives in the card, not in the list.
        awaitRows(list, 5);
        // The open bids, novice first: 101 fills the card, the rest the list.
        assertEquals("11.0%", TestSupport.text(main, R.id.card_rate_num));
        assertEquals("15天", TestSupport.text(main, R.id.card_day_num));
        assertEquals("项目总额 10.00万", TestSupport.text(main, R.id.card_total_money));
        TextView surplus = main.findViewById(R.id.card_surplus_money);
        // The surplus text starts with a space, and the check keeps it.
        assertEquals(" 剩余可投 8.05万", surplus.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_new_img).getVisibility());
        assertEquals("\n公司介绍", TestSupport.text(main, R.id.company_info));
        assertEquals("\n技术保障", TestSupport.text(main, R.id.tech_support));
        assertEquals("[电商贷-店铺周转A01, 电商贷-旺季备货A02, 领周薪W0105, 领周薪W0104, 车辆抵押C12]",
                titles(list).toString());

        // Scrolls back to the top so the header holding the card is attached before it is clicked.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        click(main, R.id.l_layout);
        // Both the card body and its buy button open the same novice bid.
        assertOpened(main, ECommerceActivity.class, "101", "新手专享N01");
        click(main, R.id.card_txt_buy);
        assertOpened(main, ECommerceActivity.class, "101", "新手专享N01");

        click(main, R.id.risk_manage);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("风险控制", article.getStringExtra("title"));
        assertEquals(server.baseUrl() + "/articles/risk", article.getStringExtra("url"));
        // The banner's first child is its pager. The pager's first page is the custody article.
        ViewGroup bannerPager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        bannerPager.getChildAt(0).performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/articles/custody", banner.getStringExtra("url"));
        // Position 0 is the list's header, so 1 + 2 is the third bid, 领周薪W0105. A weekly-salary
        // bid opens WeekSalaryActivity, while 车辆抵押C12 at 1 + 4 opens ECommerceActivity.
        tap(list, 1 + 2);
        assertOpened(main, WeekSalaryActivity.class, "501", "领周薪W0105");
        tap(list, 1 + 4);
        assertOpened(main, ECommerceActivity.class, "301", "车辆抵押C12");

        // Shown again, the tab reloads: what others lent since shows in the card.
        server.state.investments.get(0).amount += 500;
        click(main, R.id.tab_invest);
        click(main, R.id.tab_home);
        TestSupport.await("the reloaded card", () -> surplus.getText().toString().equals(" 剩余可投 8.00万"));
    }

    @Test
    public void investTabMakesOnePagePerBorrowTypeListingItsBids() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_invest);
        ViewPager pager = main.findViewById(R.id.view_pager);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // One page per borrow type the server lists, which here is four.
        TestSupport.await("the borrow types", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        String[] names = {"新手标", "电商贷", "领周薪", "车贷"};
        String[] bids = {"[新手专享N01, 新手专享N00]", "[电商贷-店铺周转A01, 电商贷-旺季备货A02, 电商贷-货款垫付A03, 电商贷-店铺周转A00]",
                "[领周薪W0105, 领周薪W0104, 领周薪W0101]", "[车辆抵押C12, 车辆抵押C11]"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText());
            pager.setCurrentItem(i);
            RecyclerView list = page(pager, i);
            // The expected row count is the number of titles in the expected string.
            awaitRows(list, bids[i].split(",").length);
            assertEquals(bids[i], titles(list).toString());
        }
        // Pages have no header, so position 1 is the second weekly-salary bid, 502.
        tap(page(pager, 2), 1);
        assertOpened(main, WeekSalaryActivity.class, "502", "领周薪W0104");
        pager.setCurrentItem(1);
        awaitRows(page(pager, 1), 4);
        tap(page(pager, 1), 0);
        assertOpened(main, ECommerceActivity.class, "701", "电商贷-店铺周转A01");
    }

    @Test
    public void theTabFollowsTheServersBorrowTypesEachTimeItIsShown() throws Exception {
        // With no borrow types, the pager has an adapter but no pages.
        server.state.catalogue.types.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_invest);
        ViewPager pager = main.findViewById(R.id.view_pager);
        TestSupport.await("no pages", () -> pager.getAdapter() != null);
        assertEquals(0, pager.getAdapter().getCount());

        // A type without bids shows the empty view.
        server.state.catalogue.types.put("9", "其他");
        // Switching away and back makes the tab fetch the types again, and now it finds "9".
        click(main, R.id.tab_home);
        click(main, R.id.tab_invest);
        TestSupport.await("one page", () -> pager.getAdapter().getCount() == 1);
        RecyclerView list = page(pager, 0);
        TestSupport.await("the empty view", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return list.getChildCount() == 1 && "暂无数据".equals(((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(0))
                    .getChildAt(0)).getChildAt(0)).getText().toString());
        });
    }

    @Test
    public void pullingPastAPageLoadsTheNextAndStopsAtTheLast() throws Exception {
        for (int i = 0; i < 60; i++) {
            // Adds 60 bids each to types "1" and "7" with distinct ids. The novice type then holds
            // 62 bids: the 60 added and the 2 already there.
            server.state.catalogue.add(new Catalogue.Bid(1000 + i, "1", "新手专享M" + i, 10000, 10.0, 15, 2, 0, 0, 0), 0);
            server.state.catalogue.add(new Catalogue.Bid(2000 + i, "7", "电商贷M" + i, 10000, 10.0, 15, 2, 0, 0, 0), 0);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_invest);
        ViewPager pager = main.findViewById(R.id.view_pager);
        TestSupport.await("the borrow types", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        RecyclerView list = page(pager, 0);
        RecyclerView second = page(pager, 1);
        // Each list first loads a page of 30.
        awaitRows(list, 30);
        awaitRows(second, 30);
        // The second page brings the novice list to 60. Scrolling on then loads the last 2, for
        // 62, and the footer reports that there is no more.
        failThenRetry(list, 60);
        scrollToEnd(list);
        awaitRows(list, 62);
        TestSupport.await("the end of the list", () -> "没有更多数据了".equals(footer(list)));
        assertEquals(62, ((BaseQuickAdapter) list.getAdapter()).getData().size());

        // The 电商贷 tab's kind of list, too, loads the page it failed on when asked again.
        pager.setCurrentItem(1);
        // The 电商贷 list, still at its first 30, reaches 60 after its own failure and retry.
        failThenRetry(second, 60);
    }

    /** Fails to load the next page while the server is down, then loads it by a tap on the retry row. */
    private void failThenRetry(RecyclerView list, int rows) throws Exception {
        // The port is taken from after the last colon of the base URL, so the server comes back on
        // the address the app already uses.
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        server.stop();
        TestSupport.await("the retry row", () -> "加载失败，点击重试".equals(footer(list)));
        server.start(port);
        // The last adapter position is the load-more row. Clicking it while it shows the retry
        // text asks for the failed page again.
        list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1).performClick();
        awaitRows(list, rows);
    }

    /** Scrolls to the load-more row and returns its text, or null while it is not shown. */
    private static String footer(RecyclerView list) {
        scrollToEnd(list);
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        // The load-more row is a ViewGroup whose second child holds its text. A row that is not
        // laid out gives null from findViewByPosition, and that fails the instanceof check.
        return last instanceof ViewGroup ? ((TextView) ((ViewGroup) last).getChildAt(1)).getText().toString() : null;
    }

    private static RecyclerView page(ViewPager pager, int i) throws Exception {
        InvestPageAdapter adapter = (InvestPageAdapter) pager.getAdapter();
        // The pager makes a page's fragment view only when needed, so this waits until it exists.
        TestSupport.await("page " + i, () -> adapter.getItem(i).getView() != null);
        return adapter.getItem(i).getView().findViewById(R.id.recycler_view);
    }

    private static void awaitRows(RecyclerView list, int rows) throws Exception {
        TestSupport.await(rows + " rows", () -> {
            // Each poll idles the looper so that network replies posted to the main thread get
            // applied. Data size is compared, so header and footer rows are not counted.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == rows;
        });
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Only attached rows can be read, so each row is scrolled into view first, offset past
            // any headers.
            list.scrollToPosition(i + adapter.getHeaderLayoutCount());
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            View row = list.getLayoutManager().findViewByPosition(i + adapter.getHeaderLayoutCount());
            titles.add(((TextView) row.findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Taps the list's row at this adapter position with a finger. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View row = list.getLayoutManager().findViewByPosition(position);
        // The touch lands 2 px in from the row's left edge, at its vertical middle. The down and
        // up are 50 ms apart to make a tap.
        float x = row.getLeft() + 2;
        float y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    static void assertOpened(Activity from, Class<?> screen, String borrowId, String borrowName) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(borrowId, intent.getStringExtra("borrowId"));
        assertEquals(borrowName, intent.getStringExtra("borrowName"));
        // Exactly one screen must have been started. A second start, such as from a double-handled
        // tap, fails here.
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
