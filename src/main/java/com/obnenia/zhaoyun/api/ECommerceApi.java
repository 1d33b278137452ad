package com.obnenia.zhaoyun.api;

import com.obnenia.zhaoyun.base.BaseResponse;
import com.obnenia.zhaoyun.model.response.ECDetail;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 功能：电商相关接口
 * 包名：com.obnenia.zhaoyun.api
 */
public interface ECommerceApi {

    /**
     * 源标总详情接口
     * /api/noauth/new_investment_detail
     */
    @POST("/api/noauth/new_investment_detail ")
    Observable<BaseResponse<ECDetail>> getECDetail(@QueryMap Map<String, String> params);
}
