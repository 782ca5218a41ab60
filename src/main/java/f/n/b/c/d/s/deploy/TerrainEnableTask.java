/*
 * Turns one terrain function on or off on the UAV according to whether the mission config is
 * closed. execute2 requires a connected session, calls uploadTerrainEnable, and reports progress
 * (1, 1) only after success. The upload sends a TpsTerrainEnableParam as a TPS command and checks
 * that the reply is a success with non-null data and status 1. Each failure maps to its own
 * MissionException code from 90001 to 90005.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

//开启仿地飞行
public final class TerrainEnableTask implements DeployTask {

    public final DeployContext deployContext;
    public final Function2<Integer, Integer, Unit> progress;

    public TerrainEnableTask(final DeployContext context, final Function2<? super Integer, ? super Integer, Unit> progress) {
        Intrinsics.checkNotNullParameter(context,"deployContext");
        Intrinsics.checkNotNullParameter(progress,"progress");
        this.deployContext = context;
        this.progress = (Function2<Integer, Integer, Unit>) progress;
    }

    @Override
    public void execute2() throws MissionException {
        Session session =  ServiceRegistry.INSTANCE.getSessionManager().getSession();
        if (session == null || !session.isConnected()) {
            throw new MissionException(10902,
                    StringResProvider.INSTANCE.getString(StringResources.operation_session_error));
        }
        uploadTerrainEnable(deployContext.getMission(), session, deployContext.getUav());
        progress.invoke(1, 1);
    }


    public final void uploadTerrainEnable(Mission2 mission, Session session, Uav uav) throws MissionException {
        // isClosed is the same flag that gives height source 3 in the route and go-home waypoints,
        // so both settings follow one config value.
        boolean enable = mission.getConfig().isClosed();
        String log = "digitalImitation:"+enable+" ";
        try {
            TpsTerrainEnableParam param = new TpsTerrainEnableParam();
            // Function value 4 is sent here. TerrainParamTask sends the same param type with 2 and
            // a different enable rule.
            param.setFunctions(4L);
            // The boolean is sent as 1 or 0.
            param.setEnable(enable ? 1L:0L);
            XapRequest<TpsSetTerrainResult> payload = Commands.INSTANCE.getTps().setTerrainEnabled(param);
            ResponseFrame frame = IotCommands.INSTANCE.send("TPS", payload);
            // Sent addressed to the UAV's license, with timeout 1000 and retry 5.
            Result2 result = session.request(new CommandRequest<>(frame))
                    .timeout(1000L)
                    .waitResponse(true)
                    .retry(5)
                    .target(uav.getLicense())
                    .execute();
            // A session-level failure becomes 90001 with no code appended.
            if (!result.isSuccess()) {
                throw new MissionException(90001,
                        StringResProvider.INSTANCE.getString(StringResources.operation_nav_set_fail));
            }

            TpsSetTerrainResult data = (TpsSetTerrainResult) result.getData();
            // Missing data gets its own code, 90002, so the status check below never sees null. A
            // status other than 1 becomes 90005 with the status in parentheses.
            if (data == null) {
                throw new MissionException(90002,
                        StringResProvider.INSTANCE.getString(StringResources.operation_nav_set_fail));
            }
            Intrinsics.stringPlus("setTerrainEnable: data = ", data);
            if (data.getStatus() != 1){
                throw new MissionException(90005,
                        StringResProvider.INSTANCE.getString(StringResources.operation_nav_set_fail) + "(" + data.getStatus() + ")");
            }


        } catch (Exception e) {
            e.printStackTrace();
            // A timeout is checked first and becomes 90003. MissionException from the checks above
            // is passed on unchanged. Anything else becomes 90004.
            if (e instanceof CommandTimeoutException){
                throw new MissionException(90003,
                        StringResProvider.INSTANCE.getString(StringResources.operation_nav_set_timeout));
            }
            if ( e instanceof MissionException){
                throw  e;
            }
            throw new MissionException(90004,
                    StringResProvider.INSTANCE.getString(StringResources.operation_nav_set_fail));
        }
    }

}
