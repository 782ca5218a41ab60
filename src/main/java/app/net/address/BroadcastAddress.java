/*
 * Address made of an IP string, handed to IpAddress, plus a mutable port.
 */
package app.net.address;

import app.operation.geometry.IpAddress;
import f.n.j.transport.Address;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BroadcastAddress extends IpAddress implements Address {
    public static final Companion companion = new Companion(null);
    /**
     * DEFAULT goes through the default-argument constructor with mask 2, so 2 & 2 is nonzero and
     * the port becomes 0 whatever port value is passed.
     */
    public static final BroadcastAddress DEFAULT = new BroadcastAddress("192.168.43.255", 0, 2, (DefaultConstructorMarker)null);
    public int port;

    public BroadcastAddress(String str, int port){
        super(str);
        Intrinsics.checkNotNullParameter(str, "str");
        this.port = port;
    }

    // Default-argument constructor: bit 1 of the mask selects port 0.
    public BroadcastAddress(String str, int port, int mask, DefaultConstructorMarker marker) {
        this(str, (mask & 2) != 0 ? 0 : port);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
