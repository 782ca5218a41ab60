/*
 * Runs a background task that keeps walking the registry's devices and sends each one status
 * requests over the current session without waiting for replies. Each request kind is throttled
 * per device serial number. start launches the task, and stop clears the running flag and cancels
 * the task. Every poll sleeps and the loop adds 100 ms per device, so one device costs 200 ms on
 * the short-outage path, 300 ms when nothing is sent or the device is disconnected, and 400 ms
 * when it is connected. The timestamp maps and lastRefreshTime carry state from one pass to the
 * next.
 */
package com.ralranix.agri.v4.land.common.mapper

import com.ralranix.support.executor.SingleTask
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import f.n.j.transport.Session
import app.task.Tasks
import app.util5.Logger
import app.survey.device.Acs2
import app.survey.device.DeviceRegistry.INSTANCE as DeviceRegistry
import app.survey.device.LinkModes.INSTANCE as LinkModes

/**
 * Keeps no device list of its own: each pass rereads DeviceRegistry, so devices that are added or
 * removed take effect on the next pass.
 */
class RcDataLooper2 {


    /**
     * start overwrites this reference, so stop cancels only the task that was started most
     * recently.
     */
    private var task: SingleTask<*>? = null

    /**
     * The loop condition reads this flag only before each full pass over the devices. Clearing it
     * therefore ends the loop after the current pass, unless cancel stops the task sooner.
     */
    private var running = false

    fun start() {
        running = true
        // The inner it shadows the task parameter. The 100 ms pause after each device comes on top
        // of the sleeps inside pollDevice.
        task = Tasks.create {
            while (it.isRunning() && running) {
                DeviceRegistry.getDevices().forEach {
                    pollDevice(it)
                    Thread.sleep(100)
                }
            }
        }
        task?.start()
    }

    fun stop() {
        running = false
        task?.cancel()
    }

    companion object {
        var enabled = true
        var tag = "RcDataLooper"
    }

    /**
     * The status request goes out on every call that has a connected session. The gateway, RTK and
     * station requests go out only while the device reports itself connected. Each of these is
     * still subject to its own throttle.
     */
    private fun pollDevice(device: Acs2) {
        val session = SessionManager.currentSession
        if (session != null && session.isConnected) {
            try {
                // Captured before any request is sent, and used below for the short-outage check.
                val receiverLinkStatus = device.getLinkStatus(LinkModes.secondaryValue)
                pollAcs2Status(session, device)
                if (device.isConnected()) {
                    pollGateWayStatus(session, device)
                    sleepFor(100)
                    pollRtkStatus(session, device)
                    pollRemoteStationInfo(session, device)
                }
                // lastRefreshTime is shared by all devices, so across the whole registry there is
                // at most one decreaseQuality per second. It lands on whichever device is being
                // polled when the second runs out. For example, with three connected devices at
                // 400 ms each, it hits roughly every third poll. The increaseQuality calls in
                // RcDataReceiver's callbacks offset it.
                if (System.currentTimeMillis() - lastRefreshTime > 1000) {
                    device.getLinkStatus(LinkModes.secondaryValue).decreaseQuality()
                    lastRefreshTime = System.currentTimeMillis()
                }
                //遥控器瞬断时，离线不足2秒则不做额外处理
                if (!device.isConnected() && receiverLinkStatus.offlineDuration() < 2000) {
                    // Reached only for a disconnected device that has been offline for under 2000
                    // ms. Returning here skips the trailing 200 ms sleep, so the device is
                    // revisited sooner. Once it has been offline for 2 s or more, it falls through
                    // to the normal sleep.
                    log("${device.name}离线了切换中")
                    sleepFor(100)
                    return
                }



            } catch (e: Exception) {
                // A failure while polling one device is printed and swallowed, so the loop moves
                // on to the next device. The 200 ms sleep below still runs.
                e.printStackTrace()
            }
            sleepFor(200)
        } else {
            // Nothing is sent without a connected session. The pause keeps the loop from spinning
            // while it waits for one.
            log("No Session or Session is Closed, ${session?.isConnected}")
            sleepFor(200)
        }
    }

    fun sleepFor(number: Long) {
        Thread.sleep(number)
    }

    fun log(string: String) {
        if (!enabled) return
    }

    /**
     * Start of the current one-second decay window. It is set at construction, so the first
     * decrease comes at least 1 s after the looper is created.
     */
    var lastRefreshTime = System.currentTimeMillis()

