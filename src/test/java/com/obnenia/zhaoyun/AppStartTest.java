/*
 * Drives the app's first screen and the edge swipe that closes a screen, with Robolectric
 * activities, the main looper idled by hand and touch events sent straight to the decor view. The
 * splash test measures time from a mark taken before the splash is built, so the 2500 ms wait is
 * checked just before and just after it ends. The swipe tests share swipeRight, which sends a
 * down, moves every 10 px and 10 ms, then an up, and idles once so any finish or paging has run
 * before the asserts.
 */
package com.obnenia.zhaoyun;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.activity.RegularActivity;
import com.obnenia.zhaoyun.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends ServerTest {

    @Test
    public void launcherIntentShowsSplashThenOpensMain() {
        // Taken before setup so the idle below ends at 2400 ms after launch, however long setup
        // took.
        long start = SystemClock.uptimeMillis();
        Intent launch = TestSupport.launcherIntent();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.animation_view));

        // The splash plays its animation while it waits 2500 ms.
        ShadowLooper.idleMainLooper(start + 2400 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // At 2400 ms the 2500 ms wait has not ended, so nothing has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 200 ms more reaches 2600 ms, past the wait, so MainActivity must now be started and the
        // splash finishing.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A splash left by back opens nothing later.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Back and then destroy before the wait ends; the 3 s idle below would run any pending
        // start, so a null intent shows it was dropped.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void swipeFromTheLeftEdgeClosesTheScreenOnlyWhenEnabled() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Swipe back is off by default, so even a swipe starting 5 px from the left edge leaves
        // the screen open.
        swipeRight(main, 5);
        assertFalse(main.isFinishing());

        main.setSwipeBackEnable(true);
        // Starting at half the width is far from the edge, so this swipe must not close the screen
        // even when enabled.
        swipeRight(main, main.getWindow().getDecorView().getWidth() / 2);
        assertFalse("a swipe that does not start at the edge", main.isFinishing());
        swipeRight(main, 5);
        assertTrue(main.isFinishing());
    }

    @Test
    public void onAPagersLaterPageTheEdgeSwipePagesInsteadOfClosing() {
        RegularActivity regular = Robolectric.buildActivity(RegularActivity.class).setup().get();
        ViewPager pager = regular.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // 50 px below the pager's top in window coordinates, so the swipe lands on the pager.
        int overPager = at[1] + 50;
        swipeRight(regular, 5, overPager);
        assertFalse(regular.isFinishing());
        // The swipe went to the pager, which moved from page 1 back to page 0.
        assertEquals(0, pager.getCurrentItem());

        // Lets the page scroll settle; on page 0 the same edge swipe now closes the screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        swipeRight(regular, 5, overPager);
        assertTrue(regular.isFinishing());
    }

    private static void swipeRight(Activity activity, int fromX) {
        swipeRight(activity, fromX, activity.getWindow().getDecorView().getHeight() / 2);
    }

    private static void swipeRight(Activity activity, int fromX, int y) {
        View decor = activity.getWindow().getDecorView();
        // The swipe covers half the decor width; for example fromX 5 and half width 540 gives toX
        // 545, moves at 15, 25, up to 545.
        int toX = fromX + decor.getWidth() / 2;
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int x = fromX + 10; x <= toX; x += 10) {
            t += 10;
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up comes 10 ms after the last move, at toX.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, toX, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
