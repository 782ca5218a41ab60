/*
 * Declares the Retrofit requests for a land-management backend (image upload, land listing,
 * import, create, edit, delete, share, cover, GIS download, tags, routes, work logs, share logs
 * and copy), plus the shared settings that choose its server. Each method only builds a Call whose
 * response decodes into an AgriApiResult wrapper, and nothing is sent until the caller executes or
 * enqueues it. ApiConfigHolder keeps one process-wide ApiConfig holding the server choice, an
 * access token and a cookie, and none of the requests declared here take those as parameters.
 * LandApiDefaults fills in default arguments for two methods before delegating to the interface.
 */
package app.land.api2;

import com.ralranix.agri.v4.land.common.net.model.CopyLandParamBean;
import com.ralranix.agri.v4.land.personal.net.model.AgriApiResult;
import com.ralranix.agri.v4.land.personal.net.model.CopyLandResultBean;
import com.ralranix.agri.v4.land.personal.net.model.GuidBean;
import com.ralranix.agri.v4.land.personal.net.model.ImportLandBody;
import com.ralranix.agri.v4.land.personal.net.model.ImportLandResultBean;
import com.ralranix.agri.v4.land.personal.net.model.LandBody;
import com.ralranix.agri.v4.land.personal.net.model.LandCovertBody;
import com.ralranix.agri.v4.land.personal.net.model.LandGuidBean;
import com.ralranix.agri.v4.land.personal.net.model.LandImageBean;
import com.ralranix.agri.v4.land.personal.net.model.LandRecordResult;
import com.ralranix.agri.v4.land.personal.net.model.LandShareRecordListBean;
import com.ralranix.agri.v4.land.personal.net.model.LandV4Bean;
import com.ralranix.agri.v4.land.personal.net.model.LandV4SummaryBean;
import com.ralranix.agri.v4.land.personal.net.model.ReportQueryBean;
import com.ralranix.agri.v4.land.personal.net.model.ReportShareBean;
import com.ralranix.agri.v4.land.personal.net.model.SetImageBody;
import com.ralranix.agri.v4.land.personal.net.model.SetTagsBody;
import com.ralranix.agri.v4.land.personal.net.model.TeamLandShareBean;
import com.ralranix.agri.v4.land.personal.net.model.UsedTagsBean;
import com.ralranix.operation.land.net.model.RouteGisBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Requests with JSON bodies or queries send the vendor Accept header, while the multipart upload
 * and the four form-encoded posts (deleteLand, setName, setRemark, createTag) add no custom
 * headers.
 */
public interface LandApi {

    /**
     * Interface fields are implicitly public static final, so LandApi.holder is the same object as
     * ApiConfigHolder.INSTANCE.
     */
    final static ApiConfigHolder holder = ApiConfigHolder.INSTANCE;

    public final static class ApiConfigHolder {
        public static final ApiConfigHolder INSTANCE = new ApiConfigHolder();

        /**
         * config is static, so getConfig returns this one ApiConfig from every holder, and a
         * change made through it is seen by every reader in the process.
         */
        public static final ApiConfig config = new ApiConfig();

        public final ApiConfig getConfig() {
            return config;
        }

        public static final class ApiConfig {

            public String prodBaseUrl = "https://api.example";
            public String testBaseUrl = "http://203.0.113.10:9028";

            /**
             * Starts false, so getBaseUrl returns prodBaseUrl until setUseTestServer(true) is
             * called.
             */
            public boolean useTestServer;
            /**
             * Both start as empty strings rather than null, and the setters below keep them
             * non-null.
             */
            public String accessToken = "";
            public String cookie = "";

            /**
             * Evaluated on each call, so the result follows the latest useTestServer value and any
             * later edits to the two URL fields.
             */
            public final String getBaseUrl() {
                return useTestServer ? testBaseUrl : prodBaseUrl;
            }

            public final String getAccessToken() {
                return this.accessToken;
            }

            public final String getCookie() {
                return this.cookie;
            }

            public final void setAccessToken(String accessToken) {
                // Throws when accessToken is null before the field is assigned, so a rejected call
                // leaves the previous token in place.
                Intrinsics.checkNotNullParameter(accessToken, "<set-?>");
                this.accessToken = accessToken;
            }

            public final void setCookie(String cookie) {
                Intrinsics.checkNotNullParameter(cookie, "<set-?>");
                this.cookie = cookie;
            }

