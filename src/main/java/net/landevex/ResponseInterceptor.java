/*
 * Lets a response through only when both the HTTP code and the JSON "status" field of its body are
 * 200, and otherwise turns it into an HttpServerException. readBody takes a copy of the body,
 * getStatusCode pulls "status" out of that copy, and intercept uses both. When the body parses as
 * an ApiResult, the exception carries that result's status and message. When the body is empty or
 * does not parse, it carries the HTTP code and message instead.
 */
package net.landevex;

import com.google.gson.Gson;
import com.ralranix.agri.v4.traffic.network.bean.ApiResult;
import com.ralranix.agri.v4.traffic.network.interceptor.HttpServerException;

import app.util5.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.json.JSONObject;

public final class ResponseInterceptor implements Interceptor {
    public Gson gson = new Gson();

    /**
     * Returns null if reading fails or the body is empty. All lines are kept.
     */
    public final String readBody(Response response) {
        String body = null;
        try {
            Charset defaultCharset = Charset.forName("UTF-8");
            // peekBody buffers a copy of the body, so the caller of the chain can still read the
            // original stream.
            InputStreamReader inputStreamReader = new InputStreamReader(response.peekBody(Long.MAX_VALUE).byteStream(), defaultCharset);
            BufferedReader br = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // Each line gets a '\n' appended, so "a\r\nb" comes back as "a\nb\n", with line
                // endings normalized and a trailing newline added.
                sb.append(line).append('\n');
            }
            body = sb.length() == 0 ? null : sb.toString();
            Logger.instance.logLongDebug("ResponseInterceptor", "response: " + body);
            inputStreamReader.close();
        } catch (Exception e) {
            Logger.instance.logLongDebug("ResponseInterceptor", "getStatusCode: " + e);
        }
        return body;
    }

    public final int getStatusCode(String body) {
        if (body == null || body.length() == 0) {
            return 0;
        }
        int statusCode = 0;
        try {
            JSONObject json = new JSONObject(body);
            // getInt throws when "status" is missing or not numeric, so the catch below returns 0,
            // the same as for non-JSON text.
            statusCode = json.getInt("status");
            Logger.instance.logLongDebug("ResponseInterceptor", "statusCode: " + statusCode);
            return statusCode;
        } catch (Exception e) {
            Logger.instance.logLongDebug("ResponseInterceptor", "getStatusCode: " + e);
            return statusCode;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        HttpServerException httpServerException;
        Response response = chain.proceed(chain.request());
        Logger.instance.logLongDebug("ResponseInterceptor", "intercept " + response.code() + " " + response.message());
        String body = readBody(response);
        int statusCode = getStatusCode(body);
        // Both checks must pass: HTTP 200 with {"status":4302} is still turned into an exception.
        if (response.code() == 200 && statusCode == 200) {
            return response;
        }
        if (body == null || body.length() == 0) {
            httpServerException = new HttpServerException(response.code(), "", response.message());
        } else {
            ApiResult apiResult = null;
            try {
                apiResult = this.gson.fromJson(body, ApiResult.class);
            } catch (Exception ignored) {
            }
            if (apiResult != null) {
                String message = apiResult.getMessage();
                Logger.instance.logLongDebug("ResponseInterceptor", "msgStr:  " + message);
                // Uses the API's own status code rather than the HTTP code, so the caller sees
                // 4302 and not 200.
                httpServerException = new HttpServerException(apiResult.getStatus(), "", message);
            } else {
                httpServerException = new HttpServerException(response.code(), "", response.message());
            }
        }
        // The response is not handed on, so it is closed here to release its resources before
        // throwing.
        response.close();
        throw httpServerException;
    }
}
