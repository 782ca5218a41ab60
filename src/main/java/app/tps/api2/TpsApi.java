/*
 * Declares the TPS requests in the same annotated-interface form as the spray API, but every
 * method uses the XAPHead value 0x1002. The factory copies that head and each method's CommandCode
 * into an XapRequest, so the pair of head and code is the only thing in the frame content that
 * tells commands apart. Codes also used in SprayApi, such as 513 and 32770, therefore select a
 * different command because the head differs. No XAPType is given, which leaves the request type
 * at 1.
 */
package app.tps.api2;

import com.ralranix.session.protocol.tps.model.FlightHeightParam;
import com.ralranix.session.protocol.tps.model.FlightSpeedParam;
import com.ralranix.session.protocol.tps.model.InSituTpsLandingParam;
import com.ralranix.session.protocol.tps.model.InSituTpsTakeOffParam;
import com.ralranix.session.protocol.tps.model.SetFlightHeightResult;
import com.ralranix.session.protocol.tps.model.SetFlightSpeedResult;
import com.ralranix.session.protocol.tps.model.TagAndGoParam;
import com.ralranix.session.protocol.tps.model.TpsDeviceStatus;
import com.ralranix.session.protocol.tps.model.TpsEntryOption;
import com.ralranix.session.protocol.tps.model.TpsExitTagAndGoResult;
import com.ralranix.session.protocol.tps.model.TpsFunctionStatus;
import com.ralranix.session.protocol.tps.model.TpsGoHomeOption;
import com.ralranix.session.protocol.tps.model.TpsInSituLandingResult;
import com.ralranix.session.protocol.tps.model.TpsInSituTakeOffResult;
import com.ralranix.session.protocol.tps.model.TpsMissionClearParam;
import com.ralranix.session.protocol.tps.model.TpsMissionControlParam;
import com.ralranix.session.protocol.tps.model.TpsMissionControlResult;
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadParam;
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadResult;
import com.ralranix.session.protocol.tps.model.TpsMissionLoadParam;
import com.ralranix.session.protocol.tps.model.TpsMissionResumeParam;
import com.ralranix.session.protocol.tps.model.TpsMissionRouteStatus;
import com.ralranix.session.protocol.tps.model.TpsMissionStartParam;
import com.ralranix.session.protocol.tps.model.TpsMissionUploadProgress;
import com.ralranix.session.protocol.tps.model.TpsMissionUploadedMessage;
import com.ralranix.session.protocol.tps.model.TpsSegmentStatus;
import com.ralranix.session.protocol.tps.model.TpsSetOaResult;
import com.ralranix.session.protocol.tps.model.TpsSetTerrainResult;
import com.ralranix.session.protocol.tps.model.TpsStatus;
import com.ralranix.session.protocol.tps.model.TpsSystemTime;
import com.ralranix.session.protocol.tps.model.TpsTagAndGoConfigResult;
import com.ralranix.session.protocol.tps.model.TpsTagAndGoResult;
import com.ralranix.session.protocol.tps.model.TpsTerrainEnableParam;
import com.ralranix.session.protocol.xap.annotations.XAPHead;

import app.xap.core.XapRequest;

import f.n.j.annotation.CommandCode;
import f.n.j.annotation.ReadOnlyFlag;

public interface TpsApi {
    /**
     * Codes 1026 to 1031 sit in one block. 1027, 1028 and 1029 configure, execute and exit
     * tag-and-go, while 1030 and 1031 carry the in-situ take-off and landing parameters.
     */
    @XAPHead(0x1002)
    @CommandCode(1027)
    XapRequest<TpsTagAndGoConfigResult> configureTagAndGo(TagAndGoParam param);

    @XAPHead(0x1002)
    @CommandCode(1029)
    XapRequest<TpsExitTagAndGoResult> exitTagAndGo(@ReadOnlyFlag long param);

    @XAPHead(0x1002)
    @CommandCode(1028)
    XapRequest<TpsTagAndGoResult> executeTagAndGo(@ReadOnlyFlag long param);

    @XAPHead(0x1002)
    @CommandCode(1026)
    XapRequest<TpsSystemTime> getSystemTime(@ReadOnlyFlag long param);

