/*
 * Stand-in for the Umeng share SDK 6.x (com.umeng.socialize.UMShareListener), which no registry here
 * serves. A plain stand-in for a share service; holds only the callbacks the app implements.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
