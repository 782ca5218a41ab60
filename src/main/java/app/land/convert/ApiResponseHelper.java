/*
 * Turns Retrofit responses wrapped in ApiTeamData into their payload or an ApiException, and
 * builds single-property JSON request bodies. unwrapData returns the data field of a successful
 * body or throws. Local failures use the caller's error text, while a parseable error body
 * supplies the server's own code and message.
 */
package app.land.convert;

import app.core.GsonHolder;
import com.google.gson.JsonObject;
import com.ralranix.account.network.exception.ApiException;
import com.ralranix.agri.v4.land.team.net.model.ApiTeamData;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import lombok.SneakyThrows;

import retrofit2.Response;

/**
 * 接口结果解析工具
 */
public final class ApiResponseHelper {

    /**
     * 获得转换后的数据
     */
    @SneakyThrows
    public static final <T> T unwrapData(Response<ApiTeamData<T>> response, String error) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        Intrinsics.checkNotNullParameter(error, "error");
        // Only an HTTP 2xx response reaches this branch. The body, then its success flag, then its
        // data are checked in that order, and each failure throws its own code.
        if (response.isSuccessful()) {
            ApiTeamData<T> data = response.body();
            if (data == null) {
                throw new ApiException(301, error);
            }
            if (!data.getSuccess()) {
                throw new ApiException(303, error);
            }
            T dataData = data.getData();
            if (dataData == null) {
                throw new ApiException(302, error);
            }
            return dataData;
        } else {
            String json = null;

            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                // string() reads and consumes the error stream and may throw IOException, which
                // @SneakyThrows lets escape without being declared.
                String bodyString = errorBody.string();
                json = bodyString;
            }
            if (json == null) {
                throw new ApiException(305, error);
            }
            String stringPlus = "getData: json = " + json;

            try {
                com.ralranix.agri.v4.land.team.net.model.ApiTeamData<T> teamData = GsonHolder.instance.getGson().fromJson(json, com.ralranix.agri.v4.land.team.net.model.ApiTeamData.class);
                // The next catch rethrows the ApiException built from the server's code and msg,
                // so the generic handler below does not replace it. A parse error, or a null
                // result from Gson, ends in code 304 instead.
                throw new ApiException(teamData.getCode(), teamData.getMsg());

            } catch (ApiException apiException) {
                throw apiException;
            } catch (Exception e) {
                throw new ApiException(304, error);
            }
        }


    }

    /**
     * String Json 转为 Body
     */
    public static final RequestBody toJsonBody(String value, String with) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        Intrinsics.checkNotNullParameter(with, "key");
        JsonObject body = new JsonObject();
        // For value "abc" and key "name" the body is {"name":"abc"}, sent with media type
        // application/json.
        body.addProperty(with, value);
        String json = body.toString();
        return RequestBody.Companion.create(json, MediaType.get("application/json"));
    }


}