    /**
     * Last send time per serial number, one map for each request kind. A missing key reads as 0,
     * so the first poll of a device always sends.
     */
    val acs2Timestamps = HashMap<String, Long>()
    val gateWayTimestamps = HashMap<String, Long>()
    val rtkTimestamps = HashMap<String, Long>()
    val remoteStationTimestamps = HashMap<String, Long>()

    /**
     * Allows one status request per device every 500 ms. The timestamp is stored before sending,
     * so a send that throws still uses up the interval. For example, after a send at t=1000, a
     * call at 1400 is skipped and a call at 1500 sends.
     */
    fun pollAcs2Status(session: Session, device: Acs2) {
        // 遥控器状态拉去的频率
        val timeBefore = (acs2Timestamps[device.sn] ?: 0L)
        if ((System.currentTimeMillis() - timeBefore) < 500) {
            return
        } else {
            acs2Timestamps[device.sn] = System.currentTimeMillis()
        }
        val acs2StatusRequest = Commands.rc.statusData
        val acs2StatusRequestFrame = IotCommands.send("ACS2", acs2StatusRequest)
        // Sent with waitResponse(false). RcDataReceiver registers a callback for the same
        // Commands.rc.statusData command object.
        session.request(CommandRequest(acs2StatusRequestFrame)).endpoint(device.getRemoteEndpoint())
                .waitResponse(false)
                .execute()
    }


    /**
     * 拉取网关状态
     */
    fun pollGateWayStatus(session: Session, device: Acs2) {
        // 遥控器状态拉去的频率
        val timeBefore = (gateWayTimestamps[device.sn] ?: 0L)
        // Uses the same 500 ms per-device throttle as the status poll, but tracks it in a separate
        // map, so the two kinds never hold each other back.
        if ((System.currentTimeMillis() - timeBefore) < 500) {
            return
        } else {
            gateWayTimestamps[device.sn] = System.currentTimeMillis()
        }
        val rcStatusRequest = Commands.rc.gatewayStatus
        val acs2StatusRequestFrame = IotCommands.send("CLP", rcStatusRequest)
        val cmdRequest = CommandRequest(acs2StatusRequestFrame)
        Logger.instance.logLongDebug("RCCommand", "getGateWayStatus " + cmdRequest.cacheKey())
        session.request(cmdRequest).endpoint(device.getRemoteEndpoint()).waitResponse(false).execute()
    }

    /**
     * 拉取RTK设备状态
     */
    fun pollRtkStatus(session: Session, device: Acs2) {
        // 遥控器状态拉去的频率
        val timeBefore = (rtkTimestamps[device.sn] ?: 0L)
        if ((System.currentTimeMillis() - timeBefore) < 500) {
            return
        } else {
            rtkTimestamps[device.sn] = System.currentTimeMillis()
        }
        val xrtkStatusRequest = Commands.xrtk.deviceStatus
        val xrtkStatusRequestFrame = IotCommands.send("XRTKCMD", xrtkStatusRequest)
        val cmdRequest = CommandRequest(xrtkStatusRequestFrame)
        Logger.instance.logLongDebug(
                "RCCommand", "getRTKStatus " + cmdRequest.cacheKey())
        session.request(cmdRequest).endpoint(device.getRemoteEndpoint()).waitResponse(false).execute()
    }

    /**
     * 拉取RTK基站信息，拉取频率较低
     */
    fun pollRemoteStationInfo(session: Session, device: Acs2) {
        val timeBefore = (remoteStationTimestamps[device.sn] ?: 0L)
        // Throttled to once every 5000 ms per device instead of 500 ms. pollDevice also calls this
        // only while the device is connected.
        if ((System.currentTimeMillis() - timeBefore) < 5000) {
            return
        } else {
            remoteStationTimestamps[device.sn] = System.currentTimeMillis()
        }
        val remoteStationInfo = Commands.xrtk.remoteStationInfo
        val remoteStationFrame = IotCommands.send("XRTKCMD", remoteStationInfo)
        val cmdRequest = CommandRequest(remoteStationFrame)
        Logger.instance.logLongDebug(
                "RCCommand", "getRemoteStationInfo " + cmdRequest.cacheKey())
        session.request(cmdRequest).endpoint(device.getRemoteEndpoint()).waitResponse(false).execute()

    }
}
