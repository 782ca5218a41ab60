/*
 * Deploys a mission's field data, meaning the boundary and obstacle polygons of every land, to the
 * aircraft. The field is encoded into a binary structure and written to a cache file. The file is
 * uploaded through the cloud API. The device is then told over the IoT session to download it from
 * the returned read URL, and its progress is polled until it finishes, fails or times out.
 * execute2 runs these three stages strictly in order. Each stage raises MissionException with a
 * numeric code on failure.
 */
package com.ralranix.agri.v4.operation.mission.deploy

import app.resource.ServiceRegistry
import app.resource.StringResources
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import f.n.b.c.d.s.deploy.DeployContext
import f.n.b.c.d.s.deploy.DeployTask
import app.operation.geometry.FileHasher.INSTANCE as FileHasher
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.net.packet.IotSessionManager.INSTANCE as IotSessionManager
import iot.command.http.IotCloudApiFactory.INSTANCE as IotCloudApiFactory
import f.n.j.transport.Session
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.session.protocol.iot.model.IotFileInfo
import com.ralranix.session.protocol.iot.model.IotFileUrl
import com.ralranix.session.protocol.tps.model.TpsMissionControlParam
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadParam
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadResult
import com.ralranix.session.protocol.tps.model.TpsMissionField
import com.ralranix.session.protocol.tps.model.TpsMissionUploadProgress
import com.ralranix.support.basecompat.kit.AppKit
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * progress receives (finished stage, total stages); it is called with 1, 2 and 3 out of 3 only
 * after the matching stage returns, so a thrown stage stops all further calls.
 */
class MissionFieldDeployer(private val deployContext: DeployContext, val progress: (Int, Int) -> Unit) : DeployTask {
    private val missionData = deployContext.mission
    /**
     * Its license is the address for every device command, and its id forms the cloud device id in
     * uploadField.
     */
    private val session = deployContext.uav

    override fun execute2() {
        val iotSess = ServiceRegistry.instance.sessionManager.session
        // A missing or disconnected session fails with 10902 before any file is built or uploaded.
        if (iotSess == null || !iotSess.isConnected) {
            throw MissionException(10902, StringResProvider.getString(StringResources.operation_session_error))
        }

        val missionFile = uploadField()
        progress.invoke(1, 3)

        // startDownload needs the read URL that uploadField produced, and waitForDownload needs
        // the fid that startDownload returns, so the order cannot change.
        val fid = startDownload(missionFile, iotSess)
        progress.invoke(2, 3)

        waitForDownload(fid, iotSess)
        progress.invoke(3, 3)
    }

    fun waitForDownload(fid: Int, iotSess: Session) {
        Logger.logLongDebug("MissionLauncher", "checkTpsMissionFieldDownloadProgress")

        // This request has no fid. It is used for the pushed-status subscription and is sent again
        // with sendFrame when the loop succeeds or catches any exception.
        val request = Commands.tps.getTpsMissionUploadProgress(TpsMissionControlParam())
        // -1 means no pushed status has arrived; a pushed message without data also maps to -1. A
        // pushed 0 is treated as failure and a pushed 1 as completion.
        val subStatus = AtomicInteger(-1)
        iotSess.sendWithCallback(request, session.license) { message, _ ->
            Logger.logLongDebug("MissionLauncher", "checkTpsMissionFieldDownloadProgress subscribe result:$message")
            subStatus.set(message.data?.status ?: -1)
        }

        var downloadSuccess = false
        val startTime = System.currentTimeMillis()
        // The deadline is 10000 ms of wall-clock time. A round can take up to 1000 ms for the
        // request timeout plus a 500 ms sleep, so normally only a handful of polls fit.
        while (System.currentTimeMillis() - startTime < 10000L) {
            try {
                val queryParam = TpsMissionControlParam().apply { this.fid = fid }
                val commandRequest = CommandRequest(
                    IotCommands.send(
                        "TPS",
                        Commands.tps.getTpsMissionUploadProgress(queryParam)
                    )
                )

                // With retry(0), a missed 1000 ms reply throws at once. The catch below swallows
                // it, and polling goes on.
                val response = iotSess.request(commandRequest)
                    .address(session.license)
                    .retry(0)
                    .timeout(1000)
                    .ack(true)
                    .execute()

                Logger.logLongDebug("MissionLauncher", "checkTpsMissionFieldDownloadProgress result:$response")

                val progress = response.data as TpsMissionUploadProgress?
                if (progress == null) {
                    // continue also skips the 500 ms sleep at the bottom, so a reply without data
                    // is followed by an immediate new poll.
                    continue
                }

                // Failure is checked before completion. Polled status 2 or a pushed 0 ends with
                // 70301, with the device's error value appended in parentheses.
                if (progress.status == 2 || subStatus.get() == 0) {
                    Logger.logLongDebug("MissionLauncher", "checkTpsMissionFieldDownloadProgress 下载地块文件出错(${progress.error}")
                    throw MissionException(
                        70301,
                        StringResProvider.getString(StringResources.operation_download_error) + "(${progress.error})"
                    )
                }

                // Polled status 3 or a pushed 1 counts as done. The flag records success so the
                // timeout check below is skipped.
                if (progress.status == 3 || subStatus.get() == 1) { // 任务文件下载完成
                    Logger.logLongDebug("MissionLauncher", "checkTpsMissionFieldDownloadProgress 地块文件下载完成")
                    iotSess.sendFrame(request, session.license)
                    downloadSuccess = true
                    break
                }
            } catch (e: Exception) {
                // Timeouts and other non-MissionException errors are only printed and the loop
                // continues. A MissionException, such as the 70301 above, is passed on after
                // sendFrame.
                e.printStackTrace()
                iotSess.sendFrame(request, session.license)
                if (e is MissionException) {
                    throw e
                }
            }
            Thread.sleep(500)
        }

        // Reached only when the deadline passed without a completion signal, which gives 70302.
        if (!downloadSuccess) {
            Logger.logLongDebug("MissionLauncher", "checkTpsMissionFieldDownloadProgress timeout)")
            throw MissionException(
                70302,
                StringResProvider.getString(StringResources.operation_download_timeout)
            )
        }
    }

