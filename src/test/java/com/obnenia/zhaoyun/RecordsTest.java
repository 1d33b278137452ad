/*
 * Shows that investments placed in the server's state appear on the investment records screen.
 * They are split by borrow type on outer tabs, and within each type into all, running and ended
 * pages. The static helpers are shared with RepayTest: find walks the fragment tree for a page of
 * a given class and type, and selectTab switches a tab and runs pending work. rows waits until a
 * page's list has finished loading exactly the expected rows, and tapRow sends a tap to one row.
 * Lists load asynchronously, so rows are read only after rows has seen them settle.
 */
package com.obnenia.zhaoyun;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.android.material.tabs.TabLayout;
import com.obnenia.zhaoyun.activity.ECommerceActivity;
import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.activity.RecordActivity;
import com.obnenia.zhaoyun.fragment.InvestAllFragment;
import com.obnenia.zhaoyun.fragment.InvestEndFragment;
import com.obnenia.zhaoyun.fragment.InvestingFragment;
import com.obnenia.zhaoyun.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.obnenia.zhaoyun.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecordsTest extends ServerTest {

    /** The first fragment of this class in the activity or nested in its fragments, or null. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type, String borrowType) {
        // Pre-order search that checks each fragment before its children. A null borrowType
        // matches any fragment of the class; otherwise the fragment's borrowType argument must
        // equal it.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && (borrowType == null || borrowType.equals(f.getArguments().getString("borrowType")))) {
                return type.cast(f);
            }
            // Only added fragments are descended into, since asking an unattached fragment for its
            // child manager throws.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type, borrowType) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Selects a tab of the borrow-type tabs (outer) or of a type's three pages. */
    static void selectTab(View tabs, int index) {
        ((TabLayout) tabs).getTabAt(index).select();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the page of this class and borrow type has loaded this many rows; returns the rows' views. */
    static List<View> rows(FragmentActivity screen, Class<? extends Fragment> page, String borrowType, int count) throws Exception {
        List<View> rows = new ArrayList<>();
        // The condition is polled until it holds, and each poll rebuilds the row list so views
        // from an earlier, partial load are not kept.
        TestSupport.await(count + " rows of " + page.getSimpleName(), () -> {
            Fragment f = find(screen.getSupportFragmentManager(), page, borrowType);
            // The page's root is a SwipeRefreshLayout; while it is refreshing the data is still on
            // its way, so the poll keeps waiting.
            if (f == null || f.getView() == null || ((SwipeRefreshLayout) f.getView()).isRefreshing()) {
                return false;
            }
            RecyclerView list = f.getView().findViewById(R.id.recycler_view);
            rows.clear();
            for (int i = 0; i < count; i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    rows.add(holder.itemView);
                }
            }
            // Each of the first count positions needs a bound holder, and the adapter must hold
            // exactly count items, so extra rows also fail the wait; with count 0 it waits for a
            // finished, empty list.
            return rows.size() == count && ((BaseQuickAdapter) list.getAdapter()).getData().size() == count;
        });
        return rows;
    }

    /** Taps a row of a list, at its left edge. */
    static void tapRow(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        // The tap lands 2 pixels inside the row's left edge at its vertical middle; for example, a
        // row with top 100 and height 80 is hit at y 140. The up follows the down by 50 ms.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // The events go to the list, not the row, so they pass through the list's own touch
        // handling; the looper is then idled so the resulting click runs.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 2, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Adds an investment straight into the server's state for the week-salary test's account, with
     * a fresh id and the current time, bypassing any buying screen.
     */
    private void invest(String bidId, double amount) {
        State.Investment inv = new State.Investment();
        inv.id = server.state.nextId();
        inv.mobile = WeekSalaryTest.MOBILE;
        inv.bidId = bidId;
        inv.amount = amount;
        inv.createTime = System.currentTimeMillis();
        server.state.investments.add(inv);
    }

    @Test
    public void afterAPurchaseTheRecordsListItUnderRunningAndAll() throws Exception {
        // set-up: purchases of an open 新手标 bid and of one that has been repaid (buying is its own job)
        invest("101", 1000);
        invest("102", 2000);
        invest("701", 500);
        logIn(WeekSalaryTest.MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As the pages below show, bids 101 and 102 belong to borrow type 1 and bid 701 to type 7.
        Intent opened = BankTest.tap(main, BankTest.mineTab(main), R.id.layout_record);
        assertEquals(RecordActivity.class.getName(), opened.getComponent().getClassName());
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class, opened).setup().get();

        // Type 1's all page lists both of its purchases; the first row names its plan in
        // item_plan2, a different view from the second row's item_plan.
        List<View> all = rows(records, InvestAllFragment.class, "1", 2);
        assertEquals("新手专享N00", text(all.get(0), R.id.item_plan2));
        assertEquals("新手专享N01", text(all.get(1), R.id.item_plan));
        assertEquals("1000.00元", text(all.get(1), R.id.item_money));
        assertEquals("11.0%", text(all.get(1), R.id.item_apr));

        List<View> running = rows(records, InvestingFragment.class, "1", 1);
        assertEquals("新手专享N01", text(running.get(0), R.id.item_plan));
        assertEquals("15天", text(running.get(0), R.id.item_day));

        // the ended page shows the income: 2000 at 10% a year for 15 days (of 360)
        selectTab(find(records.getSupportFragmentManager(), InvestAllFragment.class, "1").getParentFragment()
                .getView().findViewById(R.id.tabLayout), 2);
        // The tab selected above, index 2 of the inner tabs held by the type-1 page's parent
        // fragment, is the ended page; 2000 × 0.10 × 15 / 360 = 8.333, shown rounded to two
        // places.
        List<View> ended = rows(records, InvestEndFragment.class, "1", 1);
        assertEquals("8.33元", text(ended.get(0), R.id.item_money2));
        assertEquals("投资金额:2000.00元", text(ended.get(0), R.id.item_invest_money2));

        // the other types keep their own records; a row opens the bid
        selectTab(records.findViewById(R.id.tabLayout), 1);
        // Outer tab 1 holds type 7 with its single purchase, and tab 2 holds type 5, which must
        // load empty.
        List<View> ecommerce = rows(records, InvestAllFragment.class, "7", 1);
        assertEquals("电商贷-店铺周转A01", text(ecommerce.get(0), R.id.item_plan));
        selectTab(records.findViewById(R.id.tabLayout), 2);
        rows(records, InvestAllFragment.class, "5", 0);
        // The row captured before the tab switches still opens the bid's own screen, with the bid
        // id 701 as borrowId.
        tapRow(ecommerce.get(0));
        Intent detail = shadowOf((Activity) records).getNextStartedActivity();
        assertEquals(ECommerceActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("701", detail.getStringExtra("borrowId"));
    }
}
