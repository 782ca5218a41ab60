/*
 * Builds and caches one client per API interface, and builds web-page URLs for the current server
 * choice. Each get...Api method reads its interface's shared settings object on its first call. It
 * builds a client from the selected base URL, with a basic-auth header made from the token and
 * tenant, a response interceptor and a logging interceptor. It then stores the client in a static
 * field that later calls return. The page-URL getters read only the WorkApi settings' test-server
 * flag.
 */
package app.network;

import app.endpoints.Backend;
import app.net.api2.ApiBuilder;
import app.net.api.header.BasicAuthHeader;
import app.net.api.logging.LoggingInterceptorProvider;
import app.network.api.CalendarApi;
import app.network.api.CalendarApi.CalendarApiHolder.CalendarSettings;
import app.network.api.EquipmentApi;
import app.network.api.EquipmentApi.EquipmentApiHolder.EquipmentSettings;
import app.network.api.LandApi;
import app.network.api.LandApi.LandApiHolder.LandSettings;
import app.network.api.WorkApi;
import app.network.api.WorkApi.WorkApiHolder.WorkSettings;
import net.landevex.ResponseInterceptor;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;

public final class ApiProvider {
   /**
    * Cached clients, null until the matching getter first runs. They are public and static, so
    * assigning null makes the next getter call rebuild the client from the current settings.
    */
   public static WorkApi workApi;
   public static LandApi landApi;
   public static EquipmentApi equipmentApi;
   public static CalendarApi calendarApi;
   /**
    * The one shared instance; it keeps no state of its own, and all caching lives in the static
    * fields.
    */
   public static final ApiProvider instance = new ApiProvider();

   public final CalendarApi getCalendarApi() {
      // Settings are read only here, on the first call. A token, tenant or test-server flag
      // changed afterwards does not reach the client already built, because the header received
      // the string values at build time.
      if(calendarApi == null) {
         CalendarSettings settings = CalendarApi.instance.getSettings();
         String baseUrl = settings.getBaseUrl();
         calendarApi = new ApiBuilder(baseUrl).addHeader(new BasicAuthHeader(settings.getToken(), settings.getTenant())).addInterceptor(new ResponseInterceptor()).withInterceptorProvider(new LoggingInterceptorProvider()).create2(CalendarApi.class);
      }

      CalendarApi api = calendarApi;
      // Fails fast if the builder returned null, so callers never receive a null client.
      Intrinsics.checkNotNull(api);
      return api;
   }

   public final EquipmentApi getEquipmentApi() {
      if(equipmentApi == null) {
         EquipmentSettings settings = EquipmentApi.instance.getSettings();
         String baseUrl = settings.getBaseUrl();
         equipmentApi = new ApiBuilder(baseUrl).addHeader(new BasicAuthHeader(settings.getToken(), settings.getTenant())).addInterceptor(new ResponseInterceptor()).withInterceptorProvider(new LoggingInterceptorProvider()).create2(EquipmentApi.class);
      }

      EquipmentApi api = equipmentApi;
      Intrinsics.checkNotNull(api);
      return api;
   }

   public final LandApi getLandApi() {
      if(landApi == null) {
         LandSettings settings = LandApi.instance.getSettings();
         String baseUrl = settings.getBaseUrl();
         landApi = new ApiBuilder(baseUrl).addHeader(new BasicAuthHeader(settings.getToken(), settings.getTenant())).addInterceptor(new ResponseInterceptor()).withInterceptorProvider(new LoggingInterceptorProvider()).create2(LandApi.class);
      }

      LandApi api = landApi;
      Intrinsics.checkNotNull(api);
      return api;
   }

   public final String getAppUrl() {
      String url;
      // The choice follows WorkApi's settings even though the other APIs carry their own
      // test-server flags. With WorkSettings.useTestServer true and CalendarSettings.useTestServer
      // false, this still returns the test page.
      if(WorkApi.instance.getSettings().isUseTestServer()) {
         url = "http://203.0.113.10:9027/#/app/";
      } else {
         url = "https://service.example/#/app/";
      }

      // HttpUrl.get parses the string and throws IllegalArgumentException if it is not a valid
      // http or https URL; the part after # is kept as the fragment when Backend.url receives it.
      return Backend.url(HttpUrl.get(url)).toString();
   }

   public final String getAppV1Url() {
      String url;
      if(WorkApi.instance.getSettings().isUseTestServer()) {
         url = "http://203.0.113.10:9027/#/app/v1/";
      } else {
         url = "https://service.example/#/app/v1/";
      }

      return Backend.url(HttpUrl.get(url)).toString();
   }

   public final String getPersonalStatisticsUrl() {
      WorkSettings settings = WorkApi.instance.getSettings();
      String url;
      // Same switch as the other page getters; these test pages use a different port from the API
      // test base URLs in the settings classes.
      if(settings.isUseTestServer()) {
         url = "http://203.0.113.10:9027/#/statistics/personal/";
      } else {
         url = "https://service.example/#/statistics/personal/";
      }

      return Backend.url(HttpUrl.get(url)).toString();
   }

   public final String getShareUrl() {
      String url;
      if(WorkApi.instance.getSettings().isUseTestServer()) {
         url = "http://203.0.113.10:9027/#/share/";
      } else {
         url = "https://service.example/#/share/";
      }

      return Backend.url(HttpUrl.get(url)).toString();
   }

   public final String getShareV1Url() {
      String url;
      if(WorkApi.instance.getSettings().isUseTestServer()) {
         url = "http://203.0.113.10:9027/#/share/v1/";
      } else {
         url = "https://service.example/#/share/v1/";
      }

      return Backend.url(HttpUrl.get(url)).toString();
   }

   public final WorkApi getWorkApi() {
      // Built the same way as the other three clients, from WorkApi's own settings object.
      if(workApi == null) {
         WorkSettings settings = WorkApi.instance.getSettings();
         String baseUrl = settings.getBaseUrl();
         workApi = new ApiBuilder(baseUrl).addHeader(new BasicAuthHeader(settings.getToken(), settings.getTenant())).addInterceptor(new ResponseInterceptor()).withInterceptorProvider(new LoggingInterceptorProvider()).create2(WorkApi.class);
      }

      WorkApi api = workApi;
      Intrinsics.checkNotNull(api);
      return api;
   }
}
