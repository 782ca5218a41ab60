/*
 * Holds one shared FaceVerifyApi service for the auth tasks, built on first access with logging
 * and HTTP status interceptors.
 */
package app.faceverify.api

import app.net.api2.ApiBuilder
import app.net.api.logging.LoggingInterceptorProvider
import api.service.FaceVerifyApi
import api.service.HttpStatusInterceptor

/**
 * Provider for the identity-auth API service. Lazily builds the Retrofit service.
 */
object AuthApiHolder {
    /**
     * kotlin.lazy defaults to synchronized mode, so concurrent first accesses build the service
     * once.
     */
    private val apiLazy = kotlin.lazy {
        ApiBuilder("https://passport.example")
            .withInterceptorProvider(LoggingInterceptorProvider())
            .addInterceptor(HttpStatusInterceptor())
            .create2(FaceVerifyApi::class.java)
    }

    val service: FaceVerifyApi get() = apiLazy.value
}
