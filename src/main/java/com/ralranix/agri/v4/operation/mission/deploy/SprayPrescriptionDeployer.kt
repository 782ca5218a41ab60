/*
 * Deploys a spray prescription to a UAV in four ordered stages, run by execute2 on one connected
 * session. First, the mission snapshot's image bytes are written to a cache file and uploaded to
 * get a read URL. Next, an upload command tells the aircraft to fetch that URL and returns a file
 * id. The method then polls that id until the download finishes, fails or times out, and finally
 * sends a load command naming the same file. Each stage turns its failures into a MissionException
 * with its own code range (501xx to 504xx), and MissionFile carries the file, name and URL between
 * stages.
 */
package com.ralranix.agri.v4.operation.mission.deploy

import app.device.model.Uav
import app.iot.session.CommandRequest
import f.n.j.transport.Session
import app.iot.upload.IotFileUploader.instance as IotFileUploader
import f.n.b.c.d.s.deploy.DeployContext
import f.n.b.c.d.s.deploy.DeployTask
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.operation.geometry.FileHasher.INSTANCE as FileHasher
import app.operation.geometry.StringResProvider
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.util.CacheFileFactory.INSTANCE as CacheFileFactory
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.iot.IotFileCheckException
import com.ralranix.agri.v4.operation.mission.iot.IotFilePathAchieveException
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.spray.model.SprayMissionControlParam
import com.ralranix.session.protocol.spray.model.SprayMissionLoadParam
import com.ralranix.session.protocol.spray.model.SprayMissionLoadResult
import com.ralranix.session.protocol.spray.model.SprayMissionUploadParam
import com.ralranix.session.protocol.spray.model.SprayMissionUploadProgress
import com.ralranix.session.protocol.spray.model.SprayMissionUploadResult
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * 喷洒处方文件部署任务
 *
 * 职责：
 * - 将任务的处方数据写入文件
 * - 将文件上传云端，发起下载文件命令
 * - 等待飞机下载任务完成
 * - 加载处方任务
 */
