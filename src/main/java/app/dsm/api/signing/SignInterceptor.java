/*
 * OkHttp interceptor that signs each outgoing request by appending clientId, noise, timestamp and
 * signature query parameters to its URL before passing it down the chain. The signature is the
 * SHA-1 hex of the millisecond timestamp, the noise and the client secret, concatenated with no
 * separators.
 */
package app.dsm.api.signing;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signature interceptor
 */
public final class SignInterceptor implements Interceptor {
    public final Random random;
    public final String clientId;
    public final String clientSecret;

    public SignInterceptor(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.random = new SecureRandom();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        long timestamp = System.currentTimeMillis();
        // nextInt(65535) yields 0 to 65534, and a new value per request changes the signature even
        // when two requests share a timestamp.
        int noise = this.random.nextInt(65535);
        // signature = SHA-1 of timestamp + noise + client secret
        String sign = Sha1Utils.INSTANCE.sha1Hex(String.valueOf(timestamp) + noise + this.clientSecret);
        // Parameters are added to the URL's existing query rather than replacing it, and the
        // timestamp and noise sent are the same values that went into the hash.
        HttpUrl authHeader = chain.request().url().newBuilder()
                .addQueryParameter("clientId", this.clientId)
                .addQueryParameter("noise", String.valueOf(noise))
                .addQueryParameter("timestamp", String.valueOf(timestamp))
                .addQueryParameter("signature", sign)
                .build();

        Request.Builder okHttpRequest = chain.request().newBuilder().url(authHeader);
        return chain.proceed(okHttpRequest.build());
    }
}
