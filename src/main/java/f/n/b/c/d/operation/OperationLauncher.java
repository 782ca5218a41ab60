package f.n.b.c.d.operation;

import android.content.Context;
import android.content.Intent;

import com.ralranix.agri.v4.operation.mission.OperationActivity;

import app.notify.NotificationSender;

import f.b.a.a.b.e.d_2;

import i.n.c.i_2;

/**
 * Opens OperationActivity with a device and a land parcel already chosen.
 */
public final class OperationLauncher implements NotificationSender, d_2 {
    /**
     * @param deviceId 设备id
     * @param landGuid 地块id
     */
    @Override
    public void send(Context context, String deviceId, String landGuid) {
        i_2.e(context, "context");
        i_2.e(deviceId, "deviceId");
        i_2.e(landGuid, "landGuid");
        // Both ids travel as string extras under these keys; the activity is started from the
        // caller's context.
        Intent intent = new Intent(context, OperationActivity.class);
        intent.putExtra("CHOOSE_DEVICE_ID", deviceId);
        intent.putExtra("CHOOSE_LAND_GUID", landGuid);
        context.startActivity(intent);
    }

    @Override
    public void e(Context context) {
        i_2.e(context, "context");
    }
}
