/*
 * Wraps Gson's Retrofit converter factory. Request bodies go through Gson unchanged, while each
 * response body is parsed by Gson and handed to a callback before the caller gets it.
 * converterFactory is a shared instance, and create builds a new factory for each Gson and
 * callback pair.
 */
package app.net.api2;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ApiBuilder 的转换器：Gson 读写，每个解析出的响应体交给 ResultCallback 校验（抛出即请求失败）。
 */
public final class Kit {
    public static final Kit converterFactory = new Kit();

    public final Converter.Factory create(Gson gson, ResultCallback callback) {
        final GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);
        return new Converter.Factory() {
            @Override
            public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
                return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
            }

            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                // Looks up the Gson converter for the declared response type once, when Retrofit
                // asks for this type, and the lambda then reuses it for every body.
                final Converter<ResponseBody, ?> converter = gsonFactory.responseBodyConverter(type, annotations, retrofit);
                return body -> {
                    Object result = converter.convert(body);
                    // With a null callback the parsed object passes straight through. Otherwise
                    // the callback sees each parsed result, including those of calls that later
                    // succeed, before the caller does.
                    if (callback != null) {
                        callback.onResult(result);
                    }
                    return result;
                };
            }
        };
    }
}
