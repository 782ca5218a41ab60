/*
 * Sends one outgoing message from a Session to its connection.
 */
package app.net.server.session;

public interface MessageWriter {
    void write2(Object message);
}
