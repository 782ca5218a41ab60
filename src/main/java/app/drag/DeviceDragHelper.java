/*
 * Starts a platform drag from a view, passing the device profile as the drag's local state and
 * drawing it with a DeviceDragShadow, with no clip data and no flags.
 */
package app.drag;

import android.os.Build;
import android.view.View;

import f.n.b.c.d.o.contracts.DeviceProfile;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDragHelper {
    public static final void startDeviceDrag(View view, DeviceProfile deviceProfile) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(deviceProfile, "device");
        DeviceDragShadow deviceDragShadow = new DeviceDragShadow(view, deviceProfile);
        // startDragAndDrop exists from API 24; older releases use the deprecated startDrag with
        // the same arguments.
        if (Build.VERSION.SDK_INT >= 24) {
            view.startDragAndDrop(null, deviceDragShadow, deviceProfile, 0);
        } else {
            view.startDrag(null, deviceDragShadow, deviceProfile, 0);
        }
    }
}
