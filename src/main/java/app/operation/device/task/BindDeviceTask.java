/*
 * Binds a UAV to an ACS2 device over the current session, then records the pair in the local
 * device database. execute3 runs five steps in a fixed order. Each step throws XAException with
 * its own numeric code on failure, which stops the remaining steps but does not undo earlier ones.
 * The steps share instance state: linkKey goes to both devices, meshId (from the ACS2 id) goes to
 * both mesh pair requests, and uavIp and rcIp come from each device's MAC before later steps send
 * or store them.
 */
package app.operation.device.task;

import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.dls.model.MacResult;
import com.ralranix.session.protocol.dls.model.ParingInfo;
import com.ralranix.session.protocol.dls.model.ParingResult;
import com.ralranix.session.protocol.rc.model.RCDeviceInfoParam;
import com.ralranix.session.protocol.rc.model.RCMeshPairInfo;
import com.ralranix.session.protocol.rc.model.RcMacResult;
import com.ralranix.support.basecompat.exception.XAException;
import com.ralranix.support.executor.SingleTask;

import app.resource.ServiceRegistry;
import app.resource.StringResources;
import f.n.b.c.d.o.dao.OperationDeviceDao;
import app.operation.device.entity.MyDeviceEntity;
import app.device.model.Acs2Device;
import app.device.model.Uav;
import app.operation.geometry.StringResProvider;
import app.iot.session.CommandRequest;
import app.net.codec.ByteArrayReader;
import app.net.codec.HexUtil;
import app.net.codec.ReversedIpAddress;
import app.net.packet.IotCommands;
import protocol.rc.RcRequest;
import protocol.link.result.SetLinkKeyResult;
import app.xap.core.XapRequest;
import f.n.j.transport.Result2;
import f.n.j.transport.RequestBuilder;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Session;
import kotlin.jvm.internal.Intrinsics;
import app.util5.Logger;

import java.security.SecureRandom;

public final class BindDeviceTask extends SingleTask<Boolean> {
    public final Acs2Device acS2Device;
    /**
     * Placeholder until setMeshRcPairInfo replaces it with an address built from the ACS2 MAC.
     * saveMeshPairing stores whatever value the field holds when it runs.
     */
    public String rcIp = "10.10.10.10";
    public final Uav uav;
    /**
     * Placeholder until pairUavMesh derives it from the UAV MAC. setRcDeviceInfo sends it and
     * saveMeshPairing stores it, so both must run after pairUavMesh.
     */
    public String uavIp = "10.10.10.10";
    /**
     * Set once by the constructor. pairUavMesh and setMeshRcPairInfo both send this same value, so
     * the UAV and the ACS2 receive one mesh id.
     */
    public Long meshId;
    /**
     * Drawn for each binding; the UAV and the ACS2 both get this key.
     */
    public final long linkKey = new SecureRandom().nextInt() & 0xffffffffL;

    /**
     * Both arguments are required, and a null throws before any field is set. The linkKey
     * initializer has already run by this point. It masks the signed random int into
     * 0..4294967295, so -1 becomes 4294967295, and each task instance carries its own key.
     */
    public BindDeviceTask(Uav uav, Acs2Device acs2Device) {
        Intrinsics.checkNotNullParameter(uav, "uav");
        Intrinsics.checkNotNullParameter(acs2Device, "acS2Device");
        this.uav = uav;
        this.acS2Device = acs2Device;
        // The mesh id is read from the start of the ACS2 device id bytes.
        this.meshId = ByteArrayReader.readUnsignedInt(HexUtil.hexStringToBytes(acs2Device.getId()), 0);
    }

