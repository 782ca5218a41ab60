/*
 * Adds a header named token to each request and forwards it down the OkHttp chain. The header
 * holds the current user's access token, read again from the session store on every call.
 */
package app.net.interceptor;

import app.account.session.SessionManager2;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request()
                .newBuilder()
                .addHeader("token", SessionManager2.Companion.getSessionStore().getUser().getAccessToken())
                .build();

        return chain.proceed(request);
    }


}
