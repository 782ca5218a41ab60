/*
 * Retrofit interface to the service that issues IoT user sessions and reports device traffic
 * rates. CONFIG points to a shared, mutable ServerEnvironment. AgriApiProvider reads its base URL,
 * session and account once, when it creates its cached client. IotSessionManager calls
 * getIotUserSession with the logged-in user's access token.
 */
package iot.command.http;

import com.ralranix.session.protocol.iot.api.IotAgriApiResult;
import com.ralranix.session.protocol.iot.api.model.DeviceTrafficBean;
import com.ralranix.session.protocol.iot.api.model.IotSessionBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface IotSessionApi {

    final class EnvironmentHolder {
        public final static EnvironmentHolder INSTANCE = new EnvironmentHolder();
        /**
         * There is a single static instance, so setters called from anywhere change what the next
         * client creation reads.
         */
        public final static ServerEnvironment ENVIRONMENT = new ServerEnvironment();

        public final ServerEnvironment getEnvironment() {
            return ENVIRONMENT;
        }

        public static final class ServerEnvironment {

            public boolean useTest = false;
            public String session = "";
            public String account = "";

            public String testUrl = "http://203.0.113.10:9028";
            public String productionUrl = "https://dservice.example";

            /**
             * The session and account returned here become the two parts of the basic-auth header
             * that AgriApiProvider builds.
             */
            public final String getSession() {
                return session;
            }

            public final String getAccount() {
                return account;
            }

            /**
             * For example, with useTest true this returns testUrl, and with the default false it
             * returns productionUrl.
             */
            public final String getBaseUrl() {
                return useTest ? testUrl : productionUrl;
            }

            public final void setSession(String session) {
                this.session = session;
            }

            public final void setAccount(String account) {
                this.account = account;
            }

            /**
             * Switching modes after AgriApiProvider has cached its client has no effect on that
             * client.
             */
            public final void setTestMode(boolean useTest) {
                this.useTest = useTest;
            }
        }
    }

    EnvironmentHolder CONFIG = EnvironmentHolder.INSTANCE;

    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/equipment/home/getIotUserSession")
    Call<IotAgriApiResult<IotSessionBean>> getIotUserSession(@Header("token") String token);

    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/equipment/home/searchRate")
    Call<IotAgriApiResult<DeviceTrafficBean>> searchRate(@Header("token") String token, @Query("serial_number") String deviceId);
}
