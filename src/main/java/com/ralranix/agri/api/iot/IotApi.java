/*
 * Declares the IoT file calls and their base URL config. requestUploadUrl posts file info for a
 * device with a Session header and returns an IotFileUrl. uploadFile PUTs raw bytes as
 * octet-stream to a URL the caller passes in, and downloadFile GETs a given URL and returns the
 * raw ResponseBody.
 */
package com.ralranix.agri.api.iot;

import com.ralranix.agri.v4.survey.air.http.iot.bean.IotFileInfo;
import com.ralranix.agri.v4.survey.air.http.iot.bean.IotFileUrl;

import kotlin.coroutines.Continuation;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface IotApi {

    /**
     * iot 配置
     */
    ConfigHolder holder = ConfigHolder.instance;

    /**
     * 获取IOT 上传地址
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/v1/devices/{device_id}/upload_url")
    Object requestUploadUrl(@Header("Session") String session, @Path("device_id") String deviceId, @Body IotFileInfo fileInfo, Continuation<? super IotFileUrl> completion);


    /**
     * 上传IOT文件
     */
    @Headers({"Content-Type:application/octet-stream"})
    @PUT
    Object uploadFile(@Url String url, @Body RequestBody body, Continuation<? super Map<String, String>> completion);


    /**
     * 下载IoT 文件
     */
    @GET
    Object downloadFile(@Url String url, Continuation<? super ResponseBody> completion);


    final class ConfigHolder {
        public static final ConfigHolder instance = new ConfigHolder();

        public static final Config config = new Config();


        public final Config getConfig() {
            return config;
        }

        public static final class Config {

            /**
             * A fixed base URL with no test-server switch, unlike the device and land configs.
             */
            public String baseUrl = "https://devices.example";

            public String authSession = "";
            public String authKey = "";

            public final String getBaseUrl() {
                return baseUrl;
            }
        }
    }
}
