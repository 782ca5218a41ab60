/*
 * Empty interface implemented by endpoint types such as DeviceAddress, AddressBook and
 * BroadcastAddress.
 */
package f.n.j.transport;

public interface Address {
}
