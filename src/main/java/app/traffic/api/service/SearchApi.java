/*
 * Declares the device traffic search endpoint and a shared settings object that ApiProvider reads
 * when it builds the search client. The endpoint takes a Continuation as its last parameter, in
 * the shape of a Kotlin suspend function, and resolves to an ApiResultData of DeviceTrafficBean.
 * Settings token and region default to empty strings, so they must be set before the client is
 * first built.
 */
package app.traffic.api.service;

import androidx.annotation.NonNull;

import com.ralranix.agri.v4.traffic.network.bean.ApiResultData;
import com.ralranix.agri.v4.traffic.network.bean.device.DeviceTrafficBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 流量服务查询接口
 */
public interface SearchApi {
    Holder INSTANCE = Holder.INSTANCE;

    /**
     * 流量查询接口
     * @param id 设备SN号
     */
    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/equipment/home/searchRate")
    Object searchDeviceRate(@Query("serial_number") String id,Continuation<? super ApiResultData<DeviceTrafficBean>> result);

    /**
     * 流量查询接口 伴生对象
     */
    final class Holder {

        public static final Holder INSTANCE = new Holder();
        public final Settings getSettings() {
            return settings;
        }
        public static final Settings settings = new Settings();

        static public final class Settings {

            public boolean debugMode;
            public String token = "";

            public String region = "";

            public String debugUrl = "http://203.0.113.10:9028";
            public String releaseUrl = "https://device-api.example";

            public String getToken() {
                return token;
            }

            public String getRegion() {
                return region;
            }

            /**
             * debugMode picks between the two hosts, and ApiProvider reads this only once, when it
             * builds the client.
             */
            public String getBaseUrl() {
                return debugMode ? debugUrl : releaseUrl;
            }

            public void setToken(@NonNull String token) {
                this.token = token;
            }

            public void setRegion(@NonNull String region) {
                this.region = region;
            }
        }
    }
}
