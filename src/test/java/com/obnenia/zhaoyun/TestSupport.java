package com.obnenia.zhaoyun;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obnenia.zhaoyun.constant.Constants;
import com.obnenia.zhaoyun.server.StandInServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.concurrent.Callable;

/**
 * Helpers shared by the tests and the launcher.
 */
public final class TestSupport {

    /**
     * Static helpers only.
     */
    private TestSupport() {
    }

    /** Points the app's server settings (Constants) at the stand-in; the agreement keeps its path and query. */
    public static void pointAt(StandInServer server) {
        // This must run before any screen builds a request, since requests read Constants.BaseUrl.
        Constants.BaseUrl = server.baseUrl();
        URI protocol = URI.create(Constants.registerProtocolUrl);
        // Keeps the agreement's path and query on the new host. The URL is expected to carry a
        // query; without one, "?null" would be appended.
        Constants.registerProtocolUrl = server.baseUrl() + protocol.getRawPath() + "?" + protocol.getRawQuery();
    }

    /** The intent a home screen sends to start the app, resolved through the manifest. */
    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(BuildConfig.APPLICATION_ID);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name));
        return intent;
    }

    /**
     * Runs the main looper (where answers are delivered) until the condition holds; fails after
     * ten seconds.
     */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before sleeping, so one that already holds returns at once
        // without running the looper.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The text of a TextView of the activity. */
    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a TextView under ROOT (a row, a tab's view). */
    public static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor has to be laid out first; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first use.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
