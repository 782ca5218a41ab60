/*
 * Returns a response body's full contents as a byte array, reading everything into memory at once.
 */
package app.prescription.api.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // An unchecked cast: the byte[] is returned as T, so it only works when T is byte[].
            return (T) value.bytes();
        } finally {
            // Closing in finally releases the connection even if reading the bytes throws.
            value.close();
        }
    }
}
