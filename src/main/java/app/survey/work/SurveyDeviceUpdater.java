/*
 * Each refresh runs the detect method of seven checkers on a survey device in a fixed order. It
 * then expires stale events in the registry held by SurveyDeviceStore and reports every entry of
 * the device's problem list as a new DeviceEvent. FcLooper calls refresh on every connected pass.
 */
package app.survey.work;

import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;

import app.survey.air.status.BatteryChecks;
import app.survey.air.status.EventRegistry;
import app.survey.air.status.DeviceEvent;
import app.survey.air.status.FcFaultChecks;
import app.survey.air.status.FlyMapFaultChecks;
import app.survey.air.status.GnssStatusChecks;
import app.survey.air.status.PowerStatusChecker;
import app.survey.air.status.RadarStatusChecks;
import app.survey.air.status.SteerChecker;
import app.module.registry.SurveyDeviceStore;
import app.survey.status2.AlertItem;

import java.util.Iterator;

public final class SurveyDeviceUpdater {
    public final FcFaultChecks fcDataMonitor;
    public final FlyMapFaultChecks gnssMonitor;
    public final GnssStatusChecks heartbeatMonitor;
    public final SteerChecker linkStatusMonitor;
    public final PowerStatusChecker batteryMonitor;
    public final BatteryChecks fcStatusMonitor;
    public final RadarStatusChecks sensorMonitor;

    /**
     * Each checker is created once here and reused for every refresh.
     */
    public SurveyDeviceUpdater() {
        this.heartbeatMonitor = new GnssStatusChecks();
        this.fcStatusMonitor = new BatteryChecks();
        this.batteryMonitor = new PowerStatusChecker();
        this.fcDataMonitor = new FcFaultChecks();
        this.gnssMonitor = new FlyMapFaultChecks();
        this.sensorMonitor = new RadarStatusChecks();
        this.linkStatusMonitor = new SteerChecker();
    }

    public void refresh(SurveyDevice device) {
        // The checkers run before the problem list is read below, so any problems they record on
        // the device are included in this call's reports.
        this.fcDataMonitor.detect(device);
        this.heartbeatMonitor.detect(device);
        this.fcStatusMonitor.detect(device);
        this.batteryMonitor.detect(device);
        this.gnssMonitor.detect(device);
        this.sensorMonitor.detect(device);
        this.linkStatusMonitor.detect(device);
        EventRegistry alertItem = SurveyDeviceStore.INSTANCE.getAlertItem();
        // Expiry runs before this pass's reports, so the events added below are not touched by it
        // in this call.
        alertItem.expireStale();
        // Re-publish every current device problem as an event
        Iterator<AlertItem> it = device.getDeviceProblems().getProblems().iterator();
        while (it.hasNext()) {
            AlertItem problem = it.next();
            // A new event is built for each problem on each call, so a problem that persists is
            // reported again on every refresh with the same id.
            DeviceEvent deviceEvent = new DeviceEvent();
            deviceEvent.setId(problem.getId());
            deviceEvent.setDeviceId(problem.getDeviceId());
            deviceEvent.setDeviceName(problem.getDeviceName());
            deviceEvent.setCategory(problem.getCategory());
            deviceEvent.setMessage(problem.getMessage());
            deviceEvent.setLevel(problem.getLevel());
            deviceEvent.setTimeout(problem.getUpdateAt());
            deviceEvent.setListener(problem.getAction());
            alertItem.report(deviceEvent);
        }
    }
}
