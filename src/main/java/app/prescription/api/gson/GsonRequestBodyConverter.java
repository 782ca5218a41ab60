/*
 * Serializes a request object to a JSON RequestBody. It writes through the type's Gson adapter
 * into an in-memory Okio buffer, using UTF-8, and labels the result application/json with a UTF-8
 * charset.
 */
package app.prescription.api.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes with the same UTF-8 charset that MEDIA_TYPE declares, so the bytes
        // match the header.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes characters still held in the OutputStreamWriter into the buffer; reading
        // before this could lose the tail of the JSON.
        jsonWriter.close();
        // readByteString drains the buffer into an immutable ByteString, which the body then owns.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