    /**
     * 构建文件结构
     */
    fun buildTpsMissionField(): TpsMissionField {
        // The mission name must be a hex string, because it is parsed into the field's guid bytes.
        // The same name also builds the upload file name.
        val missionGuid = HexUtils.hexToBytes(missionData.name)
        val landList = missionData.lands

        val collectionList = mutableListOf<TpsMissionField.Collection>()

        // 1. 处理边界 collection
        val boundCollection = TpsMissionField.Collection().apply {
            // Collection 0 with type 1 holds the bounds of all lands. Indices run across lands, so
            // land A with two bounds and land B with one give 0, 1, 2, and each object carries the
            // guid of its own land.
            index = 0
            type = 1
            val fieldObjects = mutableListOf<TpsMissionField.Collection.FieldObject>()
            this.fieldObjects = fieldObjects

            var boundIndex = 0L
            landList.forEach { land ->
                land.bounds.forEach { bound ->
                    val fieldObject = TpsMissionField.Collection.FieldObject().apply {
                        this.index = boundIndex
                        this.type = 3
                        this.guid = HexUtils.hexToBytes(land.guid)

                        // 转换多边形点
                        val polygonPointList = bound.points.map { pointInfo ->
                            TpsMissionField.Collection.FieldObject.Point().apply {
                                // Degrees are scaled by 1e7 and truncated toward zero, so
                                // 30.12345678 becomes 301234567. Altitude is scaled by 1e3, so
                                // 12.3456 becomes 12345.
                                latitude = (pointInfo.lat * 1e7).toInt()
                                longitude = (pointInfo.lng * 1e7).toInt()
                                altitude = (pointInfo.alt * 1e3).toInt()
                            }
                        }.toMutableList()

                        this.points = polygonPointList
                    }
                    fieldObjects.add(fieldObject)
                    boundIndex++
                }
            }
        }
        collectionList.add(boundCollection)

        // 2. 处理障碍物 collection
        val obstacleCollection = TpsMissionField.Collection().apply {
            // Collection 1 with type 2 holds the obstacles, encoded like the bounds but with their
            // own counter starting at 0.
            index = 1
            type = 2
            val fieldObjects = mutableListOf<TpsMissionField.Collection.FieldObject>()
            this.fieldObjects = fieldObjects

            var obstacleIndex = 0L
            landList.forEach { land ->
                land.obstacles.forEach { obstacle ->
                    val fieldObject = TpsMissionField.Collection.FieldObject().apply {
                        this.index = obstacleIndex
                        this.type = 3
                        this.guid = HexUtils.hexToBytes(land.guid)

                        // 转换多边形点
                        val polygonPointList = obstacle.points.map { pointInfo ->
                            TpsMissionField.Collection.FieldObject.Point().apply {
                                latitude = (pointInfo.lat * 1e7).toInt()
                                longitude = (pointInfo.lng * 1e7).toInt()
                                altitude = (pointInfo.alt * 1e3).toInt()
                            }
                        }.toMutableList()

                        this.points = polygonPointList
                    }
                    fieldObjects.add(fieldObject)
                    obstacleIndex++
                }
            }
        }
        collectionList.add(obstacleCollection)

        // createAt is whole seconds since the epoch; the division drops the milliseconds.
        val missionField = TpsMissionField().apply {
            this.guid = missionGuid

            // 设置创建时间
            this.createAt = (System.currentTimeMillis() / 1000)

            // 设置 collection 列表
            this.collections = collectionList

            // 安全距离
            this.boundSafeDistance = missionData.config.cornerRadius
            this.obstacleSafeDistance = missionData.config.overlap
        }

        return missionField
    }

