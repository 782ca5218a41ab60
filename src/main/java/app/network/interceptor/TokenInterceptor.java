package app.network.interceptor;

import app.account.session.SessionManager2;

import i.n.c.Intrinsics;

import java.io.IOException;

import l.Interceptor;
import l.Response;

import org.jetbrains.annotations.NotNull;

public final class TokenInterceptor implements Interceptor {
    @NotNull
    @Override
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Intrinsics.e(chain, "chain");
        // Adds the current user's access token as an xa_token Cookie header to every request
        // before it proceeds.
        Response response = chain.proceed(chain.request().h()
                .a("Cookie", Intrinsics.l("xa_token=", SessionManager2.Companion.getInstance().getUser().getAccessToken()))
                .b());
        return response;
    }

}
