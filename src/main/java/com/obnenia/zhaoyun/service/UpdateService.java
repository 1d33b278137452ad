/*
 * Handles the update-check response passed in by the version-check library. It parses the JSON and
 * keeps the download URL when success is true, or shows errMsg in a toast otherwise. It then stops
 * itself if no URL is held, or asks the library to show an update dialog.
 */
package com.obnenia.zhaoyun.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.allenliu.versionchecklib.core.AVersionService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新app的service，返回json格式如下
 {
 data: downUrl
 errMsg: "..."
 success: true
 }
 */
public class UpdateService extends AVersionService {

    /**
     * Stays empty unless a response reports success; then no dialog is shown.
     */
    private String mDownUrl = "";
    /**
     * Appended to the dialog title, but nothing in this class ever assigns it.
     */
    private String mVersion = "";
    private String mTitle = "版本更新放大招了，千万不要错过哦";
    private String mContent = "1.修复了一些bug";

    /**
     * Binding always throws, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onResponses(AVersionService service, String response) {
        try {
            JSONObject object = new JSONObject(response);
            boolean isSuccess = object.getBoolean("success");
            // errMsg is read before success is checked, so a response without it lands in the
            // catch and no URL is stored.
            String msg = object.getString("errMsg");
            if (isSuccess){
                mDownUrl = object.getString("data");
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this, "解析失败", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        // A failed or unparsable response leaves the URL unset, so the service stops here and no
        // dialog appears.
        if (mDownUrl.isEmpty()) {
            stopSelf();
            return;
        }
        // Fixed to true and handed to the dialog through the bundle under the key isForceUpdate.
        boolean mIsForceUpdate = true;  // 是否强制更新
        Bundle bundle = new Bundle();
        bundle.putBoolean("isForceUpdate", mIsForceUpdate);
        /** showVersionDialog第一个参数为downUrl,二为title,三为更新内容,四为bundle **/
        service.showVersionDialog(mDownUrl, mTitle+mVersion, mContent, bundle);
    }
}