    /**
     * Sends linkKey to the UAV through the rc_app command, with a 1000 ms timeout, retry and
     * priority 5. It returns normally only when the request succeeds and the reply status is 0. A
     * failed request gives 20101 with the transport code in the message, a null reply or non-zero
     * status gives 20102, and a CommandTimeoutException gives 20103.
     */
    public final void setUavLinkKey(Session session, Uav uav) throws XAException {
        Logger logger = Logger.instance;
        logger.logLongDebug("MeshPairing", "setUavLinkKey");
        try {
            XapRequest<SetLinkKeyResult> setLinkKey = Commands.INSTANCE.getRcApps().fetchLinkKeyResult(this.linkKey);
            ResponseFrame send = IotCommands.INSTANCE.send("rc_app", setLinkKey);
            RequestBuilder withPriority = session.request(new CommandRequest<>(send)).withEndpoint(uav.getLicense()).withTimeout(1000L).withRetry(true).withPriority(5);
            Result2 result = withPriority.execute();
            logger.logLongDebug("MeshPairing", Intrinsics.stringPlus("setUavLinkKey:", result));
            if (result.isSuccess()) {
                boolean statusOk = false;
                SetLinkKeyResult setLinkKeyResult = (SetLinkKeyResult) result.getData();
                if (setLinkKeyResult != null && setLinkKeyResult.getStatus() == 0) {
                    statusOk = true;
                }
                if (!statusOk) {
                    throw new XAException(20102, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_fly_fail2));
                }
                return;
            }
            throw new XAException(20101, "绑定无人机失败(" + result.getCode() + ")");
        } catch (Exception e) {
            if (e instanceof CommandTimeoutException) {
                throw new XAException(20103, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_fly_fail2));
            }
            throw e;
        }
    }

    /**
     * Reads the UAV MAC through DLS and derives uavIp from it. It then sends a pairing with
     * channel 6, meshId and that IP. Codes: 30101 (with transport code) if the MAC request fails,
     * 30102 if it returns no data, 30201 if the pair request fails, and 30202 if the result is not
     * 1. A timeout in either request becomes 30203, because one catch covers both.
     */
    public final void pairUavMesh(Session session, Uav uav) throws XAException {
        try {
            Logger logger = Logger.instance;
            boolean paired = true;
            logger.logLongDebug("MeshPairing", "get uav mac");
            XapRequest<MacResult> mac = Commands.INSTANCE.getDls().queryMac();
            ResponseFrame send = IotCommands.INSTANCE.send("DLS", mac);
            RequestBuilder withPriority = session.request(new CommandRequest<>(send)).withEndpoint(uav.getLicense()).withRetry(true).withTimeout(1000L).withPriority(3);
            Result2 macResponse = withPriority.execute();
            logger.logLongDebug("MeshPairing", Intrinsics.stringPlus("uav mac:", macResponse));
            if (macResponse.isSuccess()) {
                MacResult macResult = (MacResult) macResponse.getData();
                if (macResult != null) {
                    // Masking turns signed bytes into 0..255. If bytes 3, 4 and 5 are 0x0A, 0x14
                    // and 0xC8 (0xC8 is -56 before masking), they give 10, 20 and 200, so uavIp
                    // becomes 10.10.20.200. The MAC array needs at least six bytes, or the index
                    // throws.
                    int unsignedToInt = macResult.getMac()[5] & 0xff;
                    int unsignedToInt2 = macResult.getMac()[4] & 0xff;
                    int unsignedToInt3 = macResult.getMac()[3] & 0xff;
                    Logger logger2 = Logger.instance;
                    logger2.logLongDebug("MeshPairing", "uav meshPair");
                    // The mesh IP is built from MAC bytes 3 to 5.
                    this.uavIp = "10." + unsignedToInt3 + "." + unsignedToInt2 + "." + unsignedToInt;
                    ParingInfo paringInfo = new ParingInfo();
                    paringInfo.setMeshChannel(6);
                    Long meshIdValue = this.meshId;
                    Intrinsics.checkNotNullExpressionValue(meshIdValue, "meshId");
                    paringInfo.setMeshId(meshIdValue.longValue());
                    // uavIp is already stored here, so it keeps the MAC-derived value even if the
                    // pair request below fails. The request gets a 2000 ms timeout.
                    paringInfo.setMeshIp(new ReversedIpAddress(this.uavIp).asLong());
                    ResponseFrame send2 = IotCommands.INSTANCE.send("DLS", Commands.INSTANCE.getDls().pair(paringInfo));
                    Result2 result = session.request(new CommandRequest<>(send2)).withEndpoint(uav.getLicense()).withRetry(true).withTimeout(2000L).withPriority(3).execute();
                    logger2.logLongDebug("MeshPairing", Intrinsics.stringPlus("uav meshPair:", result));
                    if (result.isSuccess()) {
                        ParingResult paringResult = (ParingResult) result.getData();
                        // Only a result of exactly 1 counts as paired. Null data fails as well.
                        if (paringResult == null || paringResult.getResult() != 1) {
                            paired = false;
                        }
                        if (!paired) {
                            throw new XAException(30202, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_fly_fail2));
                        }
                        return;
                    }
                    throw new XAException(30201, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_fly_fail2));
                }
                throw new XAException(30102, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_fly_fail2));
            }
            throw new XAException(30101, Intrinsics.stringPlus(StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_fail), "(" + macResponse.getCode() + ')'));
        } catch (Exception e) {
            if (e instanceof CommandTimeoutException) {
                throw new XAException(30203, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_fly_fail2));
            }
            throw e;
        }
    }

    /**
     * Fails with 10101 when there is no session or it is disconnected, before any device is
     * touched. The order below matters: pairUavMesh sets uavIp for setRcDeviceInfo, and
     * setMeshRcPairInfo sets rcIp for saveMeshPairing. The database is written only after all four
     * device steps succeed. The method returns true or throws, never false.
     */
    @Override
    public Boolean execute3() throws XAException {
        Session session = ServiceRegistry.INSTANCE.getSessionManager().getSession();
        if (session == null || !session.isConnected()) {
            throw new XAException(10101, StringResProvider.INSTANCE.getString(StringResources.operation_dev_net_error));
        }
        setUavLinkKey(session, this.uav);
        pairUavMesh(session, this.uav);
        setRcDeviceInfo(session, this.uav, this.acS2Device);
        setMeshRcPairInfo(session, this.uav, this.acS2Device);
        saveMeshPairing(this.uav, this.uavIp, this.acS2Device, this.rcIp);
        return Boolean.TRUE;
    }

    /**
     * Loads both rows by passing each device's model to query. It links them by writing each row's
     * deviceId into the other's pairDeviceId, stores the two addresses and writes both rows back.
     * If either row is missing, it throws 40001 before writing anything, even though the devices
     * are already configured by then.
     */
    public final void saveMeshPairing(Uav uav, String uavAddress, Acs2Device acs2Device, String rcAddress) throws XAException {
        OperationDeviceDao operationMyDeviceDao = MyDeviceDatabase.getInstance().getOperationMyDeviceDao();
        MyDeviceEntity uavEntity = operationMyDeviceDao.query(uav.getModel());
        MyDeviceEntity acs2Entity = operationMyDeviceDao.query(acs2Device.getModel());
        if (uavEntity == null || acs2Entity == null) {
            throw new XAException(40001, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_fail));
        }
        uavEntity.setPairDeviceId(acs2Entity.getDeviceId());
        uavEntity.setAddress(uavAddress);
        acs2Entity.setPairDeviceId(uavEntity.getDeviceId());
        acs2Entity.setAddress(rcAddress);
        operationMyDeviceDao.updateDevices(uavEntity);
        operationMyDeviceDao.updateDevices(acs2Entity);
        // Runs only after both rows are written, so the reloaded device manager sees the finished
        // pair.
        ServiceRegistry.INSTANCE.getDeviceManager().reload();
    }

    /**
     * Sends the ACS2 the UAV id as hex-decoded bytes, plus linkKey and uavIp, with a 3000 ms
     * timeout, priority 5 and retry. A failed request gives 40101 with its transport code, and a
     * timeout gives 40103. Only an explicit Boolean.FALSE reply gives 40102; null or any other
     * data is accepted.
     */
    public final void setRcDeviceInfo(Session session, Uav uav, Acs2Device acs2Device) throws XAException {
        try {
            Logger logger = Logger.instance;
            logger.logLongDebug("MeshPairing", "setRcDeviceInfo");
            RCDeviceInfoParam rCDeviceInfoParam = new RCDeviceInfoParam();
            byte[] hexStringToBytes = HexUtil.hexStringToBytes(uav.getId());
            Intrinsics.checkNotNullExpressionValue(hexStringToBytes, "toBytes(uav.id)");
            rCDeviceInfoParam.setFcId(hexStringToBytes);
            rCDeviceInfoParam.setRcLinkKey(this.linkKey);
            rCDeviceInfoParam.setAirAddress(new ReversedIpAddress(this.uavIp).asLong());
            RcRequest<Boolean> deviceInfo = Commands.INSTANCE.getRc().setDeviceInfo(rCDeviceInfoParam);
            Result2 result = session.request(new CommandRequest<>(IotCommands.INSTANCE.send("ACS2", deviceInfo))).withPriority(5).withTimeout(3000L).withRetry(true).withEndpoint(acs2Device.getLicense()).execute();
            logger.logLongDebug("MeshPairing", Intrinsics.stringPlus("setRcDeviceInfo:", result));
            if (!result.isSuccess()) {
                throw new XAException(40101, "绑定单手控失败(" + result.getCode() + ")");
            } else if (Intrinsics.areEqual(result.getData(), Boolean.FALSE)) {
                throw new XAException(40102, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_acs2_fail));
            }
        } catch (Exception e) {
            if (e instanceof CommandTimeoutException) {
                throw new XAException(40103, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_acs2_fail));
            }
            throw e;
        }
    }

    /**
     * Reads the ACS2 MAC and derives rcIp from it. It then sends the ACS2 a mesh pair with channel
     * 6, meshId, rcIp and the ACS2 id bytes. Codes: 60101 (with transport code) if the MAC request
     * fails, 60102 if it returns no data, 50101 if the pair request fails, and 50102 on an
     * explicit false reply. A timeout in either request gives 50103.
     */
    public final void setMeshRcPairInfo(Session session, Uav uav, Acs2Device acs2Device) throws XAException {
        try {
            Logger logger = Logger.instance;
            logger.logLongDebug("MeshPairing", "acs2 get rc mac");
            RcRequest<RcMacResult> mac = Commands.INSTANCE.getRc().getMacAddress();
            ResponseFrame send = IotCommands.INSTANCE.send("CLP", mac);
            RequestBuilder withPriority = session.request(new CommandRequest<>(send)).withEndpoint(acs2Device.getLicense()).withRetry(true).withTimeout(1000L).withPriority(5);
            Result2 macResponse = withPriority.execute();
            logger.logLongDebug("MeshPairing", Intrinsics.stringPlus("acs2 mac:", macResponse));
            if (macResponse.isSuccess()) {
                RcMacResult rcMacResult = (RcMacResult) macResponse.getData();
                if (rcMacResult != null) {
                    int unsignedToInt = rcMacResult.getMac()[3] & 0xff;
                    int unsignedToInt2 = rcMacResult.getMac()[4] & 0xff;
                    int unsignedToInt3 = rcMacResult.getMac()[5] & 0xff;
                    // Bytes 3, 4 and 5 are used in that order, so 0x01, 0x02 and 0xFE give
                    // 10.1.2.254. rcIp is set before the pair result is known.
                    this.rcIp = "10." + unsignedToInt + "." + unsignedToInt2 + "." + unsignedToInt3;
                    Logger logger2 = Logger.instance;
                    logger2.logLongDebug("MeshPairing", Intrinsics.stringPlus("setMeshRcPairInfo ", this.rcIp));
                    RCMeshPairInfo rCMeshPairInfo = new RCMeshPairInfo();
                    rCMeshPairInfo.setChannel(6);
                    Long meshIdValue = this.meshId;
                    Intrinsics.checkNotNullExpressionValue(meshIdValue, "meshId");
                    rCMeshPairInfo.setMeshId(meshIdValue.longValue());
                    rCMeshPairInfo.setRcAddress(new ReversedIpAddress(this.rcIp).asLong());
                    // Reads the id from the acS2Device field, not the parameter. execute3 passes
                    // that same field, so the two agree there.
                    byte[] splitHexToBytes = HexUtil.splitHexToBytes(this.acS2Device.getId(), "");
                    Intrinsics.checkNotNullExpressionValue(splitHexToBytes, "toBytes(acS2Device.id, \"\")");
                    rCMeshPairInfo.setRcUid(splitHexToBytes);
                    ResponseFrame send2 = IotCommands.INSTANCE.send("ACS2", Commands.INSTANCE.getRc().setMeshPair(rCMeshPairInfo));
                    // Unlike the other bind requests, this one sets no retry, waits up to 10000 ms
                    // and uses priority 0.
                    Result2 result = session.request(new CommandRequest<>(send2)).withPriority(0).withTimeout(10000L).withEndpoint(acs2Device.getLicense()).execute();
                    logger2.logLongDebug("MeshPairing", Intrinsics.stringPlus("setMeshRcPairInfo:", result));
                    if (result.isSuccess()) {
                        if (Intrinsics.areEqual(result.getData(), Boolean.FALSE)) {
                            throw new XAException(50102, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_acs2_fail));
                        }
                    } else {
                        throw new XAException(50101, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_acs2_fail));
                    }
                } else {
                    throw new XAException(60102, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_acs2_fail));
                }
            } else {
                throw new XAException(60101, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_acs2_fail) + "(" + macResponse.getCode() + ")");
            }
        } catch (Exception e) {
            if (e instanceof CommandTimeoutException) {
                throw new XAException(50103, StringResProvider.INSTANCE.getString(StringResources.operation_dev_bind_acs2_fail));
            }
            throw e;
        }
    }
}
