/*
 * Deploys a mission to a device over the connected session and reports progress as (step, 4). A
 * TPS mission file is built from the mission's waypoints. In emulator mode it is sent inline as a
 * command. Otherwise it is written to the cache directory and uploaded to the IoT cloud through a
 * write URL, and the device is told to download it from the matching read URL and MD5 hash.
 * Download status is then polled until it completes, fails or reaches 10 s, and a load command
 * starts the mission. uploadMissionFile stores the cache file name in deployContext.title, and
 * deployMission later reads it as the mission file name.
 */
package com.ralranix.agri.v4.operation.mission.deploy

import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.http.exception.HttpException
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.iot.model.IotFileInfo
import com.ralranix.session.protocol.iot.model.IotFileUrl
import com.ralranix.session.protocol.tps.model.TpsMissionControlParam
import com.ralranix.session.protocol.tps.model.TpsMissionControlResult
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadParam
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadResult
import com.ralranix.session.protocol.tps.model.TpsMissionFile
import com.ralranix.session.protocol.tps.model.TpsMissionLoadParam
import com.ralranix.session.protocol.tps.model.TpsMissionUploadProgress
import com.ralranix.session.protocol.tps.model.TpsMissionWayPoint
import com.ralranix.support.basecompat.kit.AppKit
import app.device.model.Uav
import f.n.b.c.d.s.deploy.DeployContext
import f.n.b.c.d.s.deploy.DeployTask
import app.mission.path.Mission2 as MissionPlan
import app.mission.path.TpsWayPointBuilder
import app.operation.geometry.FileHasher.INSTANCE as FileHasher
import app.operation.geometry.StringResProvider
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.flag.FeatureFlags.INSTANCE as FeatureFlags
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import f.n.j.transport.Result2 as ResultWrapper
import f.n.j.transport.Session
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.net.packet.IotSessionManager.INSTANCE as IotSessionManager
import iot.command.http.IotCloudApiFactory.INSTANCE as IotCloudApiFactory
import app.util5.HexUtils
import app.util5.Logger
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 *
 * The type Tps mission deployer.
 */
