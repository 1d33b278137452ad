/*
 * Stand-in for the Umeng share SDK 6.x (com.umeng.socialize.media.UMImage), which no registry here
 * serves. A plain stand-in for a share service; only the (Context, drawable id) constructor the app
 * calls.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resourceId;

    public UMImage(Context context, int resourceId) {
        // The drawable id is only stored, never loaded, unlike the SDK's UMImage.
        this.resourceId = resourceId;
    }
}
