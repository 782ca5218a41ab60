/*
 * Checks that an OkHttpClient with HttpStatusInterceptor turns the stub server's reply for an
 * unknown path into an HttpServerException that carries the HTTP status.
 */
package api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralranix.faceverify.bean.HttpServerException;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.StubServer;

public class HttpStatusInterceptorTest {

    @Test
    public void unsuccessfulReplyBecomesHttpServerExceptionWithItsStatus() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpStatusInterceptor()).build();
        Request request = new Request.Builder().url(StubServer.shared().url() + "/no/such/path").build();
        try {
            client.newCall(request).execute();
            // Reached only if execute returns normally, so a 404 reply that gets through the
            // interceptor fails the test.
            fail("a 404 reply passed");
        } catch (HttpServerException e) {
            assertEquals(404, e.getCode());
        }
    }
}
