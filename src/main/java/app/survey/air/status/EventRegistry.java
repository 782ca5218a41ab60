package app.survey.air.status;

import app.survey.status2.DeviceStatus2;
import app.survey.status2.StatusRegistry;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keyed by event id in insertion order. It takes no lock, so concurrent report and expireStale
 * calls are not coordinated.
 */
public final class EventRegistry implements StatusRegistry {
    public final LinkedHashMap<String, DeviceStatus2> events = new LinkedHashMap<>();
    public StatusRegistry.Listener onEventStateChangeListener;

    /**
     * Counts the same entries that getActiveEvents returns.
     */
    public int countActive() {
        int n = 0;
        for (Map.Entry<String, DeviceStatus2> entry : events.entrySet()) {
            DeviceStatus2 status2 = entry.getValue();
            if (status2.isActive() && status2.isOnline()) {
                ++n;
            }
        }
        return n;
    }

    public List<DeviceStatus2> getActiveEvents() {
        ArrayList<DeviceStatus2> arrayList = new ArrayList<>();
        for (Map.Entry<String, DeviceStatus2> entry : events.entrySet()) {
            DeviceStatus2 status2 = entry.getValue();
            if (status2.isActive() && status2.isOnline()) {
                arrayList.add(status2);
            }
        }
        return arrayList;
    }

    /**
     * Reports with an empty id are ignored. A first report is stored itself, reset to state 0 with
     * count 1. Later reports with that id only update the stored object and never replace it.
     */
    public void report(DeviceStatus2 status2) {
        boolean z = true;
        Intrinsics.checkNotNullParameter(status2, "event");
        if (status2.getId().length() == 0) {
            z = false;
        }
        if (z) {
            DeviceStatus2 event2 = events.get(status2.getId());
            if (event2 == null) {
                status2.setState(0);
                status2.setTimeout(1L);
                events.put(status2.getId(), status2);
                return;
            }
            // count repeated reports, capped at 30
            event2.setTimeout(Math.min(event2.getTimeout() + 1, 30L));
            // Counts 2 to 5 change nothing. Counts 6 to 9 refresh updateAt and move a state 0 or 3
            // entry to 1, notifying once. A count of exactly 10 does nothing. Counts above 10 hold
            // state 2.
            long q = event2.getTimeout();
            if (6 <= q && q <= 9) {
                event2.setUpdateAt(status2.getUpdateAt());
                if (event2.getState() == 0 || event2.getState() == 3) {
                    event2.setState(1);
                    StatusRegistry.Listener onEventStateChangeListener2 = onEventStateChangeListener;
                    if (onEventStateChangeListener2 != null) {
                        onEventStateChangeListener2.onStatusChanged(event2);
                    }
                }
            } else if (event2.getTimeout() > 10) {
                event2.setState(2);
                // Notifies at most once per 30000 ms of updateAt, so a steady repeat does not
                // flood the listener.
                if (status2.getUpdateAt() - event2.getUpdateAt() > 1000 * 30) {
                    event2.setUpdateAt(status2.getUpdateAt());
                    StatusRegistry.Listener onEventStateChangeListener3 = onEventStateChangeListener;
                    if (onEventStateChangeListener3 != null) {
                        onEventStateChangeListener3.onStatusChanged(event2);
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
     * An entry in state 1 or 2 left without an update for over 60000 ms becomes state 3 with count
     * 0. It then needs six more reports before it is online again. This assumes updateAt is in
     * epoch milliseconds.
     */
    public void expireStale() {
        for (Map.Entry<String, DeviceStatus2> entry : events.entrySet()) {
            DeviceStatus2 status2 = entry.getValue();
            if (!(status2.getState() == 1 || status2.getState() == 2)) {
                continue;
            }
            if (System.currentTimeMillis() - status2.getUpdateAt() > 1000 * 60) {
                status2.setState(3);
                status2.setTimeout(0L);
            }
        }
    }
}
