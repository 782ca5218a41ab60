/*
 * Holds one client per backend API. Each is built by ApiBuilder from a base URL plus that API's
 * headers, interceptors and result checker. Only cloud is built eagerly; the rest are lazy and
 * read their config on first use. Every client gets a LoggingInterceptorProvider; they differ in
 * auth and error handling.
 */
package com.ralranix.agri.v4.land.common.net

import app.net.api.interceptor.ServerErrorInterceptor
import app.land.api.AddressApi
import app.land.api.FlightImageApi
import app.land.api.RoutePlanApi
import app.land.api.RtkStationApi
import app.net.interceptor.AgriResultChecker
import app.net.interceptor.CookieHeaderInterceptor
import app.net.interceptor.GisResultChecker
import app.net.interceptor.LandResultChecker
import app.net.interceptor.SignatureInterceptor
import app.net.interceptor.TeamErrorInterceptor
import app.net.interceptor.TokenInterceptor
import app.team.api.TeamLandApi
import app.land.api2.LandApi
import app.land.api2.TeamApi
import app.net.api2.ApiBuilder
import app.net.api.header.BasicAuthHeader
import app.net.api.header.LanguageHeader
import app.net.api.logging.LoggingInterceptorProvider

object Cloud {
    /**
     * Built when the Cloud object initializes, which any member access triggers.
     * LandApi.holder.config must therefore be ready before Cloud is first touched.
     */
    val cloud: LandApi = Cloud.createCloudService()
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build the client only once.
     */
    val XGIS: FlightImageApi by lazy { Cloud.createXgisService() }
    val RTK: RtkStationApi by lazy { Cloud.createRtkService() }

    val SHARE_TEAM: TeamApi by lazy { Cloud.createShareTeamService() }
    val TEAM: TeamLandApi by lazy { Cloud.createTeamService() }

    private fun createRtkService(): RtkStationApi {
        // The base URL is fixed here rather than read from config, and no auth header is added.
        return ApiBuilder("http://station.example")
            .addInterceptor(ServerErrorInterceptor())
            .addHeader(LanguageHeader())
            .withInterceptorProvider(LoggingInterceptorProvider())
            .create2(RtkStationApi::class.java)
    }

    val ROUTE: RoutePlanApi by lazy { createRouteService() }

    private fun createRouteService(): RoutePlanApi {

        // Unlike AGRI and cloud, this client gets no language header and no result checker.
        return ApiBuilder(RoutePlanApi.holder.config.baseUrl)
            .addInterceptor(ServerErrorInterceptor())
            .withInterceptorProvider(LoggingInterceptorProvider())
            .create2(RoutePlanApi::class.java)
    }

    val AGRI: AddressApi by lazy { createAgriService() }

    private fun createAgriService(): AddressApi {
        val config = AddressApi.holder.config

        // The access token and session key are read once, when this lazy client is first built.
        return ApiBuilder(config.baseUrl)
            .addHeader(BasicAuthHeader(config.accessToken, config.sessionKey))
            .addHeader(LanguageHeader())
            .addInterceptor(ServerErrorInterceptor())
            .withResultCallback(AgriResultChecker())
            .withInterceptorProvider(LoggingInterceptorProvider())
            .create2(AddressApi::class.java)
    }

    private fun createCloudService(): LandApi {
        val holder = LandApi.holder
        val cloudConfig = holder.config
        // The cookie is passed where AGRI passes a session key. TokenInterceptor is added before
        // ServerErrorInterceptor.
        return ApiBuilder(cloudConfig.baseUrl)
            .addHeader(BasicAuthHeader(cloudConfig.accessToken, cloudConfig.cookie))
            .addInterceptor(TokenInterceptor())
            .addInterceptor(ServerErrorInterceptor())
            .withResultCallback(LandResultChecker())
            .withInterceptorProvider(LoggingInterceptorProvider())
            .create2(LandApi::class.java)
    }

    private fun createShareTeamService(): TeamApi {
        // Reads baseUrl straight from the holder. It uses TeamErrorInterceptor in place of
        // ServerErrorInterceptor.
        return ApiBuilder(TeamApi.holder.baseUrl)
            .addInterceptor(TeamErrorInterceptor())
            .withInterceptorProvider(LoggingInterceptorProvider())
            .create2(TeamApi::class.java)
    }

    private fun createTeamService(): TeamLandApi {
        // The base URL comes from the current CONFIG environment. CookieHeaderInterceptor is added
        // ahead of TeamErrorInterceptor.
        return ApiBuilder(TeamLandApi.CONFIG.environment.baseUrl)
            .addInterceptor(CookieHeaderInterceptor())
            .addInterceptor(TeamErrorInterceptor())
            .withInterceptorProvider(LoggingInterceptorProvider())
            .create2(TeamLandApi::class.java)
    }

    private fun createXgisService(): FlightImageApi {
        val holder = FlightImageApi.holder
        val gisConfig = holder.config
        // Requests are signed with appId and clientId instead of a basic-auth header.
        return ApiBuilder(gisConfig.baseUrl)
            .addInterceptor(SignatureInterceptor(gisConfig.appId, gisConfig.clientId))
            .addHeader(LanguageHeader())
            .addInterceptor(ServerErrorInterceptor())
            .withResultCallback(GisResultChecker())
            .withInterceptorProvider(LoggingInterceptorProvider())
            .create2(FlightImageApi::class.java)
    }
}
