package com.obnenia.zhaoyun;

import android.app.Activity;
import android.content.Intent;

import com.obnenia.zhaoyun.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here (README): Robolectric hosts the app, and the stand-in server
 * (stubs/server) runs on a free local port with Constants pointed at it. It launches the manifest's launcher
 * activity with its launcher intent, lets each screen run for a few seconds (the splash waits
 * 2.5 s), follows every activity a screen opens, and writes a screenshot of each screen to
 * target/screens/. Not matched by the default test pattern: run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        // Port 0 lets the system pick a free port.
        server.start(0);
        // Must come before any screen starts, so the first requests already go to this server.
        TestSupport.pointAt(server);
        Intent intent = TestSupport.launcherIntent();
        // Ends when a screen starts nothing, or after MAX_SCREENS, so screens that open each other
        // in a loop still stop.
        for (int i = 1; intent != null && i <= MAX_SCREENS; i++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Three seconds covers the splash's 2.5 s wait before it starts the next screen.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            String name = i + "-" + screen.getSimpleName();
            System.out.println("screen " + name + " -> " + TestSupport.screenshot(activity, name));
            // Only the next started activity is followed. A screen that starts more than one leads
            // to the first of them.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }
}
