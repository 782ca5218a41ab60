/*
 * Declares the land service calls and their server config. createLand posts a JSON body,
 * uploadImage sends one multipart file part, and createTag posts a form-encoded name; each is a
 * Kotlin suspend call that returns an XagApiResult. ApiFactory reads the base URL and tokens from
 * this config when it builds the client, and adds language, basic auth and session token headers.
 */
package com.ralranix.agri.api.land;

import com.ralranix.agri.v4.survey.air.bean.XagApiResult;
import com.ralranix.agri.v4.survey.air.http.land.bean.GuidBean;
import com.ralranix.agri.v4.survey.air.http.land.bean.LandBody;
import com.ralranix.agri.v4.survey.air.http.land.bean.LandGuidBean;
import com.ralranix.agri.v4.survey.air.http.land.bean.LandImageBean;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface LandApi {

    ConfigHolder holder = ConfigHolder.instance;

    /**
     * 创建地块
     */
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    @POST("/api/land/home/create")
    Object createLand(@Body LandBody body, Continuation<? super XagApiResult<LandGuidBean>> completion);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/api/common/upload/image")
    Object uploadImage(@Part MultipartBody.Part filePart, Continuation<? super XagApiResult<LandImageBean>> completion);


    /**
     * 创建标签
     */
    @FormUrlEncoded
    @POST("/api/land/tag/create")
    Object createTag(@Field("name") String name, Continuation<? super XagApiResult<GuidBean>> completion);


    final class ConfigHolder {
        public static final ConfigHolder instance = new ConfigHolder();

        public static final Config config = new Config();

        public final Config getConfig() {
            return config;
        }

        /**
         * A Config separate from the one in DeviceApi, with the same fields and defaults, so
         * switching one to the test server leaves the other on production.
         */
        public static final class Config {

            /**
             * False by default, so getBaseUrl returns prodUrl; after setUseTestServer(true), it
             * returns testUrl for clients created from then on.
             */
            public boolean useTestServer;

            public String prodUrl = "https://console.example";
            public String testUrl = "http://203.0.113.10:9028";

            /**
             * These start empty, so a client built before the setters run gives BasicAuthHeader
             * empty strings.
             */
            public String accessToken = "";
            public String refreshToken = "";

            public final String getAccessToken() {
                return accessToken;
            }


            public final void setAccessToken(String accessToken) {
                Intrinsics.checkNotNullParameter(accessToken, "<set-?>");
                this.accessToken = accessToken;
            }


            public final String getRefreshToken() {
                return refreshToken;
            }


            public final void setRefreshToken(String refreshToken) {
                Intrinsics.checkNotNullParameter(refreshToken, "<set-?>");
                this.refreshToken = refreshToken;
            }


            public final String getBaseUrl() {
                String baseUrl = useTestServer ? testUrl : prodUrl;
                return baseUrl;
            }


            public final void setUseTestServer(boolean isTest) {
                useTestServer = isTest;
            }
        }
    }


}
