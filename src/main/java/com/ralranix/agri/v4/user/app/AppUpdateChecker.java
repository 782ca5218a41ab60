/*
 * Fetches the latest release record over HTTP and decides whether it is newer than the installed
 * one. checkVersion builds the request and enqueues it on an OkHttp client. Its callback checks
 * the HTTP and API status, turns the data into an AppUpdateInfo through toInfo, and posts the
 * result or error to the listener through a main-looper Handler.
 */
package com.ralranix.agri.v4.user.app;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ralranix.agri.v4.user.app.model.AppApiResult;
import com.ralranix.agri.v4.user.app.model.AppUpdateInfo;
import com.ralranix.agri.v4.user.app.model.Data;

import java.io.IOException;

import app.endpoints.Backend;
import app.endpoints.ServerUrls;
import app.ui.resources.update.UpdateChecker;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the update server for the newest release of this app (GET /api/app/version?packageName=&appKey=,
 * header token, replies an AppApiResult whose data is the release, null when there is none) and
 * reports on the main thread whether its version code is newer than the installed one.
 */
public final class AppUpdateChecker implements UpdateChecker {
    private final String packageName;
    private final String appKey;
    private final String token;
    /**
     * Every request passes through the Backend interceptor.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Backend()).build();
    private final Handler main = new Handler(Looper.getMainLooper());

    public AppUpdateChecker(String packageName, String appKey, String token) {
        this.packageName = packageName;
        this.appKey = appKey;
        this.token = token;
    }

    @Override
    public void checkUpdate() {
        // With a null listener, the reply is still fetched and parsed, but nothing is reported.
        checkVersion(0, null);
    }

    @Override
    public void checkVersion(int currentVersion, UpdateChecker.CheckListener listener) {
        // encodedPath replaces any path the service URL already has.
        HttpUrl url = HttpUrl.get(ServerUrls.instance.getServiceUrl()).newBuilder().encodedPath("/api/app/version")
                .addQueryParameter("packageName", packageName).addQueryParameter("appKey", appKey).build();
        Request.Builder request = new Request.Builder().url(url);
        // If there is no token, the request is sent without the token header.
        if (token != null) {
            request.header("token", token);
        }
        // enqueue runs the call on an OkHttp worker thread, so each listener call is posted to
        // main.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) main.post(() -> listener.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the response on every path, including the throws
                // below.
                try (Response r = response) {
                    // A non-2xx reply and a status_code other than 200 both reach the listener as
                    // onError through the catch.
                    if (!r.isSuccessful()) throw new IOException("Http " + r.code());
                    AppApiResult result = new Gson().fromJson(r.body().string(), AppApiResult.class);
                    if (result.getStatus_code() != 200) throw new IOException(result.getMessage());
                    AppUpdateInfo info = toInfo(result.getData());
                    if (listener == null) return;
                    main.post(() -> {
                        // Only a strictly newer version counts. With 41 installed, server version
                        // 42 gives onUpdateAvailable, while 41 or missing data gives onNoUpdate.
                        if (info != null && info.getVersionCode() > currentVersion) listener.onUpdateAvailable(info);
                        else listener.onNoUpdate();
                    });
                } catch (Exception e) {
                    if (listener != null) main.post(() -> listener.onError(e));
                }
            }
        });
    }

    private static AppUpdateInfo toInfo(Data data) {
        if (data == null) return null;
        AppUpdateInfo info = new AppUpdateInfo();
        info.setVersionCode(data.getVersion_code());
        info.setVersionName(data.getVersion_name());
        info.setDownloadlink(data.getApk_url());
        // The file name is the URL's last path segment, so a path ending /files/app.apk gives
        // app.apk.
        info.setFileName(HttpUrl.get(data.getApk_url()).pathSegments().get(HttpUrl.get(data.getApk_url()).pathSize() - 1));
        info.setFileHash(data.getApk_md5());
        return info;
    }
}
