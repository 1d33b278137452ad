/*
 * Follows a week-salary loan through the borrowings and repayment screens. A verified user borrows
 * on the 领周薪 tab and the loan is listed. The repay screen shows the amount due and refuses until
 * the balance covers it. Repaying goes through the bank page, after which the loan moves to the
 * ended page. Other tests make the repayment info fail or lack a repayment time, and keep a loan
 * under review so it is listed as applying. The tests reuse RecordsTest's row and tab helpers and
 * BankTest's page playback, and restart activities through their controllers to make them reload.
 */
package com.obnenia.zhaoyun;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obnenia.zhaoyun.activity.HtmlPostActivity;
import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.activity.RepayListActivity;
import com.obnenia.zhaoyun.activity.RepayMoneyActivity;
import com.obnenia.zhaoyun.activity.WeekSalaryActivity;
import com.obnenia.zhaoyun.fragment.BorrowApplyingFragment;
import com.obnenia.zhaoyun.fragment.BorrowEndFragment;
import com.obnenia.zhaoyun.fragment.BorrowRepaymentFragment;
import com.obnenia.zhaoyun.server.StandInServer;
import com.obnenia.zhaoyun.server.State;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.obnenia.zhaoyun.RecordsTest.rows;
import static com.obnenia.zhaoyun.RecordsTest.selectTab;
import static com.obnenia.zhaoyun.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = BankTest.PostingWebView.class)
public class RepayTest extends ServerTest {

    /** A verified user borrows 3 days of salary (900) on the 领周薪 tab and opens 我的借款 at its 领周薪 tab. */
    private ActivityController<RepayListActivity> borrowThenOpenTheBorrowings() throws Exception {
        // The user record gets a real name, an ID number and the week-salary flag before login, so
        // the borrowing flow meets a verified user.
        State.User u = server.state.user(WeekSalaryTest.MOBILE);
        u.realName = "张三";
        u.idCard = "110101199001011234";
        u.weekSalary = true;
        logIn(WeekSalaryTest.MOBILE);
        MainActivity main = WeekSalaryTest.openTab();
        WeekSalaryTest.borrowHalfTheDays(main);
        Intent opened = BankTest.tap(main, BankTest.mineTab(main), R.id.layout_repay);
        assertEquals(RepayListActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<RepayListActivity> list = Robolectric.buildActivity(RepayListActivity.class, opened).setup();
        // The borrow types come from the server, so the list waits for all four tabs before
        // selecting one; index 2 is the week-salary type, borrow type 5.
        TestSupport.await("the borrow types", () -> list.get().<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabLayout).getTabCount() == 4);
        selectTab(list.get().findViewById(R.id.tabLayout), 2);
        return list;
    }

    private static ViewPager pager(ActivityController<RepayListActivity> list) {
        return list.get().findViewById(R.id.view_pager);
    }

