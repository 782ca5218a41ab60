/*
 * Keeps one survey device's state models current from the active session. It first waits for a
 * session, then subscribes seven push streams whose callbacks write straight into the device.
 * After that it polls a fixed list of status queries about every 100 ms on a background task. Each
 * query has its own try block, so one failing query never stops the rest of the pass. Many queries
 * are also throttled to once a second through an updateAt timestamp. The companion flag pauses
 * polling without ending the task, and the finally block unsubscribes the same streams on the same
 * session when the loop ends.
 */
package com.ralranix.agri.v4.survey.air.looper

import app.device.model.ModuleInfo
import android.text.TextUtils
import com.ralranix.agri.api.ApiFactory
import kotlinx.coroutines.runBlocking
import app.module.registry.SurveyDeviceStore.INSTANCE as SurveyDeviceStore
import app.net.codec.HexUtil
import app.task.BackgroundTask
import com.ralranix.agri.v4.survey.air.detail.status.BatteryStatus
import com.ralranix.agri.v4.survey.air.exception.DeviceAuthFailException
import com.ralranix.agri.v4.survey.air.session.SessionManager
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.GetCameraStatusData
import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.FCModuleParam
import com.ralranix.agri.v4.survey.air.session.protocol.flymap.model.FlyMapTime
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsParam
import com.ralranix.agri.v4.survey.air.session.protocol.rover.model.MotorInfo
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.agri.v4.survey.air.session.requestRouter
import com.ralranix.agri.v4.survey.air.session.requestToHead
import com.ralranix.agri.v4.survey.air.session.requestToRouter
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.f8.model.F8BatteryParam
import f.n.j.endpoint.device.DeviceAddress
import f.n.j.transport.Session

class RCDataLooper {

    //保持程序的连续，并不代表是在运行轮询
    companion object {
        /**
         * Shared by every instance because it lives in the companion. While it is true, the poll
         * loop only sleeps in 200 ms steps and sends no queries, but the stream subscriptions stay
         * active.
         */
        private var running: Boolean = false
        fun isRunning(): Boolean {
            return running
        }

        fun setRunning(running: Boolean) {
            Companion.running = running
        }
    }

    /**
     * Holds the last started task. startLooping reads it so that a second loop is not started
     * while one is still running.
     */
    private var looperJob: BackgroundTask<String, *>? = null

    /**
     * Each stream command is built once per instance. The same objects are passed to both
     * subscribeAll and unsubscribeAll.
     */
    private val routeMissionStream = SurveyCommandManager.tpsCommands.routeMission()//任务执行状态
    private val flyMapNotifyStream = SurveyCommandManager.flyMapCommands.getFlyMapNotify()//飞图状态监听流
    private val msTaskStateStream = SurveyCommandManager.msCommands.getMsTaskState()//建图状态监听流
    private val sprayStatusStream = SurveyCommandManager.sprayCommands.getSprayStatus()//药箱状态监听流
    private val functionStatusStream = SurveyCommandManager.tpsCommands.functionStatus()//功能状态监听流
    private val deviceStatusStream = SurveyCommandManager.tpsCommands.deviceStatus()//装置状态监听流
    private val tpsStatusStream = SurveyCommandManager.tpsCommands.tpsStatus()//综合状态监听流

    /**
     * Sends each subscription with a callback that ignores replies whose data is null. With a null
     * session no call is made. Callbacks can run in any order relative to the poll loop, and both
     * write the same device models.
     */
    private fun subscribeAll(session: Session?, device: SurveyDevice) {
        // Debug text only; it is built but not printed.
        "subscribeCmd: endPoint = " + device.endPoint
        session?.sendWithCallback(routeMissionStream, device.endPoint) { it, _ ->
            val data = it.data ?: return@sendWithCallback
            device.routeMissionStatus.setRouteMissionStatus(data)
        }
        session?.sendWithCallback(flyMapNotifyStream, device.endPoint) { it, _ ->
            val data = it.data ?: return@sendWithCallback
            // flyMapStart is only ever set to true in this class, here and in fetchFlyMapState, so
            // once a 105 arrives it stays set for the rest of this loop.
            if (data.processType == 105) {
                device.flyMapStart = true
            }
            device.flyMapStatus.setFlyMapStatus(data)
        }
        session?.sendWithCallback(msTaskStateStream, device.endPoint) { it, _ ->
            val data = it.data ?: return@sendWithCallback
            device.mapServiceStatus.setMsState(data)
            // A code of "00000" sets msStart. That flag gates fetchZipProgress, so until some
            // reply carries this code no zip progress is requested.
            if (data.code == "00000") {
                device.msStart = true
            }
        }
        session?.sendWithCallback(sprayStatusStream, device.endPoint) { it, _ ->
            val data = it.data ?: return@sendWithCallback
            device.sprayStatus.setData(data)
        }
        session?.sendWithCallback(functionStatusStream, device.endPoint) { it, _ ->
            val data = it.data ?: return@sendWithCallback
            device.funStatus.setData(data)
        }
        session?.sendWithCallback(deviceStatusStream, device.endPoint) { it, _ ->
            val data = it.data ?: return@sendWithCallback
            device.deviceStatus.setData(data)
            "subscribeCmd: " + device.deviceStatus
        }
        // The combined status reply feeds three models at once, overlapping the deviceStatus,
        // functionStatus and routeMission streams. Whichever reply is applied last decides what
        // the model holds.
        session?.sendWithCallback(tpsStatusStream, device.endPoint) { it, _ ->
            val data = it.data ?: return@sendWithCallback
            device.deviceStatus.setData(data)
            device.funStatus.setData(data)
            device.routeMissionStatus.setData(data)
        }
    }

