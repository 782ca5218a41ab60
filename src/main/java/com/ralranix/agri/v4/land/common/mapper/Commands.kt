/*
 * Builds one shared ServiceBuilder on first use and creates each API proxy from it, also on first
 * use. The builder registers a factory for each of XapRequest, RcRequest and XrtkCommand, so the
 * rc, tps, dls, xNet and xrtk properties all come from the same builder.
 */
package com.ralranix.agri.v4.land.common.mapper

import app.iot.session.ServiceBuilder
import f.n.j.command.dls.DlsCommands
import protocol.rc.RcApi
import protocol.rc.RcCallAdapterFactory
import protocol.rc.RcRequest
import app.tps.api2.TpsApi
import app.xap.core.XapRequest
import app.xap.core.XapRequestFactory
import f.n.j.n.xnet.XnetApi
import f.n.j.n.xrtk.XrtkApi
import f.n.j.n.xrtk.XrtkCommand
import f.n.j.n.xrtk.XrtkCommandFactory

/**
 * 远控相关的命令对象
 */
object Commands {

    /**
     * 构建所有请求的构造器
     */
    private val builder by lazy {
        // Each add pairs a request or command type with the factory registered for it. build()
        // runs once, when the first of the properties below is read.
        ServiceBuilder.Builder()
                .add(XapRequest::class.java, XapRequestFactory())
                .add(RcRequest::class.java, RcCallAdapterFactory())
                .add(XrtkCommand::class.java, XrtkCommandFactory())
                .build()
    }

    /**
     * 远控命令
     */
    val rc by lazy {
        // Each proxy is created on its first read and then reused. Kotlin's default lazy mode
        // synchronizes that first creation, so threads that race to read it still get a single
        // instance.
        builder.create(RcApi::class.java)
    }

    /**
     * TPS的命令
     */
    val tps by lazy {
        builder.create(TpsApi::class.java)
    }

    /**
     * DLS的命令
     */
    val dls by lazy {
        builder.create(DlsCommands::class.java)
    }
    /**
     * Xnet接口调用
     */
    val xNet by lazy {
        builder.create(XnetApi::class.java)
    }

    /**
     * Xrtk接口调用
     */
    val xrtk by lazy {
        builder.create(XrtkApi::class.java)
    }
}
