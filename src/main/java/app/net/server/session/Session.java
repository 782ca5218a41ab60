package app.net.server.session;

import i.n.c.i_2;

public abstract class Session {
    public MessageWriter writer;

    public final void onConnect() {
    }

    public final void onClose() {
    }

    public void onMessage(String value) {
        i_2.e(value, "value");
    }

    public void onBytes(byte[] byteArray) {
        i_2.e(byteArray, "byteArray");
    }

    public final void onIdle() {
    }

    public final MessageWriter getWriter() {
        MessageWriter w = this.writer;
        if (w == null) {
            i_2.t("writer");
            throw null;
        } else {
            return w;
        }
    }

    public final void setWriter(MessageWriter writer) {
        i_2.e(writer, "<set-?>");
        this.writer = writer;
    }

    public final void write(Object message) {
        if (this.writer == null) {
            return;
        }

        this.getWriter().write2(message);
    }
}
