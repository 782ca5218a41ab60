/*
 * Deploy step that rejects a mission whose first land is too large, throwing MissionException
 * 100002 when the converted area exceeds 300, and otherwise reports one of one steps done.
 */
package app.dsm.task;

import app.resource.StringResources;
import app.mission.path.Mission2;
import f.n.b.c.d.s.deploy.DeployContext;
import app.operation.geometry.StringResProvider;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AreaCheckTask extends MissionTask {
    public final DeployContext deployContext;
    public final Function2<Integer, Integer, Unit> onProgress;


    @Override
    public void execute2() throws MissionException {
        Mission2 mission = this.deployContext.getMission();
        // Converted bounds area of the first land, rounded to two decimals, must not exceed 300
        if (Math.round(mission.getLands().get(0).getBoundsAreaSize() * 0.0015 * (double)100) / 100.0D  > 300.0D) {
            // Example: a bounds area of 200000 gives 300.0 and passes, while 200004 gives 300.006,
            // rounds to 300.01 and throws.
            throw new MissionException(100002, StringResProvider.INSTANCE.getString(StringResources.operation_nav_more_300_area));
        }

        this.onProgress.invoke(1, 1);
    }

    @SuppressWarnings("unchecked")
    public AreaCheckTask(DeployContext deployContext, Function2<? super Integer, ? super Integer, Unit> progress) {
        super(progress);
        this.deployContext = deployContext;
        // onProgress and the superclass progress field hold the same function.
        this.onProgress = (Function2<Integer, Integer, Unit>) progress;
    }
}
