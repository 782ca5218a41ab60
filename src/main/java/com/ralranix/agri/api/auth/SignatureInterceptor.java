package com.ralranix.agri.api.auth;

import app.util2.Sha1Hasher;

import i.n.c.i_2;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import l.b0;
import l.u;
import l.v;

public final class SignatureInterceptor implements v {

    public final Random random;
    public final String clientId;
    public final String clientSecret;


    public SignatureInterceptor(String clientId, String clientSecret) {
        i_2.e(clientId, "clientId");
        i_2.e(clientSecret, "clientSecret");
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.random = new SecureRandom();
    }

    @Override
    public b0 intercept(v.a_2 chain) throws IOException {
        i_2.e(chain, "chain");

        long millis = System.currentTimeMillis();
        int random = this.random.nextInt('\uffff');

        StringBuilder builder = new StringBuilder();
        builder.append(millis);
        builder.append(random);
        builder.append(clientSecret);
        String unHashed = builder.toString();
        String signature = Sha1Hasher.instance.sha1Hex(unHashed);

        u url = chain.request().k().k()
                .c("clientId", clientId)
                .c("noise", String.valueOf(random))
                .c("timestamp", String.valueOf(millis))
                .c("signature", signature).d();


        return chain.proceed(chain.request().h().l(url).b());
    }


}
