/*
 * Runs a Netty server whose bootstrap a subclass supplies, using a ServerBuilder for the port and
 * event-loop groups. run binds the bootstrap to the builder's port, waits for the bind, then
 * blocks until the server channel closes, so it needs its own thread; running is true for that
 * span. stop gracefully shuts down the builder's boot group and then its child group, logging
 * failures, and clears running.
 */
package app.net.server.session;

import app.crypto.LogHelper;
import app.net.server.ServerBuilder;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AbstractNettyServer<B extends AbstractBootstrap<B, C>, C extends Channel> implements Runnable {
    public ExecutorService executor;
    public boolean running;

    public ServerBuilder builder;

    /**
     * Called on each run. The returned bootstrap must already be fully configured, since run only
     * binds it and waits.
     */
    public abstract AbstractBootstrap<B, C> createBootstrap();

    public AbstractNettyServer(ServerBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.builder = builder;
        executor = Executors.newSingleThreadExecutor();
    }

    public final ServerBuilder getBuilder() {
        return this.builder;
    }

    public void stop() {
        try {
            this.builder.getBootOptions().shutdownGracefully();
        } catch (Throwable error) {
            try {
                LogHelper.INSTANCE.logThrowable(error);
            } catch (Throwable logError) {
                this.running = false;
                throw logError;
            }
        }

        this.running = false;

        try {
            this.builder.getChildOptions().shutdownGracefully();
        } catch (Throwable error) {
            try {
                LogHelper.INSTANCE.logThrowable(error);
            } catch (Throwable logError) {
                this.running = false;
                throw logError;
            }
        }

        this.running = false;
    }

    @Override
    public void run() {
        try {
            this.running = true;
            ChannelFuture future = this.createBootstrap().bind(builder.getPort()).sync();
            Intrinsics.checkNotNullExpressionValue(future, "serverBoot.bind(builder.port).sync()");
            LogHelper.INSTANCE.log("[NettyServer]:server start on port " + builder.getPort() + " ...... ");

            // Errors while waiting for the channel to close are logged, not rethrown, and they
            // clear running.
            try {
                future.channel().closeFuture().sync();
            } catch (Throwable error) {
                this.running = false;
                LogHelper.INSTANCE.logThrowable(error);
            }
        } catch (Throwable error) {
            this.running = false;
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
