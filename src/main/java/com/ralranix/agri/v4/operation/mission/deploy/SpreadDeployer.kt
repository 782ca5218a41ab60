/*
 * Deploys a spreading mission to a UAV over the current session as a fixed chain of blocking
 * steps. execute2 first resets the spraying system mode. It then builds a binary mission file from
 * the mission areas and config, caches and uploads it, and tells the device to download it by URL
 * and MD5. Once polling confirms the download, it loads the file by name, then sends route
 * parameters and the work mode. Only the download id from startDownload and the file name from
 * prepareMissionFile pass between steps; every step turns failures into a MissionException with
 * its own code, which aborts the rest.
 */
package com.ralranix.agri.v4.operation.mission.deploy

import app.util5.Logger.instance as Logger
import app.util5.HexUtils
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.operation.geometry.FileHasher.INSTANCE as FileHasher
import app.operation.geometry.StringResProvider
import app.device.model.Uav
import app.mission.path.Mission2 as MissionPlan
import f.n.b.c.d.s.deploy.DeployContext
import f.n.b.c.d.s.deploy.DeployTask
import app.iot.upload.IotFileUploader.instance as IotFileUploader
import app.util.CacheFileFactory.INSTANCE as CacheFileFactory
import app.util.FlowCalculator.INSTANCE as FlowCalculator
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import f.n.j.transport.Session
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.iot.IotFileCheckException
import com.ralranix.agri.v4.operation.mission.iot.IotFilePathAchieveException
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.spray.model.SprayAction
import com.ralranix.session.protocol.spray.model.SprayCommandResult
import com.ralranix.session.protocol.spray.model.SprayMissionControlParam
import com.ralranix.session.protocol.spray.model.SprayMissionFile
import com.ralranix.session.protocol.spray.model.SprayMissionLoadParam
import com.ralranix.session.protocol.spray.model.SprayMissionLoadResult
import com.ralranix.session.protocol.spray.model.SprayMissionUploadParam
import com.ralranix.session.protocol.spray.model.SprayMissionUploadProgress
import com.ralranix.session.protocol.spray.model.SprayMissionUploadResult
import com.ralranix.session.protocol.spray.model.SprayRouteParam
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * 播撒任务部署流程
 */
