/*
 * Declares the calendar-statistics HTTP endpoints with Retrofit annotations, plus a holder that
 * owns one shared, mutable settings object. ApiProvider reads those settings once to build the
 * client, while callers pass a token header and a page query on every request. Each method takes a
 * Continuation as its last parameter, so it is called as a Kotlin suspend function and delivers
 * its result through it.
 */
package app.network.api;

import com.ralranix.agri.v4.traffic.network.bean.ApiResultData;
import com.ralranix.agri.v4.records.network.bean.records.MineSelectCalendarBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface CalendarApi {
   /**
    * Points at the holder singleton, so CalendarApi.instance.getSettings() reaches the one static
    * settings object from anywhere.
    */
   CalendarApi.CalendarApiHolder instance = CalendarApi.CalendarApiHolder.instance;

   /**
    * The leading slash makes Retrofit resolve this path from the host root, so any path segment on
    * the base URL is dropped.
    */
   @GET("/api/work/statistics/getMyLandFinishWorkCalendar")
   @Headers({"Accept:application/x.dservice.v1+json"})
   Object getLandFinishWorkCalendar(@Header("token") String token, @Query("page_index") String pageIndex, @Query("land_guid") String landGuid, Continuation<? super ApiResultData<MineSelectCalendarBean>> continuation);

   @GET("/api/work/statistics/getMyFinishEquipmentWorkCalendar")
   @Headers({"Accept:application/x.dservice.v1+json"})
   Object getFinishEquipmentWorkCalendar(@Header("token") String token, @Query("page_index") String pageIndex, @Query("serial_number") String serialNumber, Continuation<? super ApiResultData<MineSelectCalendarBean>> continuation);

   @GET("/api/work/statistics/getMyFinishWorkCalendarList")
   @Headers({"Accept:application/x.dservice.v1+json"})
   Object getFinishWorkCalendarList(@Header("token") String token, @Query("page_index") String pageIndex, Continuation<? super ApiResultData<MineSelectCalendarBean>> continuation);

   public static final class CalendarApiHolder {
      public static final CalendarApi.CalendarApiHolder instance = new CalendarApi.CalendarApiHolder();
      /**
       * Static, so every caller reads and changes the same settings.
       */
      public static final CalendarSettings settings = new CalendarSettings();

      public final CalendarSettings getSettings() {
         return settings;
      }

      public static final class CalendarSettings {
         /**
          * By default token and tenant are empty and useTestServer is false, so an unconfigured
          * object yields the production base URL.
          */
         public String prodBaseUrl = "https://service.example/";
         public String testBaseUrl = "http://203.0.113.10:9028/";
         public String tenant = "";
         public String token = "";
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

         public final void setTenant(String tenant) {
            // Throws on null, so a token or tenant set through these setters is never null.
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
