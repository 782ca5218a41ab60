/*
 * Signs each request by appending four query parameters: the client id, a random noise value, the
 * current time in milliseconds, and a SHA-1 hash. The hash is taken over timestamp, noise and
 * client secret joined together. The secret is used only as hash input and is not itself put in
 * the URL. A new timestamp and noise are drawn on every intercept call.
 */
package app.net.interceptor;

import app.land.convert.Sha1Hasher;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态签名拦截器
 */
public final class SignatureInterceptor implements Interceptor {
    public final String clientId;
    public final String clientSecret;
    /**
     * One Random instance serves every request through this interceptor. nextInt(65535) gives
     * noise from 0 to 65534.
     */
    public final Random random;

    public SignatureInterceptor(String clientId, String clientSecret) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.random = new Random();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        long timestamp = System.currentTimeMillis();
        int noise = random.nextInt(65535);
        // The parts are joined with no separator. For example, timestamp 1000, noise 42 and secret
        // abc give the input 100042abc.
        String sign = "" + timestamp + noise + clientSecret;
        String signature = Sha1Hasher.companion.sha1(sign);
        // addQueryParameter appends, so any parameters of the same name already in the URL remain.
        HttpUrl url = chain.request().url()
                .newBuilder()
                .addQueryParameter("clientId", clientId)
                .addQueryParameter("noise", String.valueOf(noise))
                .addQueryParameter("timestamp", String.valueOf(timestamp))
                .addQueryParameter("signature", signature)
                .build();

        Request newRequest = chain.request().newBuilder()
                .url(url)
                .build();
        return chain.proceed(newRequest);
    }
}
