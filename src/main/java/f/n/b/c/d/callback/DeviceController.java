/*
 * Contract for a device controller. init and release bracket its use with a Context, registered
 * ResultCallback listeners receive results, and getSession exposes its Session.
 */
package f.n.b.c.d.callback;

import android.content.Context;

import f.n.j.transport.Session;

public interface DeviceController {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    void init(Context context);

    void release(Context context);

    void addListener(ResultCallback resultCallback);

    void removeListener(ResultCallback resultCallback);

    Session getSession();
}
