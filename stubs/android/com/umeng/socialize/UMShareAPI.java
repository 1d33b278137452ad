/*
 * Stand-in for the Umeng share SDK 6.x (com.umeng.socialize.UMShareAPI), which no registry here
 * serves. A plain stand-in for a share service: it holds no platform sessions, so release() has
 * nothing to free. Only what the app calls: get(Context) and release().
 */
package com.umeng.socialize;

import android.content.Context;

public final class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    /**
     * The context is unused here; the SDK initialises itself with it.
     */
    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void release() {
    }
}
