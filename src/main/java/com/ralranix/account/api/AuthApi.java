/*
 * Declares the account service's HTTP endpoints as a Retrofit interface, plus one shared ApiConfig
 * holding client credentials, app version and a debug flag. Every endpoint returns an unexecuted
 * Call whose body is an XagApiResult wrapping that endpoint's typed payload. The config lives in a
 * static field, so all readers see the same settings, and getUrl picks the base address from the
 * debug flag at the moment it is called.
 */
package com.ralranix.account.api;

import androidx.annotation.Keep;

import com.ralranix.account.data.BatchSearchUserBean;
import com.ralranix.account.data.ExistStateBean;
import com.ralranix.account.data.OAuthTokenBean;
import com.ralranix.account.data.ReqBatchSearchBody;
import com.ralranix.account.data.SearchAccountBean;
import com.ralranix.account.data.VerifyCodeBean;
import com.ralranix.account.data.XagApiResult;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApi {
    /**
     * Interface fields are implicitly public static final, so this is one shared handle to the
     * Companion singleton.
     */
    Companion companion = Companion.instance;

    final class Companion {
        public static final Companion instance = new Companion();
        public final ApiConfig getConfig() {
            return config;
        }

        /**
         * Static, so every caller shares this single ApiConfig and any setter on it changes
         * settings globally.
         */
        public static final ApiConfig config = new ApiConfig();
        @Keep
        public final static class ApiConfig {
            private String clientId = "";
            private String clientSecret = "";
            /**
             * Reads debug on every call, so the result follows the latest setDebug: true gives the
             * plain-HTTP test host, false the HTTPS production host.
             */
            public final String getUrl() {
                if (debug) {
                    return "http://test.vendor.example:9000/";
                }
                return "https://auth.vendor.example/";
            }

            private boolean debug;
            /**
             * Unlike the credential fields this has no initial value, so getAppVersion returns
             * null until set.
             */
            private String appVersion;

            public final boolean getDebug() {
                return debug;
            }
            public final void setDebug(boolean debug) {
                this.debug = debug;
            }

            public final String getClientId() {
                return clientId;
            }
            public final void setClientId(String clientId) {
                this.clientId = clientId;
            }
            public final String getClientSecret() {
                return clientSecret;
            }
            public final void setClientSecret(String clientSecret) {
                this.clientSecret = clientSecret;
            }
            public final String getAppVersion() {
                return appVersion;
            }
            public final void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }
        }
    }

    // send code
    @FormUrlEncoded
    @POST("app/home/sms_code")
    Call<XagApiResult<Object>> sendSmsCode(@Field("icc") int icc, @Field("phone") String phone);

    /**
     * A GET carrying grant_type and refresh_token in the query string, unlike the form-encoded
     * POSTs around it.
     */
    @GET("oauth2/token/refresh_token")
    Call<XagApiResult<OAuthTokenBean>> refreshToken(@Query("grant_type") String grantType, @Query("refresh_token") String refreshToken);

    /**
     * encoded = true makes Retrofit put username and password into the form body unchanged, so
     * callers must URL-encode them first.
     */
    @FormUrlEncoded
    @POST("oauth2/token/access_token")
    Call<XagApiResult<OAuthTokenBean>> requestAccessToken(@Field(value = "username", encoded = true) String username, @Field(value = "password", encoded = true) String password);

    @FormUrlEncoded
    @POST("app/home/check_code")
    Call<XagApiResult<VerifyCodeBean>> checkVerifyCode(@Field("icc") int icc, @Field("phone") String phone, @Field("verify_code") String verifyCode);

    @FormUrlEncoded
    @POST("app/home/reset_password")
    Call<XagApiResult<Unit>> resetPassword(@Field("icc") int icc, @Field("phone") String phone, @Field("verify_code") String verifyCode, @Field(value = "password", encoded = true) String password);

    @FormUrlEncoded
    @POST("app/home/sms_login_new")
    Call<XagApiResult<OAuthTokenBean>> smsLogin(@Field("icc") int icc, @Field("phone") String phone, @Field("verify_code") String verifyCode);

    /**
     * Same encoded rule as requestAccessToken for name and password; phone and verify code are
     * still encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("app/home/sms_login_register_new")
    Call<XagApiResult<OAuthTokenBean>> smsLoginRegister(@Field("icc") int icc, @Field("phone") String phone, @Field("verify_code") String verifyCode, @Field(value = "name", encoded = true) String username, @Field(value = "password", encoded = true) String password);

    @FormUrlEncoded
    @POST("app/home/check_account_exist")
    Call<XagApiResult<ExistStateBean>> checkAccountExist(@Field("icc") int icc, @Field("phone") String phone);

    /**
     * The leading slash makes Retrofit resolve this from the host root rather than the base URL's
     * path; both base addresses end at the root, so the result is the same.
     */
    @POST("/app/home/batchSearchByUserGuids")
    Call<XagApiResult<BatchSearchUserBean>> batchSearchUsers(@Body ReqBatchSearchBody guids);

    @GET("/app/home/searchByPhone")
    Call<XagApiResult<SearchAccountBean>> searchByPhone(@Query("phone") String phone);
}
