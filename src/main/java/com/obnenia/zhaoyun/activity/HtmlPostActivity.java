/*
 * Opens a page by POSTing form-encoded fields from the launching Intent into a WebView, then
 * watches the pages it moves to for result callbacks. initTitle reads the extras and initView
 * builds the body from them, encoding each pair as UTF-8 through urlEncodeUTF8.
 * MyWebViewClient.onPageStarted matches each started URL against callback paths and, depending on
 * the match and the screen title, finishes the activity, opens the main screen, or passes a URL
 * containing "transfer" to jumpBuyActivity. jumpBuyActivity decodes the URL's last path segment as
 * Base64 JSON, opens a result screen for a purchase, withdrawal or recharge, and finishes.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.model.response.RepayInfo;
import com.obnenia.zhaoyun.presenter.impl.HtmlPostPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IHtmlPostActivity;
import com.obnenia.zhaoyun.utils.SPUtils;
import com.obnenia.zhaoyun.utils.WebViewUtils;
import com.obnenia.zhaoyun.weight.TitleView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class HtmlPostActivity extends BaseActivity implements IHtmlPostActivity
{
    @BindView(R.id.title)
    TitleView mTitleView;
    @BindView(R.id.webview)
    WebView mWebView;
    private Intent mIntent;
    private String mTitle;
    /**
     * mMerchantID and mMerchantId hold two different extras, "merchantID" and "merchantId", and
     * initView picks the POST body by whether mMerchantId is empty.
     */
    private String mMerchantID;
    private String mUserName;
    private String mMerchantId;
    private String mSign;
    private String mRequest;
    private String mUrl;
    private String mType;
    private HtmlPostPresenter mPresent;
    /**
     * Used only by requestData.
     */
    private String mBorrowNo;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set and views bound before super.onCreate, so the bound fields are filled
        // by the time the superclass runs.
        setContentView(R.layout.activity_html_post);

        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle()
    {
        // These extras are the inputs for the POST body built in initView.
        mIntent = getIntent();
        mTitle = mIntent.getStringExtra("title");
        mUrl = mIntent.getStringExtra("postUrl");
        mMerchantID = mIntent.getStringExtra("merchantID");
        mMerchantId = mIntent.getStringExtra("merchantId");
        mUserName = mIntent.getStringExtra("userName");
        // A missing userName extra falls back to the stored "phone" value; only the account page
        // (the one caller that fills merchantId) posts it.
        if (mUserName == null)
        {
            mUserName = (String) SPUtils.get(this, "phone", "");
        }
        mSign = mIntent.getStringExtra("sign");
        mRequest = mIntent.getStringExtra("request");
        mType = mIntent.getStringExtra("type");
        mBorrowNo = mIntent.getStringExtra("borrowNo");
        // The same title string is compared in onPageStarted to decide whether the freeze callback
        // closes the screen.
        mTitleView.setBTitle(mTitle);
        mTitleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void initPresenter()
    {
        mPresent = new HtmlPostPresenter();
        mPresent.attachView(this);
    }

    @Override
    protected void initView()
    {
        // 设置WebView属性
        WebViewUtils.initWebView(this, mWebView);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        String postData = "merchantID=" + mMerchantID + "&sign=" + mSign
                          + "&request=" + mRequest
                          + "&operationType=" + mType;
        Map<String, String> stringStringMap = new HashMap<>();
        // The account page's caller fills merchantId, and only userName and merchantId are posted;
        // every other caller fills the signed fields merchantID, sign, request and operationType.
        // Any null value would make urlEncodeUTF8 throw on toString().
        if (!TextUtils.isEmpty(mMerchantId))
        {
            stringStringMap.put("userName", mUserName);
            stringStringMap.put("merchantId", mMerchantId);
        }
        else
        {
            stringStringMap.put("merchantID", mMerchantID);
            stringStringMap.put("sign", mSign);
            stringStringMap.put("request", mRequest);
            stringStringMap.put("operationType", mType);
        }
        // The pair order follows HashMap iteration, not insertion; for example {"merchantId": "a
        // b"} becomes "merchantId=a+b".
        String postData1 = HtmlPostActivity.urlEncodeUTF8(stringStringMap);
        // URLEncoder output is plain ASCII, so the platform default charset used by getBytes gives
        // the same bytes.
        mWebView.postUrl(mUrl, postData1.getBytes());
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void setStatusBar()
    {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void requestData()
    {
        // The repay-transfer result for mBorrowNo is delivered to getDataSuccess.
        mPresent.getRepayTransfer(this, mBorrowNo);
    }

    @Override
    public void getDataSuccess(@NotNull RepayInfo response)
    {

    }

    @Override
    public void finishRefresh()
    {

    }

    @Override
    public void showMessage(String message)
    {
        showToast(message);
    }


    private class MyWebViewClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // The checks below run for every page start, including redirects; the first matching
            // path in the else-if chain wins, and "#" is tested only when no callback path
            // matched.
            super.onPageStarted(view, url, favicon);
            if (url.contains("huanxun/callback/web/register"))
            {
                // The register callback opens the main screen and closes this one.
                Intent intent = new Intent(HtmlPostActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (url.contains("huanxun/callback/web/deposit"))
            {
                // Returning here also skips the "transfer" check at the end, so deposit callback
                // URLs never reach jumpBuyActivity.
                return;
            }
            else if (url.contains("huanxun/callback/web/withdraw"))
            {

            }
            else if (url.contains("/huanxun/callback/web/freeze"))
            {
                // For the freeze callback only the "第三方还款" title closes the screen; the "第三方购买"
                // title stays.
                if ("第三方购买".equals(mTitle))
                {
                }
                else if ("第三方还款".equals(mTitle))
                {
                    finish();
                }
            }
            else if (url.contains("/huanxun/callback/web/combFreeze"))
            {
            }
            else if (url.contains("#"))
            {
                finish();
            }
            // This check is outside the chain above, so any started URL containing "transfer",
            // other than a deposit callback, reaches it, even after a branch above has called
            // finish.
            if (url.contains("transfer"))
            {
                // jumpBuyActivity finishes the activity itself; the finish below is a second call.
                jumpBuyActivity(url.toString(), "购买");
                finish();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
        {
            // The superclass handler runs only for status 200; every other HTTP status is handled
            // by doing nothing.
            if (errorResponse.getStatusCode() == 200)
            {
                super.onReceivedHttpError(view, request, errorResponse);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // The same checks as the String overload below, on the request's URL.
            String url = request.getUrl().toString();
            // Returning true keeps the WebView from loading a URL with this prefix or containing
            // "transfer"; everything else falls to the default handling.
            if (url.startsWith("http://203.0.113.10:20010/p2p-deposit/p2p/sign/freeze.htm"))
            {
                Log.d("赵云", "shouldOverrideUrlLoading: 重定向");
                return true;
            }
            else if (url.contains("transfer"))
            {
                Log.d("赵云2", "shouldOverrideUrlLoading: 重定向");
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Android before API 24 calls this String overload; later versions call the request
         * overload above.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            if (url.startsWith("http://203.0.113.10:20010/p2p-deposit/p2p/sign/freeze.htm"))
            {
                Log.d("赵云", "shouldOverrideUrlLoading: 重定向2");
                return true;
            }
            else if (url.contains("transfer"))
            {
                Log.d("赵云2", "shouldOverrideUrlLoading: 重定向2");
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
        {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // 证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }
    }

    private class MyWebChromeClient extends WebChromeClient
    {

    }

    private void jumpBuyActivity(String url, String title)
    {
        // The last path segment is read as URL-safe Base64 JSON. A trailing "/" gives an empty
        // segment; malformed Base64 throws IllegalArgumentException, caught like a JSON error.
        String[] split1 = url.split("/");
        List<String> strings = Arrays.asList(split1);
        // String.split drops trailing empty strings, so ".../abc/" yields "abc" as the last
        // element.
        String data = split1[strings.size() - 1];
        if (data != null)
        {
            try
            {
                // The segment is decoded with the URL-safe Base64 alphabet, read as UTF-8, and its
                // "url" field picks one of three result pages; any other value opens nothing.
                String result = new String(Base64.decode(data, Base64.URL_SAFE), "UTF-8");
                JSONObject jsonObject = new JSONObject(result);
                String u = jsonObject.getString("url");
                if ("购买结果页面".equals(u))
                {
                    JSONObject object = jsonObject.getJSONObject("data");
                    boolean success = object.getBoolean("success");
                    if (success)
                    {
                        String timeStr = object.getString("timeStr");
                        String freezeAmt = object.getString("freezeAmt");
                        Intent intent = new Intent(HtmlPostActivity.this, ResultBuyActivity.class);
                        // A successful purchase passes the frozen amount; a failed one passes the
                        // server's error message and "0" as the amount.
                        intent.putExtra("success", success);
                        intent.putExtra("timeStr", timeStr);
                        intent.putExtra("freezeAmt", freezeAmt);
                        startActivity(intent);
                    }
                    else
                    {
                        String errorMsg = object.getString("errorMsg");
                        String timeStr = object.getString("timeStr");
                        Intent intent = new Intent(HtmlPostActivity.this, ResultBuyActivity.class);
                        intent.putExtra("success", success);
                        intent.putExtra("timeStr", timeStr);
                        intent.putExtra("errorMsg", errorMsg);
                        intent.putExtra("freezeAmt", "0");
                        startActivity(intent);
                    }

                }
                else if ("提现结果页面".equals(u))
                {
                    JSONObject object = jsonObject.getJSONObject("data");
                    boolean success = object.getBoolean("success");
                    // getString throws JSONException when id, type or, on failure, errorMsg is
                    // missing; the catch below only logs it, and the activity still finishes.
                    String id = object.getString("id");
                    String type = object.getString("type");
                    String errorMsg = "";
                    if (success)
                    {
                        errorMsg = "";
                    }
                    else
                    {
                        errorMsg = object.getString("errorMsg");
                    }
                    if (!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(HtmlPostActivity.this, ResultActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", type);
                        intent.putExtra("title", "提现");
                        // Only the text after the last "|" is passed: "E01|limit exceeded" gives
                        // "limit exceeded", and an empty errorMsg splits to one empty string.
                        String[] strings1 = errorMsg.split("\\|");
                        intent.putExtra("errorMsg", strings1[strings1.length - 1]);
                        startActivity(intent);
                    }
                    else
                    {
                        showToast(title + "失败");

                    }

                }
                else if ("充值结果页面".equals(u))
                {
                    JSONObject object = jsonObject.getJSONObject("data");
                    String id = object.getString("id");
                    String type = object.getString("type");
                    boolean success = object.getBoolean("success");
                    String errorMsg = "";
                    if (success)
                    {
                        errorMsg = "";
                    }
                    else
                    {
                        // A failed recharge uses this fixed message instead of a server one, so
                        // the split below leaves it whole.
                        errorMsg = "充值失败";
                    }
                    if (!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(HtmlPostActivity.this, ResultActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", type);
                        intent.putExtra("title", "充值");
                        String[] strings1 = errorMsg.split("\\|");
                        intent.putExtra("errorMsg", strings1[strings1.length - 1]);
                        startActivity(intent);
                    }
                    else
                    {
                        showToast(title + "失败");
                    }

                }
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            catch (JSONException | IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
        // Runs whether or not decoding succeeded or a screen was opened.
        finish();
    }

    /**
     * Decodes the last path segment the same way as jumpBuyActivity but skips the "url" switch,
     * opening ResultActivity with the given title whenever data.id is non-empty.
     */
    private void jumpActivity(String url, String title)
    {
        String[] split1 = url.split("/");
        List<String> strings = Arrays.asList(split1);
        String data = split1[strings.size() - 1];
        if (data != null)
        {
            try
            {
                String result = new String(Base64.decode(data, Base64.URL_SAFE), "UTF-8");
                JSONObject jsonObject = new JSONObject(result);
                JSONObject object = jsonObject.getJSONObject("data");
                String id = object.getString("id");
                String type = object.getString("type");
                if (!TextUtils.isEmpty(id))
                {
                    Intent intent = new Intent(HtmlPostActivity.this, ResultActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", type);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
                else
                {
                    showToast(title + "失败");
                }
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            catch (JSONException | IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Form-style encoding, so a space becomes "+"; UTF-8 is a charset every Java platform
     * supports, so the catch is not expected to run.
     */
    public static String urlEncodeUTF8(String s)
    {
        try
        {
            return URLEncoder.encode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Joins encoded pairs with "&", so {"sign": "a&b"} gives "sign=a%26b"; an empty map gives "",
     * and a null key or value throws NullPointerException on toString.
     */
    public static String urlEncodeUTF8(Map<?, ?> map)
    {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet())
        {
            if (sb.length() > 0)
            {
                sb.append("&");
            }
            sb.append(String.format("%s=%s", urlEncodeUTF8(entry.getKey().toString()), urlEncodeUTF8(entry.getValue().toString())));
        }
        return sb.toString();
    }

}
