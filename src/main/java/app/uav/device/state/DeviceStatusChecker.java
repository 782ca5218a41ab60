/*
 * Runs every alarm detector for a UAV, then republishes the UAV's operation log as device events
 * and updates mission progress. checkDevice ignores any profile that is not a Uav. Seven detectors
 * always run in a fixed order, one of two spray checkers is chosen by spray mode, and the event
 * rebuild starts only after all of them have run.
 */
package app.uav.device.state;

import app.device.alarm.BatteryRuleSet;
import app.device.alarm.GearFaultChecks;
import app.device.alarm.GnssAlarms;
import app.device.alarm.MissionProgressTracker;
import app.device.alarm.PowerStatusProblems;
import app.device.alarm.RadarProblems;
import app.device.alarm.RcAlarms;
import app.device.alarm.SprayFaultChecks;
import app.device.alarm.SpraySystemChecks;
import app.device.alarm.TpsEventSet;
import f.n.b.c.d.o.contracts.DeviceProfile;
import f.n.b.c.d.o.contracts.EventDispatcher;
import f.n.b.c.d.o.contracts.OperationLogEntry;
import app.device.manager.DeviceEvent;
import app.device.model.Uav;
import app.resource.ServiceRegistry;

public final class DeviceStatusChecker {
    public final RadarProblems chargeChecker = new RadarProblems();
    public final GnssAlarms moduleChecker = new GnssAlarms();
    public final BatteryRuleSet batteryRules = new BatteryRuleSet();
    public final PowerStatusProblems powerChecker = new PowerStatusProblems();
    public final RcAlarms rcChecker = new RcAlarms();
    public final GearFaultChecks gearChecker = new GearFaultChecks();
    public final SpraySystemChecks spraySystemChecker = new SpraySystemChecks();
    public final TpsEventSet tpsEvents = new TpsEventSet();
    public final SprayFaultChecks sprayChecker = new SprayFaultChecks();
    public final MissionProgressTracker missionTracker = new MissionProgressTracker();

    public void checkDevice(DeviceProfile device) {
        if (!(device instanceof Uav)) {
            return;
        }

        this.chargeChecker.updateProblem(device);
        this.rcChecker.updateProblem(device);
        this.tpsEvents.updateProblem(device);
        this.moduleChecker.updateProblem(device);
        this.batteryRules.updateProblem(device);
        this.powerChecker.updateProblem(device);
        this.gearChecker.updateProblem(device);
        // Spray mode 1 selects the spray system checks and mode 2 the spray fault checks; any
        // other mode runs neither.
        switch (((Uav) device).getSprayStatus().getMode()) {
            case 1:
                this.spraySystemChecker.updateProblem(device);
                break;
            case 2:
                this.sprayChecker.updateProblem(device);
                break;
        }

        // Rebuild the event list from the device's operation log
        EventDispatcher eventManager = ServiceRegistry.instance.getDeviceEventManager();
        // The manager is closed before any event from this pass is notified.
        eventManager.close();

        for (OperationLogEntry log : device.getOperationLog().getAll()) {
            // Log fields are renamed on copy: the device name goes to extra, category to priority
            // and action to callback.
            DeviceEvent event = new DeviceEvent();
            event.setId(log.getId());
            event.setDeviceId(log.getDeviceId());
            event.setExtra(log.getDeviceName());
            event.setPriority(log.getCategory());
            event.setMessage(log.getMessage());
            event.setLevel(log.getLevel());
            event.setUpdateAt(log.getUpdateAt());
            event.setCallback(log.getAction());
            eventManager.notifyEvent(event);
        }

        // Mission progress is updated last, after all events have been sent.
        this.missionTracker.updateMissionStatus((Uav) device);
    }
}
