/*
 * Adds the session access token as an xa_token Cookie header and the selected team's guid as an
 * org-id header to each request the team client sends, reading both from the session store at
 * request time.
 */
package app.net.api;

import app.account.session.SessionManager2;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request original = chain.request();
        Request request = original.newBuilder()
                .addHeader("Cookie", "xa_token=" + SessionManager2.Companion.getSessionStore().getUser().getAccessToken())
                .addHeader("org-id", SessionManager2.Companion.getSessionStore().getUser().getTeam().getGuid())
                .build();
        return chain.proceed(request);
    }
}
