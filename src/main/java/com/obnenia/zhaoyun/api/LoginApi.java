package com.obnenia.zhaoyun.api;

import com.obnenia.zhaoyun.base.BaseResponse;
import com.obnenia.zhaoyun.model.response.CheckCode;
import com.obnenia.zhaoyun.model.response.LoginData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 功能：登录相关接口
 * 包名：com.obnenia.zhaoyun.api
 */
public interface LoginApi {

    /**
     * 验证码登录(POST)
     * /api/noauth/login_by_code
     */
    @Headers("login_url:login")
    @POST("/api/noauth/login_by_code")
    Observable<BaseResponse<LoginData>> getLogin(@QueryMap Map<String, String> params);

    /**
     * 密码登录(POST)
     * /api/noauth/login_by_password
     */
    @Headers("login_url:login")
    @POST("/api/noauth/login_by_password")
    Observable<BaseResponse<LoginData>> getPwdLogin(@QueryMap Map<String, String> params);

    /**
     * 获取验证码(POST)
     * /api/noauth/send_verify_code
     */
    @POST("/api/noauth/send_verify_code")
    Observable<BaseResponse<String>> getCode(@QueryMap Map<String, String> params);

    /**
     * 退出
     * /api/logout
     */
    @GET("/api/logout")
    Observable<BaseResponse<String>> getLogout();

    /**
     * 修改密码(POST)
     * /api/change_password
     */
    @POST("/api/change_password")
    Observable<BaseResponse<String>> getChangePwd(@QueryMap Map<String, String> params);

    /**
     * 验证码校验(POST)
     * /api/check_verify_code
     */
    @POST("/api/check_verify_code")
    Observable<BaseResponse<CheckCode>> checkCode(@QueryMap Map<String, String> params);
}
