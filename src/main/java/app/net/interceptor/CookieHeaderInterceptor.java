/*
 * Adds two headers to each outgoing request and then passes it down the OkHttp chain. The Cookie
 * header is xa_token= followed by the access token, and org-id holds the user's team GUID. Both
 * values are read again from the session store on every call, so a change of user or team takes
 * effect on the next request.
 */
package app.net.interceptor;

import app.account.session.SessionManager2;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CookieHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder builder = chain.request().newBuilder();

        // addHeader appends rather than replaces, so a Cookie header already on the request stays
        // next to this one.
        builder.addHeader("Cookie", Intrinsics.stringPlus("xa_token=", SessionManager2.Companion.getSessionStore()
                .getUser()
                .getAccessToken()));
        builder.addHeader("org-id", SessionManager2.Companion.getSessionStore()
                .getUser()
                .getTeam()
                .getGuid());
        return chain.proceed(builder.build());
    }


}
