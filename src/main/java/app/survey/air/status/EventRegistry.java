/*
 * Tracks DeviceStatus2 events by id and debounces them by report count. A stored event moves to
 * state 1 on its sixth to ninth report and to state 2 beyond ten, and the one registered listener
 * is told of those changes. expireStale demotes events left unrefreshed for over a minute to state
 * 3 and resets their count. countActive and getActiveEvents select events that are both active and
 * online.
 */
package app.survey.air.status;

import app.survey.status2.DeviceStatus2;
import app.survey.status2.StatusRegistry;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventRegistry implements StatusRegistry {
    public final LinkedHashMap<String, DeviceStatus2> events = new LinkedHashMap<>();
    public StatusRegistry.Listener onEventStateChangeListener;

    public int countActive() {
        int n = 0;
        for (Map.Entry<String, DeviceStatus2> entry : events.entrySet()) {
            DeviceStatus2 status = entry.getValue();
            if (status.isActive() && status.isOnline()) {
                ++n;
            }
        }
        return n;
    }

    public List<DeviceStatus2> getActiveEvents() {
        ArrayList<DeviceStatus2> activeEvents = new ArrayList<>();
        for (Map.Entry<String, DeviceStatus2> entry : events.entrySet()) {
            DeviceStatus2 status = entry.getValue();
            if (status.isActive() && status.isOnline()) {
                activeEvents.add(status);
            }
        }
        return activeEvents;
    }

    /**
     * Trace for one id: report 1 stores this object with state 0 and count 1, and reports 2 to 5
     * only raise the count. Report 6 sets state 1, copies updateAt and notifies. Report 10 changes
     * nothing. From report 11 on, the state is 2, with a notification only when the new updateAt
     * is more than 30000 ms past the stored one. Later objects only contribute their updateAt, and
     * an empty id is ignored.
     */
    public void report(DeviceStatus2 event) {
        boolean hasId = true;
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getId().length() == 0) {
            hasId = false;
        }
        if (hasId) {
            DeviceStatus2 stored = events.get(event.getId());
            if (stored == null) {
                event.setState(0);
                event.setTimeout(1L);
                events.put(event.getId(), event);
                return;
            }
            // count repeated reports, capped at 30
            stored.setTimeout(Math.min(stored.getTimeout() + 1, 30L));
            long count = stored.getTimeout();
            if (6 <= count && count <= 9) {
                stored.setUpdateAt(event.getUpdateAt());
                if (stored.getState() == 0 || stored.getState() == 3) {
                    stored.setState(1);
                    StatusRegistry.Listener listener = onEventStateChangeListener;
                    if (listener != null) {
                        listener.onStatusChanged(stored);
                    }
                }
            } else if (stored.getTimeout() > 10) {
                // State 2 is set on every report past ten even when no notification follows, and
                // once the count sits at the cap of 30, every report lands here.
                stored.setState(2);
                if (event.getUpdateAt() - stored.getUpdateAt() > 1000 * 30) {
                    stored.setUpdateAt(event.getUpdateAt());
                    StatusRegistry.Listener listener = onEventStateChangeListener;
                    if (listener != null) {
                        listener.onStatusChanged(stored);
                    }
                }
            }
        }
    }

    public void setListener(StatusRegistry.Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "onEventStateChangeListener");
        onEventStateChangeListener = listener;
    }

    /**
     * Compares against the wall clock, so reported updateAt values must be epoch milliseconds.
     * Expiry calls no listener; a later report restarts the count at 1, and state 3 returns to 1
     * when the count reaches 6.
     */
    public void expireStale() {
        for (Map.Entry<String, DeviceStatus2> entry : events.entrySet()) {
            DeviceStatus2 status = entry.getValue();
            if (!(status.getState() == 1 || status.getState() == 2)) {
                continue;
            }
            if (System.currentTimeMillis() - status.getUpdateAt() > 1000 * 60) {
                status.setState(3);
                status.setTimeout(0L);
            }
        }
    }
}
