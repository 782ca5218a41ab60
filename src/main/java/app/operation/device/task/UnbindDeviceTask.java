package app.operation.device.task;

import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.dls.model.ParingInfo;
import com.ralranix.session.protocol.dls.model.ParingResult;
import com.ralranix.session.protocol.rc.model.RCDeviceInfoParam;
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

public final class UnbindDeviceTask extends SingleTask<Boolean> {
    public final Acs2Device acS2Device;
    public final Uav uav;

    public UnbindDeviceTask(Uav uav, Acs2Device acs2Device) {
        Intrinsics.checkNotNullParameter(uav, "uav");
        Intrinsics.checkNotNullParameter(acs2Device, "acS2Device");
        this.uav = uav;
        this.acS2Device = acs2Device;
    }

    /**
     * Success needs a successful request with a result of exactly 1. Otherwise it throws 30201 for
     * a failed request, 30202 for null or any other result, and 30203 on timeout. Other
     * exceptions, including those XAExceptions, pass through the catch unchanged.
     */
    public final void unsetUavMesh(Session session, Uav uav) throws XAException {
        ParingResult paringResult;
        try {
            Logger logger = Logger.instance;
            boolean paired = false;
            logger.logLongDebug("MeshPairing", "set uav mesh");
            ParingInfo paringInfo = new ParingInfo();
            paringInfo.setMeshChannel(6);
            paringInfo.setMeshId(0L);
            paringInfo.setMeshIp(new ReversedIpAddress("10.0.0.0").asLong());
            XapRequest<ParingResult> pair = Commands.INSTANCE.getDls().pair(paringInfo);
            ResponseFrame send = IotCommands.INSTANCE.send("DLS", pair);
            RequestBuilder withPriority = session.request(new CommandRequest<>(send)).withEndpoint(uav.getLicense()).withTimeout(2000L).withPriority(0);
            Result2 result = withPriority.execute();
            logger.logLongDebug("MeshPairing", Intrinsics.stringPlus("meshPair:", result));
            if (result.isSuccess()) {
                paringResult = (ParingResult) result.getData();
                if (paringResult != null && paringResult.getResult() == 1) {
                    paired = true;
                }
                if (!paired) {
                    throw new XAException(30202, StringResProvider.INSTANCE.getString(StringResources.operation_dev_unbind_fly_fail));
                }
                return;
            }
            throw new XAException(30201, StringResProvider.INSTANCE.getString(StringResources.operation_dev_unbind_fly_fail));
        } catch (Exception e) {
            if (e instanceof CommandTimeoutException) {
                throw new XAException(30203, StringResProvider.INSTANCE.getString(StringResources.operation_dev_unbind_fly_fail));
            }
            throw e;
        }
    }

    /**
     * Finds both rows by model and throws 40001 before writing if either is missing. Both fields
     * are set to empty strings because the setters reject null, and empty strings are also the
     * entity's defaults for them.
     */
    public final void clearMeshRecords(Uav uav, Acs2Device acs2Device) throws XAException {
        OperationDeviceDao operationMyDeviceDao = MyDeviceDatabase.getInstance().getOperationMyDeviceDao();
        MyDeviceEntity uavEntity = operationMyDeviceDao.query(uav.getModel());
        MyDeviceEntity acs2Entity = operationMyDeviceDao.query(acs2Device.getModel());
        if (uavEntity == null || acs2Entity == null) {
            throw new XAException(40001, StringResProvider.INSTANCE.getString(StringResources.operation_dev_unbind_fail));
        }
        uavEntity.setPairDeviceId("");
        uavEntity.setAddress("");
        acs2Entity.setPairDeviceId("");
        acs2Entity.setAddress("");
        operationMyDeviceDao.updateDevices(uavEntity);
        operationMyDeviceDao.updateDevices(acs2Entity);
        ServiceRegistry.INSTANCE.getDeviceManager().reload();
    }

