package com.ralranix.emulator.devices.apps

import app.airplane.AirPlane
import app.airplane.state.AirPlaneState
import app.net.codec.ByteStream
import app.protocol.message.F8Frame
import f.n.d.protocol.AirplaneCommander

/**
 * The mapping camera (CameraApi, F8 target 14). The route camera config (1) puts it in route
 * mode, which the status (28) reports as routerModules 0x81, the value MissionReadyProcess waits
 * for.
 */
class Camera(airPlane: AirPlane, airPlaneState: AirPlaneState) : AirplaneCommander(airPlane, airPlaneState) {
    override fun getChannel(): Int = 14

    @Volatile private var routerModules = 0

    init {
        registerF8(1, defaultHandler)
        registerF8(28, defaultHandler)
    }

    override fun handleF8(channel: Int, flowId: Int, f8Frame: F8Frame, parser: Any?): ByteArray? {
        if (channel == 1) {
            routerModules = 0x81
            return null
        }
        // CameraStatusResult's 22 bytes: status, image count, router modules, the rest zero.
        return ByteStream(22).writeShort(0).writeShort(0).writeUnsignedByte(routerModules).data
    }
}
