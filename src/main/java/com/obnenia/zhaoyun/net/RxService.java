/*
 * Builds Retrofit API proxies that share one static OkHttp client, whose interceptor handles the
 * session cookie. A proxy created before Constants.BaseUrl changes keeps the old base URL, because
 * only later createApi calls read the new one.
 */
package com.obnenia.zhaoyun.net;

import com.obnenia.zhaoyun.App;
import com.obnenia.zhaoyun.constant.Constants;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.utils.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口：每次按Constants.BaseUrl（运行时可改）建Retrofit。
 * 登录接口带"login_url:login"头，其响应的会话cookie经G.login保存；之后每个请求都带上这个cookie。
 */
public class RxService {

    private static final String LOGIN_HEADER = "login_url";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // The marker's value must be exactly "login"; any other value is still
                    // stripped but saves no cookie.
                    boolean login = "login".equals(request.header(LOGIN_HEADER));
                    // Stripped so the marker never reaches the server.
                    Request.Builder builder = request.newBuilder().removeHeader(LOGIN_HEADER);
                    // Read on every request, so a cookie saved by G.login applies from the next
                    // call on without rebuilding the client.
                    String cookie = (String) SPUtils.get(App.getInstance(), G.SP_TOKEN, "");
                    if (cookie != null && cookie.length() > 0) {
                        builder.header("Cookie", cookie);
                    }
                    Response response = chain.proceed(builder.build());
                    List<String> setCookies = response.headers("Set-Cookie");
                    // Only the first Set-Cookie header is used; any further ones are ignored.
                    if (login && !setCookies.isEmpty()) {
                        // split(";")[0] keeps only name=value, e.g. "SESSION=abc; Path=/;
                        // HttpOnly" becomes "SESSION=abc".
                        G.login(setCookies.get(0).split(";")[0]);
                    }
                    return response;
                }
            })
            .build();

    public static <T> T createApi(Class<T> clazz) {
        return new Retrofit.Builder()
                .baseUrl(Constants.BaseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(clazz);
    }
}
