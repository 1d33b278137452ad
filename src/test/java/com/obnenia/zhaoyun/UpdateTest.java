/*
 * Checks the app's update check against the local test server. When the server reports a newer
 * version, MainActivity starts UpdateService; the test runs that service by hand, and the service
 * starts the version library's dialog screen, whose positive button opens the download address.
 * The test also covers the server reporting the app's own version, where no service starts, and a
 * failing check, where a toast explains the failure and no dialog appears.
 */
package com.obnenia.zhaoyun;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.obnenia.zhaoyun.activity.MainActivity;
import com.obnenia.zhaoyun.server.StandInServer;
import com.obnenia.zhaoyun.service.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends ServerTest {

    @Test
    public void aNewerServerVersionBringsTheUpdateDialogAndTheSameDoesNot() throws Exception {
        server.state.latestVersionCode = 8;
        server.state.latestVersionName = "1.2.5";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] check = new Intent[1];
        // Robolectric records startService without running it. The recorded intent is kept in
        // check[0] and reused for both later service runs.
        TestSupport.await("the update service", () -> (check[0] = shadowOf(main).getNextStartedService()) != null);
        assertEquals(UpdateService.class.getName(), check[0].getComponent().getClassName());

        // The system runs the service: it fetches the download address and opens the dialog.
        Service service = Robolectric.buildService(UpdateService.class, check[0]).create().startCommand(0, 1).get();
        Intent dialogIntent = awaitStartedBy(service);
        assertEquals(VersionDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());
        // The expected address is the server's base URL plus a download path that carries
        // latestVersionName.
        String url = server.baseUrl() + "/download/zhaoyun-1.2.5.apk";
        assertEquals(url, dialogIntent.getStringExtra("downloadUrl"));
        // The dialog is asked to force the update.
        assertTrue(dialogIntent.getBundleExtra("paramBundle").getBoolean("isForceUpdate"));

        VersionDialogActivity dialogScreen = Robolectric.buildActivity(VersionDialogActivity.class, dialogIntent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新放大招了，千万不要错过哦", shadowOf(dialog).getTitle().toString());
        assertEquals("1.修复了一些bug", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the download address with ACTION_VIEW, handing it to whatever
        // handles the URL.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(dialogScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(url, download.getDataString());

        // The same version as the app's: no check service starts. The local server answers within
        // milliseconds; the answer is given a second to arrive.
        server.state.latestVersionCode = BuildConfig.VERSION_CODE;
        MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle runs the main looper for one second so the check's answer can arrive before the
        // assertion.
        settle();
        assertNull(shadowOf(same).getNextStartedService());

        // An answer without a download address says why and shows no dialog.
        server.on("/api/noauth/check_update", call -> {
            // The handler's Failure message is the text the toast below has to show.
            throw new StandInServer.Failure("服务器维护中");
        });
        // A fresh service run on the same intent, with start id 2 so it differs from the first
        // run's id 1.
        Service failed = Robolectric.buildService(UpdateService.class, check[0]).create().startCommand(0, 2).get();
        awaitToast("服务器维护中");
        // The failed check starts no activity, so no dialog screen opens.
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    private static Intent awaitStartedBy(Service service) throws Exception {
        Intent[] started = new Intent[1];
        TestSupport.await("a started activity", () -> (started[0] = shadowOf(service).getNextStartedActivity()) != null);
        return started[0];
    }
}
