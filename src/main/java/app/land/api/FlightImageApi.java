/*
 * Declares the Retrofit calls for flight-image import tasks, image tasks and image sharing, each
 * posting a JSON body and getting an XagApiResult back. Import and share flows follow a start,
 * poll-status, cancel or reset pattern, and import and share records have paged list calls. A
 * nested holder exposes one static config with the base URL, app id and client id that a Retrofit
 * builder elsewhere reads.
 */
package app.land.api;

import com.ralranix.account.data.XagApiResult;
import com.ralranix.agri.v4.land.common.net.model.AerialSurveyBean;
import com.ralranix.agri.v4.land.common.net.model.HighLayersBean;
import com.ralranix.agri.v4.land.common.net.model.ImportAerialBean;
import com.ralranix.agri.v4.land.common.net.model.ImportCancelBean;
import com.ralranix.agri.v4.land.common.net.model.ImportRecordListBean;
import com.ralranix.agri.v4.land.common.net.model.ImportStatusBean;
import com.ralranix.agri.v4.land.common.net.model.PointCloudBean;
import com.ralranix.agri.v4.land.common.net.model.ReqImportAerialBody;
import com.ralranix.agri.v4.land.common.net.model.ReqImportRecordsBody;
import com.ralranix.agri.v4.land.common.net.model.ReqImportStatusBody;
import com.ralranix.agri.v4.land.common.net.model.ReqProgressBody;
import com.ralranix.agri.v4.land.common.net.model.ReqShareBody;
import com.ralranix.agri.v4.land.common.net.model.ReqShareRecordBody;
import com.ralranix.agri.v4.land.common.net.model.RespProgressStatusBead;
import com.ralranix.agri.v4.land.common.net.model.ShareRecordsBean;

import java.util.List;
import java.util.Map;

public interface FlightImageApi {
    /**
     * Every call in this interface sets the JSON content type explicitly, and every path starts
     * with a slash, so Retrofit resolves each one from the host root of the base URL.
     */
    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageImportTask/import/batch")
    retrofit2.Call<XagApiResult<ImportAerialBean>> importAerialBatch(@retrofit2.http.Body ReqImportAerialBody request);

    /**
     * The delete, update, cancel and reset calls take a plain String-to-String map, so key names
     * and values are not checked at compile time.
     */
    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageTask/delete")
    retrofit2.Call<XagApiResult<Object>> deleteFlightImageTask(@retrofit2.http.Body Map<String, String> body);

    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageTask/update")
    retrofit2.Call<XagApiResult<Object>> updateFlightImageTask(@retrofit2.http.Body Map<String, String> body);

    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageShare/share")
    retrofit2.Call<XagApiResult<Object>> shareFlightImage(@retrofit2.http.Body ReqShareBody body);

    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageShare/share/cancel")
    retrofit2.Call<XagApiResult<Object>> cancelFlightImageShare(@retrofit2.http.Body Map<String, String> body);

    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageShare/share/reset")
    retrofit2.Call<XagApiResult<Object>> resetFlightImageShare(@retrofit2.http.Body Map<String, String> body);

    /**
     * Returns one status entry per item, so a client can poll this after shareFlightImage to
     * follow progress.
     */
    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageShare/share/status")
    retrofit2.Call<XagApiResult<List<RespProgressStatusBead>>> getShareStatus(@retrofit2.http.Body ReqProgressBody body);

    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageImportTask/update")
    retrofit2.Call<XagApiResult<Object>> updateImportTask(@retrofit2.http.Body Map<String, String> body);

    /**
     * Import records are paged through a typed request body, while the aerial-survey and
     * high-layer lists below take a free-form map.
     */
    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageImportTask/page")
    retrofit2.Call<XagApiResult<ImportRecordListBean>> pageImportRecords(@retrofit2.http.Body ReqImportRecordsBody body);

    /**
     * This cancel call shares ReqImportStatusBody with the status query and the batch delete, so
     * one body built from the same identifiers serves all three.
     */
    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageImportTask/import/cancel/batch")
    retrofit2.Call<XagApiResult<ImportCancelBean>> cancelImportBatch(@retrofit2.http.Body ReqImportStatusBody body);

    /**
     * The map values are Object, so numbers, strings or nested values are serialized as given.
     */
    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImage/render/view/pointCloud")
    retrofit2.Call<XagApiResult<PointCloudBean>> getPointCloud(@retrofit2.http.Body Map<String, Object> body);

    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageImportTask/import/reset")
    retrofit2.Call<XagApiResult<Object>> resetImport(@retrofit2.http.Body Map<String, String> body);

    /**
     * Poll this after importAerialBatch to learn each import's state; resetImport and
     * cancelImportBatch act on the same tasks.
     */
    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageImportTask/import/status")
    retrofit2.Call<XagApiResult<List<ImportStatusBean>>> getImportStatus(@retrofit2.http.Body ReqImportStatusBody body);

    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageImportTask/deleteBatch")
    retrofit2.Call<XagApiResult<Object>> deleteImportBatch(@retrofit2.http.Body ReqImportStatusBody body);

    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageImportTask/aerial/page")
    retrofit2.Call<XagApiResult<AerialSurveyBean>> pageAerialSurvey(@retrofit2.http.Body Map<String, Object> body);

    /**
     * The path suggests one page that merges fly-map tasks with imported tasks, typed here as
     * HighLayersBean.
     */
    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageTask/page/union/flyMapAndImport")
    retrofit2.Call<XagApiResult<HighLayersBean>> getHighLayers(@retrofit2.http.Body Map<String, Object> body);

    @retrofit2.http.Headers("Content-Type:application/json")
    @retrofit2.http.POST("/apos/flightImageShare/page")
    retrofit2.Call<XagApiResult<ShareRecordsBean>> pageShareRecords(@retrofit2.http.Body ReqShareRecordBody body);

    /**
     * Interface fields are implicitly static and final, so this constant gives callers the same
     * single holder instance.
     */
    FlightImageApiHolder holder = FlightImageApiHolder.INSTANCE;

    final class FlightImageApiHolder {
        public static final FlightImageApiHolder INSTANCE = new FlightImageApiHolder();
        /**
         * One static config shared by every reader; its fields are public, so anyone can reassign
         * them even though only getters are declared.
         */
        public static final FlightImageApiHolder.FlightImageApiConfig config = new FlightImageApiHolder.FlightImageApiConfig();

        public final FlightImageApiHolder.FlightImageApiConfig getConfig() {
            return config;
        }

        public static final class FlightImageApiConfig {
            /**
             * These string defaults are returned unchanged until code assigns the public fields
             * directly.
             */
            public String appId = "5";
            public String clientId = "YOUR_CLIENT_ID";
            /**
             * The base URL includes a port, which Retrofit keeps when the absolute paths above
             * replace only the path part.
             */
            public String baseUrl = "https://gis.example:8080";

            public final String getBaseUrl() { return baseUrl; }
            public final String getAppId() { return appId; }
            public final String getClientId() { return clientId; }
        }
    }
}
