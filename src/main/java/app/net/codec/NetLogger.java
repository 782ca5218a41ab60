/*
 * Forwards messages to the shared Logger only while the debug flag reports enabled; logInfo goes
 * to logLongDebug and logDebug goes to logLongError.
 */
package app.net.codec;

import f.n.j.flag.DebugFlags;
import app.util5.Logger;

public final class NetLogger {
    public static final NetLogger INSTANCE = new NetLogger();

    public final void logInfo(String tag, String msg) {
        if (DebugFlags.INSTANCE.isEnabled()) {
            Logger.instance.logLongDebug(tag, msg);
        }
    }

    public final void logDebug(String tag, String msg) {
        if (DebugFlags.INSTANCE.isEnabled()) {
            Logger.instance.logLongError(tag, msg);
        }
    }
}
