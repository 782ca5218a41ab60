/*
 * Declares the device service call that reads a device's traffic usage rate by serial number,
 * along with a process-wide config that holds base URLs and tokens. searchTrafficRate takes a
 * Continuation, so it is a Kotlin suspend call. It sends a token header on each call, in addition
 * to the basic auth header that ApiFactory builds from this config.
 */
package com.ralranix.agri.api.device;

import com.ralranix.agri.v4.survey.air.http.agri.bean.AgriApiResult;
import com.ralranix.agri.v4.survey.air.http.agri.bean.DeviceTrafficBean;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface DeviceApi {

    ConfigHolder holder = ConfigHolder.instance;

    /**
     * 查询设备流量使用率
     */
    @Headers({"Accept:application/x.dservice.v1+json"})
    @GET("/api/equipment/home/searchRate")
    Object searchTrafficRate(@Header("token") String accessToken, @Query("serial_number") String serialNumber, Continuation<? super AgriApiResult<DeviceTrafficBean>> completion);

    final class ConfigHolder {
        public static final ConfigHolder instance = new ConfigHolder();

        /**
         * One static Config shared by every caller, so changes made through it are seen by every
         * later base URL and token read.
         */
        public static final Config config = new Config();

        public final Config getConfig() {
            return config;
        }

        public static final class Config {

            /**
             * False by default, so getBaseUrl returns prodUrl until setUseTestServer(true) is
             * called.
             */
            public boolean useTestServer;

            public String prodUrl = "https://console.example";
            public String testUrl = "http://203.0.113.10:9028";

            /**
             * These start as empty strings until a setter assigns them, and the setters reject
             * null.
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
