/*
 * Base for sessions. The constructor makes the session the connection's receive listener and the
 * transmitter's session, and creates a dispatcher with its default thread pool. open and close act
 * on the link first and the transmitter second, and isConnected reflects only the link.
 */
package f.n.j.session;

import com.ralranix.session.SessionTransmitter;

import f.n.j.endpoint.AbstractConnection;
import f.n.j.transport.Connection;
import f.n.j.transport.Session;

import kotlin.jvm.internal.Intrinsics;

public abstract class SessionBase implements Session, Connection.ReceiveListener {

    public final AbstractConnection link;

    public final SessionDispatcher dispatcher;

    public final SessionTransmitter transmitter;

    public SessionBase(AbstractConnection link) {
        Intrinsics.checkNotNullParameter(link, "link");
        this.link = link;
        // Mask 1 makes SessionDispatcher ignore the null argument and build its default thread
        // pool.
        this.dispatcher = new SessionDispatcher(null, 1, null);
        this.transmitter = new SessionTransmitter();

        this.link.setListener(this);
        this.transmitter.setSession(this);
    }

    @Override
    public Connection getConnection() {
        return link;
    }

    @Override
    public void open() {
        this.link.open();
        this.transmitter.start();
    }

    @Override
    public void close() {
        this.link.close();
        this.transmitter.stop();
    }

    @Override
    public boolean isConnected() {
        return this.link.isOpen();
    }

    public final SessionDispatcher getDispatcher() {
        return dispatcher;
    }

    public final SessionTransmitter getTransmitter() {
        return transmitter;
    }
}
