/*
 * Runs a background loop that visits each registered UAV about every 100 ms. On each visit it
 * lowers the UAV's secondary-link quality at most once a second and sends an XNET heartbeat to the
 * UAV's remote endpoint at most once every 2 s. Replies handled in UavDataReceiver raise that
 * quality again. With no connected session it resets the quality instead and waits 200 ms. start
 * sets the running flag before launching, and stop clears it and cancels the task.
 */
package com.ralranix.agri.v4.land.common.mapper

import com.ralranix.session.protocol.xnet.model.XNetHeartbeat
import com.ralranix.support.executor.SingleTask
import app.iot.session.CommandRequest
import app.net.codec.NetLogger.INSTANCE as SessionLogger
import app.net.packet.IotCommands.INSTANCE as IotCommands
import f.n.j.transport.Session
import app.task.Tasks as TaskRunner
import app.util5.Logger.instance as Logger
import app.survey.device.DeviceRegistry.INSTANCE as DeviceRegistry
import app.survey.device.LinkModes.INSTANCE as LinkModes
import app.survey.device.Uav

class UavDataLooper {
    private var task: SingleTask<*>? = null
    /**
     * Both maps are keyed by UAV id. A missing id reads as 0, so the first visit always acts.
     */
    val lastCheckTimes = hashMapOf<String, Long>()
    val lastHeartbeatTimes = hashMapOf<String, Long>()
    private var running = false // 循环是否在运行

    private fun checkUav(uav: Uav) {
        val temp = uav as? Uav ?: return
        val session = SessionManager.currentSession
        if (session?.isConnected != true) {
            log("No Session or Session is Closed, ${session?.isConnected}")
            pause(200)
            temp.getLinkStatus(LinkModes.secondaryValue).resetQuality()
            return
        }
        val linkStatus = temp.getLinkStatus(LinkModes.secondaryValue)
        val lastCheckTime = lastCheckTimes[temp.id] ?: 0L
        // Example: last check at 4200 and now 5000 gives 800, so nothing happens. At 5300 the gap
        // is 1100, so quality drops once.
        if (System.currentTimeMillis() - lastCheckTime > 1000) {
            linkStatus.decreaseQuality() // 每秒最多降低一次
            lastCheckTimes[temp.id] = System.currentTimeMillis()
        }
        sendHeartbeat(session, temp)
        // While a UAV is disconnected and has been offline under 2000 ms, each visit waits an
        // extra 100 ms.
        if (!temp.isConnected() && linkStatus.offlineDuration() < 2000) {
            log("${temp.name}离线了切换中")
            pause(100)
        }
    }

    private fun sendHeartbeat(session: Session, uav: Uav) {
        try {
            //使用uav设备的远端地址
            val lastHeartbeatTime = lastHeartbeatTimes[uav.id] ?: 0L
            // Example: last heartbeat at 10000 and now 11500 gives 1500, which is under 2000, so
            // the send is skipped. The time is stored before sending, so a failed send still waits
            // the full 2 s.
            if (System.currentTimeMillis() - lastHeartbeatTime < 2000) {
                return
            }
            lastHeartbeatTimes[uav.id] = System.currentTimeMillis()
            val xNetHeart = XNetHeartbeat()
            val command = IotCommands.send("XNET", Commands.xNet.heartbeat(xNetHeart))
            session.request(CommandRequest(command))
                .endpoint(uav.getRemoteEndpoint()).execute()
            SessionLogger.logInfo(tag, "<<<<<<<<<<<<<<<<<<<<<<session heartbeat")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun pause(milliseconds: Long) {
        Thread.sleep(milliseconds)
    }

    fun start() {
        running = true
        TaskRunner.execute {
            // The loop ends when the task is cancelled or stop has cleared running.
            while (it.isRunning() && running) {
                DeviceRegistry.getUavDevices().forEach { uav ->
                    checkUav(uav)
                    Thread.sleep(100)
                }
            }
        }.also {
            task = it
        }?.start()
    }

    fun stop() {
        running = false
        task?.cancel()
    }

    companion object {
        var tag = "UavDataLooper"
        var logEnabled = true

        private fun log(msg: String) {
            if (!logEnabled) return
            Logger.logLongDebug(tag, msg)
        }
    }
}
