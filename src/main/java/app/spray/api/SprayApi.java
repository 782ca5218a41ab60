/*
 * Declares the spray-side requests as annotated interface methods, each returning an XapRequest
 * that carries a typed result. Every method here has the same XAPHead value, 0x2001, and its own
 * CommandCode. When XapRequestFactory is given one of these methods, it copies that head and
 * command into the request, and XapRequest.getBuffer writes them as the first four bytes of the
 * frame content, ahead of the payload. None of the methods carries an XAPType annotation, so the
 * factory's default type of 1 stays in force.
 */
package app.spray.api;

import com.ralranix.session.protocol.spray.model.AtomizerForm;
import com.ralranix.session.protocol.spray.model.SprayCalibrationParam;
import com.ralranix.session.protocol.spray.model.SprayCommandResult;
import com.ralranix.session.protocol.spray.model.SprayErrorsMessage;
import com.ralranix.session.protocol.spray.model.SprayManualParam;
import com.ralranix.session.protocol.spray.model.SprayMissionControlParam;
import com.ralranix.session.protocol.spray.model.SprayMissionLoadParam;
import com.ralranix.session.protocol.spray.model.SprayMissionLoadResult;
import com.ralranix.session.protocol.spray.model.SprayMissionUploadCancelResult;
import com.ralranix.session.protocol.spray.model.SprayMissionUploadMessage;
import com.ralranix.session.protocol.spray.model.SprayMissionUploadParam;
import com.ralranix.session.protocol.spray.model.SprayMissionUploadProgress;
import com.ralranix.session.protocol.spray.model.SprayMissionUploadResult;
import com.ralranix.session.protocol.spray.model.SprayRouteParam;
import com.ralranix.session.protocol.spray.model.SprayStatusMessage;
import com.ralranix.session.protocol.spray.model.SpraySystemConfig;
import com.ralranix.session.protocol.spray.model.SpraySystemInfo;
import com.ralranix.session.protocol.spray.model.SpraySystemParam;
import com.ralranix.session.protocol.spray.model.SpreadCurrentProfile;
import com.ralranix.session.protocol.spray.model.SpreadProfileV2;
import com.ralranix.session.protocol.spray.model.SpreadProfilesV2;
import com.ralranix.session.protocol.spray.model.SpreadUpdateResult;
import com.ralranix.session.protocol.xap.annotations.XAPHead;

import app.xap.core.XapRequest;

import f.n.j.annotation.CommandCode;
import f.n.j.annotation.ReadOnlyFlag;

public interface SprayApi {

    @XAPHead(0x2001)
    @CommandCode(1025)
    XapRequest<SprayCommandResult> removeSpreadProfile(@ReadOnlyFlag long param);

    /**
     * Command 1281 is shared with calibrate and setRoute under the same head, so these three
     * requests differ only in their payload bytes.
     */
    @XAPHead(0x2001)
    @CommandCode(1281)
    XapRequest<SprayCommandResult> setManualSpray(SprayManualParam param);

    @XAPHead(0x2001)
    @CommandCode(1281)
    XapRequest<SprayCommandResult> calibrate(SprayCalibrationParam param);

    /**
     * Codes 1104 and 1105 form a pair that both return SpreadUpdateResult. The update sends a
     * whole SpreadProfileV2, while the selection sends only a long.
     */
    @XAPHead(0x2001)
    @CommandCode(1104)
    XapRequest<SpreadUpdateResult> updateSpreadProfile(SpreadProfileV2 param);

    @XAPHead(0x2001)
    @CommandCode(1105)
    XapRequest<SpreadUpdateResult> selectSpreadProfile(@ReadOnlyFlag long param);

    @XAPHead(0x2001)
    @CommandCode(1281)
    XapRequest<SprayCommandResult> setRoute(SprayRouteParam param);

    /**
     * Code 513 also appears in TpsApi.startMission. The two commands stay distinct only because
     * their heads differ: 0x2001 here against 0x1002 there.
     */
    @XAPHead(0x2001)
    @CommandCode(513)
    XapRequest<SprayMissionLoadResult> loadMission(SprayMissionLoadParam param);

    @XAPHead(0x2001)
    @CommandCode(1072)
    XapRequest<SprayCommandResult> requestSprayCommand(@ReadOnlyFlag long param);

    /**
     * The mission-upload group uses the adjacent codes 259 to 262. Cancel and progress both take a
     * SprayMissionControlParam and are told apart only by command code.
     */
    @XAPHead(0x2001)
    @CommandCode(261)
    XapRequest<SprayMissionUploadResult> uploadMission(SprayMissionUploadParam param);

    @XAPHead(0x2001)
    @CommandCode(1537)
    XapRequest<SprayCommandResult> setSprayingEnabled(@ReadOnlyFlag long param);

    @XAPHead(0x2001)
    @CommandCode(260)
    XapRequest<SprayMissionUploadCancelResult> cancelMissionUpload(SprayMissionControlParam param);

    @XAPHead(0x2001)
    @CommandCode(259)
    XapRequest<SprayMissionUploadProgress> getMissionUploadProgress(SprayMissionControlParam param);

    /**
     * With no parameter and no payload bytes, the frame content is just the four bytes of head and
     * command.
     */
    @XAPHead(0x2001)
    @CommandCode(262)
    XapRequest<SprayMissionUploadMessage> getMissionUploadMessage();

    @XAPHead(0x2001)
    @CommandCode(1793)
    XapRequest<SpraySystemInfo> getSystemInfo();

    /**
     * Codes 32769 and 32770 exceed the signed 16-bit range but still fit the unsigned 16-bit
     * command field that getBuffer writes. TpsApi reuses 32770 under its own head.
     */
    @XAPHead(0x2001)
    @CommandCode(32769)
    XapRequest<SprayStatusMessage> getSprayStatus();

    @XAPHead(0x2001)
    @CommandCode(32770)
    XapRequest<SprayErrorsMessage> getSprayErrors();

    @XAPHead(0x2001)
    @CommandCode(1840)
    XapRequest<AtomizerForm> getAtomizerForm();

    @XAPHead(0x2001)
    @CommandCode(1873)
    XapRequest<SpreadProfilesV2> getSpreadProfiles();

    @XAPHead(0x2001)
    @CommandCode(1795)
    XapRequest<SpraySystemParam> getSystemParam();

    @XAPHead(0x2001)
    @CommandCode(1794)
    XapRequest<SpraySystemConfig> getSystemConfig();

    @XAPHead(0x2001)
    @CommandCode(1872)
    XapRequest<SpreadCurrentProfile> getCurrentSpreadProfile();
}