    @Test
    public void aWeekSalaryLoanIsListedAndRepaidThroughTheBankPage() throws Exception {
        ActivityController<RepayListActivity> list = borrowThenOpenTheBorrowings();
        // The repayment page of type 5 must hold exactly this one loan.
        List<View> repaying = rows(list.get(), BorrowRepaymentFragment.class, "5", 1);
        assertEquals("领周薪3天-示例科技有限公司", text(repaying.get(0), R.id.item_title));
        assertEquals("900.00元", text(repaying.get(0), R.id.item_money));
        assertEquals("3天", text(repaying.get(0), R.id.item_day));
        repaying.get(0).findViewById(R.id.item_repayment).performClick();
        Intent repayIntent = shadowOf(list.get()).getNextStartedActivity();
        // The repay intent carries the borrow type of the list it came from.
        assertEquals("5", repayIntent.getStringExtra("borrowType"));

        // the loan is paid out to the balance at once, which is short of the 900 plus 3 days' interest
        State.Loan loan = server.state.loans.get(0);
        ActivityController<RepayMoneyActivity> repay = Robolectric.buildActivity(RepayMoneyActivity.class, repayIntent).setup();
        // The amount due is the 900 borrowed plus 1.35 of interest for the 3 days.
        TestSupport.await("the amount due", () -> TestSupport.text(repay.get(), R.id.repay_money).equals("901.35"));
        // The loan was paid out to the balance, so the balance reads 900, which is 1.35 short, and
        // 确定 must refuse.
        assertEquals("900.00元", TestSupport.text(repay.get(), R.id.account_balance));
        assertEquals("领周薪3天-示例科技有限公司", TestSupport.text(repay.get(), R.id.repay_name));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("放款日 " + day.format(new Date(loan.fundTime)), TestSupport.text(repay.get(), R.id.start_time));
        assertEquals("还款日 " + day.format(new Date(loan.dueTime)), TestSupport.text(repay.get(), R.id.end_time));
        click(repay.get(), R.id.btn_ok);
        awaitToast("账户余额不足，请先充值");

        // set-up: the user recharges (its own job) and comes back to the screen, which reloads
        server.state.user(WeekSalaryTest.MOBILE).balance += 100;
        // Taking the controller through stop and restart runs the screen's resume path again,
        // which reloads the balance: 900 + 100 = 1000.
        repay.pause().stop().restart().start().resume();
        TestSupport.await("the new balance", () -> TestSupport.text(repay.get(), R.id.account_balance).equals("1000.00元"));
        click(repay.get(), R.id.btn_ok);
        Intent bankIntent = awaitStarted(repay.get());
        // Handing over to the bank page finishes the repay screen.
        assertTrue(repay.get().isFinishing());
        assertEquals("第三方还款", bankIntent.getStringExtra("title"));
        assertEquals(loan.borrowNo, bankIntent.getStringExtra("borrowNo"));

        HtmlPostActivity bank = Robolectric.buildActivity(HtmlPostActivity.class, bankIntent).setup().get();
        // Playing the bank page ends at the freeze callback; the page then closes itself and the
        // server marks the loan with status 3.
        assertTrue(BankTest.play(bank).endsWith("/huanxun/callback/web/freeze"));
        assertTrue(bank.isFinishing());
        assertEquals(3, loan.status);
        // 1000 − 901.35 = 98.65 remains; the 0.001 tolerance absorbs double rounding.
        assertEquals(98.65, server.state.user(WeekSalaryTest.MOBILE).balance, 0.001);

        // back on the borrowings, the loan has left the repaying list for the ended one
        Object tabs = pager(list).getAdapter();
        // The adapter saved above lets the wait below tell when the restarted list has built its
        // tabs anew; the week-salary tab is then selected again.
        list.pause().stop().restart().start().resume();
        TestSupport.await("the tabs built anew", () -> pager(list).getAdapter() != tabs);
        selectTab(list.get().findViewById(R.id.tabLayout), 2);
        // The repaying page is now empty.
        rows(list.get(), BorrowRepaymentFragment.class, "5", 0);
        // Index 2 of the type's inner tabs is the ended page, where the repaid loan must now
        // appear.
        selectTab(RecordsTest.find(list.get().getSupportFragmentManager(), BorrowRepaymentFragment.class, "5")
                .getParentFragment().getView().findViewById(R.id.tabLayout), 2);
        List<View> ended = rows(list.get(), BorrowEndFragment.class, "5", 1);
        assertEquals("领周薪3天-示例科技有限公司", text(ended.get(0), R.id.item_title));
    }

