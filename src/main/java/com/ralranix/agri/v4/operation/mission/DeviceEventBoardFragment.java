/*
 * Shows the active device's active events in a list that does not take touches. It subscribes to
 * the event bus only while it is resumed, and on each StartupTimer event at most once per second
 * it rebuilds the list. Events are sorted by DeviceIdComparator, filtered, and put under a header
 * of the device's name and model, and the result is handed to DeviceEventAdapter. The adapter
 * draws the header strings as titles and the events as colored warning rows.
 */
package com.ralranix.agri.v4.operation.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.resource.LayoutIds;
import app.resource.ServiceRegistry;
import app.resource.ViewIds;
import f.n.b.c.d.o.contracts.DeviceEvent;
import f.n.b.c.d.o.contracts.DeviceProfile;
import f.n.b.c.d.o.contracts.EventDispatcher;
import f.n.b.c.d.o.contracts.ProfileRegistry;
import app.timer.StartupTimer;
import app.core.EventBusHelper;

import com.ralranix.agri.v4.operation.view.TouchlessRecyclerView;
import com.ralranix.support.basecompat.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DeviceEventBoardFragment extends BaseFragment {
    public final DeviceEventAdapter adapter = new DeviceEventAdapter();
    public EventDispatcher eventSource;
    public final ProfileRegistry deviceRegistry;
    public long lastRefreshTime;

    public DeviceEventBoardFragment() {
        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
        this.eventSource = serviceRegistry.getDeviceEventManager();
        this.deviceRegistry = serviceRegistry.getDeviceManager();
        // The throttle clock starts when the fragment is built, so the first rebuild happens at
        // least one second after construction.
        this.lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.operation_fragment_device_event_board);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Returning false leaves each touch unconsumed.
        if (view != null) view.setOnTouchListener((v, event) -> false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering in onPause pairs with registering in onResume, so onUiChange only runs
        // while the fragment is resumed.
        EventBusHelper.instance.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.instance.register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUiChange(StartupTimer uiEvent) {
        Intrinsics.checkNotNullParameter(uiEvent, "uiEvent");

        // Ticks that arrive less than 1000 ms after the last rebuild are dropped; for example, a
        // tick 400 ms after it is skipped.
        if ((System.currentTimeMillis() - lastRefreshTime) < 1000L) return;

        List<DeviceEvent> list = CollectionsKt
                .toList(CollectionsKt.sortedWith(eventSource.getEvents(), new DeviceIdComparator()));
        // A "name\n#model" header per device, followed by that device's events
        ArrayList<Object> set = new ArrayList<>();
        for (DeviceEvent it : list) {
            // An event is kept only when it is active, its device has a profile in the registry,
            // and its device id equals the active device's id; with no active device the id is
            // null and every event is skipped.
            if (!it.isActive()) continue;

            DeviceProfile deviceProfile = deviceRegistry.get(it.getDeviceId());
            if (deviceProfile == null) continue;
            String activeDeviceId = null;
            DeviceProfile device = deviceRegistry.getActive();
            if (device != null) {
                activeDeviceId = device.getId();
            }
            if (!Intrinsics.areEqual(activeDeviceId, it.getDeviceId())) continue;

            // The contains check adds the header only once, before the first event that passes the
            // filter.
            if (!set.contains(deviceProfile.getName() + "\n#" + deviceProfile.getModel())) {
                set.add(deviceProfile.getName() + "\n#" + deviceProfile.getModel());
            }
            set.add(it);
        }
        // The adapter gets a new list on each rebuild, and the time is stamped only after a
        // rebuild that was not throttled.
        adapter.setData(set);
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundColor(0);
        View view1 = getView();
        ((TouchlessRecyclerView) (view1 == null ? null : view1.findViewById(ViewIds.rv_error_stack))).setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        View view2 = getView();
        ((TouchlessRecyclerView) (view2 == null ? null : view2.findViewById(ViewIds.rv_error_stack))).setAdapter(this.adapter);
    }

    public void _$_clearFindViewByIdCache() {


    }
}
