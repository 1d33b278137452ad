package com.obnenia.zhaoyun.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.obnenia.zhaoyun.utils.DensityUtil;

/**
 * 功能:调整 TabLayout 指示器宽度
 * 包名：com.obnenia.zhaoyun.common
 */
public class TabLayoutUtil {

    /**
     * 给每个 tab 设置左右外边距，指示器随 tab 变窄。
     * TabLayout (material 1.0.0) holds its tabs in one LinearLayout, its first child; call this
     * after the tabs exist, e.g. from tabLayout.post(..).
     *
     * @param leftDip  左边距 dp
     * @param rightDip 右边距 dp
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (tabs == null || tabs.getChildCount() == 0) {
            return;
        }
        View child = tabs.getChildAt(0);
        // If the first child is anything other than a LinearLayout, the tabs are left unchanged.
        if (!(child instanceof LinearLayout)) {
            return;
        }
        LinearLayout tabStrip = (LinearLayout) child;
        // Margins are given in dp and converted once for all tabs.
        int left = DensityUtil.dip2px(tabs.getContext(), leftDip);
        int right = DensityUtil.dip2px(tabs.getContext(), rightDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            ViewGroup.LayoutParams lp = tabView.getLayoutParams();
            // Tabs whose params hold no margins are skipped.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
                params.leftMargin = left;
                params.rightMargin = right;
                // setLayoutParams requests a new layout, so the new margins take effect.
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        }
    }
}
