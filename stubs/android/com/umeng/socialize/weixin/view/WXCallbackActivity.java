/*
 * Stand-in for the Umeng share SDK 6.x (com.umeng.socialize.weixin.view.WXCallbackActivity), which
 * no registry here serves. A plain stand-in for a share service: WeChat never calls back here, so the
 * activity closes as soon as it is opened.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
