/*
 * Signs each outgoing request by appending clientId, noise, timestamp and signature query
 * parameters. The signature is the SHA-1 hex of the time, noise and secret joined together, and
 * the secret itself is not put in the URL.
 */
package com.ralranix.agri.api.auth;

import app.util2.Sha1Hasher;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class SignatureInterceptor implements Interceptor {

    public final Random random;
    public final String clientId;
    public final String clientSecret;


    public SignatureInterceptor(String clientId, String clientSecret) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.random = new SecureRandom();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        long millis = System.currentTimeMillis();
        int random = this.random.nextInt('\uffff');

        StringBuilder builder = new StringBuilder();
        builder.append(millis);
        builder.append(random);
        builder.append(clientSecret);
        // The parts are joined with no separator, so time 1000, noise 42 and secret s give
        // 100042s, which is then hashed.
        String unHashed = builder.toString();
        String signature = Sha1Hasher.instance.sha1Hex(unHashed);

        HttpUrl url = chain.request().url().newBuilder()
                .addQueryParameter("clientId", clientId)
                .addQueryParameter("noise", String.valueOf(random))
                .addQueryParameter("timestamp", String.valueOf(millis))
                .addQueryParameter("signature", signature).build();


        // The request is rebuilt with the new URL and keeps its method, headers and body.
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }


}
