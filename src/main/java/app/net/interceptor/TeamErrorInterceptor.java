/*
 * Lets successful responses through unchanged and turns every unsuccessful one into an
 * HttpServerException, so callers never get a non-2xx Response from this interceptor. The error
 * body is read as text and tried against two JSON shapes in turn. ApiTeamErrorResult is used only
 * when its message is non-null. ApiTeamData supplies its code and msg directly. If the body is
 * missing or empty, or neither parse yields an exception, the HTTP status code and reason phrase
 * are used instead.
 */
package app.net.interceptor;

import com.ralranix.account.network.exception.HttpServerException;
import com.ralranix.agri.v4.land.team.net.model.ApiTeamData;
import com.ralranix.agri.v4.land.team.net.model.ApiTeamErrorResult;
import com.ralranix.agri.v4.land.team.net.model.ApiTeamResult;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TeamErrorInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful()) {
            return response;
        }
        ResponseBody body = response.body();
        // string() consumes the body, which can be read only once, so both parse attempts below
        // reuse this one string.
        String errBodyString = body == null ? null : body.string();
        Intrinsics.stringPlus("HttpTeamError: ", errBodyString);
        if (!(errBodyString == null || errBodyString.length() == 0)) {
            try {
                ApiTeamErrorResult apiErrorResult = GsonHolder.INSTANCE.getGson().fromJson(errBodyString, ApiTeamErrorResult.class);
                Intrinsics.stringPlus("ApiTeamErrorResult->: ", apiErrorResult);
                if (apiErrorResult.getMessage() != null) {
                    throw new HttpServerException(apiErrorResult.getCode(), apiErrorResult.getMessage());
                }
            } catch (HttpServerException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ApiTeamResult apiResult = (ApiTeamData) GsonHolder.INSTANCE.getGson()
                        .fromJson(errBodyString, (Type) ApiTeamData.class);
                Intrinsics.stringPlus("ApiTeamData->: ", apiResult);
                // When the body parses as ApiTeamData, this throw always ends the method, even if
                // code and msg were absent from the JSON.
                throw new HttpServerException(apiResult.getCode(), apiResult.getMsg());
            } catch (HttpServerException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fallback, reached when the body is empty or both parse attempts failed. For example, a
        // 502 with an empty body throws HttpServerException(502, reason phrase).
        throw new HttpServerException(response.code(), response.message());
    }


}
