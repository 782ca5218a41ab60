/*
 * Name-to-address registry that is itself an Address. register stores an endpoint under a key,
 * replaces any earlier entry for that key and returns the book for chaining. lookup and getDefault
 * fall back to the shared EmptyAddress instead of returning null.
 */
package f.n.j.endpoint;

import f.n.j.transport.Address;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AddressBook implements Address {

    public static final Companion companion = new Companion(null);
    public static final EmptyAddress DEFAULT_ADDRESS = new EmptyAddress();

    public final static class Companion{
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final HashMap<String, Address> addresses = new HashMap();
    /**
     * getDefault finds an entry only if something was registered under this key, which starts as
     * "undefined".
     */
    public String defaultKey = "undefined";

    public final AddressBook register(String key, Address endpoint) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        this.addresses.put(key, endpoint);
        return this;
    }

    public final Address lookup(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Address endpoint = this.addresses.get(key);
        return endpoint != null ? endpoint : DEFAULT_ADDRESS;
    }

    public final Address getDefault() {
        Address endpoint = this.addresses.get(this.defaultKey);
        return endpoint != null ? endpoint : DEFAULT_ADDRESS;
    }

    @Override
    public String toString() {
        // Prints the default entry, or the EmptyAddress fallback when none is registered under
        // defaultKey.
        return String.valueOf(getDefault());
    }
}
