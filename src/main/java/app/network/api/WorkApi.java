/*
 * Declares the personal work endpoints, including the only POST in these interfaces, a helper that
 * defaults the log request's start day, and a holder with a shared settings object. Besides
 * building the work client, ApiProvider reads this settings object's test-server flag for every
 * page URL it returns. All methods take a trailing Continuation and run as suspend calls.
 */
package app.network.api;

import com.ralranix.agri.v4.traffic.network.bean.ApiResultData;
import com.ralranix.agri.v4.records.network.bean.records.MineCalendarBean;
import com.ralranix.agri.v4.records.network.bean.records.RecordResult;
import com.ralranix.agri.v4.records.network.bean.report.ReportQueryBean;
import com.ralranix.agri.v4.records.network.bean.report.ReportShareBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WorkApi {
   WorkApi.WorkApiHolder instance = WorkApi.WorkApiHolder.instance;

   /**
    * Unlike the equipment and land calendars, this request has no id filter, only the token and
    * the day range.
    */
   @GET("/api/work/statistics/getMyWorkCalendar")
   @Headers({"Accept:application/x.dservice.v1+json"})
   Object getWorkCalendar(@Header("token") String token, @Query("start_day") String startDay, @Query("end_day") String endDay, Continuation<? super ApiResultData<MineCalendarBean>> continuation);

   @GET("/api/work/statistics/getMyWorkLogs")
   @Headers({"Accept:application/x.dservice.v1+json"})
   Object getWorkLogs(@Header("token") String token, @Query("start_day") String startDay, Continuation<? super ApiResultData<RecordResult>> continuation);

   /**
    * The query object is sent as the request body. No per-call token header is taken here, so only
    * the headers added when ApiProvider built the client go with it.
    */
   @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
   @POST("/api/work/share/getParams")
   Object postShareParams(@Body ReportQueryBean query, Continuation<? super ApiResultData<ReportShareBean>> continuation);

   public static final class DefaultImpls {
      // Default-argument helper: bit 2 of mask makes startDay default to null.
      public static Object getWorkLogs$default(WorkApi api, String token, String startDay, Continuation continuation, int mask, Object handler) {
         // A non-null handler always throws UnsupportedOperationException.
         if(handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMineWorkLogs");
         } else {
            // Here bit 2 marks startDay, since it is the second value parameter; mask 2 sends the
            // log request without start_day.
            if((mask & 2) != 0) {
               startDay = null;
            }

            return api.getWorkLogs(token, startDay, continuation);
         }
      }
   }

   public static final class WorkApiHolder {
      public static final WorkApi.WorkApiHolder instance = new WorkApi.WorkApiHolder();
      public static final WorkSettings settings = new WorkSettings();

      public final WorkSettings getSettings() {
         return settings;
      }

      public static final class WorkSettings {
         public String prodBaseUrl = "https://service.example/";
         public String testBaseUrl = "http://203.0.113.10:9028/";
         public String tenant = "";
         public String token = "";
         /**
          * Also read by ApiProvider's page-URL getters. Changing it switches those pages at once,
          * while a work client that is already built keeps its original base URL.
          */
         public boolean useTestServer;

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

         /**
          * The only getter for the flag among the four settings classes; ApiProvider relies on it
          * for the page URLs.
          */
         public final boolean isUseTestServer() {
            return this.useTestServer;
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
