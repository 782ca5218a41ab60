/*
 * OkHttp interceptor that passes a response on only when the HTTP code and the JSON body's status
 * field are both 200; otherwise it closes the response and throws HttpServerException. The body is
 * peeked rather than consumed, so a passing response still carries its full body to later stages.
 * The first line of the body is read once and used both for the status check and, on failure, for
 * the error code and message.
 */
package app.network.interceptor;

import com.google.gson.Gson;
import com.ralranix.agri.v4.user.network.bean.ApiResult;
import com.ralranix.agri.v4.user.network.interceptor.HttpServerException;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Throws HttpServerException unless both the HTTP status code and the body's "status" field
 * equal 200. So a body with a status other than 200 fails even when the HTTP code is 200.
 */
public final class ResponseStatusInterceptor implements Interceptor {
    /**
     * Used only to map a failing body onto ApiResult.
     */
    public Gson gson = new Gson();

    public final String readBody(Response baseResponse) {
        InputStreamReader isr = null;
        String response = null;
        try {
            Charset charset = Charset.forName("UTF-8");
            // peekBody copies the body without consuming it, so the response returned downstream
            // can still be read.
            ResponseBody body = baseResponse.peekBody(Long.MAX_VALUE);
            isr = new InputStreamReader(body.byteStream(), charset);
            BufferedReader reader = new BufferedReader(isr);
            // Only the first line is kept, so a body spread over several lines is judged by its
            // first line alone.
            response = reader.readLine();
            LogUtils.e(Intrinsics.stringPlus("response: ", response));
            isr.close();
        } catch (Exception e) {
            // Any read failure is logged and yields null, which intercept treats like an empty
            // body.
            LogUtils.e(Intrinsics.stringPlus("getStatusCode: ", e));
        }
        return response;
    }

    public final int parseStatusCode(String data) {
        int result = 0;
        // Null or empty text gives 0, and so does JSON without an integer status; 0 never equals
        // 200, so such a response always fails in intercept.
        if (data == null || data.length() == 0) {
            return 0;
        } else {
            JSONObject json = null;
            try {
                json = new JSONObject(data);
                result = json.getInt("status");
                LogUtils.i(Intrinsics.stringPlus("statusCode: ", result));
            } catch (Exception e) {
                LogUtils.e(Intrinsics.stringPlus("getStatusCode: ", e));
            }
        }
        return result;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        LogUtils.i("intercept " + response.code() + ' ' + response.message());
        String body = readBody(response);
        int statusCode = parseStatusCode(body);
        // A body that parses to ApiResult supplies the exception's code and message. Otherwise the
        // response's HTTP code and message are used.
        if (response.code() != 200 || statusCode != 200) {
            // Example: HTTP 200 with body {"status":4302,"message":"m"} throws with code 4302 and
            // message m; HTTP 500 with an empty body throws with 500 and the HTTP reason phrase.
            HttpServerException ex;
            if (body == null || body.length() == 0) {
                ex = new HttpServerException(response.code(), "", response.message());
            } else {
                ApiResult apiResult = null;
                try {
                    apiResult = gson.fromJson(body, ApiResult.class);
                } catch (Exception e) {
                    //ignore
                }
                if (apiResult != null) {
                    String msgStr = apiResult.getMessage();
                    LogUtils.e(Intrinsics.stringPlus("msgStr:  ", msgStr));
                    ex = new HttpServerException(apiResult.getStatus(), "", msgStr);

                } else {
                    ex = new HttpServerException(response.code(), "", response.message());
                }
            }
            // The response is closed before throwing because no caller will receive it to close
            // it.
            response.close();
            throw ex;
        }
        return response;
    }
}
