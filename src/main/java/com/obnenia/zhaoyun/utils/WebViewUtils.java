package com.obnenia.zhaoyun.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 功能:WebView 通用设置
 * 包名：com.obnenia.zhaoyun.utils
 */
public class WebViewUtils {

    /**
     * 设置 WebView 属性：开启 JS 和 DOM 存储、自适应屏幕、禁止缩放。
     * Clients are left alone; callers set their own WebViewClient and WebChromeClient afterwards.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(Context context, WebView webView) {
        // A null view is skipped, so callers need no check of their own.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        // With the wide viewport, pages are zoomed out to fit the screen width at first load.
        settings.setLoadWithOverviewMode(true);
        // 禁止缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // This hides the on-screen zoom buttons, which only matter if built-in zoom were turned
        // on.
        settings.setDisplayZoomControls(false);
        // The depository pages may load http resources from an https page.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }
}
