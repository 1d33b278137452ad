/*
 * Part of the stand-in for CheckVersionLib 1.x (com.allenliu.versionchecklib), which no registry here
 * serves: the update dialog that AVersionService.showVersionDialog starts. Needs this manifest line:
 *
 *   <activity android:name="com.allenliu.versionchecklib.core.VersionDialogActivity"
 *       android:theme="@android:style/Theme.Translucent.NoTitleBar" />
 *
 * It shows the title and text in a dialog. "立即更新" hands the download URL to the system (a browser
 * or download app) instead of downloading and installing in-process; "以后再说" or dismissing closes it.
 */
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

public class VersionDialogActivity extends Activity {

    static final String EXTRA_DOWNLOAD_URL = "downloadUrl";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_TEXT = "text";
    static final String EXTRA_PARAM_BUNDLE = "paramBundle";

    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final String url = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(intent.getStringExtra(EXTRA_TITLE))
                .setMessage(intent.getStringExtra(EXTRA_TEXT))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(url);
                    }
                })
                .setNegativeButton("以后再说", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    private void download(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "没有可用的下载地址", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开下载地址", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
