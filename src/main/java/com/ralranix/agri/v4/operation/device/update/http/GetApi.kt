/*
 * Builds and caches HTTP clients for the update service and the IoT endpoints, each with a logging
 * interceptor and a read timeout of 1000 * 20 = 20000. Clients are created lazily on first access.
 * The holder is a synchronized, lazily created singleton; release drops it so the next access
 * builds a new holder and new clients. The headers property builds a fresh map of user
 * credentials, locale language and session version on each read.
 */
package com.ralranix.agri.v4.operation.device.update.http

import app.account.session.SessionManager2
import app.update.api.UpdateApi
import app.update.state.UpdateStateHolder
import iot.command.http.IotCloudApi
import iot.command.http.IotSessionApi
import app.net.api2.ApiBuilder
import app.net.api.header.BasicAuthHeader
import app.net.api.logging.LoggingInterceptorProvider
import java.util.Locale

class GetApi private constructor() {
    private val cacheUpdateApi: UpdateApi by lazy {
        ApiBuilder(UpdateApi.environment.baseUrl)
            .withInterceptorProvider(LoggingInterceptorProvider())
            .readTimeout(1000 * 20.toLong())
            .create2(UpdateApi::class.java)
    }

    private val cacheIotApi: IotCloudApi by lazy {
        ApiBuilder(IotCloudApi.CONFIG.environment.baseUrl)
            .withInterceptorProvider(LoggingInterceptorProvider())
            .readTimeout(1000 * 20.toLong())
            .create2(IotCloudApi::class.java)
    }

    /**
     * This client also sends a basic auth header built from its configured session and account
     * values.
     */
    private val cacheIotAgriApi: IotSessionApi by lazy {
        ApiBuilder(IotSessionApi.CONFIG.environment.baseUrl)
            .readTimeout(1000 * 20.toLong())
            .withInterceptorProvider(LoggingInterceptorProvider())
            .addHeader(
                BasicAuthHeader(
                    IotSessionApi.CONFIG.environment.session,
                    IotSessionApi.CONFIG.environment.account
                )
            )
            .create2(IotSessionApi::class.java)
    }

    val iotAgriApi: IotSessionApi
        get() = cacheIotAgriApi
    val updateApi: UpdateApi
        get() = cacheUpdateApi

    companion object {
        /**
         * A new map on each read, so the values reflect the user and session at call time; five
         * entries fit within the initial capacity of 8.
         */
        val headers: HashMap<String, String> get() {
            val headers = HashMap<String, String>(8).apply {
                put("guid", SessionManager2.instance.user.guid)
                put("access_token", SessionManager2.instance.user.accessToken)
                put("area", Locale.getDefault().language.toString())
                put("no_cache", "0")
                put("sn", UpdateStateHolder.instance.session.version)
            }
            return headers
        }

        /**
         * The synchronized getter creates the holder on first read, so reads return a non-null
         * value even though the type is nullable.
         */
        @get:Synchronized
        var instance: GetApi? = null
            get() {
                if (field == null) {
                    field = GetApi()
                }
                return field
            }
            private set

        @Synchronized
        fun release() {
            instance = null
        }
    }
}
