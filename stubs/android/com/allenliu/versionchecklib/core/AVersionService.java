/*
 * Stand-in for CheckVersionLib 1.x's com.allenliu.versionchecklib.core.AVersionService, which no
 * registry here serves. Holds only what the app's UpdateService uses: onResponses (abstract) and
 * showVersionDialog.
 *
 * Started by AllenChecker.startVersionCheck (see VersionParams for the call). It GETs the request
 * URL with OkHttp off the main thread and passes the body of a 2xx answer to onResponses on the main
 * thread; on a failed request it stops. showVersionDialog starts VersionDialogActivity, which needs
 * this line in the app's manifest (there is no manifest merging here):
 *
 *   <activity android:name="com.allenliu.versionchecklib.core.VersionDialogActivity"
 *       android:theme="@android:style/Theme.Translucent.NoTitleBar" />
 */
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class AVersionService extends Service {

    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    private static final String TAG = "AVersionService";
    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Call call;

    /** Receives the body of the version request, on the main thread. */
    public abstract void onResponses(AVersionService service, String response);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VersionParams params = intent == null ? null
                : (VersionParams) intent.getSerializableExtra(VERSION_PARAMS_KEY);
        if (params == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (call != null) {
            call.cancel();
        }
        // Always a GET, unlike the library, which sends the request method set in its
        // VersionParams.
        final Call current = client().newCall(new Request.Builder().url(params.getRequestUrl()).get().build());
        call = current;
        current.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                Log.w(TAG, "version request failed", e);
                finishOnMain(current);
            }

            @Override
            public void onResponse(Call c, Response response) {
                final String body;
                try (ResponseBody b = response.body()) {
                    if (!response.isSuccessful() || b == null) {
                        Log.w(TAG, "version request answered HTTP " + response.code());
                        finishOnMain(current);
                        return;
                    }
                    body = b.string();
                } catch (IOException e) {
                    Log.w(TAG, "version request failed", e);
                    finishOnMain(current);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call == current && !current.isCanceled()) {
                            call = null;
                            onResponses(AVersionService.this, body);
                        }
                    }
                });
            }
        });
        return START_NOT_STICKY;
    }

    private void finishOnMain(final Call current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (call == current) {
                    call = null;
                    stopSelf();
                }
            }
        });
    }

    /**
     * Shows the update dialog (VersionDialogActivity) and stops this service. paramBundle is passed
     * on to the activity unread.
     */
    public void showVersionDialog(String downloadUrl, String title, String updateMsg, Bundle paramBundle) {
        Intent intent = new Intent(this, VersionDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VersionDialogActivity.EXTRA_DOWNLOAD_URL, downloadUrl);
        intent.putExtra(VersionDialogActivity.EXTRA_TITLE, title);
        intent.putExtra(VersionDialogActivity.EXTRA_TEXT, updateMsg);
        if (paramBundle != null) {
            intent.putExtra(VersionDialogActivity.EXTRA_PARAM_BUNDLE, paramBundle);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "VersionDialogActivity is not declared in the manifest", e);
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