class SprayPrescriptionDeployer(
    private val deployContext: DeployContext,
    private val progress: (Int, Int) -> Unit
) : DeployTask {
    /**
     * Read once from deployContext at construction, so every stage works on the same aircraft and
     * mission.
     */
    private val device = deployContext.uav

    private val mission = deployContext.mission

    @Throws(MissionException::class, IOException::class, InterruptedException::class)
    override fun execute2() {

        // The session is checked before any file is written or uploaded, so a missing or
        // disconnected session fails fast with 10902 and leaves no side effects.
        val session = ServiceRegistry.sessionManager.session
        if (session == null || !session.isConnected) {
            throw MissionException(
                10902,
                StringResProvider.getString(StringResources.operation_session_error)
            )
        }

        val missionFile = prepareMissionFile()

        // Progress is reported as (completed step, total) with a fixed total of 6, once after each
        // stage finishes.
        progress.invoke(1, 6)

        // The returned fid identifies this download on the aircraft and is the only link between
        // the upload command and the progress polling.
        val fid = startDownload(missionFile, session, device)

        progress.invoke(2, 6)

        waitForDownloadProgress(fid, session, device)

        progress.invoke(3, 6)

        // The load command must use the same fileName that was sent in the upload command, or the
        // aircraft cannot find the downloaded file.
        deploySprayMission(missionFile.fileName, session, device)

        progress.invoke(4, 6)
    }


    /**
     * Completion is judged from two sources: a pushed status stored by the subscription callback,
     * and an actively polled status. Polled 3 or pushed 1 means done. Polled 2 or pushed 0 means
     * failure (50301). If neither appears within 15 s of the loop starting, the method throws
     * 50302.
     */
    @Throws(MissionException::class, InterruptedException::class)
    fun waitForDownloadProgress(fid: Int, session: Session, device: Uav) {
        Logger.logLongDebug(TAG, "checkSprayMissionDownloadProgress")
        val deviceProgress = SprayMissionControlParam()
        deviceProgress.fid = fid
        // Starts at -1 ("nothing pushed yet"), and the callback also stores -1 when a push has no
        // data. It is atomic because the callback writes it while this loop reads it.
        val subscribeStatus = AtomicInteger(-1)

        val message = Commands.spray.missionUploadMessage
        // The subscription is registered before the loop starts, so a status pushed during the
        // first polls is not missed.
        session.sendWithCallback(message, device.license) { transition, _ ->
            subscribeStatus.set(transition.data?.status ?: -1)
            Logger.logLongDebug(TAG, "checkSprayMissionDownloadProgress subscribe result:${transition.data}")
        }

        // Each iteration sleeps 500 ms, so the loop runs at most 30 times before the deadline, and
        // fewer when requests take up to their 1 s timeout.
        var timeout = 15 * 1000L

        var startTime = System.currentTimeMillis()

        while (System.currentTimeMillis() - startTime < timeout) {
            try {
                val command = Commands.spray.getMissionUploadProgress(deviceProgress)

                val iotRequest = IotCommands.send("SPRAY_SPREAD", command)
                val commandRequest = CommandRequest(iotRequest)

                val result = session.request(commandRequest)
                    .withEndpoint(device.license)
                    .withRetry(true)
                    .withPriority(0)
                    .withTimeout(1000L).execute()

                Logger.logLongDebug(
                    TAG,
                    "checkSprayMissionDownloadProgress result:$result downloadStatus:$subscribeStatus"
                )

                // Null data matches neither branch, so the loop keeps polling unless the pushed
                // status decides the outcome.
                val data = result.data as SprayMissionUploadProgress?
                if (data?.status == 3 || subscribeStatus.get() == 1) {
                    //上传完成
                    session.sendFrame(message, device.getLocalEndpoint())
                    return
                } else if (data?.status == 2 || subscribeStatus.get() == 0) {
                    Logger.logLongDebug(
                        TAG,
                        "checkSprayMissionDownloadProgress data?.status:${data?.status}"
                    )
                    throw MissionException(
                        50301,
                        StringResProvider.getString(StringResources.operation_spray_pre_file_down_fail)
                    )
                }
            } catch (e: Exception) {
                session.sendFrame(message, device.license)
                if (e is MissionException) {
                    throw e
                }
            }


            Thread.sleep(500L)
        }

        // Reached only when the deadline passes without any completion or failure status.
        throw MissionException(
            50302,
            StringResProvider.getString(StringResources.operation_spray_pre_file_down_timeout)
        )
    }

    /**
     * Sends the load command with type 3, the file name and the mission id, using a 1.5 s timeout,
     * retry and priority 5. Only a successful result whose data has status 1 returns normally.
     * Null data gives 50401, any other status gives 50402, and a failed result reuses the result's
     * own code. A CommandTimeoutException becomes 50403, and every other exception, including
     * those thrown inside the try, is rethrown unchanged.
     */
    @Throws(MissionException::class)
    fun deploySprayMission(fileName: String, session: Session, device: Uav) {
        try {
            Logger.logLongDebug(TAG, "deploySprayMission: $fileName")

            // The mission name is treated as hex text and decoded into the missionId bytes, so a
            // name that is not valid hex fails here, before anything is sent.
            val missionId = HexUtils.hexToBytes(mission.name)

            val taskLoadParam = SprayMissionLoadParam()
            taskLoadParam.type = 3
            taskLoadParam.fileName = fileName
            taskLoadParam.missionId = missionId
            val api = Commands.spray.loadMission(taskLoadParam)

            val serialization = IotCommands.send("SPRAY_SPREAD", api)
            val commandRequest = CommandRequest(serialization)

            val result = session.request(commandRequest)
                .withEndpoint(device.license)
                .withTimeout(1500L).withRetry(true).withPriority(5).execute()
            Logger.logLongDebug(TAG, "deploySprayMission response:$result")
            if (result.isSuccess) {
                val data = result.data as SprayMissionLoadResult?

                if (data != null) {
                    if (data.status == 1) {
                        return
                    }
                    throw MissionException(
                        50402,
                        StringResProvider.getString(StringResources.operation_spray_file_deploy_fail)
                    )
                } else {
                    throw MissionException(
                        50401,
                        StringResProvider.getString(StringResources.operation_spray_file_deploy_fail)
                    )
                }
            } else {
                throw MissionException(
                    result.code,
                    StringResProvider.getString(StringResources.operation_spray_file_deploy_fail)
                )
            }

        } catch (e: java.lang.Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50403,
                    StringResProvider.getString(StringResources.operation_spray_file_deploy_timeout)
                )
            }
            throw e
        }
    }

    /**
     * Sends the file name, the MD5 of the local file and the trimmed read URL so the aircraft can
     * download and verify the file. It returns the aircraft's fid when status is 1. Any other
     * status gives 50204, null data gives 50203, a failed result uses result.code, and a command
     * timeout gives 50201. Other exceptions pass through unchanged.
     */
    @Throws(MissionException::class)
    fun startDownload(missionFile: MissionFile, session: Session, device: Uav): Int {
        // The same trimmed value goes into the command and into the logged byte dump, so
        // surrounding whitespace from the upload result is never sent.
        val uri = missionFile.fileReadUrl.trim()

        val logger = Logger

        logger.logLongDebug(
            TAG,
            "startDownloadSprayMissionFile: fileName:${missionFile.fileName} fileReadUrl:$uri"
        )

        val request = SprayMissionUploadParam().apply {
            this.fileName = missionFile.fileName
            this.fileHash = FileHasher.computeMd5(missionFile.file)
            this.uri = uri
        }
        val setSprayParams = Commands.spray.uploadMission(request)

        // Used only for logging the URL's byte length and hex bytes.
        val uriBytes = uri.toByteArray()

        logger.logLongDebug(TAG, "startDownload:${HexUtils.bytesToHexSpaced(setSprayParams.buffer)}")

        logger.logLongDebug(
            TAG,
            "startDownload:uri size=${uriBytes.size} ${HexUtils.bytesToHexSpaced(uriBytes)}"
        )

        val serialization = IotCommands.send("SPRAY_SPREAD", setSprayParams)
        val commandRequest = CommandRequest(serialization)
        try {
            val result = session.request(commandRequest)
                .withTimeout(1500L)
                .withRetry(true)
                .withPriority(5)
                .withEndpoint(device.license)
                .execute()
            logger.logLongDebug(TAG, "deviceLoadSprayMissionFile:$result")
            if (result.isSuccess) {
                val resultData = result.data as SprayMissionUploadResult?
                if (resultData != null) {
                    if (resultData.status == 1) {
                        return resultData.fid
                    } else {
                        throw MissionException(
                            50204,
                            StringResProvider.getString(StringResources.operation_spray_file_start_down_fail)
                        )
                    }
                }
                throw MissionException(
                    50203,
                    StringResProvider.getString(StringResources.operation_spray_file_start_down_fail)
                )
            } else {
                throw MissionException(
                    result.code,
                    StringResProvider.getString(StringResources.operation_spray_file_start_down_fail)
                )
            }

        } catch (e: java.lang.Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50201,
                    StringResProvider.getString(StringResources.operation_spray_file_start_down_timeout)
                )
            }
            throw e

        }
    }


    /**
     * Writes the prescription bytes to a cache file and uploads it. For example, mission "M1" on
     * device id 42 gives the file "M1_mission_spray_prescription.dat" and the upload key "A42".
     */
    @Throws(MissionException::class, IOException::class)
    fun prepareMissionFile(): MissionFile {
        val device = this.device
        val missionName = mission.name
        val bytes = mission.config.snapshot.imageData
        // Missing image data fails with 50101 before any file is created. This is the same code as
        // a path failure during upload, but without the appended error code.
        if (bytes == null) {
            throw MissionException(
                50101,
                StringResProvider.getString(StringResources.operation_spray_pre_file_upload_fail)
            )
        }

        val fileName = "${missionName}_mission_spray_prescription.dat"

        val missionFile = CacheFileFactory.createCacheFile(fileName).apply {
            // File.writeBytes replaces any existing content, so a leftover file from an earlier
            // run with the same mission name is overwritten, not appended to.
            writeBytes(bytes)
        }

        Logger.logLongDebug(TAG, "SprayPrescriptionDeployer file size ${missionFile.length()}")

        val fileUploadKey = "A${device.id}"

        try {
            val fileReadUrl = IotFileUploader.uploadFile(
                missionFile,
                fileUploadKey
            )
            return MissionFile(missionFile, fileName, fileReadUrl)
        } catch (e: Exception) {
            // Upload failures are mapped by type: a path exception gives 50101 and a check
            // exception gives 50102, both with the exception's code appended in parentheses.
            // Anything else gives 50103 with no suffix.
            if (e is IotFilePathAchieveException) {
                throw MissionException(
                    50101,
                    StringResProvider.getString(StringResources.operation_spray_pre_file_upload_fail) + "(${e.code})"
                )

            } else if (e is IotFileCheckException) {

                throw MissionException(
                    50102,
                    StringResProvider.getString(StringResources.operation_spray_pre_file_upload_fail) + "(${e.code})"

                )
            } else {
                throw MissionException(
                    50103,
                    StringResProvider.getString(StringResources.operation_spray_pre_file_upload_fail)
                )
            }
        }
    }

    /**
     * file is hashed in startDownload. fileName is used in both the upload and load commands, and
     * fileReadUrl is the address the aircraft downloads from.
     */
    data class MissionFile(val file: File, val fileName: String, val fileReadUrl: String)

    companion object {
        /**
         * All log lines from this deployer share this tag.
         */
        private const val TAG = "MissionLauncher"
    }
}
