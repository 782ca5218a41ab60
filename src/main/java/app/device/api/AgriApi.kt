/*
 * Builds three Retrofit-style clients from one ApiBuilder, so they share a base URL, headers and
 * logging. init must run before any getter, otherwise the getter throws. Calling init again
 * replaces all three clients.
 */
package app.device.api

import android.content.Context
import app.account.session.SessionManager2
import app.net.api.header.BasicAuthHeader
import app.net.api.header.DynamicHeader
import app.net.api.header.LanguageHeader
import app.net.api.logging.LoggingInterceptorProvider
import app.net.api2.ApiBuilder
import iot.command.http.IotSessionApi

/**
 * The device service's client (the server IotSessionApi names), built by init; the signed-in
 * user's access token goes with every request.
 */
object AgriApi {
    /**
     * These stay null until init runs, and the getters below turn null into an exception.
     */
    private var api: DeviceApi? = null
    private var tips: TipsApi? = null
    private var firmware: FirmwareApi? = null

    val deviceApi: DeviceApi
        get() = api ?: throw RuntimeException("AgriApi not init")

    val tipsApi: TipsApi
        get() = tips ?: throw RuntimeException("AgriApi not init")

    val firmwareApi: FirmwareApi
        get() = firmware ?: throw RuntimeException("AgriApi not init")

    fun init(context: Context) {
        // The base URL and the basic-auth credentials both come from the IotSessionApi
        // configuration.
        val environment = IotSessionApi.CONFIG.environment
        // The token lambda reads the session whenever the header calls it and sends an empty
        // string when the token is null.
        val builder = ApiBuilder(environment.baseUrl)
            .addHeader(BasicAuthHeader(environment.session, environment.account))
            .addHeader(LanguageHeader())
            .addHeader(DynamicHeader("token") { SessionManager2.instance.user.accessToken ?: "" })
            .withInterceptorProvider(LoggingInterceptorProvider())
        // Created after all the headers are added, so each client carries every header.
        api = builder.create2(DeviceApi::class.java)
        tips = builder.create2(TipsApi::class.java)
        firmware = builder.create2(FirmwareApi::class.java)
    }
}
