package app.operation.provider

import app.groups.GroupSource
import com.alibaba.android.arouter.launcher.ARouter

object DeviceProviderLocator {
    /**
     * Looked up again on every read. The cast throws if the lookup yields anything but a
     * GroupSource.
     */
    val deviceProvider: GroupSource
        get() = ARouter.getInstance().build("/operation/provider/device").navigation() as GroupSource
}
