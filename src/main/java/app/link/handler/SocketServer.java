/*
 * Accepts TCP clients on the port held by a ServerBuilder and gives each accepted socket its own
 * ClientConnection, built with the builder's session factory. start binds the listening socket and
 * queues run, the accept loop, on a single-thread executor, so accepting never blocks the caller.
 * Calling start again closes the previous listening socket and shuts down the previous executor
 * before binding anew.
 */
package app.link.handler;

import app.net.server.ServerBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Basic `Socket` Server
 */
public final class SocketServer implements Runnable {
    public ServerBuilder builder;
    public ExecutorService executor;
    public ServerSocket serverSocket;

    public SocketServer(ServerBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.builder = builder;
    }

    /**
     * The connection starts right away. getFactory throws if the builder has no factory set, and
     * that exception ends the accept loop.
     */
    public final void handleSocket(Socket socket) {
        ClientConnection connection = new ClientConnection(socket, this.builder.getFactory());
        connection.start();
    }

    public final void start() {
        try {
            if (this.serverSocket != null) {
                ServerSocket current = this.serverSocket;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("socketServer");
                    throw null;
                }

                current.close();
            }

            if (this.executor != null) {
                ExecutorService previous = this.executor;
                previous.shutdown();
            }

            // Bound before start returns, so a client connecting right after start is not refused.
            this.serverSocket = new ServerSocket(this.builder.getPort());
            this.executor = Executors.newSingleThreadExecutor();
            ExecutorService service = this.executor;
            if (service != null) {
                service.execute((Runnable) this);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                ServerSocket server = this.serverSocket;
                if (server == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("socketServer");
                    throw null;
                }

                // Blocks until a client connects. Once the listening socket is closed, as start
                // does on a restart, accept throws and the loop ends by rethrowing that error.
                Socket socket = server.accept();
                Intrinsics.checkNotNullExpressionValue(socket, "socket");
                this.handleSocket(socket);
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
