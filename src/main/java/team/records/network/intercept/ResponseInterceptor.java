/*
 * Implements an OkHttp interceptor that lets a response through only when both the HTTP status and
 * the JSON body's "code" field equal 200. Otherwise it closes the response and throws an
 * HttpServerException instead. When the body's "msg" can be read, the exception carries the body's
 * code and msg, and otherwise the HTTP status and message. readBody peeks at a copy of the body,
 * so a response that passes still has an unread body for the converters further down the chain.
 */
package team.records.network.intercept;

import com.google.gson.Gson;
import com.ralranix.agri.v4.team.records.network.bean.ApiTeamResult;
import com.ralranix.agri.v4.team.records.network.interceptor.HttpServerException;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 拦截服务器错误
 */
public final class ResponseInterceptor implements Interceptor {

    /**
     * This instance is reused for every error body parsed by this interceptor.
     */
    public Gson gson = new Gson();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        final String info = "intercept " + response.code() + " " + response.message();
        String readResult = readBody(response);
        int code = parseCode(readResult);
        // Both checks must pass. For example, HTTP 200 with body {"code":500} gives code 500 and
        // throws. A 200 response whose body is not JSON makes parseCode return 0, so it also
        // throws.
        if (response.code() == 200 && code == 200) {
            return response;
        }
        HttpServerException exception;
        if (readResult == null || readResult.length() == 0) {
            exception = new HttpServerException(response.code(), "", response.message());
        } else {
            ApiTeamResult apiResult = null;
            // A body that does not match ApiTeamResult is ignored here, which leads to the
            // HTTP-status fallback below.
            try {
                apiResult = gson.fromJson(readResult, ApiTeamResult.class);
            } catch (Exception ignore) {
            }
            if (apiResult != null && apiResult.getMsg() != null) {
                String msgStr = apiResult.getMsg();
                LogUtils.e(Intrinsics.stringPlus("msgStr:  ", msgStr));
                // The exception takes the body's code, not the HTTP status. This code is what
                // ErrorMapper later compares against 4302 and 1008.
                exception = new HttpServerException(apiResult.getCode(), "", msgStr);
            } else {
                exception = new HttpServerException(response.code(), "", response.message());
            }
        }
        // The response is never returned on this path, so it is closed here to release its
        // connection before throwing.
        response.close();
        throw exception;
    }

    /**
     * This returns 0 for a null or empty body, for non-JSON text, and for a JSON object with no
     * integer "code". Any of these counts as a failure in intercept.
     */
    public final int parseCode(String readResult) {
        if (readResult == null || readResult.length() == 0) {
            return 0;
        }
        int code = 0;
        try {
            JSONObject jsonObject = new JSONObject(readResult);
            code = jsonObject.getInt("code");
            LogUtils.i("Code: " + code);
        } catch (Exception e) {
            LogUtils.e("getStatusCode: " + e);
        }
        return code;
    }

    public final String readBody(Response response) {
        String resultStr = null;
        try {
            Charset charset = Charset.forName("UTF-8");
            // peekBody copies the whole body, up to Long.MAX_VALUE bytes, into memory without
            // consuming the original stream.
            ResponseBody clone = response.peekBody(Long.MAX_VALUE);
            Reader reader = new InputStreamReader(clone.byteStream(), charset);
            BufferedReader br = new BufferedReader(reader);
            // All lines are read. An empty body gives null.
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // Every line gets a trailing '\n', so the original line endings are normalised. A
                // non-empty body always ends with a newline.
                sb.append(line).append('\n');
            }
            resultStr = sb.length() == 0 ? null : sb.toString();
            LogUtils.e("response: " + resultStr);
            reader.close();
        } catch (Exception e) {
            LogUtils.e("getStatusCode: " + e);
        }
        return resultStr;
    }
}
