package f.n.b.c.d.operation;

import android.content.Context;
import android.content.Intent;

import com.ralranix.agri.v4.operation.mission.OperationActivity;

import app.notify.NotificationSender;
import app.operation.provider.router.IOperationRouter;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens OperationActivity with a device and a land parcel already chosen: the operation router
 * ("/operation/operation/start") the land screens hand a chosen UAV and land on to.
 */
public final class OperationLauncher implements NotificationSender, IProvider, IOperationRouter {
    /**
     * @param deviceId 设备id
     * @param landGuid 地块id
     */
    @Override
    public void send(Context context, String deviceId, String landGuid) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(landGuid, "landGuid");
        // Both ids travel as string extras under these keys; the activity is started from the
        // caller's context.
        Intent intent = new Intent(context, OperationActivity.class);
        intent.putExtra("CHOOSE_DEVICE_ID", deviceId);
        intent.putExtra("CHOOSE_LAND_GUID", landGuid);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