    /**
     * 开始下载地块
     */
    fun startDownload(missionFile: MissionFile, iotSess: Session): Int {
        Logger.logLongDebug(
            "MissionLauncher",
            "startMissionDownload: missionFileName:${missionFile.fileName} fileUrl:${missionFile.fileReadUrl}"
        )

        val downloadParam = TpsMissionDownloadParam().apply {
            fileName = missionFile.fileName
            // The raw MD5 bytes are passed here, while uploadField hex-encodes the MD5 it sends to
            // the cloud.
            fileHash = FileHasher.computeMd5(missionFile.file)
            uri = missionFile.fileReadUrl
        }

        val request = CommandRequest(
            IotCommands.send("TPS", Commands.tps.downloadMission(downloadParam))
        )

        try {
            // Starting the download allows up to 5 retries with a 1500 ms timeout each.
            val downloadStart = iotSess.request(request)
                .timeout(1500)
                .ack(true)
                .retry(5)
                .address(session.license)
                .execute()

            // A non-success reply gives 70202 with its code appended, missing data gives 70203,
            // and a status other than 1 gives 70204.
            if (!downloadStart.isSuccess) {
                throw MissionException(
                    70202,
                    "${StringResProvider.getString(StringResources.operation_land_file_start_down_fail)}(${downloadStart.code})"
                )
            }

            Logger.logLongDebug("MissionLauncher", "startMissionDownload result:$downloadStart")

            val downloadResult = downloadStart.data as TpsMissionDownloadResult?
                ?: throw MissionException(
                    70203,
                    StringResProvider.getString(StringResources.operation_land_file_start_down_fail)
                )

            if (downloadResult.status != 1) {
                throw MissionException(
                    70204,
                    StringResProvider.getString(StringResources.operation_land_file_start_down_fail)
                )
            }

            // This fid identifies the download that waitForDownload polls.
            return downloadResult.fid
        } catch (e: Exception) {
            e.printStackTrace()
            // MissionExceptions keep their own code. Any other error, such as a timeout, is
            // reported as 70201.
            if (e is MissionException) {
                throw e
            }
            throw MissionException(
                70201,
                StringResProvider.getString(StringResources.operation_land_file_start_down_timeout)
            )
        }
    }

    /**
     * Holds the local file, its name and the read URL from which the device downloads it.
     */
    data class MissionFile(val file: File, val fileName: String, val fileReadUrl: String)

    fun uploadField(): MissionFile {
        val cacheDir = AppKit.instance.getContext().cacheDir
        val missionName = missionData.name
        val tpsMissionField = buildTpsMissionField()

        /**
         * For example, a mission named 0a1b is written to 0a1b_field.bin in the app cache
         * directory.
         */
        val tpsMissionFieldFileName  = "${missionName}_field.bin"
        Logger.logLongDebug("MissionLauncher", "uploadTpsMissionFieldToIot fieldFileName=$tpsMissionFieldFileName")

        val file = File(cacheDir, tpsMissionFieldFileName).apply {
            // createNewFile does nothing if the file exists, and writeBytes then replaces any old
            // content.
            createNewFile()
            writeBytes(tpsMissionField.buffer)
        }

        val iotDeviceId = "A${session.id}"
        val iotCookie = IotSessionManager.getSession()

        val cloudApi = IotCloudApiFactory.create()

        // 请求上传文件
        val fileMd5 = HexUtils.bytesToHex(FileHasher.computeMd5(file), "").lowercase(Locale.getDefault())
        val requestUploadUrl = cloudApi.requestUploadUrl(
            iotCookie, iotDeviceId, IotFileInfo().apply {
                suffix = "bin"
                md5 = fileMd5
            }
        ).execute()
        /**
         * An HTTP failure when asking for upload URLs gives 70101 with the HTTP code appended, and
         * a missing write URL gives 70101 without one.
         */
        if (!requestUploadUrl.isSuccessful) {
            throw MissionException(
                70101,
                "${StringResProvider.getString(StringResources.operation_land_file_upload_fail)}(${requestUploadUrl.code()})"
            )
        }

        val iotFileUrl: IotFileUrl = ResponseUnwrapper.unwrap(requestUploadUrl) as IotFileUrl
        val writUrl = iotFileUrl.writeUrl ?: let {
            throw  MissionException(
                70101,
                StringResProvider.getString(StringResources.operation_land_file_upload_fail)
            )
        }

        /**
         * The file is sent raw as application/octet-stream. A failed upload gives 70102 with its
         * HTTP code.
         */
        val responseUpload =
            cloudApi.uploadFile(writUrl, file.asRequestBody("application/octet-stream".toMediaType()))
                .execute()
        if (!responseUpload.isSuccessful) {
            throw  MissionException(
                70102,
                StringResProvider.getString(StringResources.operation_land_file_upload_fail) + "(${responseUpload.code()})"
            )
        }
        Logger.logLongDebug("MissionLauncher", "uploadMissionToIot: responseUpload = $responseUpload")

        /**
         * The read URL is checked only after the upload, so a missing one fails with 70102 even
         * though the file is already stored.
         */
        val fileReadUrl: String = iotFileUrl.readUrl ?: let {
            throw  MissionException(
                70102,
                StringResProvider.getString(StringResources.operation_land_file_upload_fail)
            )
        }
        /**
         * The context's description is set only after every upload step has succeeded.
         */
        deployContext.description = tpsMissionFieldFileName
        return MissionFile(file, tpsMissionFieldFileName, fileReadUrl)
    }
}