    /**
     * Mission lifecycle commands use codes 513 to 526 and mostly return TpsMissionControlResult. A
     * caller therefore cannot tell from the result type alone which command a result answers, and
     * must keep that association itself.
     */
    @XAPHead(0x1002)
    @CommandCode(518)
    XapRequest<TpsMissionControlResult> loadTpsMission(TpsMissionLoadParam param);

    /**
     * Download (1285), upload progress (1283) and the uploaded-mission query (1286) form a block
     * separate from the 513 to 526 mission controls.
     */
    @XAPHead(0x1002)
    @CommandCode(1285)
    XapRequest<TpsMissionDownloadResult> downloadMission(TpsMissionDownloadParam param);

    @XAPHead(0x1002)
    @CommandCode(526)
    XapRequest<TpsMissionControlResult> clearMission(TpsMissionClearParam param);

    @XAPHead(0x1002)
    @CommandCode(513)
    XapRequest<TpsMissionControlResult> startMission(TpsMissionStartParam param);

    @XAPHead(0x1002)
    @CommandCode(515)
    XapRequest<TpsMissionControlResult> resumeMission(TpsMissionResumeParam param);

    @XAPHead(0x1002)
    @CommandCode(1056)
    XapRequest<SetFlightHeightResult> setFlightHeight(FlightHeightParam param);

    @XAPHead(0x1002)
    @CommandCode(770)
    XapRequest<TpsSetTerrainResult> setTerrainEnabled(TpsTerrainEnableParam param);

    @XAPHead(0x1002)
    @CommandCode(520)
    XapRequest<TpsMissionControlResult> goHome(TpsGoHomeOption param);

    /**
     * pauseMission, stopMission and abortMission take no parameter, so their frame content is only
     * head and command. They differ solely by the codes 514, 517 and 519.
     */
    @XAPHead(0x1002)
    @CommandCode(514)
    XapRequest<TpsMissionControlResult> pauseMission();

    @XAPHead(0x1002)
    @CommandCode(785)
    XapRequest<TpsSetOaResult> setObstacleAvoidance(@ReadOnlyFlag long param);

    /**
     * The status reads use codes 32770 to 32774. Each is above the signed 16-bit limit but within
     * the unsigned field. 32770 here differs from SprayApi's error query only by head.
     */
    @XAPHead(0x1002)
    @CommandCode(32770)
    XapRequest<TpsMissionRouteStatus> getRouteStatus();

    @XAPHead(0x1002)
    @CommandCode(519)
    XapRequest<TpsMissionControlResult> abortMission();

    @XAPHead(0x1002)
    @CommandCode(32773)
    XapRequest<TpsDeviceStatus> getDeviceStatus();

    @XAPHead(0x1002)
    @CommandCode(32774)
    XapRequest<TpsStatus> getTpsStatus();

    @XAPHead(0x1002)
    @CommandCode(32771)
    XapRequest<TpsFunctionStatus> getFunctionStatus();

    @XAPHead(0x1002)
    @CommandCode(1057)
    XapRequest<SetFlightSpeedResult> setFlightSpeed(FlightSpeedParam param);

    @XAPHead(0x1002)
    @CommandCode(1286)
    XapRequest<TpsMissionUploadedMessage> getUploadedMission();

    @XAPHead(0x1002)
    @CommandCode(1030)
    XapRequest<TpsInSituTakeOffResult> inSituTakeOff(InSituTpsTakeOffParam param);

    @XAPHead(0x1002)
    @CommandCode(1031)
    XapRequest<TpsInSituLandingResult> inSituLanding(InSituTpsLandingParam param);

    @XAPHead(0x1002)
    @CommandCode(1283)
    XapRequest<TpsMissionUploadProgress> getTpsMissionUploadProgress(TpsMissionControlParam param);

    @XAPHead(0x1002)
    @CommandCode(32772)
    XapRequest<TpsSegmentStatus> getSegmentStatus();

    @XAPHead(0x1002)
    @CommandCode(521)
    XapRequest<TpsMissionControlResult> enterTps(TpsEntryOption param);

    @XAPHead(0x1002)
    @CommandCode(517)
    XapRequest<TpsMissionControlResult> stopMission();
}
