/*
 * Transport channel with open, close, isOpen and send. It also declares the two listener types
 * AbstractConnection uses to report received packets and written chunks.
 */
package f.n.j.transport;

import java.io.IOException;

public interface Connection {
    interface ReceiveListener {
        void onReceived(Packet pack, Address addr);
    }

    interface WriteListener {
        void onChunk(byte[] data, int begin, int length, Address addr);
    }

    void close();

    void open();

    boolean isOpen();

    void send(Packet packet) throws IOException;
}
