package app.nofly.api;

import com.ralranix.nofly.model.NoFlyPagingResult;
import com.ralranix.nofly.model.NoFlyWhiteListResult;

import app.nofly.NoFlyConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The no-fly server: the area list page by page (newer than a version) and the account's
 * whitelist. Every request carries the signature from signer.
 */
public interface NoFlyApi {
    Signer signer = new Signer();

    @GET("/api/nofly/area/list")
    Call<NoFlyPagingResult> getPaging(@Query("page") int page, @Query("size") int size, @Query("sign") String sign, @Query("version") String version);

    @GET("/api/nofly/whitelist")
    Call<NoFlyWhiteListResult> getWhiteList(@Query("sign") String sign, @Query("access_id") String accessId);

    final class Signer {
        public final String getReleaseUrl() {
            return "https://nofly.example/";
        }

        public final String getDebugUrl() {
            return "http://test.nofly.example/";
        }

        /** The app's name and the time in seconds the request was signed at. */
        public final String getSign() {
            return NoFlyConfig.INSTANCE.getAppName() + ":" + System.currentTimeMillis() / 1000;
        }
    }
}
