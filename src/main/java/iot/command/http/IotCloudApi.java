/*
 * Retrofit interface for the IoT cloud endpoints. It covers fetching a file URL, uploading raw
 * bytes, requesting an upload URL or a live URL for a device, and listing the owner's traffic
 * pools. CONFIG points to one shared, mutable CloudEnvironment, and IotCloudApiFactory reads its
 * base URL each time it builds a client.
 */
package iot.command.http;

import com.ralranix.session.protocol.iot.api.model.UserTrafficBean;
import com.ralranix.session.protocol.iot.model.FpvLive;
import com.ralranix.session.protocol.iot.model.IotFileInfo;
import com.ralranix.session.protocol.iot.model.IotFileUrl;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface IotCloudApi {

    final class CloudConfigHolder {
        public final static CloudConfigHolder INSTANCE = new CloudConfigHolder();
        /**
         * One static environment object is shared, so a change made through setTestMode affects
         * every client built afterwards.
         */
        public final static CloudEnvironment ENVIRONMENT = new CloudEnvironment();

        public final CloudEnvironment getEnvironment() {
            return ENVIRONMENT;
        }

        public static final class CloudEnvironment {

            public boolean useTest = false;
            public String session = "";
            public String account = "";

            public String testUrl = "http://dev.iot.example:8661";
            public String productionUrl = "https://agri.iot.example";

            /**
             * For example, after setTestMode(true) this returns testUrl, and with the default
             * false it returns productionUrl.
             */
            public final String getBaseUrl() {
                return useTest ? testUrl : productionUrl;
            }

            public final void setTestMode(boolean useTest) {
                this.useTest = useTest;
            }
        }
    }

    /**
     * Interface fields are implicitly public static final, so this reference itself cannot be
     * reassigned.
     */
    CloudConfigHolder CONFIG = CloudConfigHolder.INSTANCE;

    @GET
    Call<ResponseBody> getFileUrl(@Url String url);

    @Headers("Content-Type:application/octet-stream")
    @PUT
    Call<Map<String, String>> uploadFile(@Url String url, @Body RequestBody content);

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/v1/devices/{device_id}/upload_url")
    Call<IotFileUrl> requestUploadUrl(@Header("Session") String token, @Path("device_id") String deviceId, @Body IotFileInfo body);

    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("/v1/devices/{device_id}/live_url")
    Call<FpvLive> getLiveUrl(@Header("Session") String token, @Path("device_id") String deviceId);

    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("/bi/v2/owner/traffic_pools")
    Call<UserTrafficBean> getTrafficPools(@Header("session") String token);
}
