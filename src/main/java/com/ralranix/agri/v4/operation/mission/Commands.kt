/*
 * Builds one shared service builder and exposes a proxy for each device and service API. Request
 * factories for four request or command types are registered on that builder, so every interface
 * created from it can use them. Each property creates its proxy on first read and returns the same
 * object afterwards. Kotlin's default lazy mode is synchronized, so concurrent first reads still
 * produce a single instance.
 */
package com.ralranix.agri.v4.operation.mission

import app.operation.mission.api.MissionControlApi
import app.iot.session.ServiceBuilder
import f.n.j.command.marker.Command
import f.n.j.command.dls.DlsCommands
import f.n.j.command.f8.F8CommandFactory
import f.n.j.command.f8.F8Commands
import f.n.j.command.f8.F8Request
import iot.fpv.api.FpvApi
import protocol.ms.MsStateApi
import protocol.nav.NavApi
import protocol.rc.RcApi
import protocol.rc.RcCallAdapterFactory
import protocol.rc.RcRequest
import protocol.link.LinkKeyApi
import app.spray.api.SprayApi
import app.tps.api2.TpsApi
import app.xap.core.XapRequest
import app.xap.core.XapRequestFactory
import f.n.j.n.xnet.XnetApi
import f.n.j.n.xrtk.XrtkApi
import f.n.j.n.xrtk.XrtkCommand
import f.n.j.n.xrtk.XrtkCommandFactory

object Commands {
  /**
   * The builder and its registrations are created only when the first API property is read.
   */
  private val builder by lazy {
    ServiceBuilder.Kit()
      .register(F8Request::class.java, F8CommandFactory())
      .register(XapRequest::class.java, XapRequestFactory())
      .register(RcRequest::class.java, RcCallAdapterFactory())
      .register(XrtkCommand::class.java, XrtkCommandFactory())
      .build()
  }

  /**
   * Unlike the other properties, f8 declares its type explicitly instead of relying on what create
   * infers.
   */
  val f8: F8Commands by lazy { builder.create(F8Commands::class.java) }
  val xNet by lazy { builder.create(XnetApi::class.java) }
  val tps by lazy { builder.create(TpsApi::class.java) }
  val emuTps by lazy { builder.create(MissionControlApi::class.java) }
  val spray by lazy { builder.create(SprayApi::class.java) }
  val dls by lazy { builder.create(DlsCommands::class.java) }
  val rcApps by lazy { builder.create(LinkKeyApi::class.java) }
  val rc by lazy { builder.create(RcApi::class.java) }
  val xrtk by lazy { builder.create(XrtkApi::class.java) }
  val nav by lazy { builder.create(NavApi::class.java) }
  val bms by lazy { builder.create(Command::class.java) }
  val fpv by lazy { builder.create(FpvApi::class.java) }
  val ms by lazy { builder.create(MsStateApi::class.java) }
}
