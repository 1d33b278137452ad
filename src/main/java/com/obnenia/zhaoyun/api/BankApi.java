package com.obnenia.zhaoyun.api;

import com.obnenia.zhaoyun.base.BaseResponse;
import com.obnenia.zhaoyun.model.response.AuthData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 功能：资金相关接口
 * 包名：com.obnenia.zhaoyun.api
 */
public interface BankApi {

    /**
     * 充值(POST)
     * /api/deposit
     */
    @POST("/api/deposit")
    Observable<BaseResponse<AuthData>> getRecharge(@QueryMap Map<String, String> params);

    /**
     * 提现(POST)
     * /api/withdraw
     */
    @POST("/api/withdraw")
    Observable<BaseResponse<AuthData>> getWithdraw(@QueryMap Map<String, String> params);

    /**
     * 三方登录cookie
     * /api/account_info
     */
    @GET("/api/account_info")
    Observable<BaseResponse<AuthData>> getThirdLogin();
}
