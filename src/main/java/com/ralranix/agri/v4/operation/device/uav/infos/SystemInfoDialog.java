/*
 * Shows live system information for a Uav in a full-screen translucent dialog: six link-status
 * text fields plus three lists of modules, nodes and app packages. The caller hands over the Uav
 * through setInfoProvider. While the dialog is resumed it is registered on the event bus and its
 * UILooper runs, and each StartupTimer event delivered on the main thread calls onUIChange.
 * onUIChange rewrites the text fields on every event but rebuilds the adapters' data at most once
 * per second, gated by lastUpdateTime. onViewCreated wires the lists to their adapters and then
 * calls onUIChange once, so the fields fill before the first event.
 */
package com.ralranix.agri.v4.operation.device.uav.infos;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.device.model.DeviceStatusPacket;
import app.device.model.ModuleInfo;
import app.device.model.NetworkInfo2;
import app.device.model.Uav;
import app.telemetry.vehicle.LinkStatus2;
import app.telemetry.vehicle.RadarStatus;
import f.n.b.c.d.o.contracts.CategoryRegistry;
import f.n.b.c.d.o.contracts.RecordStore;
import app.timer.StartupTimer;
import app.operation.geometry.IpAddress;
import app.core.EventBusHelper;

import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog;
import com.ralranix.agri.v4.operation.componats.looper.UILooper;
import com.ralranix.agri.v4.operation.device.uav.infos.module.AppPackageAdapter;
import com.ralranix.agri.v4.operation.device.uav.infos.module.ModuleAdapter;
import com.ralranix.agri.v4.operation.device.uav.infos.module.NodeAdapter;
import com.ralranix.support.basecompat.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog whose content is driven by bus events between onResume and onPause, and by one direct
 * call from onViewCreated.
 */
public final class SystemInfoDialog extends TranslucentDialog {
    /**
     * Source of all displayed data; while it is null, onUIChange leaves every view untouched.
     */
    public Uav infoProvider;
    /**
     * Started in onResume and stopped in onPause, always with the current Context.
     */
    public final UILooper uiLooper;
    /**
     * The three adapters are created once with the dialog and attached in onViewCreated;
     * onUIChange only replaces their data.
     */
    public ModuleAdapter moduleAdapter;
    public NodeAdapter nodeAdapter;
    public AppPackageAdapter appPackageAdapter;
    /**
     * Time of the last list refresh in epoch milliseconds. It starts at construction time, so the
     * first list refresh waits until at least 1000 ms after the dialog was built.
     */
    public long lastUpdateTime;

