/*
 * Turns terrain function 2 on or off on the UAV depending on the config's point step. execute2
 * requires a connected session, calls uploadTerrainParams, and reports progress (1, 1) only after
 * success. The upload encodes a TpsTerrainEnableParam, logs its bytes as hex, and sends it as a
 * TPS command. The reply must be a success with status 1. Failures map to a MissionException from
 * 40201 to 40204 and are rethrown through sneakyThrow, because the method declares no exceptions.
 */
package f.n.b.c.d.s.deploy;

import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.tps.model.TpsSetTerrainResult;
import com.ralranix.session.protocol.tps.model.TpsTerrainEnableParam;

import app.resource.ServiceRegistry;
import app.resource.StringResources;
import app.device.model.Uav;
import app.mission.path.Mission2;
import app.operation.geometry.StringResProvider;
import app.iot.session.CommandRequest;
import app.net.packet.IotCommands;
import app.xap.core.XapRequest;
import f.n.j.transport.Result2;
import f.n.j.transport.Session;
import f.n.j.transport.ResponseFrame;
import app.util5.HexUtils;
import app.util5.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TerrainParamTask implements DeployTask {

    public final DeployContext deployContext;

    public final Function2<Integer,Integer,Unit> progress;

    public TerrainParamTask(final DeployContext deployContext,
                    final Function2<? super Integer, ? super Integer, Unit> progress) {
        Intrinsics.checkNotNullParameter(deployContext,"deployContext");
        Intrinsics.checkNotNullParameter(progress,"progress");
        this.deployContext = deployContext;
        // Unchecked cast that only narrows the wildcard types so invoke takes Integer arguments.
        this.progress = (Function2<Integer, Integer, Unit>) progress;
    }


    @Override
    public void execute2() throws MissionException {

        Session session = ServiceRegistry.INSTANCE.getSessionManager().getSession();
        if (session == null || !session.isConnected()) {
            throw new MissionException(10902,
                    StringResProvider.INSTANCE.getString(StringResources.operation_session_error));
        }
        uploadTerrainParams(deployContext.getMission() ,session, deployContext.getUav());
        progress.invoke(1,1);

    }

    public final void uploadTerrainParams(Mission2 mission, Session session, Uav uav) {
        try {
            try {
                Mission2.PlanConfig config = mission.getConfig();
                int pointStep = config.getPointStep();
                // Enabled for point steps 1, 2 and 3. Step 0 or any other value sends 0. Step 3 on
                // an open config therefore enables this function, even though it gives height
                // source 2 in the waypoint uploads.
                boolean enable = pointStep != 0 && (pointStep == 1 || pointStep == 2 || pointStep == 3);
                TpsTerrainEnableParam param = new TpsTerrainEnableParam();
                param.setFunctions(2L);
                param.setEnable(enable ? 1L:0L);
                XapRequest<TpsSetTerrainResult> payload = Commands.INSTANCE.getTps().setTerrainEnabled(param);

                // The payload is logged before it is sent, so it appears in the log even when the
                // send fails.
                String hex = HexUtils.bytesToHex(payload.getBuffer(), " ");
                Logger.instance.logLongDebug("MissionLauncher", Intrinsics.stringPlus("避障参数 payload :", hex));
                ResponseFrame frame = IotCommands.INSTANCE.send("TPS", payload);
                // Sent addressed to the UAV's license, with timeout 1000 and retry 5.
                Result2 result = session.request(new CommandRequest<>(frame))
                        .timeout(1000L)
                        .waitResponse(true)
                        .retry(5)
                        .target(uav.getLicense())
                        .execute();
                // A session-level failure becomes 40201, with the result code in parentheses.
                if (!result.isSuccess()) {
                    throw new MissionException(40201,
                            StringResProvider.INSTANCE.getString(StringResources.operation_terrain_param_upload_fail)+"("+result.getCode()+")");
                }
                TpsSetTerrainResult data = (TpsSetTerrainResult) result.getData();
                // Missing data or a status other than 1 becomes 40202. The text ",code" is
                // appended, followed by the status, or by null when there is no data.
                if (data == null || data.getStatus() != 1){
                    TpsSetTerrainResult current = (TpsSetTerrainResult) result.getData();
                    throw new MissionException(40202,
                            StringResProvider.INSTANCE.getString(StringResources.operation_terrain_param_upload_fail)+",code"+
                                    (current == null ? null : Integer.valueOf(current.getStatus())));
                }

            }catch (Exception e){
                e.printStackTrace();
                // A timeout is checked first and becomes 40204. MissionException is passed on
                // unchanged. Anything else becomes 40203.
                if (e instanceof CommandTimeoutException){
                    throw new MissionException(40204,
                            StringResProvider.INSTANCE.getString(StringResources.operation_terrain_param_upload_timeout));
                }
                 if (e instanceof MissionException){
                     throw e;
                 }
                throw new MissionException(40203,
                        StringResProvider.INSTANCE.getString(StringResources.operation_terrain_param_upload_fail));
            }
        } catch (Throwable thrown) {
            // Rethrows whatever the inner block throws, unchanged. This is how the checked
            // MissionException escapes a method with no throws clause.
            throw sneakyThrow(thrown);
        }

    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast does nothing at run time, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
