/*
 * Declares one Retrofit GET call that fetches splash data for a guid, client, language and
 * counter. ApiFactory builds that service each time createService is called. It reads the shared
 * static Config to choose the base host and the basic-auth credentials. It adds ErrorInterceptor,
 * so non-2xx replies fail with an exception, plus a result validator and a logging interceptor.
 * Config is read at creation time, so changes to it only reach services built afterwards.
 */
package f.n.c.f.api;

import auth.result.ApiResultValidator;
import app.net.api2.ApiBuilder;
import app.net.api.header.BasicAuthHeader;
import app.net.api.logging.LoggingInterceptorProvider;

import com.ralranix.auth.ui.poster.ApiResult;
import com.ralranix.auth.ui.poster.RespPosterBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SplashApi {
    /**
     * Gives callers of the interface a handle on the factory singleton.
     */
    ApiFactory companion = ApiFactory.INSTANCE;

    @GET("/app_config_api/splash/")
    Call<ApiResult<RespPosterBean>> getSplash(
            @Query("guid") String guid,
            @Query("client") String client,
            @Query("lang") String lang,
            @Query("counter") int counter);

    final class ApiFactory {
        public static final Config config = new Config();
        public static final ApiFactory INSTANCE = new ApiFactory();

        public final SplashApi createService() {
            // Fields are public and mutable, so set testMode and credentials before calling
            // createService.
            Config config = ApiFactory.config;
            return new ApiBuilder(config.getBaseUrl()).addHeader(new BasicAuthHeader(config.getAppId(), config.getAppSecret())).addInterceptor(new ErrorInterceptor()).withResultCallback(new ApiResultValidator()).withInterceptorProvider(new LoggingInterceptorProvider()).create2(SplashApi.class);
        }

        public static final class Config {
            public boolean testMode;
            public String appId = "YOUR_APP_ID";
            public String appSecret = "YOUR_APP_SECRET";

            public final String getAppId() {
                return this.appId;
            }

            public final String getAppSecret() {
                return this.appSecret;
            }

            public final String getBaseUrl() {
                // testMode switches to a plain-HTTP test host. Otherwise an HTTPS host is used;
                // both share port 8033.
                return this.testMode ? "http://203.0.113.1:8033" : "https://api.example:8033";
            }
        }
    }
}
