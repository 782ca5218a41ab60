/*
 * Sends one target point to a UAV as a two-step TPS tag-and-go exchange: a configure request
 * carrying a single waypoint, then an execute request. Both go over the current session to the
 * UAV's licence address. setUav must be called before the task runs. Each step must pass two
 * checks, transport success and a reply status of 1, or the task throws XAException. On success
 * the target's coordinates are stored in the controller status and the task returns 1.
 */
package operation.route;

import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.session.protocol.tps.model.TagAndGoParam;
import com.ralranix.session.protocol.tps.model.TpsTagAndGoConfigResult;
import com.ralranix.session.protocol.tps.model.TpsTagAndGoResult;
import com.ralranix.support.basecompat.exception.XAException;
import com.ralranix.support.executor.SingleTask;

import app.device.model.Uav;
import app.geo.GeoPoint2;
import app.iot.session.CommandRequest;
import app.mission.path.TpsWayPointBuilder;
import app.net.packet.IotCommands;
import app.operation.geometry.StringResProvider;
import app.resource.ServiceRegistry;
import app.resource.StringResources;
import app.xap.core.XapRequest;

import f.n.j.transport.Address;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Result2;
import f.n.j.transport.Session;

public final class TagAndGoTask extends SingleTask<Integer> {

    public final GeoPoint2 target;
    public final RouteStyle option;
    /**
     * Stays null until setUav is called, and execute3 throws NullPointerException if it is still
     * null.
     */
    public Uav uav;

    public TagAndGoTask(GeoPoint2 target, RouteStyle option){
        this.target = target;
        this.option = option;
    }

    @Override
    public Integer execute3() throws XAException {
        Uav uav = this.uav;
        if (uav == null){
            throw new NullPointerException("Uav is null");
        }

        Session session = ServiceRegistry.instance.getSessionManager().getSession();
        if (session == null){
            throw new NullPointerException("LocalSession is null");
        }

        final Address targetAddress = uav.getLicense();
        TagAndGoParam param = new TagAndGoParam();
        TpsWayPointBuilder wayPointBuilder = new TpsWayPointBuilder();
        // The waypoint is index 0 in segment 1. lengthLimit goes in as speed and spacing as
        // height, and the target's latitude and longitude set its position. Flag, heading type and
        // height source are fixed codes.
        wayPointBuilder.setIndex(0L)
                .setFlag(4)
                .setSegment(1)
                .setSpeed(this.option.getLengthLimit())
                .setHeight(this.option.getSpacing())
                .setHeadingType(1)
                .setHeightSource(1)
                .setLatitude(this.target.getLatitude())
                .setLongitude(this.target.getLongitude());
        param.setTarget(wayPointBuilder.toTpsWayPoint());
        XapRequest<TpsTagAndGoConfigResult> configRequest = Commands.INSTANCE.getTps().configureTagAndGo(param);
        ResponseFrame configFrame = IotCommands.INSTANCE.send("TPS", configRequest);
        Result2 configResult = session.request(new CommandRequest<>(configFrame)).to(targetAddress).execute();
        // Transport failure comes first: its result code becomes the exception code, with the
        // operation-failed message.
        if (!configResult.isSuccess()){
            throw new XAException(configResult.getCode(), StringResProvider.INSTANCE.getString(StringResources.operation_op_fail));
        }
        TpsTagAndGoConfigResult configReply = (TpsTagAndGoConfigResult)configResult.getData();
        // A missing reply maps to -1, so it also fails the status check and is thrown with code
        // -1.
        int configStatus = configReply == null ? -1 : configReply.getStatus();
        if (configStatus != 1){
            throw new XAException(configStatus, StringResProvider.INSTANCE.getString(StringResources.operation_op_fail));
        }


        // Only reached once configuration is accepted. Failures from here on carry the
        // target-error message instead of the operation-failed one.
        XapRequest<TpsTagAndGoResult> executeRequest = Commands.INSTANCE.getTps().executeTagAndGo(0L);
        ResponseFrame executeFrame = IotCommands.INSTANCE.send("TPS", executeRequest);
        Result2 executeResult = session.request(new CommandRequest<>(executeFrame)).to(targetAddress).execute();
        if (!executeResult.isSuccess()){
            throw new XAException(executeResult.getCode(), StringResProvider.INSTANCE.getString(StringResources.operation_target_error));
        }
        TpsTagAndGoResult executeReply = (TpsTagAndGoResult)executeResult.getData();
        int executeStatus = executeReply == null ? -1 : executeReply.getStatus();
        if (executeStatus != 1){
            throw new XAException(executeStatus, StringResProvider.INSTANCE.getString(StringResources.operation_target_error));
        }
        // Reached only after both steps succeed. The target's latitude and longitude are written
        // into the ground and vertical speed fields of the controller status.
        uav.getControllerStatus().setGroundSpeed(this.target.getLatitude());
        uav.getControllerStatus().setVerticalSpeed(this.target.getLongitude());
        return 1;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public final TagAndGoTask setUav(Uav uav) {
        this.uav = uav;
        return this;
    }
}
