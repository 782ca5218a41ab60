/*
 * Declares a Retrofit GET that looks up an address for a latitude and longitude and returns it
 * wrapped in XagApiResult, plus a holder whose single static config object keeps auth strings and
 * chooses between a production and a test base URL.
 */
package app.land.api;

import com.ralranix.account.data.XagApiResult;
import com.ralranix.agri.v4.land.common.net.model.AddressBean;

public interface AddressApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped; lat and lng are sent as query parameters.
     */
    @retrofit2.http.GET("/api/station/home/location")
    retrofit2.Call<XagApiResult<AddressBean>> fetchAddress(@retrofit2.http.Query("lat") double lat, @retrofit2.http.Query("lng") double lng);

    AddressApiHolder holder = AddressApiHolder.INSTANCE;

    final class AddressApiHolder {
        public static final AddressApiHolder INSTANCE = new AddressApiHolder();
        /**
         * Static, so every caller that reads or sets tokens or the URL flag shares this one
         * mutable object.
         */
        public static final AddressApiHolder.AddressApiConfig config = new AddressApiHolder.AddressApiConfig();

        public final AddressApiHolder.AddressApiConfig getConfig() {
            return config;
        }

        public static final class AddressApiConfig {
            public boolean useTestUrl;
            public String accessToken = "";
            public String sessionKey = "";
            public String prodBaseUrl = "https://agri.example";
            public String testBaseUrl = "https://agri.example";

            public final String getAccessToken() { return accessToken; }
            public final void setAccessToken(String token) { this.accessToken = token; }
            public final String getSessionKey() { return sessionKey; }
            public final void setSessionKey(String key) { this.sessionKey = key; }
            public final void setUseTestUrl(boolean use) { this.useTestUrl = use; }
            /**
             * Both URLs default to the same string, so flipping useTestUrl only changes the result
             * after one of them is reassigned.
             */
            public final String getBaseUrl() {
                return useTestUrl ? testBaseUrl : prodBaseUrl;
            }
        }
    }
}
