/*
 * A one-method callback interface; onCancelProgress takes no arguments and returns nothing.
 */
package com.obnenia.zhaoyun.net;

public interface ProgressCancelListener {
    void onCancelProgress();
}