    @Test
    public void theRepayScreenActsOnlyOnItsLoadedLoanAndShowsNoPaydayItIsNotGiven() throws Exception {
        ActivityController<RepayListActivity> list = borrowThenOpenTheBorrowings();
        rows(list.get(), BorrowRepaymentFragment.class, "5", 1).get(0).findViewById(R.id.item_repayment).performClick();
        Intent repayIntent = shadowOf(list.get()).getNextStartedActivity();
        // With the balance at 1000, a 确定 acting on the loan would go on to the bank page, as the
        // first test shows, so nothing starting below is down to the missing data alone.
        server.state.user(WeekSalaryTest.MOBILE).balance += 100;

        // The loan's data does not come: neither the detail row nor 确定 opens or fails anything.
        server.on("/api/repayment/info", call -> {
            throw new StandInServer.Failure("系统繁忙");
        });
        // The repayment-info handler now fails, so this screen never learns its loan.
        RepayMoneyActivity waiting = Robolectric.buildActivity(RepayMoneyActivity.class, repayIntent).setup().get();
        awaitToast("系统繁忙");
        click(waiting, R.id.layout_borrow_detail);
        click(waiting, R.id.btn_ok);
        settle();
        // No activity started and the latest toast is still the failure, so neither click produced
        // a message of its own.
        assertNull(shadowOf(waiting).getNextStartedActivity());
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());

        // It comes without a repayment time: the rest shows, 还款日 stays empty, and nothing fails.
        ShadowToast.reset();
        // Toasts were just cleared, so the final check sees only what the second screen shows.
        State.Loan loan = server.state.loans.get(0);
        // This reply keeps the balance, the amount, the loan id, the funding times and the bid's
        // name and number, but leaves out any repayment time.
        server.on("/api/repayment/info", call -> new JsonParser().parse("{\"userAccount\": {\"moneyUsable\": \"1000.00\"},"
                + "\"repaymentInfo\": {\"repaymentAccount\": \"901.35\", \"borrowId\": \"" + loan.id + "\","
                + "\"createdTime\": " + loan.fundTime + ", \"updatedTime\": " + loan.fundTime + ","
                + "\"borrow\": {\"borrowName\": \"" + loan.borrowName + "\", \"borrowNo\": \"" + loan.borrowNo + "\"}}}"));
        RepayMoneyActivity repay = Robolectric.buildActivity(RepayMoneyActivity.class, repayIntent).setup().get();
        TestSupport.await("the amount due", () -> TestSupport.text(repay, R.id.repay_money).equals("901.35"));
        assertEquals("放款日 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(loan.fundTime)), TestSupport.text(repay, R.id.start_time));
        // With no repayment time, the payday text stays empty instead of showing a date or
        // failing.
        assertEquals("", TestSupport.text(repay, R.id.end_time));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoanUnderReviewIsListedAsApplyingAndItsRowOpensItsBid() throws Exception {
        // Review now takes an hour (3600000 ms), so the loan stays under review for the whole test
        // and is never paid out.
        server.state.loanReviewMillis = 3600000;
        ActivityController<RepayListActivity> list = borrowThenOpenTheBorrowings();
        List<View> applying = rows(list.get(), BorrowApplyingFragment.class, "5", 1);
        assertEquals("领周薪3天-示例科技有限公司", text(applying.get(0), R.id.item_title));
        rows(list.get(), BorrowRepaymentFragment.class, "5", 0);
        // The loan has not been funded, so it has added nothing to the balance.
        assertEquals(0, server.state.user(WeekSalaryTest.MOBILE).balance, 0);

        // A tap on the applying row opens the week-salary bid the loan was made on.
        RecordsTest.tapRow(applying.get(0));
        Intent bidIntent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(WeekSalaryActivity.class.getName(), bidIntent.getComponent().getClassName());
        WeekSalaryActivity bid = Robolectric.buildActivity(WeekSalaryActivity.class, bidIntent).setup().get();
        // The bid loads from the server; the borrower's name shows only its first character before
        // an asterisk, followed by the amount, the gender and one borrowing.
        TestSupport.await("the loan's bid", () -> TestSupport.text(bid, R.id.name).equals("张*"));
        assertEquals("900.00元", TestSupport.text(bid, R.id.amount));
        assertEquals("男", TestSupport.text(bid, R.id.gender));
        assertEquals("1次", TestSupport.text(bid, R.id.week_times));
    }
}
