/*
 * Gives typed command interfaces for the survey aircraft, all built from one shared service
 * builder. The builder routes F8Request and XapRequest to their factories, and each property
 * passes its interface to builder.create. Every property is built on its first read and reused
 * after that. The first read of any property also builds the shared builder.
 */
package com.ralranix.agri.v4.survey.air.session

import survey.protocol.camera.CameraApi
import survey.protocol.f8.F8Api
import survey.protocol.flymap.FlyMapApi
import survey.protocol.fpv.FpvApi
import survey.protocol.gps.RtkApi
import app.motor.api.MotorApi
import survey.protocol.ms.MsApi
import app.tps.api.TpsApi
import app.iot.session.ServiceBuilder
import f.n.j.command.dls.DlsCommands
import f.n.j.command.f8.F8CommandFactory
import f.n.j.command.f8.F8Request
import protocol.nav.NavApi
import app.spray.api.SprayApi
import app.xap.core.XapRequest
import app.xap.core.XapRequestFactory
import f.n.j.n.xnet.XnetApi

object SurveyCommandManager {

    /**
     * Kotlin's default lazy is synchronized, so threads that read it for the first time at once
     * still get a single builder.
     */
    private val builder by lazy {
        ServiceBuilder.Builder()
            .register(F8Request::class.java, F8CommandFactory())
            .register(XapRequest::class.java, XapRequestFactory())
            .build()
    }

    val f8Command by lazy {
        builder.create(F8Api::class.java)
    }

    val cameraCommand by lazy {
        builder.create(CameraApi::class.java)
    }

    val roverCommands by lazy {
        builder.create(MotorApi::class.java)
    }

    val xNetCommands by lazy {
        builder.create(XnetApi::class.java)
    }

    val tpsCommands by lazy {
        builder.create(TpsApi::class.java)
    }

    val flyMapCommands by lazy {
        builder.create(FlyMapApi::class.java)
    }

    val msCommands by lazy {
        builder.create(MsApi::class.java)
    }

    val fpvCommands by lazy {
        builder.create(FpvApi::class.java)
    }

    val gpsCommands by lazy {
        builder.create(RtkApi::class.java)
    }

    /**
     * DlsCommands goes to create in the same way as the Api interfaces, so it shares the same two
     * request factories.
     */
    val dlsCommands by lazy {
        builder.create(DlsCommands::class.java)
    }

    val navCommands by lazy {
        builder.create(NavApi::class.java)
    }

    val sprayCommands by lazy {
        builder.create(SprayApi::class.java)
    }

}
