/*
 * Base for Connection implementations that hands incoming packets to one ReceiveListener and
 * outgoing chunks to one WriteListener. Subclasses call onReceived and notifyWrite, and each call
 * does nothing while its listener is null. setListener replaces any earlier receive listener,
 * since only one is held.
 */
package f.n.j.endpoint;

import f.n.j.flag.DebugFlags;
import f.n.j.transport.Address;
import f.n.j.transport.Connection;
import f.n.j.transport.Packet;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractConnection implements Connection {
    public ReceiveListener listener;
    public WriteListener writeListener;

    // Default-argument bridge: bit 1 of the mask drops the address.
    public static void onReceived$default(AbstractConnection connection, Packet pack, Address addr, int mask, Object marker) {
        // A non-null marker means a super call with default arguments, which this bridge refuses.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onReceived");
        }
        connection.onReceived(pack, (mask & 2) != 0 ? null : addr);
    }

    public void logMessage(String message){
        Intrinsics.checkNotNullParameter(message, "message");
        if(!DebugFlags.INSTANCE.isEnabled()) return;
        getClass().getSimpleName();
    }

    public final void notifyWrite(byte[] data, int begin, int length, Address addr) {
        Intrinsics.checkNotNullParameter(data, "buffer");
        // The listener is read once into a local, so the null check and the call use the same
        // listener even if the field changes in between.
        WriteListener listener = writeListener;
        if (listener != null) {
            listener.onChunk(data, begin, length, addr);
        }
    }

    public final void onReceived(Packet pack, Address addr) {
        Intrinsics.checkNotNullParameter(pack, "pack");
        ReceiveListener listener = this.listener;
        if (listener != null) {
            listener.onReceived(pack, addr);
        }
    }

    public final void setListener(ReceiveListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }
}
