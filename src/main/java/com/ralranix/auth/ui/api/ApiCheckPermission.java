/*
 * Declares a Retrofit service that posts a user uid and a permissions string as form fields to the
 * permission-check endpoint and returns the decoded XagApiResult<JsonObject>. Its Companion keeps
 * one static ApiConfig. createService reads the base URL and client credentials from that config
 * at the moment it runs, so setDebug, setClientId and setClientSecret must be called first for a
 * new service to use them.
 */
package com.ralranix.auth.ui.api;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.ralranix.account.data.XagApiResult;

import auth.network.ErrorInterceptor;
import auth.network.ResponseValidator;
import app.net.api2.ApiBuilder;
import app.net.api.header.BasicAuthHeader;
import app.net.api.logging.LoggingInterceptorProvider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiCheckPermission {

    /**
     * Singleton Companion reached through the interface, so callers write
     * companion.createService().
     */
    Companion companion = Companion.instance;

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("/app/user/check_permissions")
    Call<XagApiResult<JsonObject>> checkPermissions(@Field("user_uid") String uid, @Field("permissions") String permission);

    final class Companion {

        /**
         * Process-wide config shared by every createService call; a service already built keeps
         * the URL and credentials it was handed as strings.
         */
        public final static ApiConfig apiConfig = new ApiConfig();
        public final static Companion instance = new Companion();

        /**
         * Builds a fresh client on each call: a basic-auth header from the current credentials,
         * the error interceptor, the response validator and the logging provider are added before
         * create2 binds the interface.
         */
        public final ApiCheckPermission createService() {
            String url = getApiConfig().getUrl();
            return new ApiBuilder(url)
                    .addHeader(new BasicAuthHeader(getApiConfig().getClientId(), getApiConfig().getClientSecret()))
                    .addInterceptor(new ErrorInterceptor())
                    .withResultCallback(new ResponseValidator())
                    .withInterceptorProvider(new LoggingInterceptorProvider())
                    .create2(ApiCheckPermission.class);
        }

        public final ApiConfig getApiConfig() {
            return apiConfig;
        }

        @Keep
        public static final class ApiConfig {
            private boolean debug;
            private String clientId = "";
            private String clientSecret = "";

            public final String getClientId() {
                return clientId;
            }

            public final String getClientSecret() {
                return clientSecret;
            }

            public final boolean getDebug() {
                return debug;
            }

            /**
             * The debug flag picks the staging host on port 9000 over plain HTTP; false picks the
             * HTTPS host.
             */
            public final String getUrl() {
                return debug ? "http://staging.account.example:9000/" : "https://account.example/";
            }

            public final void setClientId(String value) {
                // The Kotlin null check throws on null, so clientId and clientSecret never hold
                // null.
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                clientId = value;
            }

            public final void setClientSecret(String value) {
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                clientSecret = value;
            }

            public final void setDebug(boolean bool) {
                debug = bool;
            }
        }
    }
}
