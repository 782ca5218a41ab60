/*
 * Creates a new Session for each accepted connection.
 */
package app.net.server.session;

public interface SessionFactory {
    Session createSession();
}
