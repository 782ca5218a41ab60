package app.operation.provider

import app.operation.provider.device.IDeviceProvider
import com.alibaba.android.arouter.launcher.ARouter

object DeviceProviderLocator {
    /**
     * Looked up again on every read. The cast throws if the lookup yields anything but an
     * IDeviceProvider.
     */
    val deviceProvider: IDeviceProvider
        get() = ARouter.getInstance().build("/operation/provider/device").navigation() as IDeviceProvider
}
