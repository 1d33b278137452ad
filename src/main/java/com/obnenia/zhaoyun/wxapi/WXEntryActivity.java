/*
 * Adds nothing; all behavior comes from the inherited WXCallbackActivity.
 */
package com.obnenia.zhaoyun.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
