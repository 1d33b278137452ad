/*
 * Exercises the 领周薪 tab, a WeekSalaryFragment inside MainActivity, against the local test server.
 * Most tests fill a user's record in server.state, log in, open the tab and then wait on the
 * fragment's views until the server's answers arrive. The cases are borrowing part of the days
 * with the slider and the reload that follows, revealing the quota only after the user's own ID
 * card is entered, applying through the week images, a visitor who sees only the intro, and a
 * share board gated on the storage permission. The static helpers find views through the fragment
 * itself, because other tabs reuse the same ids.
 */
package com.obnenia.zhaoyun;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.activity.WeekResultActivity;
import com.obnenia.zhaoyun.fragment.WeekSalaryFragment;
import com.obnenia.zhaoyun.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeekSalaryTest extends ServerTest {

    /**
     * The user whose record the verified cases fill; it must match the number passed to logIn.
     */
    static final String MOBILE = "13800000001";
    private static final String ID_CARD = "110101199001011234";

    /** A verified user (applied or not) logs in and opens the 领周薪 tab. */
    private MainActivity verifiedUserOpensTheTab(boolean applied) throws Exception {
        // The record is filled before logIn, so the tab's first load after login already sees the
        // name, the ID and the applied flag.
        State.User u = server.state.user(MOBILE);
        u.realName = "张三";
        u.idCard = ID_CARD;
        u.weekSalary = applied;
        logIn(MOBILE);
        return openTab();
    }

    /** Starts the main screen and clicks its 领周薪 tab. */
    static MainActivity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // click runs the main looper once, so the fragment has been attached when this returns.
        click(main, R.id.tab_week_salary);
        return main;
    }

    /** A view of the week-salary fragment (other tabs use the same ids). */
    static View view(MainActivity main, int id) {
        // Searching by fragment type avoids main.findViewById, which could return the same id from
        // another tab.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeekSalaryFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no week-salary tab");
    }

    /** Clicks a view of the fragment (the looper runs, which also lets ButterKnife take the next click). */
    static void tap(MainActivity main, int id) {
        view(main, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    /** Waits for the salary panel, drags the slider to the middle of its track and borrows. */
    static Intent borrowHalfTheDays(MainActivity main) throws Exception {
        // A non-empty enterprise name shows the panel's data has arrived, so the bar has its size.
        TestSupport.await("the salary panel", () -> !text(main, R.id.enterprise).isEmpty());
        View bar = view(main, R.id.seekBar);
        long t = SystemClock.uptimeMillis();
        // A press and a release at half the bar's width, at y 5 inside it, stamped with
        // uptimeMillis so they count as current events.
        float x = bar.getWidth() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        tap(main, R.id.btn_ok);
        return awaitStarted(main);
    }

    @Test
    public void anAppliedUserPicksDaysOnTheSliderAndBorrows() throws Exception {
        MainActivity main = verifiedUserOpensTheTab(true);
        // 2100 for 7 days is 300 a day; the amounts below follow from that rate.
        TestSupport.await("the salary panel", () -> text(main, R.id.get_money).equals("2100"));
        assertTrue(text(main, R.id.text_date).startsWith("您可取 7 天的薪水 距离您发薪还有 "));
        assertEquals("0.05%", text(main, R.id.interest));
        assertEquals("示例科技有限公司", text(main, R.id.enterprise));

        // 7 days: the middle of the track is 3.5 days, of which the whole 3 count
        Intent result = borrowHalfTheDays(main);
        // Three whole days at 300 each gives 900.
        assertEquals("900", text(main, R.id.get_money));
        assertEquals(WeekResultActivity.class.getName(), result.getComponent().getClassName());
        State.Loan loan = server.state.loans.get(0);
        assertEquals(3, loan.days);
        // The delta of 0 requires the server to have stored exactly 900.
        assertEquals(900, loan.amount, 0);
        WeekResultActivity shown = Robolectric.buildActivity(WeekResultActivity.class, result).setup().get();
        // The step view's content description carries the status text, including the formatted
        // amount.
        assertTrue(shown.findViewById(R.id.step_view).getContentDescription().toString().contains("领取周薪申请成功，金额900.00"));
        click(shown, R.id.btn_ok);
        // The OK button returns RESULT_OK, which the main screen receives next.
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());

        // coming back reloads the tab with the days left; terms that changed meanwhile refuse the loan
        shadowOf(main).receiveResult(result, Activity.RESULT_OK, null);
        // 7 days minus the 3 borrowed leaves 4.
        TestSupport.await("the days left", () -> text(main, R.id.text_date).startsWith("您可取 4 天"));
        // 4 days at 300 gives 1200.
        assertEquals("1200", text(main, R.id.get_money));
        server.state.salaryMaxDays = 5;
        tap(main, R.id.btn_ok);
        WeekResultActivity refused = Robolectric.buildActivity(WeekResultActivity.class, awaitStarted(main)).setup().get();
        assertEquals(View.VISIBLE, refused.findViewById(R.id.step_view2).getVisibility());
        assertTrue(refused.findViewById(R.id.step_view2).getContentDescription().toString().contains("操作失败"));
        // The refused request adds no loan; only the first one is stored.
        assertEquals(1, server.state.loans.size());
    }

    @Test
    public void theEyeShowsTheQuotaOnlyForTheUsersIdCard() throws Exception {
        MainActivity main = verifiedUserOpensTheTab(true);
        TestSupport.await("the salary panel", () -> !text(main, R.id.enterprise).isEmpty());
        tap(main, R.id.image_eye);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.id_input)).setText("11010119900101");
        // Fourteen digits are refused on the device, and the input dialog stays open for another
        // try.
        input.findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        awaitToast("请输入有效的身份证号!");
        assertTrue(input.isShowing());

        ((EditText) input.findViewById(R.id.id_input)).setText("110101199001019999");
        // Eighteen digits pass the format check but differ from the record's ID, so a failure
        // dialog follows the toast.
        input.findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        awaitToast("身份证输入有误");
        AlertDialog failure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("身份证输入有误，请重新输入", ((TextView) failure.findViewById(android.R.id.message)).getText().toString());
        // The failure dialog's positive button opens a fresh input dialog, which is taken as the
        // latest below.
        failure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Dialog retry = ShadowDialog.getLatestDialog();
        ((EditText) retry.findViewById(R.id.id_input)).setText(ID_CARD);
        retry.findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        // The matching ID reveals the quota, formatted with two decimals.
        TestSupport.await("the quota", () -> text(main, R.id.quota_money).equals("2100.00"));
        assertEquals("2100.00", text(main, R.id.withdraw_money));
        // A second tap on the eye masks both amounts again.
        tap(main, R.id.image_eye);
        assertEquals("****", text(main, R.id.quota_money));
        assertEquals("****", text(main, R.id.withdraw_money));
    }

    @Test
    public void aVerifiedUserAppliesThroughTheWeekImagesAnUnverifiedOneIsTold() throws Exception {
        // This number gets no name or ID, so it is unverified.
        logIn("13800000002");
        MainActivity unverified = openTab();
        awaitToast("请先完成实名认证，再开通领周薪");
        // Without verification the week images stay disabled.
        assertFalse(view(unverified, R.id.img_week1).isEnabled());

        MainActivity main = verifiedUserOpensTheTab(false);
        // The images are loaded once img_week2's drawable comes from its mipmap resource.
        TestSupport.await("the week images", () -> shadowOf(((ImageView) view(main, R.id.img_week2)).getDrawable())
                .getCreatedFromResId() == R.mipmap.img_week2);
        assertTrue(view(main, R.id.img_week2).isEnabled());
        assertEquals(View.GONE, view(main, R.id.layout_no_empty).getVisibility());
        tap(main, R.id.img_week2);
        // After applying, the image is disabled, and the server's record has its flag set.
        TestSupport.await("the permission", () -> !view(main, R.id.img_week2).isEnabled());
        assertTrue(server.state.user(MOBILE).weekSalary);

        // back on the tab, the salary panel shows
        click(main, R.id.tab_mine);
        click(main, R.id.tab_week_salary);
        TestSupport.await("the salary panel", () -> view(main, R.id.layout_no_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aVisitorSeesTheIntroAndNoRequestIsMade() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // The handler counts every call to this path, so any request the tab made would show up.
        server.on("/api/noauth/userAuth", call -> asked.incrementAndGet());
        MainActivity main = openTab();
        // Without a login the tab should send nothing; 300 ms gives a request time to reach the
        // server before the count is read.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view(main, R.id.layout_empty).getVisibility());
        assertEquals(View.GONE, view(main, R.id.layout_no_empty).getVisibility());
        assertEquals(0, asked.get());
    }

    /** Answers the app's last permission request as the system does, granting or denying it. */
    private static void answerPermission(MainActivity main, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (grant) {
            // The grant goes on the application first, so permission checks made while handling
            // the answer agree with it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The intent carries the extras the system's permission screen returns: the names asked
        // for and one result, so it suits a request for a single permission.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Dispatching with the requestPermissions key routes this result to the activity's
        // permission callback rather than to onActivityResult.
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theShareBoardOpensOnlyAfterTheStoragePermission() throws Exception {
        MainActivity main = openTab();
        tap(main, R.id.text_share1);
        // The share link asks for storage permission before anything else.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(main, false);
        awaitToast("权限已拒绝，不在提醒");
        // A denied request shows no share board.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tap(main, R.id.text_share1);
        answerPermission(main, true);
        android.app.AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        assertEquals("分享：星河钱包喊您领周薪啦！", shadowOf(board).getTitle().toString());
        // Index 2 is the third item of the board.
        assertEquals("微信朋友圈", shadowOf(board).getItems()[2].toString());
        // Choosing an item reports success through a toast.
        shadowOf(board).clickOnItem(1);
        awaitToast("成功了");

        // once granted, sharing opens the board straight away
        tap(main, R.id.text_share1);
        // Once the permission is held, the link shows a new board with no further permission
        // answer.
        assertNotSame(board, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
