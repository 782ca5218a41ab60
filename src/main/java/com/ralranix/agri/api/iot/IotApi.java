package com.ralranix.agri.api.iot;

import com.ralranix.agri.v4.survey.air.http.iot.bean.IotFileInfo;
import com.ralranix.agri.v4.survey.air.http.iot.bean.IotFileUrl;

import i.k.c_2;

import java.util.Map;

import l.a0;
import l.c0;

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
    Object requestUploadUrl(@Header("Session") String session, @Path("device_id") String deviceId, @Body IotFileInfo fileInfo, c_2<? super IotFileUrl> completion);


    /**
     * 上传IOT文件
     */
    @Headers({"Content-Type:application/octet-stream"})
    @PUT
    Object uploadFile(@Url String url, @Body a0 body, c_2<? super Map<String, String>> completion);


    /**
     * 下载IoT 文件
     */
    @GET
    Object downloadFile(@Url String url, c_2<? super c0> completion);


    final class ConfigHolder {
        public static final ConfigHolder instance = new ConfigHolder();

        public static final Config config = new Config();


        public final Config getConfig() {
            return config;
        }

        public static final class Config {

            public String baseUrl = "https://devices.example";

            public String authSession = "";
            public String authKey = "";

            public final String getBaseUrl() {
                return baseUrl;
            }
        }
    }
}
