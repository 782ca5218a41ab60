/*
 * OkHttp interceptor that adds an xa_token cookie taken from the current session user's access
 * token to each request.
 */
package app.mission.records.api;

import app.account.session.SessionManager2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class CookieInterceptor implements Interceptor {

    @Override
    @NotNull
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        // The token is read on every request, so a refreshed session token applies without
        // rebuilding the client.
        String cookie = "xa_token=" + SessionManager2.getInstance().getUser().getAccessToken();
        return chain.proceed(chain.request().newBuilder().addHeader("Cookie", cookie).build());
    }

}
