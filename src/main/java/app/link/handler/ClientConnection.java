/*
 * Serves one accepted socket as a line-based session. start asks the factory for a Session, makes
 * this object its writer, and runs the read loop on a private single-thread executor. The loop
 * hands each non-empty text line to Session.onMessage. It closes the socket and calls onClose at
 * end of stream or on a socket I/O error. Outgoing messages go the other way, from Session.write
 * through write2 to the socket's output stream as raw bytes.
 */
package app.link.handler;

import app.net.server.session.MessageWriter;
import app.net.server.session.Session;
import app.net.server.session.SessionFactory;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ClientConnection implements Runnable, MessageWriter {
    public Socket socket;

    public ExecutorService executor;

    public SessionFactory sessionFactory;

    public Session session;

    public ClientConnection(Socket socket, SessionFactory sessionFactory) {
        super();
        Intrinsics.checkNotNullParameter(socket, "socket");
        Intrinsics.checkNotNullParameter(sessionFactory, "sessionFactory");
        this.socket = socket;

        this.sessionFactory = sessionFactory;
        ExecutorService service = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(service, "newSingleThreadExecutor()");
        this.executor = service;
    }

    @Override
    public void write2(Object message) {
        if (message == null) {
            return;
        }

        try {
            if (this.socket.isConnected()) {
                this.socket.getOutputStream().write((byte[]) message);
                this.socket.getOutputStream().flush();
            } else {
                this.executor.shutdown();
            }
        } catch (SocketException e) {
            try {
                this.socket.close();
            } catch (Throwable ignored) {
            }
            this.executor.shutdown();
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Call once, before any traffic. The session gets this writer before the reader task is
     * queued, so a reply written from onMessage already has a route to the socket. A factory that
     * returns null makes start throw UninitializedPropertyAccessException, and nothing is queued.
     */
    public final void start() {
        Session created = this.sessionFactory.createSession();
        this.session = created;
        if (created == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }

        created.setWriter(this);

        this.executor.execute(this);
    }

    @Override
    public void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));

            while (true) {
                try {
                    if (!this.socket.isConnected()) {
                        return;
                    }

                    String line = reader.readLine();
                    // The end of the stream: the peer has closed the connection.
                    if (line == null) {
                        this.socket.close();
                        this.executor.shutdown();
                        this.session.onClose();
                        return;
                    }
                    // Blank lines are not forwarded; after one the loop pauses 100 ms before
                    // reading again.
                    if (line.length() > 0) {
                        Session current = this.session;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("session");
                            throw null;
                        }

                        current.onMessage(line);
                    } else {
                        Thread.sleep(100L);
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                    this.executor.shutdown();
                    this.socket.close();
                    this.session.onClose();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    this.executor.shutdown();
                    this.socket.close();
                    this.session.onClose();
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    Thread.sleep(1000L);
                }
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
