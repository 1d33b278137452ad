/*
 * Declares one context-only call named getLogout.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface ISettingPresenter {
    void getLogout(Context context);
}