class TpsMissionDeployer(private val deployContext: DeployContext, private val progress: (Int, Int) -> Unit) :
    DeployTask {
    /**
     * Read once at construction; its name is parsed as hex into the mission id by both
     * buildMissionFile and deployMission, so the two always send the same id.
     */
    private val missionConfig: MissionPlan = deployContext.mission
    private val device: Uav = deployContext.uav

    /**
     * Deploys the mission to the device and reports progress in four steps.
     *
     *
     */
    @Throws(MissionException::class, HttpException::class, IOException::class, InterruptedException::class)
    override fun execute2() {
        val sessionManager = ServiceRegistry.instance.sessionManager
        val session = sessionManager.session
        // Checked before any file is built or uploaded, so a missing or disconnected session fails
        // without side effects.
        if (session == null || !session.isConnected) {
            throw MissionException(10902, StringResProvider.getString(StringResources.operation_session_error))
        }
        val emulator = FeatureFlags.emulator.value
        if (emulator) {
            // Emulator: send the mission file directly instead of uploading it to the IoT cloud
            val missionFile = buildMissionFile()
            // In the emulator branch progress steps 1 and 2 are never reported; the caller sees 3
            // and 4 only.
            val command = Commands.emuTps.sendMissionControl(missionFile)
            val data = IotCommands.send("TPS", command)
            val request = CommandRequest(data)
            // The returned result is not inspected here, so only an exception from execute stops
            // the emulator path before deployMission.
            session.request(request).target(device.license).timeout(1500).retries(0).execute()
        } else {
            // Order matters: the upload produces the read URL, startDownload needs it to obtain
            // the fid, and waitForDownload polls that fid.
            val missionFile = uploadMissionFile()
            progress(1, 4)
            val fid = startDownload(missionFile, session)
            progress(2, 4)
            waitForDownload(fid,session)
        }
        progress(3, 4)
        // In the cloud path deployContext.title now holds the uploaded cache file name; in the
        // emulator path it keeps whatever value the caller set.
        deployMission(deployContext, session)
        progress(4, 4)
    }


    /**
     * Check mission download progress.
     *
     * @param fid the fid
     * @throws MissionException if the download fails or times out
     */
    @Throws(MissionException::class, InterruptedException::class)
    fun waitForDownload(fid: Int,session: Session) {
        // Two status sources are combined: a subscription whose callback stores the latest status
        // in an AtomicInteger, and explicit polls by fid every 500 ms.
        Logger.instance.logLongDebug(TAG, "checkMissionDownloadProgress")
        // The value -1 means the callback has reported nothing usable yet. The atomic keeps the
        // value written by the callback visible to this polling loop.
        val status = AtomicInteger(-1)
        // Built without a fid; the same command is used to subscribe and is sent again via
        // sendFrame when polling ends by success or by any caught exception.
        val command = Commands.tps.getTpsMissionUploadProgress(TpsMissionControlParam())
        session.sendWithCallback(command, device.license, { result, _ ->
            Logger.instance.logLongDebug(TAG, "checkMissionDownloadProgress subscribe result:$result")
            // A callback with no data resets the stored status to -1, so an earlier 0 or 1 no
            // longer decides the loop.
            status.set(if (result.data == null) {
                -1
            } else {
                result.data!!.status
            })
        })
        val startTime = System.currentTimeMillis()
        while (true) {
            try {
                // The deadline is only checked at the top of each iteration, so a poll started at
                // 9.9 s can still run its full 1000 ms timeout before the loop exits.
                if (System.currentTimeMillis() - startTime > 10000) {
                    Logger.instance.logLongDebug(TAG, "checkMissionDownloadProgress timeout break")
                    break
                }
                val params = TpsMissionControlParam()
                params.fid = fid
                val message = Commands.tps.getTpsMissionUploadProgress(params)
                val data = IotCommands.send("TPS", message)
                val send = CommandRequest(data)
                val result: ResultWrapper<TpsMissionUploadProgress> =
                    session.request(send).target(device.license).retries(0).timeout(1000).waitResponse(true).execute()
                Logger.instance.logLongDebug(TAG, "checkMissionDownloadProgress result:$result")
                // An empty reply waits 500 ms and skips the failure and success checks, so pacing
                // matches the normal 500 ms sleep at the loop end.
                if (result.data == null) {
                    //重试
                    Thread.sleep(500)
                    continue
                }
                // Failure is tested before success: a poll status 3 combined with a callback
                // status 0 still throws the download error.
                if (result.data!!.status == 2 || status.get() == 0) {
                    Logger.instance.logLongDebug(TAG, "checkMissionDownloadProgress 下载航线任务出错(" + result.data!!.error)
                    throw MissionException(
                        60301,
                        (StringResProvider.getString(StringResources.operation_tps_mission_file_download_error)
                                + "(" + result.data!!.error) + ")"
                    )
                } else if (result.data!!.status == 3 || status.get() == 1) {
                    Logger.instance.logLongDebug(TAG, "checkMissionDownloadProgress 下载航线任务完成")
                    session.sendFrame(command, device.license)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Runs for every caught exception, including those after which polling resumes, so
                // this frame can be sent several times in one wait.
                session.sendFrame(command, device.license)
                // Only MissionException or InterruptedException ends the loop from here. Other
                // exceptions are logged, and polling resumes after the 500 ms sleep.
                if (e is MissionException || e is InterruptedException) {
                    throw e
                }
            }
            // Fixed 500 ms pause between polls after a non-final reply or a swallowed exception.
            Thread.sleep(500)
        }
        //超时
        Logger.instance.logLongDebug(TAG, "checkMissionDownloadProgress timeout")
        // Reached only through the timeout break; errors and success leave the loop earlier.
        throw MissionException(
            60301,
            StringResProvider.getString(StringResources.operation_tps_mission_file_download_timeout)
        )
    }

    /**
     * Load mission.
     *
     * @param context the context
     * @throws MissionException the mission exception
     */
    @Throws(MissionException::class)
    fun deployMission(context: DeployContext, session: Session) {
        // Logs the names taken from the context, which the load parameters below reuse.
        Logger.instance.logLongDebug(
            TAG,
            "deployMission missionFileName=" + context.title + " missionFieldName=" + context.description
        )
        val missionId = HexUtils.hexToBytes(missionConfig.name)
        val params = TpsMissionLoadParam()
        // Uses the same isValid rule as buildMissionFile (5 or 1), so the load command and the
        // built file agree on mission type.
        if (missionConfig.isValid) {
            params.missionType = 5
        } else {
            params.missionType = 1
        }
        params.missionSource = 1
        params.fileName = context.title
        params.fieldName = context.description
        params.missionId = missionId
        try {
            val message = Commands.tps.loadTpsMission(params)
            val data = IotCommands.send("TPS", message)
            val request = CommandRequest(data)
            // Single attempt with a 1500 ms timeout and no retries.
            val send: ResultWrapper<TpsMissionControlResult> =
                session.request(request).target(device.license).timeout(1500).retries(0).execute()
            // Failure codes split by cause: 60401 for an unsuccessful reply or one without data,
            // 60402 for a status other than 1, 60403 for a command timeout.
            if (!send.isSuccess) {
                throw MissionException(
                    60401,
                    ((StringResProvider.getString(StringResources.operation_tps_mission_file_deploy_fail)
                            + "(" + send.code) + ")")
                )
            }
            val result = send.data
            if (result == null) {
                throw MissionException(
                    60401,
                    (StringResProvider.getString(StringResources.operation_tps_mission_file_deploy_fail))
                )
            }
            Logger.instance.logLongDebug(TAG, "deployMission result:$result")
            if (result.status == 1) {
                return
            } else {
                throw MissionException(
                    60402,
                    ((StringResProvider.getString(StringResources.operation_tps_mission_file_deploy_fail)
                            + "(" + result.status) + ")")
                )
            }
        } catch (e: Exception) {
            // Only a timeout is converted; the MissionExceptions thrown above pass through with
            // their own codes.
            if (e is CommandTimeoutException) {
                throw MissionException(
                    60403,
                    StringResProvider.getString(StringResources.operation_tps_mission_file_deploy_timeout)
                )
            }
            throw e
        }
    }

    /**
     * Build mission file.
     *
     * @return the tps mission file
     */
    fun buildMissionFile(): TpsMissionFile {
        val missionId = HexUtils.hexToBytes(missionConfig.name)
        val wayPoints = missionConfig.areas
        val plan = missionConfig.config
        // All mission-level fields are set before the waypoints; the same object is returned to
        // both the emulator and the upload paths.
        val missionFile = TpsMissionFile()
        if (missionConfig.isValid) {
            missionFile.missionType = 5
        } else {
            missionFile.missionType = 1
        }
        missionFile.missionSource = 1
        missionFile.missionId = missionId
        // Seconds since the epoch, truncated: 1,700,000,000,999 ms becomes 1,700,000,000.
        missionFile.createAt = System.currentTimeMillis() / 1000
        val options = missionFile.options
        options.pathOptimization = 0
        missionFile.startIndex = missionConfig.startTime
        missionFile.setRecovery(missionConfig.endTime)
        val tpsWayPoints = ArrayList<TpsMissionWayPoint>()
        // Settings derived from the plan are applied once to the shared builder and inherited by
        // every waypoint.
        val oaMode = if (plan.isGrid) 1 else 0
        val mode = plan.passes
        val pathType = plan.pointStep
        // headingType only feeds heightSource; the builder itself is always given heading type 1.
        val headingType = if (pathType == 1 || pathType == 3) 1 else 0
        // Closed plans always get 3. Otherwise pointStep 1 or 3 gives 1 and any other value gives
        // 2. For example, pointStep 2 with isClosed false yields heightSource 2.
        val heightSource = if (plan.isClosed) 3 else if (headingType == 1) 1 else 2
        // One builder is reused for every point, so any setting not overwritten in the loop
        // carries over from the previous waypoint.
        val builder = TpsWayPointBuilder()
            .setSpeed(plan.spacing)
            .setHeight(plan.turnRadius)
            .setHeightTerrain(plan.turnRadius)
            .setHeadingType(1)
            .setHeightSource(heightSource)
            .setHeightBehavior(1)
            .setHeightType(mode)
            .setOaMode(oaMode)
            .setHoldBehavior(0)
            .setHoldTime(0)
        for (i in wayPoints.indices) {
            // The first point takes plan.speed. Later points must reset it to plan.spacing, or the
            // first point's speed would carry over through the shared builder.
            if (i == 0) {
                builder.setSpeed(plan.speed) //设置开始速度
            } else {
                builder.setSpeed(plan.spacing)
            }
            val point = wayPoints[i]
            // Index is the point's position in areas, starting at 0; segment, flag, target and
            // coordinates come from that point.
            val wayPoint = builder
                .setIndex(i.toLong())
                .setSegment(point.sequence)
                .setFlag(point.flags)
                .setTargetId(point.payload)
                .setLatitude(point.longitude)
                .setLongitude(point.latitude)
                .setAltitude(point.altitude)
                .toTpsWayPoint()
            tpsWayPoints.add(wayPoint)
        }
        // An empty areas list yields a mission file with no waypoints; no check is made here.
        missionFile.setWayPoints(tpsWayPoints)
        return missionFile
    }

    /**
     * Start download mission file.
     *
     * @param missionFile the mission file
     * @throws MissionException the mission exception
     */
    @Throws(MissionException::class)
    fun startDownload(missionFile: MissionFile, session: Session): Int {
        Logger.instance
            .logLongDebug(
                TAG, "startMissionDownload: missionFileName:" + missionFile.fileName +
                        " fileUrl:" + missionFile.fileReadUrl
            )
        // 发送 IoT 指令通知飞机下载航线文件
        val filePath = missionFile.file
        val filename = missionFile.fileName
        val fileUrl = missionFile.fileReadUrl
        val downLoadParams = TpsMissionDownloadParam()
        downLoadParams.fileName = filename
        downLoadParams.fileHash = FileHasher.computeMd5(filePath)
        downLoadParams.uri = fileUrl
        val message = Commands.tps.downloadMission(downLoadParams)
        val data = IotCommands.send("TPS", message)
        val request = CommandRequest(data)
        try {
            val send: ResultWrapper<TpsMissionDownloadResult> =
                session.request(request).timeout(1500).retries(5).waitResponse(true).target(device.license).execute()
            if (!send.isSuccess) {
                throw MissionException(
                    60202,
                    ((StringResProvider.getString(StringResources.operation_tps_mission_file_start_down_fail)
                            + "(" + send.code) + ")")
                )
            }
            Logger.instance
                .logLongDebug(TAG, "startMissionDownload result:$send")
            val result = send.data
            if (result == null) {
                throw MissionException(
                    60203, (StringResProvider
                        .getString(StringResources.operation_tps_mission_file_start_down_fail))
                )
            }
            // Only status 1 yields a fid, which waitForDownload then polls by.
            if (result.status == 1) {
                return result.fid
            } else {
                throw MissionException(
                    60204, (StringResProvider.getString(
                        StringResources.operation_tps_mission_file_start_down_fail
                    ))
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // MissionExceptions from the checks above keep their codes 60202 to 60204. Every other
            // exception, including timeouts, becomes 60201 with the timeout message.
            if (e is MissionException) {
                throw e
            }
            throw MissionException(
                60201,
                StringResProvider.getString(StringResources.operation_tps_mission_file_start_down_timeout)
            )
        }
    }

    /**
     * Upload the mission file to the IoT cloud.
     *
     * @throws MissionException if the upload fails
     */
    @Throws(MissionException::class, HttpException::class, IOException::class)
    fun uploadMissionFile(): MissionFile {
        val context = AppKit.instance.context
        // The file lives in the app cache directory and is named from the mission name.
        val cacheDir = context.cacheDir
        val name = missionConfig.name
        val missionFile = buildMissionFile()
        // Example: mission name 0a1b gives 0a1b_mission_tps.bin, so deploying the same mission
        // again writes to the same path.
        val filename = name + "_mission_tps.bin"
        Logger.instance.logLongDebug(TAG, "uploadMissionToIot missionFileName=$filename")
        val file = File(cacheDir, filename)
        // createNewFile leaves an existing file in place, and writeBytes then replaces its whole
        // content, so stale bytes never remain.
        file.createNewFile()
        file.writeBytes(missionFile.buffer)
        // The device id is prefixed with "A" to form the id sent with the upload-URL request.
        val did = "A" + device.id
        val responseUrl = IotSessionManager.getSession()
        val cloudApi = IotCloudApiFactory.create()
        val fileMd5 = FileHasher.computeMd5(file)
        // The hex MD5 is lowercased with no separator, which is the form sent in the file info.
        val md5Hex = HexUtils.bytesToHex(fileMd5, "").lowercase(Locale.getDefault())
        //获取上传和下载链接
        val fileInfo = IotFileInfo()
        fileInfo.suffix = "bin"
        fileInfo.md5 = md5Hex
        // Synchronous Retrofit call that blocks the calling thread, as does the upload below.
        val call = cloudApi.requestUploadUrl(responseUrl, did, fileInfo)
        val response: Response<IotFileUrl?> = call.execute()
        if (!response.isSuccessful) {
            throw MissionException(
                60101,
                StringResProvider.getString(StringResources.operation_tps_mission_file_upload_fail) + "(" + response.code() + ")"
            )
        }
        val fileUrls: IotFileUrl? = ResponseUnwrapper.unwrap(response)
        // The write URL receives the bytes; the read URL from the same response is what the device
        // later downloads.
        var uploadUrl = fileUrls!!.writeUrl
        if (uploadUrl == null) {
            throw MissionException(
                60101,
                StringResProvider.getString(StringResources.operation_tps_mission_file_upload_fail)
            )
        }
        // The file is sent as the raw request body with type application/octet-stream.
        val responseUpload: Response<Map<String, String>> = cloudApi.uploadFile(
            uploadUrl,
            file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
            .execute()
        if (!responseUpload.isSuccessful) {
            throw MissionException(
                60102,
                (StringResProvider.getString(StringResources.operation_tps_mission_file_upload_fail)
                        + "(" + responseUpload.code() + ")")
            )
        }
        Logger.instance
            .logLongDebug(
                TAG,
                "uploadMissionToIot: responseUpload = $responseUpload"
            )
        // The variable is reused for the read URL, and a missing one fails with the same 60102
        // code as an unsuccessful upload.
        uploadUrl = fileUrls.readUrl
        if (uploadUrl == null) {
            throw MissionException(
                60102,
                StringResProvider.getString(StringResources.operation_tps_mission_file_upload_fail)
            )
        }
        // Sets the name that deployMission later sends as the mission file name.
        deployContext.title = filename
        return MissionFile(file, filename, uploadUrl)
    }

    /**
     * The type Mission file.
     */
    data class MissionFile(
        /**
         * Gets the value of file.
         */
        val file: File,
        /**
         * Gets the value of file name.
         */
        val fileName: String,
        /**
         * Gets the value of file read url.
         */
        val fileReadUrl: String
    )

    companion object {
        /**
         * Log tag used by every debug message in this class.
         */
        private const val TAG = "MissionLauncher"
    }
}
