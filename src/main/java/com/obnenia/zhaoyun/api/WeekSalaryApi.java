package com.obnenia.zhaoyun.api;

import com.obnenia.zhaoyun.base.BaseResponse;
import com.obnenia.zhaoyun.model.response.CreditMoney;
import com.obnenia.zhaoyun.model.response.LoanWeekData;
import com.obnenia.zhaoyun.model.response.SalaryAuth;
import com.obnenia.zhaoyun.model.response.WeekSalaryData;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 功能:发薪日借钱相关接口
 * 包名：com.obnenia.zhaoyun.api
 */
public interface WeekSalaryApi {

    /**
     * 发薪日首页
     * /api/auth/zxIndex
     */
    @POST("/api/auth/zxIndex")
    Observable<BaseResponse<WeekSalaryData>> getData(@QueryMap Map<String, String> params);

    /**
     * 开通发薪日借钱权限
     * /api/auth/applyAuth
     */
    @POST("/api/auth/applyAuth")
    Observable<BaseResponse<String>> getWeekPermission();

    /**
     * 获取额度信息
     * /api/auth/getAuth
     */
    @POST("/api/auth/getAuth")
    Observable<BaseResponse<CreditMoney>> getCreditMoney(@QueryMap Map<String, String> params);

    /**
     * 校验用户是否授权
     * /api/noauth/userAuth
     */
    @POST("/api/noauth/userAuth")
    Observable<BaseResponse<SalaryAuth>> getUserAuth(@QueryMap Map<String, String> params);

    /**
     * 申请发薪日借钱借款
     * /api/auth/loanRequest
     */
    @POST("/api/auth/loanRequest")
    Observable<BaseResponse<LoanWeekData>> doBorrow(@QueryMap Map<String, String> params);
}
