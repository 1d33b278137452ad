package com.obnenia.zhaoyun.api;

import com.obnenia.zhaoyun.base.BaseResponse;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.model.response.FlowRecord;
import com.obnenia.zhaoyun.model.response.UserAccount;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 功能：用户相关接口
 * 包名：com.obnenia.zhaoyun.api
 */
public interface UserApi {

    /**
     * 获取账户信息(GET)
     * /api/user_info
     */
    @GET("/api/user_info")
    Observable<BaseResponse<UserAccount>> getUserInfo();

    /**
     * 个人中心-资金流水(GET)
     * /api/money_flow
     */
    @GET("/api/money_flow")
    Observable<BaseResponse<FlowRecord>> getMoneyFlow(@Query("page") String page, @Query("size") String size);

    /**
     * 实名认证-提交
     * /api/realname_verify
     */
    @POST("/api/realname_verify")
    Observable<BaseResponse<AuthData>> getAuth(@QueryMap Map<String, String> params);

    /**
     * 意见反馈
     */
    @POST("/api/feedback")
    Observable<BaseResponse<String>> getFeedback(@QueryMap Map<String, String> params);
}
