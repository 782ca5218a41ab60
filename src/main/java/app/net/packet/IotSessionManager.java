/*
 * Holds the IoT session string in static state that every caller shares. getSession returns the
 * local or the remote session depending on useLocalSession. fetchSession gets a fresh session from
 * the session API with the logged-in user's access token. It stores the result as remoteSession
 * and also saves it in the "iot_session" preferences, where getStoredSession reads it back.
 * Because fetchSession never changes the flag, a caller that has switched to the local session
 * keeps getting the local value after a fetch.
 */
package app.net.packet;

import android.content.Context;

import com.ralranix.account.data.User;
import com.ralranix.session.protocol.iot.api.IotAgriApiResult;
import com.ralranix.session.protocol.iot.api.model.IotSessionBean;

import app.account.session.SessionManager2;
import app.core.SharedPrefs;
import iot.command.http.AgriApiProvider;
import iot.command.http.ApiResponseParser;
import iot.command.http.IotSessionApi;

import retrofit2.Response;

public final class IotSessionManager {
    public final static IotSessionManager INSTANCE = new IotSessionManager();
    /**
     * These fields are static, so the setters on INSTANCE change the value that every reader sees.
     */
    public static String localSession = "";
    public static String remoteSession = "";
    public static boolean useLocalSession = false;

    public final String getSession() {
        if (IotSessionManager.useLocalSession) {
            return localSession;
        }
        return remoteSession;
    }

    public final String getStoredSession(Context context) {
        return new SharedPrefs(context, "iot_session").getString("IOT_SESSION");
    }

    public final void setUseLocalSession(boolean bool) {
        IotSessionManager.useLocalSession = bool;
    }

    public final void setLocalSession(String session) {
        IotSessionManager.localSession = session;
    }

    public final void setRemoteSession(String session) {
        IotSessionManager.remoteSession = session;
    }

    public final String fetchSession(Context context) {
        try {
            String IOT_SESSION = "IOT_SESSION";

            SharedPrefs sharedPrefs = new SharedPrefs(context, "iot_session");

            User user = SessionManager2.getInstance().getUser();
            IotSessionApi api = AgriApiProvider.INSTANCE.getApi(context);
            // execute() runs the request synchronously and blocks the calling thread until the
            // server replies or fails.
            Response<IotAgriApiResult<IotSessionBean>> response = api.getIotUserSession(user.getAccessToken()).execute();

            ApiResponseParser parser = ApiResponseParser.INSTANCE;

            // unwrap throws HttpException for a non-2xx status or a missing body, so the code
            // below runs only when a body exists.
            IotAgriApiResult<IotSessionBean> iotAgriApiResult = parser.unwrap(response);

            String iot_user_session = iotAgriApiResult.getNotNullBody().getIot_user_session();

            // The in-memory copy and the stored copy are written together, so a later
            // getStoredSession returns this same value.
            IotSessionManager.remoteSession = iot_user_session;
            sharedPrefs.putString(IOT_SESSION, iot_user_session);

            return iot_user_session;
        } catch (Throwable error) {
            // Any failure, including checked I/O and HTTP exceptions, is rethrown unchanged and
            // not wrapped.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
