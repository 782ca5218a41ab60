// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UploadManager (the SDK is not on
// Maven Central): a form upload (multipart POST of token, key and file) to the upload host, as the
// SDK does, through OkHttp. The host is the setting app.endpoints.Backend ("backend.url") when set,
// so runs and tests send it to this machine. The handler is called on the main thread, with the
// reply's JSON body (an empty object when there is none).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.IOException;

import app.endpoints.Backend;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UploadManager {
    public static final String UPLOAD_HOST = "https://upload.qiniup.com/";

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Backend()).build();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        if (data == null || token == null || token.isEmpty()) {
            finish(handler, key, new ResponseInfo(-4, data == null ? "no input data" : "invalid token", key), null);
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        form.addFormDataPart("file", key == null ? "?" : key,
                RequestBody.create(data, MediaType.get("application/octet-stream")));
        Request request = new Request.Builder().url(UPLOAD_HOST).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(handler, key, new ResponseInfo(-1, e.toString(), key), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json = null;
                String error = null;
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    json = text.isEmpty() ? null : new JSONObject(text);
                    error = json == null ? null : json.optString("error", null);
                } catch (Exception e) {
                    error = e.toString();
                }
                if (!response.isSuccessful() && error == null) {
                    error = response.message();
                }
                finish(handler, key, new ResponseInfo(response.code(), error, key), json);
            }
        });
    }

    private void finish(UpCompletionHandler handler, String key, ResponseInfo info, JSONObject json) {
        // An empty object rather than null when the reply had no JSON: the app's handler (Kotlin)
        // takes a non-null response.
        JSONObject response = json == null ? new JSONObject() : json;
        main.post(() -> handler.complete(key, info, response));
    }
}
