/*
 * Base class for per-connection handlers. ClientConnection creates one through the factory, sets
 * itself as writer, calls onMessage for each non-empty line, and calls onClose when the connection
 * ends.
 */
package app.net.server.session;

import kotlin.jvm.internal.Intrinsics;

public abstract class Session {
    public MessageWriter writer;

    public final void onConnect() {
    }

    public void onClose() {
    }

    public void onMessage(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
    }

    public void onBytes(byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
    }

    public final void onIdle() {
    }

    public final MessageWriter getWriter() {
        MessageWriter w = this.writer;
        if (w == null) {
            Intrinsics.throwUninitializedPropertyAccessException("writer");
            throw null;
        } else {
            return w;
        }
    }

    public final void setWriter(MessageWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "<set-?>");
        this.writer = writer;
    }

    /**
     * Drops the message silently while no writer is set, whereas getWriter would throw.
     */
    public final void write(Object message) {
        if (this.writer == null) {
            return;
        }

        this.getWriter().write2(message);
    }
}
