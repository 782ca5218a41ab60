/*
 * Declares the land work-statistics endpoints, a helper that supplies the default for the log
 * request's optional start day, and a holder with one shared settings object. ApiProvider reads
 * the settings once to build the land client. Each call passes its own token header and land_guid
 * query, and the trailing Continuation makes every method a suspend call.
 */
package app.network.api;

import com.ralranix.agri.v4.traffic.network.bean.ApiResultData;
import com.ralranix.agri.v4.records.network.bean.records.MineCalendarBean;
import com.ralranix.agri.v4.records.network.bean.recordsland.LandRecordResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface LandApi {
   LandApi.LandApiHolder instance = LandApi.LandApiHolder.instance;

   /**
    * land_guid selects the land. Retrofit omits any query parameter passed as null, so a null
    * end_day is simply not sent.
    */
   @GET("/api/work/statistics/getMyLandWorkCalendar")
   @Headers({"Accept:application/x.dservice.v1+json"})
   Object getLandWorkCalendar(@Header("token") String token, @Query("land_guid") String landGuid, @Query("start_day") String startDay, @Query("end_day") String endDay, Continuation<? super ApiResultData<MineCalendarBean>> continuation);

   @GET("/api/work/statistics/getMyLandWorkLogs")
   @Headers({"Accept:application/x.dservice.v1+json"})
   Object getLandWorkLogs(@Header("token") String token, @Query("land_guid") String landGuid, @Query("start_day") String startDay, Continuation<? super ApiResultData<LandRecordResult>> continuation);

   public static final class DefaultImpls {
      // Default-argument helper: bit 4 of mask makes startDay default to null.
      public static Object getLandWorkLogs$default(LandApi api, String token, String landGuid, String startDay, Continuation continuation, int mask, Object handler) {
         // Any non-null handler throws, so only direct calls reach the request.
         if(handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyLandWorkLogs");
         } else {
            // Mask 4 marks startDay as defaulted: even when a startDay was passed, mask 4 sends no
            // start_day, because the value becomes null and null queries are omitted.
            if((mask & 4) != 0) {
               startDay = null;
            }

            return api.getLandWorkLogs(token, landGuid, startDay, continuation);
         }
      }
   }

   public static final class LandApiHolder {
      public static final LandApi.LandApiHolder instance = new LandApi.LandApiHolder();
      /**
       * Shared static settings; changes after the land client is built do not affect that client.
       */
      public static final LandSettings settings = new LandSettings();

      public final LandSettings getSettings() {
         return settings;
      }

      public static final class LandSettings {
         public String prodBaseUrl = "https://service.example/";
         public String testBaseUrl = "http://203.0.113.10:9028/";
         public String tenant = "";
         public String token = "";
         public boolean useTestServer;

         /**
          * Returns the test base URL when useTestServer is set, otherwise the production one.
          */
         public final String getBaseUrl() {
            String url;
            if(this.useTestServer) {
               url = this.testBaseUrl;
            } else {
               url = this.prodBaseUrl;
            }

            return url;
         }

         public final String getTenant() {
            return this.tenant;
         }

         public final String getToken() {
            return this.token;
         }

         public final void setTenant(String tenant) {
            Intrinsics.checkNotNullParameter(tenant, "<set-?>");
            this.tenant = tenant;
         }

         public final void setToken(String token) {
            Intrinsics.checkNotNullParameter(token, "<set-?>");
            this.token = token;
         }
      }
   }
}
