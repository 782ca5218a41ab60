/*
 * Declares five remote-control requests with command codes 48 to 52, all tagged RcParam 8; codes
 * 50 and 48 carry an XNet install or download request as their payload, while the other three take
 * no argument.
 */
package agri.charge.api;

import app.update.rc.status.RcUpdateStatus;
import app.update.xnet.model.XNetDownReply;
import app.update.xnet.model.XNetDownRequest;
import app.update.xnet.model.XNetInstallReply;
import app.update.xnet.model.XNetInstallRequest;

import f.n.j.annotation.CommandCode;
import protocol.rc.RcRequest;
import protocol.rc.annotation.RcParam;

public interface ChargeConfigService {
    @CommandCode(50)
    @RcParam(8)
    RcRequest<XNetDownReply> requestChargeSetting(XNetInstallRequest xNetInstallRequest);

    @CommandCode(48)
    @RcParam(8)
    RcRequest<XNetDownReply> requestModeStatus(XNetDownRequest xNetDownRequest);

    @CommandCode(51)
    @RcParam(8)
    RcRequest<XNetInstallReply> requestPowerSetting();

    @CommandCode(49)
    @RcParam(8)
    RcRequest<XNetDownReply> requestChargeStatus();

    @CommandCode(52)
    @RcParam(8)
    RcRequest<RcUpdateStatus> requestCalibration();
}
