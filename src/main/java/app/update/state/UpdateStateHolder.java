/*
 * Shares one UpdateSession process-wide; every getSession call returns that same object.
 */
package app.update.state;

public final class UpdateStateHolder {

    public static final UpdateStateHolder instance = new UpdateStateHolder();

    public static UpdateSession session = new UpdateSession();

    public final UpdateSession getSession() {
        return session;
    }
}
