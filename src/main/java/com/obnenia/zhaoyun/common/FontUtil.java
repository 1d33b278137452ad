/*
 * Loads a font from the app's assets as a Typeface, returning null when loading throws.
 */
package com.obnenia.zhaoyun.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

/**
 * 功能:第三方字体加载
 * 包名：com.obnenia.zhaoyun.common
 */

public class FontUtil {

    public static Typeface getTypeface(Context cxt) {
        try {
            return Typeface.createFromAsset(cxt.getAssets(), "fronts/fontawesome-webfont.ttf");
        } catch (Exception e) {
            Log.e("FontUtil", "加载第三方字体失败 ");
            // Callers must handle a null result.
            return null;
        }
    }
}