            /**
             * Only flips the flag, and the two URL fields keep their values, so switching back to
             * false restores the production URL.
             */
            public final void setUseTestServer(boolean useTestServer) {
                this.useTestServer = useTestServer;
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //IMAGE

    @Multipart
    @POST("/api/common/upload/image")
    public Call<AgriApiResult<LandImageBean>> uploadImage(@Part MultipartBody.Part file);


    //////////////////////////////////////////////////////////////////////////////////////////
    //LAND


    @GET("/api/land/import/getLandLists")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<LandV4SummaryBean>> getLandsSummaryV4(@Query("page_index") int pageIndex, @Query("page_size") int pageSize);

    @GET("/api/land/import/getImportResult")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<ImportLandResultBean>> getImportResult();

    /**
     * Decodes into AgriApiResult<Object>, so any payload is left untyped; getImportResult above is
     * the request that returns an ImportLandResultBean.
     */
    @POST("/api/land/import/async")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<Object>> importLands(@Body ImportLandBody body);


    @POST("/api/land/home/create")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<LandGuidBean>> createLand(@Body LandBody body);

    /**
     * Form-encoded, so the guid travels as a land_guid field in the request body rather than as
     * JSON.
     */
    @POST("/api/land/home/delete")
    @FormUrlEncoded
    public Call<AgriApiResult<Object>> deleteLand(@Field("land_guid") String guid);

    @POST("/api/land/home/setImage")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<Object>> setImage(@Body SetImageBody body);

    @POST("/api/land/home/setName")
    @FormUrlEncoded
    public Call<AgriApiResult<Object>> setName(@Field("land_guid") String landGuid, @Field("name") String name);

    @POST("/api/land/home/setRemark")
    @FormUrlEncoded
    public Call<AgriApiResult<Object>> setRemark(@Field("land_guid") String landGuid, @Field("remark") String remark);

    @POST("/api/land/home/setTag")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<Object>> setTags(@Body SetTagsBody body);

    /**
     * Takes a free-form string map as the body, so the key names are up to the caller;
     * shareTeamLand below differs only in its path and in decoding a TeamLandShareBean.
     */
    @POST("/api/land/share/index")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<Object>> shareLand(@Body Map<String, String> body);

    @POST("/api/land/share/shareTeamLand")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<TeamLandShareBean>> shareTeamLand(@Body Map<String, String> body);

    @POST("/api/land/home/cover")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<LandGuidBean>> updateLandCover(@Body LandCovertBody bean);

    //通过线上接口下载v4地块Gis数据
    @GET("/api/land/import/getLandGisData")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<LandV4Bean>> getLandGisData(@Query("guid") String guid);

    //////////////////////////////////////////////////////////////////////////////////////////
    //TAGS

    @GET("/api/land/tag/getUsedLists")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<UsedTagsBean>> getUsedTags(@Query("updated_at") long update_at);

    @POST("/api/land/tag/create")
    @FormUrlEncoded
    public Call<AgriApiResult<GuidBean>> createTag(@Field("name") String name);

    //////////////////////////////////////////////////////////////////////////////////////////
    //ROUTE
    @POST("/api/land/route/save")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<String>> saveRoute(@Body RouteGisBean bean);

    /**
     * Sends the route guid as a JSON body, whereas deleteLand above sends its guid as a form
     * field.
     */
    @POST("/api/land/route/delete")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<Object>> deleteRoute(@Body GuidBean bean);

    //////////////////////////////////////////////////////////////////////////////////////////
    //RECORD
    @GET("/api/work/statistics/getMyLandWorkLogs")
    @Headers("Accept:application/x.dservice.v1+json")
    public Call<AgriApiResult<LandRecordResult>> getMyLandWorkLogs(@Query("land_guid") String landGuid, @Query("start_day") String day);

    @POST("/api/work/share/getLandWorkParam")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<ReportShareBean>> getLandWorkParam(@Body ReportQueryBean body);


    //////////////////////////////////////////////////////////////////////////////////////////
    //SHARE
    @GET("/api/land/share/getLogs")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<LandShareRecordListBean>> getShareLogs(@Query("page_index") int page_index, @Query("page_size") int page_size, @Query("land_guid") String guid);

    //////////////////////////////////////////////////////////////////////////////////////////
    //COPY
    @POST("/api/land/home/copy")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    public Call<AgriApiResult<CopyLandResultBean>> copyLand(@Body CopyLandParamBean body);

    // Default-argument bridges: bit 2 of the mask means the second argument takes its default.
    final class LandApiDefaults {
        /**
         * Mask value 2 replaces pageSize with 50, and other bits are ignored. Example:
         * getLandsSummaryV4(api, 3, 10, 2, null) calls api.getLandsSummaryV4(3, 50), while mask 0
         * keeps 10.
         */
        public static Call getLandsSummaryV4(LandApi api, int pageIndex, int pageSize, int mask, Object handler) {
            if (handler != null) {
                // A non-null handler marks a super call with default arguments, which these
                // bridges reject before touching any argument.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLandsSummaryV4");
            }
            if ((mask & 2) != 0) {
                pageSize = 50;
            }
            return api.getLandsSummaryV4(pageIndex, pageSize);
        }

        /**
         * Mask 2 sets day to null, and Retrofit leaves out a query parameter whose value is null,
         * so the request then carries only land_guid.
         */
        public static Call getMyLandWorkLogs(LandApi api, String landGuid, String day, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyLandWorkLogs");
            }
            if ((mask & 2) != 0) {
                day = null;
            }
            return api.getMyLandWorkLogs(landGuid, day);
        }
    }
}
