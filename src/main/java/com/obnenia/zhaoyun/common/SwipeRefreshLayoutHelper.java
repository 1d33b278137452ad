/*
 * Applies one refresh-spinner look, colours and size, to any SwipeRefreshLayout passed in.
 */
package com.obnenia.zhaoyun.common;

import android.graphics.Color;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnenia.zhaoyun.R;

/**
 * 功能:统一下拉刷新样式
 * 包名：com.obnenia.zhaoyun.common
 */
public class SwipeRefreshLayoutHelper {

    /**
     * 初始化下拉刷新样式：转圈颜色用应用主色，白色圆底。
     * Only the look changes; the caller sets its own OnRefreshListener.
     */
    public static void changeImage(SwipeRefreshLayout refreshLayout) {
        // A null layout is ignored, so a caller can pass a view its layout may not contain.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // DEFAULT is the normal spinner size, resetting any LARGE set earlier.
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
    }
}
