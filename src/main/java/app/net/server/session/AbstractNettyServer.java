package app.net.server.session;

import app.crypto.LogHelper;
import app.net.server.ServerBuilder;

import h.a.c.c_2;
import h.a.c.f_2;

import i.n.c.i_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AbstractNettyServer<B extends h.a.a.a_2<B, C>, C extends c_2> implements Runnable {
    public ExecutorService executor;
    public boolean running;

    public ServerBuilder builder;

    public abstract h.a.a.a_2<B, C> createBootstrap();

    public AbstractNettyServer(ServerBuilder builder) {
        i_2.e(builder, "builder");
        this.builder = builder;
        executor = Executors.newSingleThreadExecutor();
    }

    public final ServerBuilder getBuilder() {
        return this.builder;
    }

    public void stop() {
        try {
            this.builder.getBootOptions().N();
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
            this.builder.getChildOptions().N();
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
            f_2 future = this.createBootstrap().d(builder.getPort()).A();
            i_2.d(future, "serverBoot.bind(builder.port).sync()");
            LogHelper.INSTANCE.log("[NettyServer]:server start on port " + builder.getPort() + " ...... ");

            try {
                future.a().C().A();
            } catch (Throwable error) {
                this.running = false;
                LogHelper.INSTANCE.logThrowable(error);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
