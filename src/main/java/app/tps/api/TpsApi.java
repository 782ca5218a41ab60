/*
 * Declares the route-mission commands as typed requests. Each method's annotations give the XAP
 * head and the command code, and its XapRequest is typed by the reply model. Every method uses
 * head 0x1002, and the command codes run from 513 to 32774.
 */
package app.tps.api;

import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.CleanMissionParam;
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.EntryOption;
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.FunctionStatus;
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.GoHomeOption;
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.LoadMissionParam;
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionReply;
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.ResumeMissionParam;
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.RouteMissionStatus;
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.StartMissionParam;
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.U32Value;
import com.ralranix.session.protocol.tps.model.TpsDeviceStatus;
import com.ralranix.session.protocol.tps.model.TpsMissionControlParam;
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadParam;
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadResult;
import com.ralranix.session.protocol.tps.model.TpsMissionUploadProgress;
import com.ralranix.session.protocol.tps.model.TpsStatus;
import com.ralranix.session.protocol.tps.model.TpsSystemTime;
import com.ralranix.session.protocol.tps.model.TpsTerrainEnableParam;
import com.ralranix.session.protocol.tps.model.TpsTerrainLevelParam;
import com.ralranix.session.protocol.xap.annotations.XAPHead;

import app.xap.core.XapRequest;

import f.n.j.annotation.CommandCode;
import f.n.j.annotation.ReadOnlyFlag;

/**
 * The TPS (route mission) commands as the survey calls them, with the survey's own mission models.
 * Command codes are those of the same commands in app.tps.api2.TpsApi; the four status streams
 * (codes 0x8002-0x8006) are registered with Session.sendWithCallback.
 */
public interface TpsApi {
    /**
     * Code 1283 is 0x503. Unlike most commands here, its reply is typed as upload progress rather
     * than MissionReply.
     */
    @XAPHead(0x1002)
    @CommandCode(1283)
    XapRequest<TpsMissionUploadProgress> uploadMission(TpsMissionControlParam param);

    @XAPHead(0x1002)
    @CommandCode(518)
    XapRequest<MissionReply> loadMission(LoadMissionParam param);

    /**
     * Code 1285 is 0x505, two above the upload code. Its reply has its own
     * TpsMissionDownloadResult model.
     */
    @XAPHead(0x1002)
    @CommandCode(1285)
    XapRequest<TpsMissionDownloadResult> downloadMission(TpsMissionDownloadParam param);

    /**
     * This is the only method that takes a primitive: a long marked with ReadOnlyFlag. Its reply
     * is read as TpsSystemTime.
     */
    @XAPHead(0x1002)
    @CommandCode(1026)
    XapRequest<TpsSystemTime> getSystemTime(@ReadOnlyFlag long param);

    /**
     * Code 526 starts a mission from a CleanMissionParam, while startMission below uses 513 with a
     * StartMissionParam.
     */
    @XAPHead(0x1002)
    @CommandCode(526)
    XapRequest<MissionReply> startCleanMission(CleanMissionParam param);

    @XAPHead(0x1002)
    @CommandCode(513)
    XapRequest<MissionReply> startMission(StartMissionParam param);

    /**
     * pauseMission (514) takes no argument, while resumeMission (515) carries a
     * ResumeMissionParam.
     */
    @XAPHead(0x1002)
    @CommandCode(514)
    XapRequest<MissionReply> pauseMission();

    @XAPHead(0x1002)
    @CommandCode(515)
    XapRequest<MissionReply> resumeMission(ResumeMissionParam param);

    /**
     * The two goHome overloads share code 520. They differ only in whether a GoHomeOption argument
     * is passed.
     */
    @XAPHead(0x1002)
    @CommandCode(520)
    XapRequest<MissionReply> goHome(GoHomeOption option);

    @XAPHead(0x1002)
    @CommandCode(520)
    XapRequest<MissionReply> goHome();

    @XAPHead(0x1002)
    @CommandCode(521)
    XapRequest<MissionReply> enterMission(EntryOption option);

    /** Lands where it is (in-situ landing). */
    @XAPHead(0x1002)
    @CommandCode(1031)
    XapRequest<MissionReply> descend();

    /** Carries the obstacle-avoidance switch (1 on, 0 off); the survey sends it from setOaEnable. */
    @XAPHead(0x1002)
    @CommandCode(785)
    XapRequest<MissionReply> setMissionHeight(U32Value value);

    /** Carries the terrain-following switch (1 on, 0 off), like setTerrainEnable. */
    @XAPHead(0x1002)
    @CommandCode(770)
    XapRequest<MissionReply> setMissionSpeed(U32Value value);

    /**
     * Shares code 770 with setMissionSpeed. The two differ only in argument type:
     * TpsTerrainEnableParam here, U32Value there.
     */
    @XAPHead(0x1002)
    @CommandCode(770)
    XapRequest<MissionReply> setTerrainEnable(TpsTerrainEnableParam param);

    /**
     * Code 771 comes right after the terrain switch code and takes a TpsTerrainLevelParam.
     */
    @XAPHead(0x1002)
    @CommandCode(771)
    XapRequest<MissionReply> setTerrainLevel(TpsTerrainLevelParam param);

    /**
     * 32770 is 0x8002, the lowest of the status codes. Like the others it takes no argument, and
     * its reply is RouteMissionStatus.
     */
    @XAPHead(0x1002)
    @CommandCode(32770)
    XapRequest<RouteMissionStatus> routeMission();

    @XAPHead(0x1002)
    @CommandCode(32771)
    XapRequest<FunctionStatus> functionStatus();

    /**
     * 32773 is 0x8005 and 32774 is 0x8006. Both take no argument.
     */
    @XAPHead(0x1002)
    @CommandCode(32773)
    XapRequest<TpsDeviceStatus> deviceStatus();

    @XAPHead(0x1002)
    @CommandCode(32774)
    XapRequest<TpsStatus> tpsStatus();
}
