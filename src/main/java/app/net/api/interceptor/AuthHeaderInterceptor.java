/*
 * Rewrites every outgoing request to carry the current user's access token as an xa_token cookie
 * and the user's team GUID as an org-id header, both read from the session store each time a
 * request passes through.
 */
package app.net.api.interceptor;

import app.account.session.SessionManager2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        SessionManager2.Companion session = SessionManager2.Companion;
        // header() replaces any existing Cookie or org-id value rather than adding a second one.
        Request request = builder
            .header(
                "Cookie",
                "xa_token=" + session.getSessionStore().getUser().getAccessToken()
            ).header(
                "org-id",
                session.getSessionStore().getUser().getTeam().getGuid()
            ).build();
        return chain.proceed(request);
    }
}
