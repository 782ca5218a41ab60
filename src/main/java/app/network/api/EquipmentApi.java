/*
 * Declares the equipment work-statistics endpoints, a helper that fills in the default for the log
 * request's optional start day, and a holder with one shared settings object. ApiProvider builds
 * the client from those settings. Each request still sends its own token header and serial-number
 * query, and the methods end with a Continuation so they run as suspend calls.
 */
package app.network.api;

import com.ralranix.agri.v4.traffic.network.bean.ApiResultData;
import com.ralranix.agri.v4.records.network.bean.records.MineCalendarBean;
import com.ralranix.agri.v4.records.network.bean.records.RecordResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface EquipmentApi {
   EquipmentApi.EquipmentApiHolder instance = EquipmentApi.EquipmentApiHolder.instance;

   /**
    * start_day and end_day are sent as given; Retrofit leaves out any query parameter whose value
    * is null.
    */
   @GET("/api/work/statistics/getMyEquipmentWorkCalendar")
   @Headers({"Accept:application/x.dservice.v1+json"})
   Object getEquipmentWorkCalendar(@Header("token") String token, @Query("start_day") String startDay, @Query("end_day") String endDay, @Query("serial_number") String serialNumber, Continuation<? super ApiResultData<MineCalendarBean>> continuation);

   @GET("/api/work/statistics/getMyEquipmentWorkLogs")
   @Headers({"Accept:application/x.dservice.v1+json"})
   Object getEquipmentWorkLogs(@Header("token") String token, @Query("serial_number") String serialNumber, @Query("start_day") String startDay, Continuation<? super ApiResultData<RecordResult>> continuation);

   public static final class DefaultImpls {
      // Default-argument helper: bit 4 of mask makes startDay default to null.
      public static Object getEquipmentWorkLogs$default(EquipmentApi api, String token, String serialNumber, String startDay, Continuation continuation, int mask, Object handler) {
         // A non-null handler always throws, so this helper serves only direct calls, never super
         // calls.
         if(handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyEquipmentWorkLogs");
         } else {
            // Bit 4 stands for the third value parameter. With mask 4, whatever startDay was
            // passed is replaced by null, and Retrofit then omits start_day from the query.
            if((mask & 4) != 0) {
               startDay = null;
            }

            return api.getEquipmentWorkLogs(token, serialNumber, startDay, continuation);
         }
      }
   }

   public static final class EquipmentApiHolder {
      public static final EquipmentApi.EquipmentApiHolder instance = new EquipmentApi.EquipmentApiHolder();
      /**
       * One static settings object shared by every caller; ApiProvider reads it once, when the
       * equipment client is first built.
       */
      public static final EquipmentSettings settings = new EquipmentSettings();

      public final EquipmentSettings getSettings() {
         return settings;
      }

      public static final class EquipmentSettings {
         public String prodBaseUrl = "https://service.example/";
         public String testBaseUrl = "http://203.0.113.10:9028/";
         public String tenant = "";
         public String token = "";
         public boolean useTestServer;

         /**
          * Picks the test or production base URL on each call; the result matters only until
          * ApiProvider has cached its client.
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
