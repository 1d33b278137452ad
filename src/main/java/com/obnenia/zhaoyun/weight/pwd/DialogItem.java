/*
 * Plain holder for one dialog entry: text, click listener, resource id and drawable.
 */
package com.obnenia.zhaoyun.weight.pwd;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogItem {
    public CharSequence text;

    public View.OnClickListener listener;
    public int resourceId;
    public Drawable drawable;
}
