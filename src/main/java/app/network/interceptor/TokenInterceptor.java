/*
 * Adds a Cookie header carrying the current user's access token as xa_token to every outgoing
 * request before passing the request on.
 */
package app.network.interceptor;

import app.account.session.SessionManager2;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class TokenInterceptor implements Interceptor {
    @NotNull
    @Override
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // addHeader appends, so any Cookie header already on the request stays alongside this one.
        Response response = chain.proceed(chain.request().newBuilder()
                .addHeader("Cookie", Intrinsics.stringPlus("xa_token=", SessionManager2.getInstance().getUser().getAccessToken()))
                .build());
        return response;
    }

}
