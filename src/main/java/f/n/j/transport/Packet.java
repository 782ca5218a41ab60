/*
 * Anything that can produce the byte array to send.
 */
package f.n.j.transport;

public interface Packet {
    byte[] getBuffer();
}
