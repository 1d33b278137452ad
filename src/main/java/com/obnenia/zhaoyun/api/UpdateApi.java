package com.obnenia.zhaoyun.api;

import com.obnenia.zhaoyun.base.BaseResponse;
import com.obnenia.zhaoyun.model.response.UpdateData;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 功能：版本更新相关接口
 * 包名：com.obnenia.zhaoyun.api
 */
public interface UpdateApi {

    /**
     * 检测App是否需要更新
     * /api/noauth/check_update
     */
    @GET("/api/noauth/check_update")
    Observable<BaseResponse<UpdateData>> getData();
}
