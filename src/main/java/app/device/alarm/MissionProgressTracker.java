/*
 * Keeps stored mission records in step with vehicle telemetry. updateMissionStatus is the entry
 * point: it keeps a MissionState snapshot for each vehicle id, compares each new report against
 * it, and calls the matching on... handler only when a value has changed. Each handler looks up
 * the mission record by the status label, writes a numeric status or flight stats into it, and
 * saves it back with insert. A missing record is skipped, but the debug line is still logged. Most
 * status handlers then call onProgressChange, so the stored stats follow the status change.
 */
package app.device.alarm;

import app.device.model.Uav;
import app.mission.path.Mission2;
import app.mission.repo.MissionRepository;
import com.ralranix.agri.v4.operation.mission.db.data.MissionData;
import app.telemetry.vehicle.MissionProgress;
import app.util5.Logger;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MissionProgressTracker {
    /**
     * Holds the last report seen for each vehicle id. An entry is created on first use with status
     * 0, progress 0 and active false, so the first report is compared against those defaults.
     */
    public HashMap<String, MissionState> missionStates = new HashMap<>();

    /**
     * Taken once from the repository singleton in the constructor; every handler reads and writes
     * mission records through it.
     */
    public final MissionRepository store;

    /**
     * Stores status 2 on the record found by the mission label, saves it, then refreshes the
     * flight stats through onProgressChange.
     */
    public final void onMissionPaused(Uav uav) {
        String missionID = uav.getMissionStatus().getLabel();
        MissionData data = store.findByGuid(missionID);
        if (data != null) {
            data.setStatus(2);
            store.insert(data);
        }
        Logger logger = Logger.instance;
        logger.logLongDebug("JMT","missionProgress onMissionPaused");
        onProgressChange(uav);
    }

    /**
     * Follows the same lookup, write, save and refresh sequence as onMissionPaused, but stores
     * status 3.
     */
    public final void onMissionSuspended(Uav uav) {
        String missionID = uav.getMissionStatus().getLabel();
        MissionData data = store.findByGuid(missionID);
        if (data != null) {
            data.setStatus(3);
            store.insert(data);
        }
        Logger logger = Logger.instance;
        logger.logLongDebug("JMT", "missionProgress onMissionSuspended");
        onProgressChange(uav);
    }

    /**
     * Follows the same sequence, storing status 4.
     */
    public final void onMissionTerminated(Uav uav) {
        String missionID = uav.getMissionStatus().getLabel();
        MissionData data = store.findByGuid(missionID);
        if (data != null) {
            data.setStatus(4);
            store.insert(data);
        }
        Logger logger = Logger.instance;
        logger.logLongDebug("JMT", "missionProgress onMissionTerminated");
        onProgressChange(uav);
    }

    /**
     * Follows the same sequence, storing status 6, the value that onMissionIdle leaves untouched.
     */
    public final void onMissionCompleted(Uav uav) {
        String missionID = uav.getMissionStatus().getLabel();
        MissionData data = store.findByGuid(missionID);
        if (data != null) {
            data.setStatus(6);
            store.insert(data);
        }
        Logger logger = Logger.instance;logger.logLongDebug("JMT", "missionProgress onMissionCompleted");
        onProgressChange(uav);
    }

    /**
     * Follows the same sequence, storing status 5.
     */
    public final void onMissionFail(Uav uav) {
        String missionID = uav.getMissionStatus().getLabel();
        MissionData data = store.findByGuid(missionID);
        if (data != null) {
            data.setStatus(5);
            store.insert(data);
        }
        Logger logger = Logger.instance;logger.logLongDebug("JMT", "missionProgress onMissionFail");
        onProgressChange(uav);
    }

    /**
     * Writes status 4 but, unlike the other status handlers, does not call onProgressChange, so
     * going idle changes only the status.
     */
    public final void onMissionIdle(Uav uav) {
        String missionID = uav.getMissionStatus().getLabel();
        MissionData data = store.findByGuid(missionID);
        // A completed mission keeps its status when the vehicle goes idle
        if (data != null && data.getStatus() != 6) {
            data.setStatus(4);
            store.insert(data);
        }
        Logger logger = Logger.instance;logger.logLongDebug("JMT", "missionProgress onMissionIdle");
    }

    /**
     * Follows the same sequence, storing status 1.
     */
    public final void onMissionRunning(Uav uav) {
        String missionID = uav.getMissionStatus().getLabel();
        MissionData data = store.findByGuid(missionID);
        if (data != null) {
            data.setStatus(1);
            store.insert(data);
        }
        Logger logger = Logger.instance;logger.logLongDebug("JMT", "missionProgress onMissionRunning");
        onProgressChange(uav);
    }

    /**
     * Must be fed every telemetry update for a vehicle, because each decision depends on the
     * snapshot left by the previous call.
     */
    public final void updateMissionStatus(Uav uav) {
        Intrinsics.checkNotNullParameter(uav, "uav");
        MissionState state = this.missionStates.get(uav.getId());
        // A new snapshot has status 0, so a first report of 0 fires nothing, while any other
        // listed value fires its handler straight away.
        if (state == null) {
            state = new MissionState();
            this.missionStates.put(uav.getId(), state);
        }
        // Reacts only when the reported state differs from the last one seen
        switch ((int) uav.getMissionStatus().getStartTime()) {
            case 0:
                if (((int) state.getStatus()) != 0) {
                    onMissionIdle(uav);
                    break;
                }
                break;
            // Value 1 fires no handler; only the snapshot update at the end records it.
            case 1:
                int previousStatus = (int) state.getStatus();
                break;
            case 2:
                if (((int) state.getStatus()) != 2) {
                    onMissionRunning(uav);
                    break;
                }
                break;
            // Values 3 and 4 both lead to onMissionPaused, and a move from 3 to 4 calls it a
            // second time, because only exact equality with the stored value suppresses the call.
            case 3:
                if (((int) state.getStatus()) != 3) {
                    onMissionPaused(uav);
                    break;
                }
                break;
            case 4:
                if (((int) state.getStatus()) != 4) {
                    onMissionPaused(uav);
                    break;
                }
                break;
            // Values 5 and 6 both lead to onMissionSuspended, and 9 and 10 both lead to
            // onMissionTerminated; values not listed, such as 7 or 8, leave the switch with no
            // handler.
            case 5:
                if (((int) state.getStatus()) != 5) {
                    onMissionSuspended(uav);
                    break;
                }
                break;
            case 6:
                if (((int) state.getStatus()) != 6) {
                    onMissionSuspended(uav);
                    break;
                }
                break;
            case 9:
                if (((int) state.getStatus()) != 9) {
                    onMissionTerminated(uav);
                    break;
                }
                break;
            case 10:
                if (((int) state.getStatus()) != 10) {
                    onMissionTerminated(uav);
                    break;
                }
                break;
            case 11:
                if (((int) state.getStatus()) != 11) {
                    onMissionCompleted(uav);
                    break;
                }
                break;
            case 12:
                if (((int) state.getStatus()) != 12) {
                    onMissionFail(uav);
                    break;
                }
                break;
        }
        // Progress is tracked through the takeoff time. Any change, for example from 120 to 121,
        // refreshes the stats, so one update can refresh them again after a status handler already
        // did.
        long receivedTime = uav.getMissionStatus().getTakeoffTime();
        if (state.getProgress() != receivedTime) {
            onProgressChange(uav);
            state.setProgress(receivedTime);
        }
        // Runs only on the false-to-true edge of isFinished, because the flag is overwritten below
        // on every call. A vehicle that keeps reporting finished triggers onMissionBreak once,
        // until it reports not finished.
        if (!state.isActive() && uav.getMissionStatus().isFinished()) {
            state.setActive(uav.getMissionStatus().isFinished());
            onMissionBreak(uav);
            onProgressChange(uav);
        }
        // The snapshot is saved last, so every comparison above sees the previous report.
        state.setProgress(uav.getMissionStatus().getTakeoffTime());
        state.setStatus(uav.getMissionStatus().getStartTime());
        state.setActive(uav.getMissionStatus().isFinished());
    }

    /**
     * Copies the vehicle's sample statistics into the plan stats of the stored record, stamps them
     * with the current wall-clock time, and saves the record; with no record, only the log line
     * runs.
     */
    public final void onMissionBreak(Uav uav) {
        String missionID = uav.getMissionStatus().getLabel();
        MissionData record = store.findByGuid(missionID);
        if (record != null) {
            Mission2.FlightStats rc_stats = record.getPlan().getStats();
            MissionProgress.SampleStats stats = uav.getMissionStatus().getStats();
            rc_stats.setSampleTime(System.currentTimeMillis());
            rc_stats.setSegmentIndex(stats.getSampleCount());
            rc_stats.setDuration(stats.getFirstSampleTime());
            rc_stats.setTotalTime(stats.getLastSampleTime());
            rc_stats.setMinAlt(stats.getMinValue());
            rc_stats.setMaxAlt(stats.getMaxValue());
            rc_stats.setBearing(stats.getAverageValue());
            store.insert(record);
        }
        Logger logger = Logger.instance;logger.logLongDebug("JMT", "missionProgress onMissionBreak");
    }

    public final void onProgressChange(Uav uav) {
        String missionID = uav.getMissionStatus().getLabel();

        // Returns before any repository access or logging when the vehicle has no route.
        Mission2 route = uav.getMissionStatus().getRoute();
        if (route == null) {
            return;
        }
        MissionData record = store.findByGuid(missionID);
        if (record != null) {
            // Combines controller readings (target distance, altitude), the takeoff and landing
            // times, and the route's sample count and speeds in a single record update.
            Mission2.FlightStats rc_stats = record.getPlan().getStats();
            rc_stats.setSampleTime(System.currentTimeMillis());
            rc_stats.setDistance((uav.getControllerStatus().getTargetDistance()));
            rc_stats.setHeight((uav.getControllerStatus().getAltitude()));
            rc_stats.setElapsedTime(uav.getMissionStatus().getTakeoffTime());
            rc_stats.setLastTime(uav.getMissionStatus().getLandingTime());
            rc_stats.setSampleCount(route.getStats().getSampleCount());
            rc_stats.setMaxSpeed(route.getStats().getMaxSpeed());
            rc_stats.setAvgSpeed(route.getStats().getAvgSpeed());

            store.insert(record);
        }
        Logger logger = Logger.instance;logger.logLongDebug("JMT", "missionProgress onProgressChange");
    }

    public MissionProgressTracker() {
        this.store = MissionRepository.companion.getInstance();
    }

    /**
     * Snapshot of a vehicle's last report: status holds the raw switch value, progress the takeoff
     * time, and active the finished flag.
     */
    public static final class MissionState {
        public boolean active;
        public long progress;
        public long status;

        public final boolean isActive() {
            return this.active;
        }

        public final long getStatus() {
            return this.status;
        }

        public final long getProgress() {
            return this.progress;
        }

        public final void setActive(boolean active) {
            this.active = active;
        }

        public final void setStatus(long status) {
            this.status = status;
        }

        public final void setProgress(long progress) {
            this.progress = progress;
        }
    }
}
