/*
 * Builds the Retrofit clients for the device, mapping, live, IoT, land, station and location
 * services. Each method starts a fresh ApiBuilder on a base URL, adds headers or interceptors, and
 * calls create2 for the interface. Every method attaches a LoggingInterceptorProvider. Base URLs
 * and tokens from the DeviceApi, IotApi and LandApi config holders are read when the method runs,
 * so set those configs before creating a client.
 */
package com.ralranix.agri.api;

import app.account.session.SessionManager2;
import app.net.api.header.BasicAuthHeader;
import app.net.api.header.LanguageHeader;
import app.net.api.logging.LoggingInterceptorProvider;
import app.net.api2.ApiBuilder;
import app.survey.location.api.LocationApi;
import app.survey.rtk.api.RtkStationApi;
import com.ralranix.account.api.AuthApi;
import com.ralranix.agri.api.auth.SignatureInterceptor;
import com.ralranix.agri.api.device.DeviceApi;
import com.ralranix.agri.api.flymap.FlyMapApi;
import com.ralranix.agri.api.iot.IotApi;
import com.ralranix.agri.api.land.LandApi;
import com.ralranix.agri.api.live.LiveApi;

public final class ApiFactory {

    /**
     * Shared singleton; the class keeps no fields of its own, so its methods can be called on it
     * in any order.
     */
    public static final ApiFactory instance = new ApiFactory();

    public final DeviceApi createDeviceApi() {
        DeviceApi.ConfigHolder.Config config = DeviceApi.holder.getConfig();
        // The tokens are passed as the strings held at this moment, so a later setAccessToken call
        // assigns a new string that this client never sees.
        return new ApiBuilder(config.getBaseUrl())
                .withInterceptorProvider(new LoggingInterceptorProvider())
                .addHeader(new BasicAuthHeader(config.getAccessToken(), config.getRefreshToken()))
                .create2(DeviceApi.class);
    }


    public final FlyMapApi createFlyMapApi() {
        // Requests on this client pass through SignatureInterceptor, which appends signed
        // clientId, noise, timestamp and signature query parameters.
        return new ApiBuilder("http://mapping.example:8080")
                .addInterceptor(new SignatureInterceptor("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"))
                .withInterceptorProvider(new LoggingInterceptorProvider())
                .create2(FlyMapApi.class);
    }


    public final LiveApi createLiveApi() {
        return new ApiBuilder("https://devices.example").withInterceptorProvider(new LoggingInterceptorProvider())
                .create2(LiveApi.class);
    }


    public final IotApi createIotApi() {
        return new ApiBuilder(IotApi.holder.getConfig().getBaseUrl()).withInterceptorProvider(new LoggingInterceptorProvider())
                .create2(IotApi.class);
    }


    public final LandApi createLandApi() {
        // The land client sends three headers: language, basic auth from the LandApi config, and a
        // token header holding the current session user's access token as read at creation time.
        return new ApiBuilder(LandApi.holder.getConfig().getBaseUrl())
                .addHeader(new LanguageHeader())
                .addHeader(new BasicAuthHeader(LandApi.holder.getConfig().getAccessToken(), LandApi.holder.getConfig().getRefreshToken()))
                .addHeader(new TokenHeader(SessionManager2.Companion.getInstance().getUser().getAccessToken()))
                .withInterceptorProvider(new LoggingInterceptorProvider())
                .create2(LandApi.class);
    }

    public final RtkStationApi createMgrApi() {
        return new ApiBuilder("http://stations.example").addHeader(new LanguageHeader())
                .withInterceptorProvider(new LoggingInterceptorProvider())
                .create2(RtkStationApi.class);
    }

    /**
     * Here BasicAuthHeader gets the client id and secret from the AuthApi config instead of access
     * and refresh tokens.
     */
    public final LocationApi createAircraftApi() {
        return new ApiBuilder("https://location.example")
                .addHeader(new BasicAuthHeader(AuthApi.companion.getConfig().getClientId(), AuthApi.companion.getConfig().getClientSecret()))
                .addHeader(new LanguageHeader())
                .withInterceptorProvider(new LoggingInterceptorProvider())
                .create2(LocationApi.class);
    }

}
