/*
 * Holds the settings for the two server kinds it creates: SocketServer reads port and session
 * factory from it when started, and AbstractNettyServer reads port and event-loop groups. Defaults
 * are port 8080, backlog 1024, keep-alive on, and two NIO event-loop groups created with the
 * builder. A session factory must be set before a socket server accepts clients.
 */
package app.net.server;

import com.ralranix.network.network.server.tcp.NettyTcpServer;

import app.net.server.session.SessionFactory;
import app.link.handler.SocketServer;

import io.netty.channel.EventLoopGroup;
import io.netty.channel.ChannelHandler;
import io.netty.channel.nio.NioEventLoopGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ServerBuilder {
    public int port = 8080;
    public int backlog = 1024;
    public boolean keepAlive = true;

    public EventLoopGroup bootOptions = new NioEventLoopGroup();
    public EventLoopGroup childOptions = new NioEventLoopGroup();

    /**
     * No setter is shown, so it stays false unless the public field is assigned.
     */
    public boolean enabled;
    public ChannelHandler handler;

    public SessionFactory factory;

    public final SocketServer createSocketServer() {
        return new SocketServer(this);
    }

    public final NettyTcpServer createNettyServer() {
        return new NettyTcpServer(this);
    }

    public final int getBacklog() {
        return this.backlog;
    }

    public final EventLoopGroup getBootOptions() {
        return this.bootOptions;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Throws UninitializedPropertyAccessException until setFactory has been called.
     */
    public final SessionFactory getFactory() {
        SessionFactory factory = this.factory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
            throw null;
        } else {
            return factory;
        }
    }

    public final ChannelHandler getHandler() {
        return this.handler;
    }

    public final boolean isKeepAlive() {
        return this.keepAlive;
    }

    public final int getPort() {
        return this.port;
    }

    public final EventLoopGroup getChildOptions() {
        return this.childOptions;
    }

    public final void setFactory(SessionFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "<set-?>");
        this.factory = factory;
    }

    public final void setHandler(ChannelHandler handler) {
        this.handler = handler;
    }

    public final void setPort(int port) {
        this.port = port;
    }
}
