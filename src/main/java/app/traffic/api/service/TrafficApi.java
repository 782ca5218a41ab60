/*
 * Declares the traffic product, order and WeChat pay endpoints used through ApiProvider's public
 * client, plus the settings that pick its host. Authentication is per call: every method takes the
 * session id as a "session" header rather than relying on a client-wide header. Each method ends
 * with a Continuation parameter, in the shape of a Kotlin suspend function. listOrders always
 * sends status=0 from its path along with offset, count, type and device id as strings. The debug
 * products and debug order paths are chosen by calling separate methods, independent of the
 * Settings debugMode flag that chooses the host.
 */
package app.traffic.api.service;

import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficOrderBean;
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficOrderItemBean;
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficProductList;
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficWxOrderBody;
import com.ralranix.agri.v4.traffic.network.bean.traffic.WxPayInfo;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TrafficApi {
    /**
     * Exposes Holder's single instance so callers can write TrafficApi.INSTANCE.getSettings().
     */
    Holder INSTANCE = Holder.INSTANCE;

    /**
     * 查询产品列表
     *
     * @param sessionId session
     * @param region     region
     */
    @GET("/bi/v2/debug/products")
    @Headers({"Content-Type:application/json;charset=utf-8"})
    Object getDebugProducts(@Header("session") String sessionId, @Query("key") String region, Continuation<? super TrafficProductList> result);

    /**
     * 查询产品列表
     *
     * @param sessionId session
     * @param region    region
     */
    @GET("/bi/v2/products")
    @Headers({"Content-Type:application/json;charset=utf-8"})
    Object getProducts(@Header("session") String sessionId, @Query("key") String region, Continuation<? super TrafficProductList> result);

    /**
     * 用户订单列表
     *
     * @param sessionId session
     * @param start     查询起点
     * @param limit     查询数量
     * @param type      类型
     * @param deviceId  设备id
     */
    @GET("/bi/v2/owner/orders?status=0")
    @Headers({"Content-Type:application/json;charset=utf-8"})
    Object listOrders(@Header("session") String sessionId, @Query("offset") String start, @Query("num") String limit, @Query("type") String type, @Query("device_id") String deviceId, Continuation<? super TrafficOrderBean> result);

    /**
     * 查询订单详情
     *
     * @param sessionId session
     * @param sn        订单sn
     */
    @GET("/bi/v2/owner/orders/{sn}")
    @Headers({"Content-Type:application/json;charset=utf-8"})
    Object getOrder(@Header("session") String sessionId, @Path("sn") String sn,Continuation<? super TrafficOrderItemBean> result);

    /**
     * 创建订单请求
     *
     * @param sessionId session
     * @param body      订单参数
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/bi/v2/wechat/unifiedorders")
    Object createWxUnifiedOrder(@Header("session") String sessionId, @Body TrafficWxOrderBody body,Continuation<? super WxPayInfo> result);

    /**
     * Debug counterpart of createWxUnifiedOrder: same session header and body, posted to the debug
     * unified-order path, resolving to WxPayInfo.
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/bi/v2/wechat/debug/unifiedorders")
    Object createUnifiedOrder(@Header("session") String sessionId, @Body TrafficWxOrderBody body, Continuation<? super WxPayInfo> result);

    final class Holder {
        public final Settings getSettings() {
            return settings;
        }

        public static final Holder INSTANCE = new Holder();
        /**
         * Static, so every Holder reference sees the same settings, and a change here reaches the
         * next client build.
         */
        public static final Settings settings = new Settings();

        static public final class Settings {

            public boolean debugMode;
            public String token = "";
            public String region = "";

            public String debugUrl = "http://test.example:8661";
            public String releaseUrl = "https://api.example";

            /**
             * Returns debugUrl when debugMode is true, otherwise releaseUrl.
             */
            public String getBaseUrl() {
                return debugMode ? debugUrl : releaseUrl;
            }
        }
    }
}