class SpreadDeployer(
    private val deployContext: DeployContext,
    private val progress: (currentStep: Int, totalSteps: Int) -> Unit
) : DeployTask {

    /**
     * Read from the deploy context once at construction; the command steps address this device
     * through its license as endpoint.
     */
    private val device: Uav = deployContext.uav
    /**
     * The mission name is parsed as hex into the mission id bytes by both buildMissionFile and
     * deploySprayMission, and it also prefixes the uploaded file name.
     */
    private val mission: MissionPlan = deployContext.mission

    /**
     * 执行播撒任务部署流程。
     */
    override fun execute2() {

        // The session is read fresh on each run; a missing or disconnected session fails with code
        // 10902 before any command is sent.
        val session = ServiceRegistry.instance.sessionManager.session

        if (session == null || !session.isConnected) {
            throw MissionException(
                10902,
                StringResProvider.getString(StringResources.operation_session_error)
            )
        }

        // The mode reset must succeed first; any step below that throws MissionException skips
        // every later step and its progress report.
        setSprayMode(device, session)

        // Each report follows a step that has already succeeded, so the count advances only on
        // success.
        progress.invoke(1, 7)

        // Builds, caches and uploads the mission file; its read URL and MD5 feed startDownload and
        // its name feeds deploySprayMission.
        val missionFile = prepareMissionFile()

        progress.invoke(2, 7)

        // fid identifies this download on the device and is the only key used to poll its
        // progress.
        val fid = startDownload(missionFile, session, device)

        progress.invoke(3, 7)

        // Blocks for up to about 15 seconds; the load below runs only after the device reports the
        // download done.
        checkDownloadProgress(fid, session, device)

        progress.invoke(4, 7)

        //任务部署
        deploySprayMission(missionFile.fileName, session, device)

        progress.invoke(5, 7)

        // After this report the route parameters go out before the work mode; both use a 1500 ms
        // timeout with retry and require result status 0x01.
        progress.invoke(6, 7)

        //设置任务参数
        setRouteParam(device, session)

        //设置执行模式
        setWorkMode(device, session)

        progress.invoke(8, 7)
    }

    /**
     * Carries the local cache file, which is hashed for the download command, the generated name
     * the device loads the file by, and the string returned by the uploader, passed to the device
     * as the download URI.
     */
    data class MissionFile(
        val file: File,
        val fileName: String,
        val fileReadUrl: String
    )

    /**
     * Waits for the device to finish downloading the file with the given fid using two sources: a
     * callback on the upload message that stores the pushed status, and polling of the upload
     * progress every 500 ms. Returns on polled status 3 or pushed status 1, throws 50301 on polled
     * status 2 or pushed status 0, and throws 50302 when 15 seconds pass without either.
     */
    private fun checkDownloadProgress(
        fid: Int,
        session: Session,
        device: Uav
    ) {

        Logger.logLongDebug(
            "MissionLauncher",
            "checkSprayMissionDownloadProgress"
        )

        /**
         * Only the fid is set, and this one parameter object is reused for every poll.
         */
        val sprayMissionControlParam = SprayMissionControlParam()
        sprayMissionControlParam.let {
            it.fid = fid
        }

        /**
         * -1 means no pushed status yet and matches neither the done value 1 nor the failed value
         * 0; a push with null data also sets it back to -1. Atomic, so the value stored by the
         * callback is visible to the polling loop.
         */
        val fileDownloadStatus = AtomicInteger(-1)

        //注册下载进度回调.提示下载完成
        val uploadMessage = Commands.spray.missionUploadMessage
        /**
         * Registered before polling starts, so a status pushed while the first poll is in flight
         * is still recorded.
         */
        session.sendWithCallback(uploadMessage, device.license) { response, _ ->
            val data = response.data
            fileDownloadStatus.set(data?.status ?: -1)
            Logger.logLongDebug(
                "MissionLauncher",
                "checkSprayMissionDownloadProgress subscribe result:$data"
            )
        }

        var startTime = System.currentTimeMillis()

        /**
         * When replies arrive at once, each pass costs about the 500 ms sleep, so roughly 30 polls
         * fit in the window; a poll that waits out its 1000 ms timeout stretches a pass to about
         * 1.5 s.
         */
        while ((System.currentTimeMillis() - startTime) < 15_000L) {
            try {
                val progressCmd = Commands.spray.getMissionUploadProgress(sprayMissionControlParam)
                val progressFrame = IotCommands.send("SPRAY_SPREAD", progressCmd)

                // Each poll is a fresh request with retry, priority 0 and a 1000 ms timeout; a
                // timeout here is swallowed by the catch below, and the loop polls again.
                val response = session.request(CommandRequest(progressFrame))
                    .withEndpoint(device.license)
                    .withRetry(true)
                    .withPriority(0)
                    .withTimeout(1000)
                    .execute()

                Logger.logLongDebug(
                    "MissionLauncher",
                    "checkSprayMissionDownloadProgress result:$response downloadStatus:$fileDownloadStatus"
                )

                // With null data only the pushed status decides. For example, a polled status 1
                // with pushed status -1 matches no branch, so the loop sleeps 500 ms and polls
                // again.
                val result = response.data as SprayMissionUploadProgress?

                if ((result != null && result.status == 3) || fileDownloadStatus.get() == 1) {
                    //下载完成
                    session.sendFrame(uploadMessage, device.getLocalEndpoint())
                    return
                } else if (result != null && result.status == 2 || fileDownloadStatus.get() == 0) {
                    //下载失败
                    Logger.logLongDebug(
                        "MissionLauncher",
                        "checkSprayMissionDownloadProgress data?.status:${result?.status}"
                    )
                    // Thrown inside the try, so the catch below still sends the upload message
                    // frame to the device before rethrowing it.
                    throw MissionException(
                        50301,
                        StringResProvider.getString(StringResources.operation_spray_file_down_error)
                    )
                }
            } catch (e: Exception) {
                // Runs for every exception; anything other than a MissionException, such as a poll
                // timeout, is swallowed so the wait continues until the 15 s deadline.
                session.sendFrame(uploadMessage, device.license)
                if (e is MissionException) {
                    throw e
                }
            }
            Thread.sleep(500)
        }
        /**
         * Reached only when the window expires with neither a done nor a failed status seen.
         */
        throw MissionException(
            50302,
            StringResProvider.getString(StringResources.operation_spray_file_down_timeout)
        )
    }

    /**
     * Asks the device to load the downloaded file by name under the mission id, and succeeds only
     * on a successful response whose result status is 1. A failed response keeps its own code;
     * missing data gives 50401, any other status 50402 and a command timeout 50403.
     * MissionExceptions thrown inside pass through the catch unchanged.
     */
    private fun deploySprayMission(fileName: String, session: Session, device: Uav) {
        try {
            Logger.logLongDebug("MissionLauncher", "deploySprayMission: $fileName")

            // Same hex parse as buildMissionFile, so the id sent here matches the one written into
            // the file.
            val missionId = HexUtils.hexToBytes(mission.name)
            //播撒加载航线
            val sprayMissionLoadParam = SprayMissionLoadParam()
            sprayMissionLoadParam.let {
                it.fileName = fileName
                it.missionId = missionId
            }

            val command = Commands.spray.loadMission(sprayMissionLoadParam)

            val frame = IotCommands.send("SPRAY_SPREAD", command)

            // Priority 5 with a 1500 ms timeout and retry, like the other setup commands; only the
            // progress poll uses priority 0 and 1000 ms.
            val response = session.request(CommandRequest(frame))
                .withEndpoint(device.license)
                .withTimeout(1500)
                .withRetry(true)
                .withPriority(5).execute()

            Logger.logLongDebug("MissionLauncher", "deploySprayMission response:$response")

            if (response.isSuccess) {
                val result = response.data as SprayMissionLoadResult?
                if (result == null) {
                    throw MissionException(
                        50401,
                        StringResProvider.getString(StringResources.operation_spread_file_deploy_fail)
                    )
                }
                if (result.status != 1) {
                    throw MissionException(
                        50402,
                        StringResProvider.getString(StringResources.operation_spread_file_deploy_fail)
                    )
                }
            } else {
                throw MissionException(
                    response.code,
                    StringResProvider.getString(StringResources.operation_spread_file_deploy_fail)
                )
            }

        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50403,
                    StringResProvider.getString(StringResources.operation_spread_file_deploy_timeout)
                )
            }
            throw  e
        }
    }

    /**
     * Turns mission areas into one item per consecutive pair of areas. Each item carries a single
     * spray action: dosage and droplet are the same for every item, while its id and span depend
     * on the area's sequence, flags and lane. With 4 areas the items cover index pairs (0,1),
     * (1,2) and (2,3); 0 or 1 areas give a file with no items.
     */
    private fun buildMissionFile(): SprayMissionFile {
        //任务数据
        val missionIdRaw = HexUtils.hexToBytes(mission.name)
        val missionAreas = mission.areas//航线
        val speed = mission.config.speed

        val retreat = mission.config.retreat

        // The retreat minimum distance is doubled into the work width passed to the flow
        // calculation; a distance of 3 gives a width of 6.
        val retreatWidth = retreat.minDistance

        // The retreat minimum time becomes the droplet value, with any fractional part dropped by
        // toInt.
        val droplet = retreat.minTime.toInt()

        val widthWithRetreat = (retreatWidth * 2)

        val mu = widthWithRetreat
        val workWidth = mu

        val workFlow = FlowCalculator.calcFlow(workWidth, mission.config.speed, mission.config.spacing)

        // The calculated flow is scaled by 1000/667 and later truncated by toInt: a flow of 2
        // gives 2000/667 ≈ 2.998, sent as dosage 2. setRouteParam uses the same formula, so the
        // two must change together.
        val workFlowMl = workFlow * 1000 / 667

        val sprayFlow = workFlowMl

        val frame = SprayMissionFile()
        frame.missionId = missionIdRaw
        missionAreas.forEach {
            val index = missionAreas.indexOf(it)
            // The area at index 0 yields no item; each later area closes a segment whose
            // startIndex is the previous area and whose endIndex is this one.
            if (index > 0) {
                val item = SprayMissionFile.Item()

                item.startIndex = (index - 1).toLong()
                item.endIndex = index.toLong()

                // Sequences 1 and 3 always get action id 0 at full span; any other sequence is
                // decided by the area's flags.
                when (it.sequence) {
                    1 -> {
                        val action = SprayMissionFile.Item.Action()

                        action.id = 0

                        val sprayAction = SprayAction()
                        sprayAction.dosage = sprayFlow.toInt()
                        sprayAction.droplet = droplet
                        // Span is speed times 100, truncated; a speed of 6 gives 600.
                        sprayAction.span = (speed * 100).toInt()
                        action.contentParams = sprayAction.buffer

                        item.actions.add(action)

                        frame.items.add(item)
                    }
                    3 -> {

                        val action = SprayMissionFile.Item.Action()

                        action.id = 0

                        val sprayAction = SprayAction()
                        sprayAction.dosage = sprayFlow.toInt()
                        sprayAction.droplet = droplet
                        sprayAction.span = (speed * 100).toInt()
                        action.contentParams = sprayAction.buffer

                        item.actions.add(action)

                        frame.items.add(item)
                    }
                    else -> {
                        // Flag 0x01 selects a lane-specific action id; without it the item falls
                        // back to id 0 at full span, just like sequences 1 and 3.
                        if (it.flags == 0x01) {
                            val action = SprayMissionFile.Item.Action()

                            val sprayAction = SprayAction()

                            // 航段类型 5、6 使用半速
                            val speedFlags = when (it.lane) {
                                // Each branch sets the action id as a side effect, while the when
                                // expression yields the untruncated span: lane 5 gives id 1, lane
                                // 6 gives id 2, and any other lane gives id 3 at full span. A
                                // speed of 6 gives 300 on lanes 5 and 6 and 600 otherwise.
                                5 -> {
                                    action.id = 1
                                    (speed / 2) * 100
                                }

                                6 -> {
                                    action.id = 2
                                    (speed / 2) * 100
                                }

                                else -> {
                                    action.id = 3
                                    speed * 100
                                }
                            }

                            sprayAction.dosage = sprayFlow.toInt()
                            sprayAction.droplet = droplet
                            sprayAction.span = speedFlags.toInt()
                            action.contentParams = sprayAction.buffer

                            item.actions.add(action)

                            frame.items.add(item)
                        } else {
                            val action = SprayMissionFile.Item.Action()

                            action.id = 0

                            val sprayAction = SprayAction()
                            sprayAction.dosage = sprayFlow.toInt()
                            sprayAction.droplet = droplet
                            sprayAction.span = (speed * 100).toInt()
                            action.contentParams = sprayAction.buffer

                            item.actions.add(action)

                            frame.items.add(item)
                        }
                    }
                }
            }
        }

        // Items follow area order; prepareMissionFile writes this object's buffer to the cache
        // file.
        return frame

    }

    /**
     * Sends setSprayingEnabled with 0 as the first step and requires a successful response with
     * result status 1. A failed response gives 50501, missing data 50502, any other status 50503
     * and a command timeout 50504; MissionExceptions raised inside are rethrown as they are.
     */
    private fun setSprayMode(device: Uav, session: Session) {



        try {
            val failTimeOut = 1500L
            //设置为播撒系统模式
            val command = Commands.spray.setSprayingEnabled(0L)

            val frame = IotCommands.send("SPRAY_SPREAD", command)

            val response = session.request(CommandRequest(frame))
                .withTimeout(failTimeOut)
                .withRetry(true)
                .withPriority(5)
                .withEndpoint(device.license).execute()

            Logger.logLongDebug("MissionLauncher", "setSprayMode:$response")

            if (response.isSuccess) {
                val result = response.data as SprayCommandResult?
                if (result == null) {
                    throw MissionException(
                        50502,
                        StringResProvider.getString(StringResources.operation_spray_system_reset_fail)
                    )
                }
                //0x01.设置成功
                if (result.status != 1) {
                    throw MissionException(
                        50503,
                        StringResProvider.getString(StringResources.operation_spray_system_reset_fail)
                    )
                }
            } else {
                throw MissionException(
                    50501,
                    StringResProvider.getString(StringResources.operation_spray_system_reset_fail)
                )
            }

        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50504,
                    StringResProvider.getString(StringResources.operation_spray_system_reset_timeout)
                )
            }
            throw e
        }
    }

    //设置工作模式
    private fun setWorkMode(device: Uav, session: Session) {

        // Sends setSprayingEnabled with 3 as the final step. A failed response gives 50601 with
        // the response code appended, missing data 50602, a status other than 0x01 gives 50603
        // with that status appended, and a command timeout gives 50604.
        try {
            val failTimeOut = 1500L
            val command = Commands.spray.setSprayingEnabled(3L)

            val frame = IotCommands.send("SPRAY_SPREAD", command)

            val response = session
                .request(CommandRequest(frame))
                .withTimeout(failTimeOut)
                .withRetry(true)
                .withPriority(5)
                .withEndpoint(device.license)
                .execute()

            Logger.logLongDebug("MissionLauncher", "setSprayMode:$response")

            if (response.isSuccess) {
                val result = response.data as SprayCommandResult?
                if (result == null) {
                    throw MissionException(
                        50602,
                        StringResProvider.getString(StringResources.operation_spray_system_set_work_mode_fail)
                    )
                }
                //0x01.设置成功
                if (result.status != 0x01) {
                    throw MissionException(
                        50603,
                        StringResProvider.getString(StringResources.operation_spray_system_set_work_mode_fail) + "code" + result.status
                    )
                }
            } else {
                throw MissionException(
                    50601,
                    StringResProvider.getString(StringResources.operation_spray_system_set_work_mode_fail) + "(${response.code})"
                )
            }

        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50604,
                    StringResProvider.getString(StringResources.operation_spray_system_set_work_mode_timeout)
                )
            }
            throw e
        }
    }

    //设置任务参数
    private fun setRouteParam(device: Uav, session: Session) {
        // Rebuilds the same dosage, span and droplet as buildMissionFile from the config, adds the
        // retreat retry count as underflow and sub-mode 0, and sends them as route parameters.
        // Missing data gives 50701, and so does a failed response, with its code appended; a
        // status other than 0x01 gives 50702, and a command timeout 50703.
        try {
            // Both this and the mission field read deployContext.mission, so the values match
            // those written into the file.
            val config = deployContext.mission.config

            val speed = config.speed

            val retreat = config.retreat

            val underflow = retreat.retryCount

            val widthWithRetreat = (retreat.minDistance * 2)

            val droplet = retreat.minTime.toInt()

            val workFlow = FlowCalculator.calcFlow(widthWithRetreat, config.speed, config.spacing)

            // The command fields are Long, so every value is converted with toLong; dosage still
            // drops the fractional flow, so 2.998 becomes 2.
            val workFlowMl = workFlow * 1000 / 667

            val failTimeOut = 1500L

            val command = Commands.spray.setRoute(SprayRouteParam().apply {
                subMode = 0L
                dosage = workFlowMl.toLong()
                span = (speed * 100).toLong()
                this.droplet = droplet.toLong()
                this.underflow = underflow.toLong()
            })
            val frame = IotCommands.send("SPRAY_SPREAD", command)

            val response = session
                .request(CommandRequest(frame))
                .withTimeout(failTimeOut)
                .withRetry(true)
                .withPriority(5)
                .withEndpoint(device.license).execute()

            Logger.logLongDebug("MissionLauncher", "setSprayMode:$response")

            if (response.isSuccess) {
                val result = response.data as SprayCommandResult?
                if (result == null) {
                    throw MissionException(
                        50701,
                        StringResProvider.getString(StringResources.operation_spray_system_set_route_param_fail)
                    )
                }
                //0x01.设置成功
                if (result.status != 0x01) {
                    throw MissionException(
                        50702,
                        StringResProvider.getString(StringResources.operation_spray_system_set_route_param_fail) + ",code" + result.status
                    )
                }
            } else {
                throw MissionException(
                    50701,
                    StringResProvider.getString(StringResources.operation_spray_system_set_route_param_fail) + "(${response.code})"
                )
            }

        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50703,
                    StringResProvider.getString(StringResources.operation_spray_system_set_route_param_fail)
                )
            }
            throw e
        }
    }

    /**
     * Tells the device to fetch the uploaded file, sending the file name, the MD5 of the local
     * cache file and the trimmed read URL. Returns the fid from a result with status 0x01. Missing
     * data gives 50203, any other status 50204, a failed response its own code and a command
     * timeout 50201.
     */
    private fun startDownload(missionFile: MissionFile, session: Session, device: Uav): Int {

        // Trimmed so that surrounding whitespace from the uploader stays out of the URI sent to
        // the device and out of the logged bytes.
        val fileReadUrl = missionFile.fileReadUrl.trim()
        Logger.logLongDebug(
            "MissionLauncher",
            "startDownloadSprayMissionFile: fileName:${missionFile.fileName} fileReadUrl:$fileReadUrl"
        )

        val sprayMissionUploadParam = Commands.spray.uploadMission(SprayMissionUploadParam().apply {
            this.fileName = missionFile.fileName
            this.fileHash = FileHasher.computeMd5(missionFile.file)
            this.uri = fileReadUrl
        })

        // Encoded only to log the URI length and bytes next to the hex dump of the whole command
        // buffer.
        val uriBytes = fileReadUrl.toByteArray()
        Logger.logLongDebug(
            "MissionLauncher",
            "startDownload:${HexUtils.bytesToHexSpaced(sprayMissionUploadParam.buffer)}"
        )
        Logger.logLongDebug(
            "MissionLauncher",
            "startDownload:uri size=${uriBytes.size} ${HexUtils.bytesToHexSpaced(uriBytes)}"
        )

        val frame = IotCommands.send("SPRAY_SPREAD", sprayMissionUploadParam)

        try {
            val response = session
                .request(CommandRequest(frame))
                .withTimeout(1500)
                .withRetry(true)
                .withPriority(5)
                .withEndpoint(device.license).execute()
            Logger.logLongDebug(
                "MissionLauncher",
                "deviceLoadSprayMissionFile:$response"
            )
            if (response.isSuccess) {
                val result = response.data as SprayMissionUploadResult?
                if (result == null) {
                    throw MissionException(
                        50203,
                        StringResProvider.getString(StringResources.operation_start_down_spread_error)
                    )
                }
                if (result.status != 0x01) {
                    throw MissionException(
                        50204,
                        StringResProvider.getString(StringResources.operation_start_down_spread_error)
                    )
                }
                return result.fid
            } else {
                throw MissionException(
                    response.code,
                    StringResProvider.getString(StringResources.operation_start_down_spread_error)
                )
            }
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50201,
                    StringResProvider.getString(StringResources.operation_start_down_spread_timeout)
                )
            }
            throw e
        }
    }

    /**
     * Serialises the built mission file into a cache file named after the mission name,
     * "_mission_spray_", whole seconds since the epoch and ".dat", then uploads it under the key
     * "A" followed by the device id. Upload errors become 50101 for path failures and 50102 for
     * check failures, both with the error code appended, and 50103 for any other error.
     */
    private fun prepareMissionFile(): MissionFile {
        val missionId: String = mission.name

        val sprayMissionFile = buildMissionFile()

        // Whole seconds since the epoch, so runs of the same mission at least a second apart get
        // different names.
        val fileName = missionId +
                "_mission_spray_" +
                System.currentTimeMillis() / 1000L +
                ".dat"

        val cacheFile = CacheFileFactory.createCacheFile(fileName)

        // Written whole, replacing any earlier content of the cache file.
        cacheFile.writeBytes(sprayMissionFile.buffer)

        val bucketKey = "A" + device.id

        //上传播撒文件
        try {
            // The returned string becomes the read URL that startDownload passes to the device.
            val ossFileMeta: String = IotFileUploader.uploadFile(cacheFile, bucketKey)
            return MissionFile(cacheFile, fileName,  ossFileMeta)
        } catch (e: Exception) {
            if (e is IotFilePathAchieveException) {
                throw MissionException(
                    50101,
                    StringResProvider.getString(StringResources.operation_spread_file_upload_fail) + "(${e.code})"
                )
            } else if (e is IotFileCheckException) {
                throw MissionException(
                    50102,
                    StringResProvider.getString(StringResources.operation_spread_file_upload_fail) + "(${e.code})"
                )
            } else {
                throw MissionException(
                    50103,
                    StringResProvider.getString(StringResources.operation_spread_file_upload_fail)
                )
            }
        }
    }


}
