package app.net.server;

import com.ralranix.network.network.server.tcp.NettyTcpServer;

import app.net.server.session.SessionFactory;
import app.link.handler.SocketServer;

import h.a.c.g0;
import h.a.c.h_2;
import h.a.c.v0.e_2;

import i.n.c.i_2;

public final class ServerBuilder {
    public int port = 8080;
    public int backlog = 1024;
    public boolean keepAlive = true;

    public g0 bootOptions = new e_2();
    public g0 childOptions = new e_2();

    public boolean enabled;
    public h_2 handler;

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

    public final g0 getBootOptions() {
        return this.bootOptions;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final SessionFactory getFactory() {
        SessionFactory factory = this.factory;
        if (factory == null) {
            i_2.t("factory");
            throw null;
        } else {
            return factory;
        }
    }

    public final h_2 getHandler() {
        return this.handler;
    }

    public final boolean isKeepAlive() {
        return this.keepAlive;
    }

    public final int getPort() {
        return this.port;
    }

    public final g0 getChildOptions() {
        return this.childOptions;
    }

    public final void setFactory(SessionFactory factory) {
        i_2.e(factory, "<set-?>");
        this.factory = factory;
    }

    public final void setHandler(h_2 handler) {
        this.handler = handler;
    }

    public final void setPort(int port) {
        this.port = port;
    }
}
