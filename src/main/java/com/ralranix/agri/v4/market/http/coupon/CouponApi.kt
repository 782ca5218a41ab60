/*
 * Declares the coupon and wallet endpoints as Retrofit suspend functions, each returning its reply
 * as an XagApiResult whose data may be null. Paged lists take page and page_size, record lists
 * also take year_month, and POSTs with fields are form-encoded. The companion's Config is one
 * shared mutable instance that holds the base address and client credentials.
 */
package com.ralranix.agri.v4.market.http.coupon

import com.ralranix.agri.v4.market.http.XagApiResult
import com.ralranix.agri.v4.market.http.coupon.bean.ActiveRecord
import com.ralranix.agri.v4.market.http.coupon.bean.Consignment
import com.ralranix.agri.v4.market.http.coupon.bean.Coupon
import com.ralranix.agri.v4.market.http.coupon.bean.Money
import com.ralranix.agri.v4.market.http.coupon.bean.Page
import com.ralranix.agri.v4.market.http.coupon.bean.SubsidyRecord
import com.ralranix.agri.v4.market.http.coupon.bean.WalletFlow
import com.ralranix.agri.v4.market.http.coupon.bean.WechatUser
import com.ralranix.agri.v4.market.http.coupon.bean.WithdrawInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Coupon, salesperson (consignment point) and wallet server. Every call carries the user's access
 * token in the header "token"; replies are {status, message, data}.
 */
interface CouponApi {
    companion object {
        val config = Config()
    }

    /**
     * Every field is a var, so a change made through CouponApi.config is seen by every reader of
     * that instance.
     */
    class Config {
        /**
         * The paths below are relative and resolve under this address, which Retrofit requires to
         * end with a slash.
         */
        var baseUrl = "https://coupon.example/"
        var clientId = ""
        var clientSecret = ""
    }

    @GET("api/coupon/consignment/product_list")
    suspend fun productConsignmentList(@Header("token") token: String): XagApiResult<List<Consignment>?>

    /**
     * dealerGuid and cooperatorId may be null; Retrofit leaves a null query parameter out of the
     * URL.
     */
    @GET("api/coupon/list")
    suspend fun couponList(
        @Header("token") token: String, @Query("page") page: Int, @Query("page_size") pageSize: Int,
        @Query("dealer_guid") dealerGuid: String?, @Query("cooperator_id") cooperatorId: String?
    ): XagApiResult<Page<Coupon>?>

    /**
     * A null couponSn is dropped from the form body, so only product_sn is sent.
     */
    @FormUrlEncoded
    @POST("api/coupon/active")
    suspend fun activeCoupon(
        @Header("token") token: String, @Field("coupon_sn") couponSn: String?, @Field("product_sn") productSn: String
    ): XagApiResult<Money?>

    /**
     * Same paging as couponList, narrowed to one product and to one year_month value passed
     * through as given.
     */
    @GET("api/coupon/active_record")
    suspend fun activeRecord(
        @Header("token") token: String, @Query("product_sn") productSn: String, @Query("page") page: Int,
        @Query("page_size") pageSize: Int, @Query("year_month") yearMonth: String
    ): XagApiResult<Page<ActiveRecord>?>

    @GET("api/coupon/subsidy_record")
    suspend fun subsidyRecord(
        @Header("token") token: String, @Query("product_sn") productSn: String, @Query("page") page: Int,
        @Query("page_size") pageSize: Int, @Query("year_month") yearMonth: String
    ): XagApiResult<Page<SubsidyRecord>?>

    @GET("api/coupon/subsidy_record/detail")
    suspend fun subsidyRecordDetail(@Header("token") token: String, @Query("guid") guid: String): XagApiResult<SubsidyRecord?>

    @GET("api/coupon/consignment/list")
    suspend fun getConsignments(@Header("token") token: String): XagApiResult<List<Consignment>?>

    /**
     * Looks up a consignment point by serial number without binding it; bindConsignment posts the
     * same sn to bind it.
     */
    @GET("api/coupon/consignment/by_sn")
    suspend fun consignmentBySn(@Header("token") token: String, @Query("sn") sn: String): XagApiResult<Consignment?>

    @FormUrlEncoded
    @POST("api/coupon/consignment/bind")
    suspend fun bindConsignment(@Header("token") token: String, @Field("sn") sn: String): XagApiResult<Consignment?>

    /**
     * Unbinding names the consignment by guid rather than by sn.
     */
    @FormUrlEncoded
    @POST("api/coupon/consignment/unbind")
    suspend fun unbindConsignment(@Header("token") token: String, @Field("guid") guid: String): XagApiResult<Any?>

    @GET("api/wallet/withdraw_info")
    suspend fun withdrawInfo(@Header("token") token: String): XagApiResult<WithdrawInfo?>

    /**
     * The Double goes through Retrofit's string conversion, so 12.5 is sent as money=12.5.
     */
    @FormUrlEncoded
    @POST("api/wallet/withdraw")
    suspend fun withdraw(@Header("token") token: String, @Field("money") money: Double): XagApiResult<Any?>

    @GET("api/wallet/flow")
    suspend fun walletFlowRecord(
        @Header("token") token: String, @Query("page") page: Int, @Query("page_size") pageSize: Int,
        @Query("year_month") yearMonth: String
    ): XagApiResult<Page<WalletFlow>?>

    @GET("api/wallet/flow/detail")
    suspend fun walletFlowDetail(@Header("token") token: String, @Query("guid") guid: String): XagApiResult<WalletFlow?>

    @GET("api/wallet/wechat_user")
    suspend fun getUserInfo(@Header("token") token: String): XagApiResult<WechatUser?>

    /**
     * Any of code, phone and verify_code that is null is omitted from the form.
     */
    @FormUrlEncoded
    @POST("api/wallet/wechat_user/bind")
    suspend fun bindWeChatUser(
        @Header("token") token: String, @Field("code") code: String?, @Field("phone") phone: String?,
        @Field("verify_code") vcCode: String?
    ): XagApiResult<Any?>

    @POST("api/wallet/wechat_user/unbind")
    suspend fun unBindWeChatUser(@Header("token") token: String): XagApiResult<Any?>
}
