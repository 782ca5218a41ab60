/*
 * A Retrofit Converter.Factory that builds both converters around one Gson instance. For request
 * bodies, it looks up the TypeAdapter for the declared parameter type and writes UTF-8 JSON. For
 * responses, it returns the body's raw bytes instead of parsing them, so service methods using it
 * should declare byte[] results.
 */
package app.prescription.api.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter实现类：请求体由java对象转为json，响应体按原始字节返回
 */
@SuppressWarnings("WeakerAccess")
public final class GsonConverterFactory extends Converter.Factory {

    /**
     * Uses a Gson with default settings, with no custom adapters or naming policy.
     */
    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} to encode request bodies as UTF-8 JSON.
     */
    @SuppressWarnings("ConstantConditions")
    public static GsonConverterFactory create(Gson gson) {
        // Fails at construction rather than later, when the first request is converted.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // Retrofit calls this once per service method parameter type. Gson caches adapters, so
        // repeated lookups are cheap.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
