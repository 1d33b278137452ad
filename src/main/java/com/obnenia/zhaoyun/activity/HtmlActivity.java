/*
 * Shows a web page under a title bar, taking the title and address from the launching Intent, and
 * relies on BaseActivity's onCreate to run initTitle before initData, so the address is read
 * before it is loaded.
 */
package com.obnenia.zhaoyun.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.utils.WebViewUtils;
import com.obnenia.zhaoyun.weight.TitleView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 网页：在标题"title"下加载"url"
 */
public class HtmlActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.web_view)
    WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding must come before super.onCreate, because the base class calls
        // initTitle and initView there and they use the bound views.
        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        mTitleView.setBTitle(getIntent().getStringExtra("title"));
        mTitleView.clickLeftGoBack(getWContext());
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        WebViewUtils.initWebView(this, mWebView);
        // Set after the shared WebView setup, so it replaces any client installed there; a default
        // WebViewClient keeps link navigation inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // mUrl was read in initTitle, which the base class runs before initData.
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
