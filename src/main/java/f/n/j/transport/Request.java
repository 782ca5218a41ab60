/*
 * Pairs the packet to send with a timeout and the frame that parses the reply.
 */
package f.n.j.transport;

public interface Request<RESULT> {
    Packet getPacket();

    long getTimeout();

    ResponseFrame<RESULT> getResponse();
}
