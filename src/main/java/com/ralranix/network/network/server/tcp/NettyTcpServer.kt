/*
 * Configures a Netty TCP server from values held by the builder: the two event loop groups, an NIO
 * server channel, backlog, keep-alive and no-delay options, and a child handler that adds
 * LinkHandler to each accepted connection's pipeline.
 */
package com.ralranix.network.network.server.tcp

import app.net.server.ServerBuilder
import app.link.handler.LinkHandler
import app.net.server.session.AbstractNettyServer

import io.netty.bootstrap.AbstractBootstrap
import io.netty.bootstrap.ServerBootstrap
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.ServerChannel
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioServerSocketChannel

class NettyTcpServer(builder: ServerBuilder) : AbstractNettyServer<ServerBootstrap, ServerChannel>(builder) {

    /**
     * Lazy, so every createBootstrap call reconfigures and returns the same ServerBootstrap
     * instance.
     */
    private val serverBoot by lazy {
        ServerBootstrap()
    }

    private val serverHandler by lazy { LinkHandler(builder.factory) }

    override fun createBootstrap(): AbstractBootstrap<ServerBootstrap, ServerChannel> {
        serverBoot.apply {
            group(builder.bootOptions, builder.childOptions)
            channel(NioServerSocketChannel::class.java)
            childHandler(childHandler())
            option<Int>(ChannelOption.SO_BACKLOG, builder.backlog)
            childOption<Boolean>(ChannelOption.SO_KEEPALIVE, builder.keepAlive)
            // TCP_NODELAY follows builder.enabled.
            childOption<Boolean>(ChannelOption.TCP_NODELAY, builder.enabled)
        }
        return serverBoot
    }


    // Falls back to a default initializer and stores it on the builder when none is set
    private fun childHandler(): ChannelHandler? {
        builder.handler = builder.handler ?: object : ChannelInitializer<SocketChannel>() {
            override fun initChannel(connect: SocketChannel?) {
                // Every accepted channel gets the same serverHandler instance, created once from
                // builder.factory.
                connect?.pipeline()?.addLast(serverHandler)
            }
        }
        return builder.handler
    }
}
