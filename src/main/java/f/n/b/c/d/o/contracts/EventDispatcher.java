/*
 * Contract for sending DeviceEvent objects to registered EventListener callbacks, with refresh,
 * close and a list of current events.
 */
package f.n.b.c.d.o.contracts;

import java.util.List;

public interface EventDispatcher {

    /**
     * As an interface field this is implicitly public static final, and it refers to the empty
     * holder object, not to a dispatcher.
     */
    InstanceHolder INSTANCE = InstanceHolder.INSTANCE;

    void addListener(EventListener listener);

    void notifyEvent(DeviceEvent e);

    void refresh();

    void close();

    List<DeviceEvent> getEvents();

    interface EventListener {

        void onEvent(DeviceEvent e);
    }

    final class InstanceHolder {

        public static final InstanceHolder INSTANCE = new InstanceHolder();
    }

}
