package app.operation.provider

import app.operation.provider.device.IDeviceProvider
import f.b.a.a.c.a_2

object DeviceProviderLocator {
    /**
     * Looked up again on every read. The cast throws if the lookup yields anything but an
     * IDeviceProvider.
     */
    val deviceProvider: IDeviceProvider
        get() = a_2.c().a("/operation/provider/device").B() as IDeviceProvider
}
