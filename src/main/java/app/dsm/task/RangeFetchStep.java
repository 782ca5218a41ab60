/*
 * Fetches the DSM operation area from the aircraft and replaces the mission config's nav range
 * point list with the returned points, converted to degrees and metres. execute2 requires a
 * connected session, then calls loadRangePoints. That method sends one NAV range request with a
 * 1000 ms timeout and five retries, targeting the aircraft licence. The config list is shared
 * mission state that this step overwrites in place. Progress is reported as 1 of 1 only after the
 * new points are stored.
 */
package app.dsm.task;

import app.resource.ServiceRegistry;
import app.resource.StringResources;
import app.device.model.Uav;
import app.mission.path.Mission2;
import f.n.b.c.d.s.deploy.DeployContext;
import app.operation.geometry.StringResProvider;
import app.iot.session.CommandRequest;
import app.net.packet.IotCommands;
import app.xap.core.XapRequest;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Result2;
import f.n.j.transport.Session;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.nav.model.NavRangeInfo;
import com.ralranix.support.geo.LatLngAlt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * 获取DSM作业区域
 */
public final class RangeFetchStep extends MissionTask {
    public final DeployContext context;
    /**
     * The constructor's progress callback, narrowed from its wildcard type so it can be invoked
     * with Integer arguments.
     */
    public final Function2<Integer, Integer, Unit> progress14;

    @SuppressWarnings("unchecked")
    public RangeFetchStep(DeployContext deployContext, Function2<? super Integer, ? super Integer, Unit> progress) {
        super(progress);
        this.context = deployContext;
        this.progress14 = (Function2<Integer, Integer, Unit>) progress;
    }

    @Override
    public void execute2() throws MissionException {
        Session session = ServiceRegistry.instance.getSessionManager().getSession();
        if (session == null || !session.isConnected()) {
            // A missing or disconnected session fails the step with code 10902, leaving the stored
            // range points unchanged.
            throw new MissionException(10902, StringResProvider.INSTANCE.getString(StringResources.operation_session_error));
        }
        loadRangePoints(context.getMission(), session, context.getUav());
        // Runs only after loadRangePoints returned normally, so the mission config already holds
        // the fetched points at this point.
        progress14.invoke(1, 1);
    }

    public final void loadRangePoints(Mission2 mission, Session session, Uav uav) throws MissionException {
        try {
            XapRequest<NavRangeInfo> request =
                    Commands.INSTANCE.getNav().getRangeInfo();
            ResponseFrame frame = IotCommands.INSTANCE.send("NAV", request);
            Result2<NavRangeInfo> result = session.request(new CommandRequest<>(frame))
                    .timeout(1000L)
                    .awaitReply(true)
                    .retries(5)
                    .target(uav.getLicense())
                    .execute();
            if (!result.isSuccess()) {
                // A request that does not succeed yields code 90001, with the result code appended
                // in parentheses, and the existing points stay as they were.
                throw new MissionException(90001, StringResProvider.INSTANCE.getString(StringResources.operation_get_dsm_range_fail) + "(" + result.getCode() + ")");
            }
            NavRangeInfo data = result.getData();
            // A reply with no data fails with 90002 before the list is touched.
            if (data == null) {
                throw new MissionException(90002, StringResProvider.INSTANCE.getString(StringResources.operation_get_dsm_range_fail));
            } else {
                // Clearing first keeps the list to exactly this reply's points, so repeated runs
                // do not pile up duplicates. The clear happens before the conversion is evaluated,
                // so if the conversion throws, the list is left empty. For example, latitude
                // 301234567 becomes 30.1234567 degrees and height 15000 becomes 15.0 metres.
                mission.getConfig().getNavRangePoints().clear();
                // latitude/longitude arrive scaled by 1e7, height in millimetres
                mission.getConfig().getNavRangePoints().addAll(CollectionsKt.map(data.getPoints(), it -> new LatLngAlt(it.getLatitude() / 1e7d, it.getLongitude() / 1e7d, it.getHeight() / 1000d)));
                String tag = "getNavRangeInfo: navRangePoints size = " + mission.getConfig().getNavRangePoints().size();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A MissionException other than a timeout keeps its own code, and any other
            // non-timeout exception becomes 90004.
            if (!(e instanceof CommandTimeoutException)) {
                if (e instanceof MissionException) throw e;
                throw new MissionException(90004, StringResProvider.INSTANCE.getString(StringResources.operation_get_dsm_range_fail));
            }
            // A timeout after all retries also fails the step, with the same code.
            throw new MissionException(90004, StringResProvider.INSTANCE.getString(StringResources.operation_get_dsm_range_fail));
        }
    }
}
