/*
 * Lets each request proceed, then turns any response whose code is outside 200 to 299 into an
 * AuthApiException carrying that code and the body text. Callers therefore only receive successful
 * responses.
 */
package auth.network;

import com.ralranix.account.network.exception.AuthApiException;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** OkHttp 拦截器：统一将非 2xx 响应包装为 AuthApiException。 */
public final class ErrorInterceptor implements Interceptor {

    @Override 
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            String message;
            ResponseBody body = response.body();
            if (body == null) {
                message = null;
            } else {
                // string() reads the whole body and closes it; with no body, the exception's
                // message is null.
                message = body.string();
            }

            throw new AuthApiException(response.code(), message);
        }

        return response;
    }
}
