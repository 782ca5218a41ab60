package app.traffic.interceptor;

import com.ralranix.agri.v4.traffic.network.interceptor.IotServerException;

import app.traffic.error.HttpMessages;

import f.c.a.b.l_2;

import i.n.c.Intrinsics;

import java.io.IOException;

import l.Interceptor;
import l.Response;

public final class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        l_2.i( "intercept "+response.code()+" "+response.r());
        // Any status other than exactly 200 is rejected, including other 2xx codes such as 201 or
        // 204. ErrorMapper later turns this into a Coded outcome with the HTTP code.
        if(response.code() != 200){
            throw new IotServerException(response.code(), HttpMessages.INSTANCE.describeHttpCode(response.code()));
        }

        return response;
    }
}
