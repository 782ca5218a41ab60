/*
 * Exposes typed command interfaces (XNetUpdateApi, BatteryService, RcApi, ChargeConfigService and
 * SprayApi). Each is created once, on first read, from one shared service builder.
 */
package com.ralranix.agri.v4.operation.device.update.session

import agri.battery.api.BatteryService
import agri.charge.api.ChargeConfigService
import app.update.xnet.api.XNetUpdateApi
import app.iot.session.ServiceBuilder
import f.n.j.command.f8.F8CommandFactory
import f.n.j.command.f8.F8Request
import protocol.rc.RcApi
import protocol.rc.RcCallAdapterFactory
import protocol.rc.RcRequest
import app.spray.api.SprayApi
import app.xap.core.XapRequest
import app.xap.core.XapRequestFactory

object UpdateCommandManager {

    /**
     * Registers one factory each for the F8Request, XapRequest and RcRequest types. The builder is
     * built only when the first interface is read, and every interface then reuses it.
     */
    private val builder by lazy {
        ServiceBuilder.Builder()
            .addFactory(F8Request::class.java, F8CommandFactory())
            .addFactory(XapRequest::class.java, XapRequestFactory())
            .addFactory(RcRequest::class.java, RcCallAdapterFactory())
            .build()
    }

    val updateCommand : XNetUpdateApi by lazy {
         builder.create(XNetUpdateApi::class.java)
    }

    val f8Command : BatteryService by lazy {
        builder.create(BatteryService::class.java)
    }

    val rcCommand : RcApi by lazy {
        builder.create(RcApi::class.java)
    }

    val rcUpdateCommands : ChargeConfigService by lazy {
        builder.create(ChargeConfigService::class.java)
    }

    val sprayCommands : SprayApi by lazy {
        builder.create(SprayApi::class.java)
    }

}
