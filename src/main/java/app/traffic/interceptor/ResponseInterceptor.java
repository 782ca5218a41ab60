/*
 * OkHttp interceptor that lets only status 200 through. Any other code, including other 2xx codes
 * such as 204, is logged and turned into an IotServerException carrying the code and its
 * HttpMessages text.
 */
package app.traffic.interceptor;

import com.ralranix.agri.v4.traffic.network.interceptor.IotServerException;

import app.traffic.error.HttpMessages;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        LogUtils.i( "intercept "+response.code()+" "+response.message());
        if(response.code() != 200){
            // Closed before throwing because the caller never receives this response, so its body
            // would otherwise stay open.
            response.close();
            throw new IotServerException(response.code(), HttpMessages.INSTANCE.describeHttpCode(response.code()));
        }

        return response;
    }
}