    /**
     * Addresses each stream to a DeviceAddress built from deviceId, whereas subscribeAll sends to
     * device.endPoint.
     */
    private fun unsubscribeAll(session: Session?, device: SurveyDevice) {
        session?.sendFrame(routeMissionStream, DeviceAddress(device.deviceId))
        session?.sendFrame(flyMapNotifyStream, DeviceAddress(device.deviceId))
        session?.sendFrame(msTaskStateStream, DeviceAddress(device.deviceId))
        session?.sendFrame(sprayStatusStream, DeviceAddress(device.deviceId))
        session?.sendFrame(functionStatusStream, DeviceAddress(device.deviceId))
        session?.sendFrame(deviceStatusStream, DeviceAddress(device.deviceId))
        session?.sendFrame(tpsStatusStream, DeviceAddress(device.deviceId))
    }

    fun startLooping() {
        // Returns when a task exists and reports running. A task that is null, finished or
        // cancelled is replaced by a new one.
        if (looperJob?.isRunning() == true) return
        looperJob = PollLoop().start()
    }

    fun stopLooping() {
        // Does nothing if startLooping was never called.
        looperJob?.cancel()
    }

    inner class PollLoop : BackgroundTask<String, Unit>() {

        /**
         * Runs the whole loop on the task's background thread, so the blocking sleeps and the
         * runBlocking HTTP call never run on the caller's thread.
         */
        override fun compute() {
            pollLoop()
        }

        private fun pollLoop() {
            // The device is read once per run, and every fetch that takes a device writes to this
            // object. fetchRadarStatus, fetchRadarInfo and the isV40 check in fetchSteerStatus
            // read SurveyDeviceStore.device again instead.
            val device = SurveyDeviceStore.device
            var session: Session? = null
            try {
                // Polls for a session once a second and marks the device offline on each miss.
                // Only a session or an exception, such as an interrupt during the sleep, leaves
                // this wait.
                while (true) {
                    session = SessionManager.getCurrentSession()
                    if (session != null)
                        break
                    device.deviceLinkStatus.offline()
                    Thread.sleep(1000)
                }

                subscribeAll(session, device)

                // The unqualified isRunning() resolves to the BackgroundTask member, so this is
                // the task's own state. The companion pause flag is checked by name on the next
                // line.
                while (isRunning()) {

                    if (RCDataLooper.isRunning()) {
                        Thread.sleep(200)
                        continue
                    }

                    // Timeouts and auth failures are swallowed silently and other exceptions are
                    // printed. In each case the pass moves on to the next query.
                    try {
                        fetchFlyMapState(session, device)
                    } catch (e: CommandTimeoutException) {
                    } catch (e: DeviceAuthFailException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        fetchMsTaskInfo(session, device)
                    } catch (e: CommandTimeoutException) {
                    } catch (e: DeviceAuthFailException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        fetchFlyMapInfo(session, device)
                    } catch (e: CommandTimeoutException) {
                    } catch (e: DeviceAuthFailException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        fetchMsProgress(session, device)
                    } catch (e: CommandTimeoutException) {
                    } catch (e: DeviceAuthFailException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // Only a generic catch is used here because this query goes over HTTP
                        // rather than the session.
                        fetchZipProgress(device)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        fetchCameraStatus(session, device)
                    } catch (e: CommandTimeoutException) {
                    } catch (e: DeviceAuthFailException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        fetchPowerStatus(session, device)
                    } catch (e: CommandTimeoutException) {
                    } catch (e: DeviceAuthFailException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        fetchSteerStatus(session, device)
                    } catch (e: CommandTimeoutException) {
                    } catch (e: DeviceAuthFailException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        fetchMotorInfo(session, device)
                    } catch (e: CommandTimeoutException) {
                    } catch (e: DeviceAuthFailException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        fetchBatteryStatus(session, device)
                    } catch (e: CommandTimeoutException) {
                    } catch (e: DeviceAuthFailException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Both radar fetches catch their own exceptions, so they need no wrapper here.
                    fetchRadarStatus()

                    fetchRadarInfo()

                    try {
                        fetchModuleList(session, device)
                    } catch (e: CommandTimeoutException) {
                    } catch (e: DeviceAuthFailException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        fetchRtkStatus(device)
                    } catch (e: CommandTimeoutException) {
                    } catch (e: DeviceAuthFailException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Queries with no updateAt throttle run every pass, about ten times a second
                    // at most: fly map state, MS task info, battery, both radar queries, module
                    // list and RTK.
                    Thread.sleep(100)
                }
            } catch (e: Exception) {
                // Any exception that escapes the inner catches, for example an interrupt during a
                // sleep, ends the loop for good. A new loop needs another startLooping.
                e.printStackTrace()
            } finally {
                // Unsubscribes on the same session used to subscribe. If no session was ever
                // obtained, session is null and every call does nothing.
                unsubscribeAll(session, device)
            }
        }

    }

    private fun fetchRtkStatus(device: SurveyDevice) {
        // retry = 0 gives one attempt. A null reply leaves the previous station ID in place, and
        // only StationID is copied from the reply.
        val result = SurveyCommandManager.gpsCommands.getRtkStatus().requestToRouter(retry = 0)
                ?: return

        "getRTKStatus: " + result
        device.fcData.stationID = result.StationID

    }

    private fun fetchRadarInfo() {
        try {
            // A null reply is turned into an Exception, so the generic catch prints it, while
            // timeouts and auth failures pass silently.
            val status = SurveyCommandManager.navCommands.getRadarInfo().requestToHead()
                    ?: throw Exception("radarInfo is null")
            SurveyDeviceStore.device.radarStatus.setData(status)
        } catch (e: DeviceAuthFailException) {

        } catch (e: CommandTimeoutException) {

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fetchRadarStatus() {
        try {
            // Writes through the same radarStatus.setData as fetchRadarInfo, and runs just before
            // it in every pass.
            val status = SurveyCommandManager.navCommands.getRadarState().requestToHead()
                    ?: throw Exception("radarStatus is null")
            SurveyDeviceStore.device.radarStatus.setData(status)
        } catch (e: DeviceAuthFailException) {

        } catch (e: CommandTimeoutException) {

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fetchSteerStatus(session: Session?, device: SurveyDevice) {
        // Only V40 devices are queried. On others the steer model is never touched.
        if (!SurveyDeviceStore.device.isV40) {
            return
        }
        // This reads updateAt but never writes it. The throttle only holds if setSteerStatus or
        // another writer stamps it.
        if (System.currentTimeMillis() - device.steerStatus.updateAt < 1000) {
            return
        }

        val command = SurveyCommandManager.f8Command.getSteerStatus()

        // The same command is sent twice: the first reply goes to slot 0 and the second to slot 1.
        // If the first is null nothing changes, and if only the second is null only slot 0 is
        // updated.
        val status0 = command.requestToRouter(timeout = 1000, retry = 0) ?: return
        "getSteerStatus 0: " + status0
        device.steerStatus.setSteerStatus(status0, 0)

        val status1 = command.requestToRouter(timeout = 1000, retry = 0) ?: return
        "getSteerStatus 1: " + status1
        device.steerStatus.setSteerStatus(status1, 1)
    }

    private fun fetchModuleList(session: Session?, device: SurveyDevice) {
        // Pages are fetched until pageIndex reaches the pageCount from the latest reply. With
        // pageCount 3, pages 0, 1 and 2 are requested; after page 2 pageIndex becomes 3 and the
        // loop breaks. A reply with pageCount 0 or 1 stops after the first page.
        var pageIndex = 0
        var pageCount = 0.toShort()
        while (true) {

            val command = SurveyCommandManager.f8Command
                    .getFcModuleData(FCModuleParam().apply {
                        this.pageIndex = pageIndex
                    })

            "requestModuleListVersion: " + HexUtil.bytesToHex(command.buffer)

            // This reads SessionManager.getCurrentSession() directly rather than its session parameter. A null session or reply
            // ends paging, and pages already merged are kept.
            val data = SessionManager.getCurrentSession()?.requestRouter(device.deviceId, command) ?: return

            "requestModuleListVersion:module size =  " + data.modules.size
            "requestModuleListVersion: pageCount = " + pageCount.toInt()
            "requestModuleListVersion: pageIndex = " + pageIndex

            // The registry keeps ModuleInfo records, stamped now so they count as online.
            device.moduleManager.addAll(data.modules.map {
                ModuleInfo().apply {
                    // status is widened to Int for ModuleInfo, and the software and hardware
                    // versions become firmwareCode and hardwareCode.
                    type = it.type; index = it.index; port = it.port; status = it.status.toInt()
                    firmwareCode = it.softwareVersion; hardwareCode = it.hardwareVersion; lastUpdate = System.currentTimeMillis()
                }
            })
            pageCount = data.pageCount
            pageIndex++

            if (pageIndex >= pageCount) {
                break
            }
        }
    }

    private fun fetchMotorInfo(session: Session?, device: SurveyDevice) {
        // Throttled to one request a second. updateAt is stamped only after a non-null reply, so a
        // failed or empty request is tried again on the next pass, about 100 ms later.
        if (System.currentTimeMillis() - device.motorInfo.updateAt < 1000) {
            return
        }

        val result = SurveyCommandManager.roverCommands.motorInfo(MotorInfo()).requestToRouter(retry = 0) ?: return

        device.motorInfo.setMotorInfo(result)
        device.motorInfo.updateAt = System.currentTimeMillis()
    }

    private fun fetchFlyMapInfo(session: Session?, device: SurveyDevice) {
        // When the model reports dirty for the 10000 window it is reset before the throttle check.
        // A stale model is therefore cleared even in a pass that sends no request.
        if (device.flyMapInfo.isDirty(10000)) {
            device.flyMapInfo.reset()
        }
        if (System.currentTimeMillis() - device.flyMapInfo.updateAt < 1000) {
            return
        }

        val command = SurveyCommandManager.flyMapCommands.getFlyMapInfo(FlyMapTime())

        // This goes to the head rather than the router. The throttle stamp on the next lines is
        // set only after a reply is stored.
        val result = command.requestToHead(retry = 0) ?: return

        "getFlyMap: " + result
        device.flyMapInfo.setFlyMapInfo(result)
        device.flyMapInfo.updateAt = System.currentTimeMillis()
    }

    private fun fetchFlyMapState(session: Session?, device: SurveyDevice) {
        // Unthrottled, and handles the reply the same way as the flyMapNotify stream callback, so
        // polling and push both update flyMapStatus.
        val result = SurveyCommandManager.flyMapCommands.getFlyMapEvents().requestToHead(retry = 0) ?: return

        "getFlyMapState: " + result
        if (result.processType == 105) {
            device.flyMapStart = true
        }
        device.flyMapStatus.setFlyMapStatus(result)
    }

    private fun fetchMsProgress(session: Session?, device: SurveyDevice) {
        // Neither this method nor its success path stamps updateAt, so the throttle depends on
        // setMsTaskStatus or another writer.
        if (System.currentTimeMillis() - device.mapServiceTaskStatus.updateAt < 1000) {
            return
        }

        // Without a mission uuid there is no task to ask about, so nothing is sent.
        if (TextUtils.isEmpty(device.missionInfo.uuid)) {
            return
        }

        val command = SurveyCommandManager.msCommands
                .getMsTaskStates(MsParam(device.missionInfo.uuid))

        val result = command.requestToHead(retry = 0) ?: return

        "getMSProgress: " + result
        device.mapServiceTaskStatus.setMsTaskStatus(result)

        if (result.code == "00000") {
            device.msStart = true
        }
    }

    /**
     * The stamp is set before the HTTP call, so a failing call still waits a full second before
     * the next try. For example, a call at 5000 ms that throws blocks retries until 6000 ms.
     */
    private var zipProgressAt = 0L

    /**
     * The cloud's packing of the map the MS sends (the board's results progress reads it), asked
     * once a second while the MS runs the mission's task.
     */
    private fun fetchZipProgress(device: SurveyDevice) {
        if (!device.msStart || TextUtils.isEmpty(device.missionInfo.uuid)) return
        if (System.currentTimeMillis() - zipProgressAt < 1000) return
        zipProgressAt = System.currentTimeMillis()
        // runBlocking holds the poll thread until the HTTP call returns, which delays every later
        // query in the pass.
        val result = runBlocking { ApiFactory.instance.createFlyMapApi().getZipProgress(device.missionInfo.uuid) }
        device.httpMapServiceStatus.setData(result.data)
    }

    private fun fetchMsTaskInfo(session: Session?, device: SurveyDevice) {
        // A null reply is thrown as a RuntimeException, which the loop's generic catch prints on
        // every pass in which the head does not answer.
        val result = SurveyCommandManager.msCommands.getMsTaskInfo().requestToHead(retry = 0)
                ?: throw RuntimeException("result is null")

        "msCommands getMSTaskState: " + result
        device.mapServiceTaskInfo.setMsTaskInfo(result)
    }

    private fun fetchBatteryStatus(session: Session?, device: SurveyDevice) {

        val command = SurveyCommandManager.f8Command
                .getBatteryInfo(F8BatteryParam())

        val result = command.requestToRouter(retry = 0) ?: throw Exception("getBatteryStatus is null")

        // The battery list is cleared and rebuilt on every call, so packs missing from a reply
        // disappear from the list.
        val manager = device.butteryStatus
        manager.batNum = result.batteryCount
        manager.batterys.clear()
        manager.batterys.addAll(
                result.batterys.map {
                    BatteryStatus.Battery().apply {
                        version = it.version
                        series = it.series
                        remainTime = it.remainTime.toLong()
                        designCapacity = it.designCapacity
                        realCapacity = it.realCapacity
                        status = it.status
                        current = it.current
                        voltage = it.voltage
                        cellVoltage = it.cellVoltage
                        soc = it.soc
                        cycleTimes = it.cycleTimes
                        cellTemps = it.cellTemps
                        pcbTemp = it.pcbTemp
                        mosTemp = it.mosTemp
                        overDsgCount = it.overDsgCount
                    }
                }
        )

        //上面已经将电池数据复制到manager.batterys中
        if (manager.batterys.size > 1) {
            // The -1 sentinels let the first pack seed both minimums. The voltage maximum starts
            // from 0 and the current sum starts from 0.
            var soc = -1
            var remainTime = -1L
            var voltage = 0
            var current = 0
            // This iterates the reply rather than manager.batterys. Both hold the same count
            // because the map above is one to one.
            for (battery in result.batterys) {
                if (soc < 0 || battery.soc < soc) {
                    soc = battery.soc
                }
                if (voltage < battery.voltage) {
                    voltage = battery.voltage
                }
                if (remainTime < 0 || battery.remainTime < remainTime) {
                    remainTime = battery.remainTime.toLong()
                }
                current += battery.current
            }
            manager.soc = soc.toDouble() / 10
            manager.current = current / 1000.0
            manager.voltage = voltage / 1000.0
            manager.remainDsgTime = remainTime
        } else if (manager.batterys.size == 1) {
            // A single pack uses the same scaling, dividing soc by 10 and current and voltage by
            // 1000, and copies remainTime as is.
            val it = manager.batterys[0]
            manager.soc = (it.soc.toDouble()) / 10.0
            manager.current = (it.current.toDouble()) / 1000.0
            manager.voltage = (it.voltage.toDouble()) / 1000.0
            manager.remainDsgTime = it.remainTime
        } else {
            // With no packs in the reply, every summary value is set to zero.
            manager.soc = 0.0
            manager.current = 0.0
            manager.voltage = 0.0
            manager.remainDsgTime = 0
        }
    }

    private fun fetchPowerStatus(session: Session?, device: SurveyDevice) {
        // Throttled on updateAt, which is not stamped here, so the throttle depends on
        // setPowerStatus or another writer.
        if (System.currentTimeMillis() - device.powerStatus.updateAt < 1000) {
            return
        }
        val result = SurveyCommandManager.f8Command
                .getFcPowerStatus().requestToRouter(retry = 0) ?: return
        device.powerStatus.setPowerStatus(result)
    }

    private fun fetchCameraStatus(session: Session?, device: SurveyDevice) {
        // Throttled on updateAt, which is stamped only after a successful reply.
        if (System.currentTimeMillis() - device.cameraStatus.updateAt < 1000) {
            return
        }
        val param=GetCameraStatusData()
        param.wp_current_status=0x80
        val command = SurveyCommandManager.cameraCommand.getCameraStatus(param)

        // This inner catch takes every exception, timeouts and auth failures included, and prints
        // it. The loop's own catches around this call therefore never fire.
        try {
            "getCameraStatus getId : " + command.id
            val result = command.requestToRouter(retry = 0) ?: return
            "getCameraStatus: " + result
            device.cameraStatus.setCameraStatus(result)
            device.cameraStatus.updateAt = System.currentTimeMillis()
        } catch (e: Exception) {
            "getCameraStatus: " + HexUtil.bytesToHex(command.buffer)
            e.printStackTrace()
        }
    }

}
