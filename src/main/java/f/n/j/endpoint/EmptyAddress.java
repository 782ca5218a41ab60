/*
 * Address with no behaviour, used by AddressBook as its fallback entry.
 */
package f.n.j.endpoint;

import f.n.j.transport.Address;

public final class EmptyAddress implements Address {

    public final byte[] zeros = new byte[]{0, 0, 0, 0};

}
