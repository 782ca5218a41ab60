package com.ralranix.agri.api.auth;

import static org.junit.Assert.assertEquals;

import app.util2.Sha1Hasher;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class SignatureInterceptorTest {

    @Test
    public void signsEachRequestWithTimeNoiseAndSecret() throws Exception {
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor("app-1", "s3cret"))
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("", null)).build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://lands.example/v1/lands?page=2").build()).execute();

        HttpUrl url = sent.get().url();
        assertEquals("2", url.queryParameter("page"));
        assertEquals("app-1", url.queryParameter("clientId"));
        assertEquals(Sha1Hasher.instance.sha1Hex(url.queryParameter("timestamp") + url.queryParameter("noise") + "s3cret"),
                url.queryParameter("signature"));
    }
}
