package com.obnenia.zhaoyun.api;

import com.obnenia.zhaoyun.base.BaseResponse;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.model.response.BorroTypeList;
import com.obnenia.zhaoyun.model.response.BorrowInfo;
import com.obnenia.zhaoyun.model.response.InvestDetail;
import com.obnenia.zhaoyun.model.response.InvestRank;
import com.obnenia.zhaoyun.model.response.InvestRecord;
import com.obnenia.zhaoyun.model.response.RepayData;
import com.obnenia.zhaoyun.model.response.RepayInfo;
import com.obnenia.zhaoyun.model.response.ResultData;
import com.obnenia.zhaoyun.model.response.RiskData;
import com.obnenia.zhaoyun.model.response.ScatterBid;
import com.obnenia.zhaoyun.model.response.ScatterBidList;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 功能：投资相关接口
 * 包名：com.obnenia.zhaoyun.api
 */
public interface InvestApi {

    /**
     * 选择不同类型借款列表
     * /api/noauth/borrow_type_list
     */
    @POST("/api/noauth/borrow_type_list")
    Observable<BaseResponse<List<BorroTypeList>>> getBidBorrowType(@QueryMap Map<String, String> params);

    /**
     * 免登陆投资排行榜(POST)
     * /api/noauth/investlist
     */
    @POST("/api/noauth/investlist")
    Observable<BaseResponse<InvestRank>> getInvestRank(@QueryMap Map<String, String> params);

    /**
     * 免登走马灯投资记录(POST)
     * /api/noauth/invest_list_test
     */
    @POST("/api/noauth/invest_list_test")
    Observable<BaseResponse<InvestRecord>> getRecord(@QueryMap Map<String, String> params);

    /**
     * 借款投资记录(POST)
     * /api/noauth/invest_detail
     */
    @POST("/api/noauth/invest_detail")
    Observable<BaseResponse<InvestDetail>> getRecordDetail(@QueryMap Map<String, String> params);

    /**
     * 获取散标详情
     * /api/noauth/investment_detail
     */
    @POST("/api/noauth/investment_detail")
    Observable<BaseResponse<ScatterBid>> getScatterBid(@QueryMap Map<String, String> params);

    /**
     * 散标列表
     * /api/noauth/investment_list
     */
    @POST("/api/noauth/investment_list")
    Observable<BaseResponse<ScatterBidList>> getScatterBidList(@QueryMap Map<String, String> params);

    /**
     * 获取项目风险评测问题(POST)
     * /api/noauth/risk/user_risk
     */
    @POST("/api/noauth/risk/user_risk")
    Observable<BaseResponse<RiskData>> doRisk(@QueryMap Map<String, String> params);

    /**
     * 标的投资(POST)
     * /api/borrow/tender
     */
    @POST("/api/borrow/tender")
    Observable<BaseResponse<AuthData>> getTender(@QueryMap Map<String, String> params);

    /**
     * 获取还款列表、发标列表(POST)
     * api/borrow/personal_borrow_show
     */
    @POST("api/borrow/personal_borrow_show")
    Observable<BaseResponse<RepayData>> getRepayList(@QueryMap Map<String, String> params);

    /**
     * 还款-还款冻结(POST)
     * /api/repayment/freeze
     */
    @POST("/api/repayment/freeze")
    Observable<BaseResponse<AuthData>> getRepayFreeze(@QueryMap Map<String, String> params);

    /**
     * 还款-准备还款(GET)
     * /api/repayment/info
     */
    @GET("/api/repayment/info")
    Observable<BaseResponse<BorrowInfo>> getRepayMoney(@Query("id") String borrowId);

    /**
     * 还款-还款划转(POST)
     * /api/repayment/transfer
     */
    @POST("/api/repayment/transfer")
    Observable<BaseResponse<RepayInfo>> getRepayTransfer(@QueryMap Map<String, String> params);

    /**
     * 获取操作结果 (GET)
     * api/moneyOperate/{id}/{type}
     */
    @GET("api/moneyOperate/{id}/{type}")
    Observable<BaseResponse<ResultData>> getResult(@Path("id") String id, @Path("type") String type);
}
