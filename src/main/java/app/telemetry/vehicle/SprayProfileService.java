/*
 * Exchanges spread profile commands with a drone over a session and mirrors the answers into the
 * drone's SprayStatus. Each method builds a request from the spray group of Commands, turns it
 * into a frame tagged SPRAY_SPREAD, sends it through the session addressed by the drone's license
 * and reads the payload from the execute result. The two load methods write into
 * uav.getSprayStatus().getProfiles(): the named profile list and the current profile. Failures
 * surface as XAException with code 0.
 */
package app.telemetry.vehicle;

import app.device.model.Uav;
import app.iot.session.CommandRequest;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Result2;
import f.n.j.transport.Session;
import app.net.packet.IotCommands;
import app.util5.Logger;
import app.xap.core.XapRequest;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.session.protocol.spray.model.SpreadCurrentProfile;
import com.ralranix.session.protocol.spray.model.SpreadProfileV2;
import com.ralranix.session.protocol.spray.model.SpreadProfilesV2;
import com.ralranix.session.protocol.spray.model.SpreadUpdateResult;
import com.ralranix.support.basecompat.exception.XAException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SprayProfileService {
    /**
     * Shared instance; the class holds no instance fields, so callers share no state through it.
     */
    public static final SprayProfileService INSTANCE = new SprayProfileService();

    /**
     * Sends the whole profile for the drone to store and throws only when the drone answers with
     * an explicit failure.
     */
    public final void updateSpreadProfile(Uav uav, Session session, SpreadProfileV2 spreadProfileV2) throws XAException {
        XapRequest<SpreadUpdateResult> request = Commands.INSTANCE.getSpray().updateSpreadProfile(spreadProfileV2);
        ResponseFrame frame = IotCommands.INSTANCE.send("SPRAY_SPREAD", request);
        SpreadUpdateResult data = (SpreadUpdateResult) session.request(new CommandRequest<>(frame)).target(uav.getLicense()).execute().getData();
        // A missing result is not treated as a failure here.
        if (data != null && !data.isSuccess()) {
            throw new XAException(0, "update spread profile fail");
        }
    }

    /**
     * Fetches the profile list once, without the retry and timeout settings loadSpreadProfiles
     * adds, and returns the first entry whose name is empty, or null when every entry is named or
     * the list is empty; the cached profiles are not changed.
     */
    public final SpreadProfilesV2.SpreadProfile findUnnamedProfile(Uav uav, Session session) throws XAException {
        XapRequest<SpreadProfilesV2> request = Commands.INSTANCE.getSpray().getSpreadProfiles();
        ResponseFrame frame = IotCommands.INSTANCE.send("SPRAY_SPREAD", request);
        Result2 result = session.request(new CommandRequest<>(frame)).target(uav.getLicense()).execute();
        SpreadProfilesV2 data = (SpreadProfilesV2) result.getData();
        // A null payload and a payload without a profile list both end in the same no data
        // exception.
        List<SpreadProfilesV2.SpreadProfile> profiles = data != null ? data.getProfiles() : null;
        if (profiles == null) {
            throw new XAException(0, "no data");
        }
        ArrayList<SprayStatus.SprayProfile> cachedProfiles = uav.getSprayStatus().getProfiles().getProfiles();
        Logger.instance.logLongDebug("ABC", "load spread profile:" + result);
        Iterator<SpreadProfilesV2.SpreadProfile> it = profiles.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            SpreadProfilesV2.SpreadProfile next = it.next();
            if (next.getName().length() == 0) {
                return next;
            }
        }
        return null;
    }

    public final void loadSpreadProfiles(Uav uav, Session session) throws XAException {
        XapRequest<SpreadProfilesV2> request = Commands.INSTANCE.getSpray().getSpreadProfiles();
        ResponseFrame frame = IotCommands.INSTANCE.send("SPRAY_SPREAD", request);
        // Unlike the other calls here, this one sets retries(3) and timeout(1000L) on the request.
        Result2 result = session.request(new CommandRequest<>(frame)).target(uav.getLicense()).retries(3).timeout(1000L).execute();
        SpreadProfilesV2 data = (SpreadProfilesV2) result.getData();
        List<SpreadProfilesV2.SpreadProfile> profiles = data != null ? data.getProfiles() : null;
        if (profiles == null) {
            throw new XAException(0, "no data");
        }
        ArrayList<SprayStatus.SprayProfile> cachedProfiles = uav.getSprayStatus().getProfiles().getProfiles();
        Logger.instance.logLongDebug("ABC", "load spread profile:" + result);
        // Clearing only after the no data check means a failed fetch keeps the old list; the list
        // is then rebuilt in the order the drone sent.
        cachedProfiles.clear();
        for (SpreadProfilesV2.SpreadProfile spreadProfile : profiles) {
            // Unnamed profiles are skipped.
            if (!(spreadProfile.getName().length() == 0)) {
                // Copies into a fresh SprayProfile rather than storing the protocol object, so the
                // cache holds only index, both dosages and name.
                SprayStatus.SprayProfile sprayProfile = new SprayStatus.SprayProfile();
                sprayProfile.setIndex(spreadProfile.getIndex());
                sprayProfile.setLeftDosage(spreadProfile.getLeftDosage());
                sprayProfile.setRightDosage(spreadProfile.getRightDosage());
                sprayProfile.setName(spreadProfile.getName());
                cachedProfiles.add(sprayProfile);
            }
        }
    }

    public final void loadCurrentSpreadProfile(Uav uav, Session session) throws XAException {
        XapRequest<SpreadCurrentProfile> request = Commands.INSTANCE.getSpray().getCurrentSpreadProfile();
        ResponseFrame frame = IotCommands.INSTANCE.send("SPRAY_SPREAD", request);
        Result2 result = session.request(new CommandRequest<>(frame)).target(uav.getLicense()).execute();
        Logger.instance.logLongDebug("ABC", "load current spread profile:" + result);
        SpreadCurrentProfile data = (SpreadCurrentProfile) result.getData();
        if (data == null) {
            throw new XAException(0, "no data");
        }
        SprayStatus.SprayProfileList profiles = uav.getSprayStatus().getProfiles();
        SprayStatus.SprayProfile sprayProfile = new SprayStatus.SprayProfile();
        sprayProfile.setIndex(data.getIndex());
        sprayProfile.setLeftDosage(data.getLeftDosage());
        sprayProfile.setRightDosage(data.getRightDosage());
        sprayProfile.setName(data.getName());
        // Replaces the current profile with a new object; on the no data path above, the previous
        // current profile is left as it was.
        profiles.setCurrent(sprayProfile);
    }

    public final void setCurrentSpreadProfile(Uav uav, Session session, long index) throws XAException {
        XapRequest<SpreadUpdateResult> request = Commands.INSTANCE.getSpray().selectSpreadProfile(index);
        ResponseFrame frame = IotCommands.INSTANCE.send("SPRAY_SPREAD", request);
        Result2 result = session.request(new CommandRequest<>(frame)).target(uav.getLicense()).execute();
        Logger.instance.logLongDebug("ABC", "set current spread profile:" + result);
        SpreadUpdateResult data = (SpreadUpdateResult) result.getData();
        // Unlike updateSpreadProfile, a missing result counts as failure here, with the same
        // message as an explicit rejection.
        if (data == null) {
            throw new XAException(0, "spread profile set fail");
        }
        if (!data.isSuccess()) {
            throw new XAException(0, "spread profile set fail");
        }
    }
}
