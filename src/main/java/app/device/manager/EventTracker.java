/*
 * Tracks device events by id and decides when a repeated report should reach the single listener.
 * notifyEvent stores the first report of an id. Later reports only raise the stored event's count
 * in createAt and may update its updateAt, and they promote the event to state 1 or state 2, which
 * notifies the listener. close moves events that have gone quiet to state 3. refresh resets every
 * state to 0, and getEvents lists the events in states 1 and 2. The LinkedHashMap keeps the events
 * in first-report order.
 */
package app.device.manager;

import f.n.b.c.d.o.contracts.DeviceEvent;
import f.n.b.c.d.o.contracts.EventDispatcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventTracker  implements EventDispatcher{
    public final LinkedHashMap<String, DeviceEvent> events = new LinkedHashMap();
    /**
     * Only one listener is held; addListener replaces any earlier one.
     */
    public EventDispatcher.EventListener listener;

    @Override
    public void addListener(EventDispatcher.EventListener onEventStateChangeListener) {
        Intrinsics.checkNotNullParameter(onEventStateChangeListener, "onEventStateChangeListener");
        this.listener = onEventStateChangeListener;
    }

    @Override
    public void notifyEvent(DeviceEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Events with an empty id are never stored or counted.
        if (event.getId().length() != 0) {
            DeviceEvent existing = this.events.get(event.getId());
            if (existing != null) {
                // Repeated reports are counted (capped at 30): 6 to 9 make the event active,
                // more than 10 make it persistent and re-notify at most every 30 s
                existing.setCreateAt(Math.min(existing.getCreateAt() + 1L, 30L));
                // Worked example: the first report stores count 1. Reports 2 to 5 only raise the
                // count. The 6th gives count 6, moves the event to state 1 and notifies if it was
                // in state 0 or 3. The 7th to 9th only update the time. The 10th matches neither
                // branch. From the 11th on, the state is 2, and the listener is notified only
                // after more than 30 s.
                long count = existing.getCreateAt();
                if (6L <= count && count <= 9L) {
                    existing.setUpdateAt(event.getUpdateAt());
                    if (existing.getState() == 0 || existing.getState() == 3) {
                        existing.setState(1);
                        EventDispatcher.EventListener current = this.listener;
                        if (current != null) {
                            current.onEvent(existing);
                        }
                    }
                } else if (existing.getCreateAt() > 10L) {
                    existing.setState(2);
                    // updateAt advances only when this notification fires, so the 30 s is measured
                    // from the last notification or from the last report counted as 6 to 9.
                    if (event.getUpdateAt() - existing.getUpdateAt() > 30000L) {
                        existing.setUpdateAt(event.getUpdateAt());
                        EventDispatcher.EventListener current = this.listener;
                        if (current != null) {
                            current.onEvent(existing);
                        }
                    }
                }
            } else {
                // The incoming object itself is stored, in state 0, and the listener is not
                // notified.
                event.setState(0);
                event.setCreateAt(1L);
                this.events.put(event.getId(), event);
            }
        }
    }

    @Override
    public List<DeviceEvent> getEvents() {
        List<DeviceEvent> res = new ArrayList();

        for (Map.Entry<String, DeviceEvent> entry : this.events.entrySet()) {
            DeviceEvent it = entry.getValue();
            // Both conditions must hold; the app DeviceEvent starts with expired set to true.
            if (it.isExpired() && it.isActive()) {
                res.add(it);
            }
        }

        return res;
    }

    @Override
    public void refresh() {
        for (Map.Entry<String, DeviceEvent> entry : this.events.entrySet()) {
            // Only the state is reset, not the count. An event with a count above 10 therefore
            // returns to state 2 on its next report, and one whose count reaches 7 to 9 notifies
            // again from state 0.
            entry.getValue().setState(0);
        }

    }

    @Override
    public void close() {
        // Active events that have not been reported for 10 s are closed and their count reset
        for (Map.Entry<String, DeviceEvent> entry : this.events.entrySet()) {
            DeviceEvent tracked = entry.getValue();
            if (tracked.getState() == 1 || tracked.getState() == 2) {
                long elapsed = System.currentTimeMillis() - tracked.getUpdateAt();
                // Uses System.currentTimeMillis(), so updateAt must come from the same clock.
                if (elapsed > 10000L) {
                    tracked.setState(3);
                    // With the count back at 0, six more reports are needed before the event
                    // reaches state 1 again.
                    tracked.setCreateAt(0L);
                }
            }
        }

    }
}
