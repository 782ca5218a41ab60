/*
 * Writes a raw packet buffer to an address for a numeric device id.
 */
package f.n.j.transport;

public interface FrameWriter<T> {
    void write(byte[] packet, Address addr, long devId);
}