    public SystemInfoDialog() {
        super();
        UILooper uILooper = new UILooper();
        this.uiLooper = uILooper;
        this.moduleAdapter = new ModuleAdapter();
        this.nodeAdapter = new NodeAdapter();
        this.appPackageAdapter = new AppPackageAdapter();
        this.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Static click target used by the back button's lambda; it only dismisses the dialog.
     */
    public static final void onBackClick(SystemInfoDialog systemInfoDialog, View view) {
        systemInfoDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set here because onViewCreated looks up the view ids it contains.
        setContentView(LayoutIds.operation_dialog_system_info);
        setFullScreen();
    }

    /**
     * Stops the looper and unregisters before super.onPause(), so no StartupTimer event reaches
     * onUIChange while the dialog is paused.
     */
    @Override
    public void onPause() {
        UILooper uILooper = this.uiLooper;
        Context requireContext = requireContext();
        uILooper.stop(requireContext);
        EventBusHelper.instance.unregister(this);
        super.onPause();
    }

    /**
     * Registers after super.onResume(), mirroring onPause; each resume re-arms event delivery.
     */
    @Override
    public void onResume() {
        super.onResume();
        UILooper uILooper = this.uiLooper;
        Context requireContext = requireContext();
        uILooper.start(requireContext);
        EventBusHelper.instance.register(this);
    }

    /**
     * Runs on the main thread because it touches views; it is also called directly from
     * onViewCreated with a fresh StartupTimer, whose contents are never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIChange(StartupTimer startupTimer) {
        // Events can still arrive while the fragment is detached, so updates are skipped until it
        // is added.
        if (!isAdded()) {
            return;
        }
        Uav uav = this.infoProvider;
        if (uav == null) {
            return;
        }
        // Every text field below reads from this one LinkStatus2 snapshot.
        LinkStatus2 systemStatus = uav.getSystemStatus();
        // Each field is looked up through getView() again. The six values are written as the code
        // gives them: getUptimeMs through IpAddress.longToIpString, getLastSeenMs in TimeFormatter
        // STYLE7, "SuperX" followed by getRetries, then link quality with "%", signal strength
        // with "℃" and packet loss with "%".
        View view = getView();
        ((TextView) (view == null ? null : view.findViewById(ViewIds.tv_module_info_xnet_version))).setText(IpAddress.longToIpString(systemStatus.getUptimeMs()));
        View view2 = getView();
        ((TextView) (view2 == null ? null : view2.findViewById(ViewIds.tv_module_info_xnet_timestamp))).setText(TimeFormatter.instance.formatSecondsStyled(systemStatus.getLastSeenMs(), TimeFormatter.TimeStyle.STYLE7));
        View view3 = getView();
        ((TextView) (view3 == null ? null : view3.findViewById(ViewIds.tv_module_info_xnet_platform))).setText("SuperX" + systemStatus.getRetries());
        View view4 = getView();
        ((TextView) (view4 == null ? null : view4.findViewById(ViewIds.tv_module_info_xnet_cup))).setText(systemStatus.getLinkQuality() + "%");
        View view5 = getView();
        ((TextView) (view5 == null ? null : view5.findViewById(ViewIds.tv_module_info_xnet_temp))).setText(systemStatus.getSignalStrength() + "℃");
        View view6 = getView();
        ((TextView) (view6 == null ? null : view6.findViewById(ViewIds.tv_module_info_xnet_memory))).setText(systemStatus.getPacketLoss() + "%");
        // Example: if the last refresh was at 10 000 ms and this event comes at 10 600 ms, the 600
        // ms gap skips the lists; an event at 11 000 ms or later refreshes them and moves
        // lastUpdateTime forward.
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = this.lastUpdateTime;
        // the lists are refreshed at most once per second
        if (currentTimeMillis - lastTime >= 1000) {
            this.lastUpdateTime = currentTimeMillis;
            // Copied into a new ArrayList so the radar entry can be appended without changing the
            // store's own list.
            List<ModuleInfo> all = new ArrayList<>(uav.getCategoryStore().getAll());
            // Network infos come from the control-state store and status packets from the alert
            // queue; the node adapter gets the packets and the app-package adapter the network
            // infos.
            RecordStore deviceStatusStore = uav.getControlState();
            CategoryRegistry alertQueue = uav.getAlertQueue();
            List<NetworkInfo2> networkInfos = deviceStatusStore.getAll();
            List<DeviceStatusPacket> statusPackets = alertQueue.getAll();
            this.nodeAdapter.setData(statusPackets);
            this.appPackageAdapter.setData(networkInfos);
            RadarStatus radarStatus = uav.getRadarStatus();
            if (!radarStatus.getModules().isEmpty()) {
                // the first radar module is listed as an extra module entry
                RadarStatus.RadarModule radarModule = (RadarStatus.RadarModule) radarStatus.getModules().get(0);
                // The extra entry carries the radar module's hardware and software versions as its
                // hardware and firmware codes.
                ModuleInfo moduleInfo = new ModuleInfo();
                moduleInfo.setHardwareCode(radarModule.getHardwareVersion());
                moduleInfo.setFirmwareCode(radarModule.getSoftwareVersion());
                // Tagged with type 10000 so it stays apart from the category-store entries in the
                // module list.
                moduleInfo.setType(10000);
                all.add(moduleInfo);
            }
            // Set last, so the module list receives the category entries plus the radar entry, if
            // there is one, in a single update.
            this.moduleAdapter.setData(all);
        }
    }

    /**
     * Runs after onCreate has set the layout. All three lists share a single vertical divider
     * decoration and a LinearLayoutManager each.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The back button dismisses the dialog through onBackClick.
        View view2 = getView();
        ((ImageButton) (view2 == null ? null : view2.findViewById(ViewIds.btn_system_info_back))).setOnClickListener(clicked -> onBackClick(this, clicked));
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws lines between the rows of a
        // vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), 1);
        // The custom divider replaces the default only when the drawable resolves; otherwise the
        // decoration keeps its own.
        Drawable divider = getUiHelper().getDrawable(DrawableIds.operation_shape_divider);
        if (divider != null) {
            dividerItemDecoration.setDrawable(divider);
        }
        // Node list: layout manager, divider, then nodeAdapter.
        View view3 = getView();
        ((RecyclerView) (view3 == null ? null : view3.findViewById(ViewIds.rcv_system_info_node))).setLayoutManager(new LinearLayoutManager(requireContext()));
        View view4 = getView();
        ((RecyclerView) (view4 == null ? null : view4.findViewById(ViewIds.rcv_system_info_node))).addItemDecoration(dividerItemDecoration);
        View view5 = getView();
        ((RecyclerView) (view5 == null ? null : view5.findViewById(ViewIds.rcv_system_info_node))).setAdapter(this.nodeAdapter);
        View view6 = getView();
        ((RecyclerView) (view6 == null ? null : view6.findViewById(ViewIds.rcv_system_info_app_list))).setLayoutManager(new LinearLayoutManager(requireContext()));
        View view7 = getView();
        ((RecyclerView) (view7 == null ? null : view7.findViewById(ViewIds.rcv_system_info_app_list))).addItemDecoration(dividerItemDecoration);
        View view8 = getView();
        ((RecyclerView) (view8 == null ? null : view8.findViewById(ViewIds.rcv_system_info_app_list))).setAdapter(this.appPackageAdapter);
        View view9 = getView();
        ((RecyclerView) (view9 == null ? null : view9.findViewById(ViewIds.rcv_module_info_fc_modules))).setLayoutManager(new LinearLayoutManager(requireContext()));
        View view10 = getView();
        ((RecyclerView) (view10 == null ? null : view10.findViewById(ViewIds.rcv_module_info_fc_modules))).addItemDecoration(dividerItemDecoration);
        View view11 = getView();
        ((RecyclerView) (view11 != null ? view11.findViewById(ViewIds.rcv_module_info_fc_modules) : null)).setAdapter(this.moduleAdapter);
        // Fills the fields immediately instead of waiting for the first bus event. The lists fill
        // here only if at least a second has passed since construction.
        onUIChange(new StartupTimer());
    }

    /**
     * Should be set before the dialog is shown; without it onUIChange returns early and the views
     * stay at their layout defaults.
     */
    public final void setInfoProvider(Uav infoProvider) {
        this.infoProvider = infoProvider;
    }

    /**
     * Nothing to clear: every view is looked up again through getView() each time it is used.
     */
    @Override
    public void _$_clearFindViewByIdCache() {}
}
