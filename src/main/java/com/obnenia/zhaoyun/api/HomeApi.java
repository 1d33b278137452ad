package com.obnenia.zhaoyun.api;

import com.obnenia.zhaoyun.base.BaseResponse;
import com.obnenia.zhaoyun.model.response.HomeData;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 功能：主页相关接口
 * 包名：com.obnenia.zhaoyun.api
 */
public interface HomeApi {

    /**
     * 免登主页
     * /api/noauth/index
     */
    @POST("/api/noauth/index")
    Observable<BaseResponse<HomeData>> getData(@QueryMap Map<String, String> params);
}