    /**
     * A missing or disconnected session fails with code 0, not the 10101 used when binding. The
     * database is cleared only after all three device steps succeed.
     */
    @Override
    public Boolean execute3() throws XAException {
        Session session = ServiceRegistry.INSTANCE.getSessionManager().getSession();
        if (session == null || !session.isConnected()) {
            throw new XAException(0, StringResProvider.INSTANCE.getString(StringResources.operation_dev_net_error));
        }
        clearUavLinkKey(session, this.uav);
        unsetUavMesh(session, this.uav);
        unsetRcDeviceInfo(session, this.uav, this.acS2Device);
        clearMeshRecords(this.uav, this.acS2Device);
        return Boolean.TRUE;
    }

    public final void unsetRcDeviceInfo(Session session, Uav uav, Acs2Device acs2Device) throws XAException {
        try {
            Logger logger = Logger.instance;
            logger.logLongDebug("MeshPairing", "setRcDeviceInfo");
            RCDeviceInfoParam rCDeviceInfoParam = new RCDeviceInfoParam();
            byte[] hexStringToBytes = HexUtil.hexStringToBytes(uav.getId());
            Intrinsics.checkNotNullExpressionValue(hexStringToBytes, "toBytes(uav.id)");
            rCDeviceInfoParam.setFcId(hexStringToBytes);
            rCDeviceInfoParam.setRcLinkKey(3000L);
            rCDeviceInfoParam.setAirAddress(new ReversedIpAddress("0.0.0.0").asLong());
            RcRequest<Boolean> deviceInfo = Commands.INSTANCE.getRc().setDeviceInfo(rCDeviceInfoParam);
            Result2 result = session.request(new CommandRequest<>(IotCommands.INSTANCE.send("ACS2", deviceInfo))).withPriority(0).withTimeout(3000L).withEndpoint(acs2Device.getLicense()).execute();
            logger.logLongDebug("MeshPairing", Intrinsics.stringPlus("setRcDeviceInfo:", result));
            if (!result.isSuccess()) {
                throw new XAException(40101, StringResProvider.INSTANCE.getString(StringResources.operation_dev_unbind_acs2_fail));
            } else if (!Intrinsics.areEqual(result.getData(), Boolean.TRUE)) {
                throw new XAException(40102, StringResProvider.INSTANCE.getString(StringResources.operation_dev_unbind_acs2_fail));
            }
        } catch (Exception e) {
            if (e instanceof CommandTimeoutException) {
                throw new XAException(40103, StringResProvider.INSTANCE.getString(StringResources.operation_dev_unbind_acs2_fail));
            }
            throw e;
        }
    }

    /**
     * Sends link key 0 to the UAV through rc_app with a 500 ms timeout. Status 0 is the only
     * success. A failed request gives 20101, a null reply or other status gives 20102, and a
     * timeout gives 20103.
     */
    public final void clearUavLinkKey(Session session, Uav uav) throws XAException {
        Logger logger = Logger.instance;
        logger.logLongDebug("MeshPairing", "setUavLinkKey");
        try {
            XapRequest<SetLinkKeyResult> setLinkKey = Commands.INSTANCE.getRcApps().fetchLinkKeyResult(0L);
            ResponseFrame send = IotCommands.INSTANCE.send("rc_app", setLinkKey);
            RequestBuilder withPriority = session.request(new CommandRequest<>(send)).withEndpoint(uav.getLicense()).withTimeout(500L).withPriority(0);
            Result2 result = withPriority.execute();
            logger.logLongDebug("MeshPairing", Intrinsics.stringPlus("setUavLinkKey:", result));
            if (result.isSuccess()) {
                SetLinkKeyResult setLinkKeyResult = (SetLinkKeyResult) result.getData();
                if (!(setLinkKeyResult != null && setLinkKeyResult.getStatus() == 0)) {
                    throw new XAException(20102, StringResProvider.INSTANCE.getString(StringResources.operation_dev_unbind_fly_fail));
                }
                return;
            }
            throw new XAException(20101, StringResProvider.INSTANCE.getString(StringResources.operation_dev_unbind_fly_fail));
        } catch (Exception e) {
            if (e instanceof CommandTimeoutException) {
                throw new XAException(20103, StringResProvider.INSTANCE.getString(StringResources.operation_dev_unbind_fly_fail));
            }
            throw e;
        }
    }
}
