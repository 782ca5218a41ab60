/*
 * Sends the mission's field boundaries and obstacles to the aircraft in four stages. First it
 * encodes them into a TpsMissionField binary, uploads it to cloud storage and reads it back to
 * verify it. It then tells the NAV module to download the file from the read URL, polls until the
 * aircraft reports the download finished or failed, and finally asks it to load the file. execute2
 * runs the stages in that order and reports progress 1 to 4 of 4 after each one; any stage that
 * fails throws MissionException with a numeric code and stops the chain. FiledFile carries the
 * local file, its name and its read URL from the upload stage into the download and load stages.
 */
package com.ralranix.agri.v4.operation.mission.dsm.deploy

import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.iot.model.IotFileInfo
import com.ralranix.session.protocol.iot.model.IotFileUrl
import com.ralranix.session.protocol.nav.model.NavMissionControlParam
import com.ralranix.session.protocol.nav.model.NavMissionDownloadParam
import com.ralranix.session.protocol.nav.model.NavMissionDownloadResult
import com.ralranix.session.protocol.nav.model.NavMissionLoadParam
import com.ralranix.session.protocol.nav.model.NavMissionUploadProgress
import com.ralranix.session.protocol.nav.model.NavStatusResult
import com.ralranix.session.protocol.tps.model.TpsMissionField
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import app.dsm.task.MissionTask
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.operation.geometry.StringResProvider
import app.operation.geometry.FileHasher.INSTANCE as FileHasher
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.iot.session.CommandRequest
import f.n.b.c.d.s.deploy.DeployContext
import app.net.packet.IotSessionManager.INSTANCE as IotSessionManager
import app.net.packet.IotCommands.INSTANCE as IotCommands
import iot.command.http.IotCloudApiFactory.INSTANCE as IotCloudApiFactory
import f.n.j.transport.Session
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 地块文件下发器
 */
class NavFieldTransferDeployer(val deployContext: DeployContext, val progress: (Int, Int) -> Unit) :
    MissionTask(progress) {
    private val mission = deployContext.mission
    /**
     * This is the aircraft from the deploy context, not the transport: its license addresses every
     * NAV request and its id names the cloud upload target. The transport Session is passed into
     * the methods separately.
     */
    private val session = deployContext.uav

    override fun execute2() {
        val session = ServiceRegistry.sessionManager.session
        // Checked before any work, so a missing or disconnected transport fails with 10902 before
        // a file is built or uploaded.
        if (session == null || !session.isConnected) throw MissionException(
            10902,
            StringResProvider.getString(StringResources.operation_session_error)
        )
        val fieldFile = uploadFieldFile()
        progress.invoke(1, 4)
        // The fid returned by the download request is the only link between the download command
        // and the progress polling that follows.
        val fid = downloadMission(fieldFile, session)
        progress.invoke(2, 4)
        checkDownloadProgress(fid, session)
        progress.invoke(3, 4)
        loadMission(fieldFile, session)
        progress.invoke(4, 4)
    }

    /**
     * Watches two sources at once: a callback pushed for getUploadedMission, and an active
     * controlMission poll for the given fid. It returns normally only when either source reports
     * completion; failure throws 70301, and no answer within 10 seconds throws 70302.
     */
    private fun checkDownloadProgress(fid: Int, session: Session) {
        Logger.logLongDebug("MissionLauncher", "checkTpsMissionFieldDownloadProgress")
        val command = Commands.nav.getUploadedMission()
        // Starts at -1, meaning "no pushed status yet". It is written from the callback and read
        // in the loop, which may be on different threads, so an atomic holder is used.
        val downloadStatus = AtomicInteger(-1)
        session.sendWithCallback(command, this.session.license) { response, _ ->
            Logger.logLongDebug("MissionLauncher", "checkTpsMissionFieldDownloadProgress subscribe result:${response}")
            downloadStatus.set(response.data?.status ?: -1)
        }
        val startTime = System.currentTimeMillis()
        var result = false
        // Each pass may take up to the 1000 ms request timeout plus the 500 ms sleep, so when
        // every request times out there are only about seven polls before the 10 s limit.
        while (System.currentTimeMillis() - startTime < 10 * 1000) {
            try {
                val params = NavMissionControlParam()
                params.fid = fid
                val navCommandRequest = Commands.nav.controlMission(params)
                val commandRequest = IotCommands.send("NAV", navCommandRequest)
                val commndRequest = CommandRequest(commandRequest)
                val response = session.request(commndRequest)
                    .to(this.session.license)
                    .retry(0)
                    .timeout(1000L)
                    .waitResponse(true)
                    .execute()
                Logger.logLongDebug("NavFieldTransferDeployer", "checkDownloadProgress result:${response}")
                val data = response.data as NavMissionUploadProgress?
                if (data == null) continue
                val taskId: ByteArray = data.fileName
                Logger.logLongDebug("NavFieldTransferDeployer", "checkDownloadProgress: fileName = ${taskId.toString(Charsets.UTF_8)}")
                // Failure is tested before completion, so a poll showing status 3 while the pushed
                // status is 0 still ends in failure.
                if (data.status == 2 || downloadStatus.get() == 0) {
                    //下载失败
                    Logger.logLongDebug("NavFieldTransferDeployer", "checkDownloadProgress (${data.error}")
                    throw MissionException(
                        70301,
                        StringResProvider.getString(StringResources.operation_download_error) + "(${data.error})"
                    )
                } else if (data.status == 3 || downloadStatus.get() == 1) {
                    //下载完成
                    Logger.logLongDebug("NavFieldTransferDeployer", "checkDownloadProgress down over")
                    // The getUploadedMission frame is sent again once the download is complete,
                    // and also in the catch block below.
                    session.sendFrame(command, this.session.license)
                    result = true
                    break
                }

            } catch (e: Exception) {
                e.printStackTrace()
                session.sendFrame(command, this.session.license)
                // Only MissionException escapes the loop. Other errors, such as a timed-out poll,
                // are logged and polling carries on until the deadline.
                if (e is MissionException) throw e
            }
            Thread.sleep(500)
        }
        if (!result) {
            Logger.logLongDebug("MissionLauncher", "checkTpsMissionFieldDownloadProgress timeout)")
            throw MissionException(
                70302,
                StringResProvider.getString(StringResources.operation_download_timeout)
            )
        }
    }

    /**
     * Builds two collections: index 0 with type 1 holds every boundary polygon, and index 1 with
     * type 2 holds every obstacle polygon, taken from all lands. Each polygon becomes one
     * FieldObject of type 3 that carries its land's guid. Object indexes run on across lands and
     * restart at 0 for each collection; two lands with 2 and 1 bounds give bound indexes 0, 1, 2.
     */
    private fun buildTpsMissionField(): TpsMissionField {
        // The mission name is read as hex; loadMission parses it the same way for its id, so both
        // messages name the same mission.
        val missionId = HexUtils.hexToBytes(mission.name)
        var land = mission.lands
        val collections = mutableListOf<TpsMissionField.Collection>()
        //bound
        var collectionAreaBound = TpsMissionField.Collection()
        collectionAreaBound.index = 0
        collectionAreaBound.type = 1
        var fieldObjects = mutableListOf<TpsMissionField.Collection.FieldObject>()
        collectionAreaBound.fieldObjects = fieldObjects
        var index = 0L
        for (field in land) {
            for (bound in field.bounds) {
                var fieldObject = TpsMissionField.Collection.FieldObject()
                fieldObject.index = index
                fieldObject.type = 3
                fieldObject.guid = HexUtils.hexToBytes(field.guid)
                var points = mutableListOf<TpsMissionField.Collection.FieldObject.Point>()
                for (p in bound.points) {
                    val fieldPoint = TpsMissionField.Collection.FieldObject.Point()
                    // Degrees are scaled by 1e7 and truncated toward zero, so 30.12345678 becomes
                    // 301234567. Altitude is scaled by 1000, so 12.5 becomes 12500.
                    fieldPoint.latitude = (p.lat * 1e7).toInt()
                    fieldPoint.longitude = (p.lng * 1e7).toInt()
                    fieldPoint.altitude = (p.alt * 1000).toInt()
                    points.add(fieldPoint)
                }
                fieldObject.points = points
                fieldObjects.add(fieldObject)
                index++
            }
        }
        collections.add(collectionAreaBound)
        //obs
        var collectionAreaOBS = TpsMissionField.Collection()
        collectionAreaOBS.index = 1
        collectionAreaOBS.type = 2
        fieldObjects = mutableListOf<TpsMissionField.Collection.FieldObject>()
        collectionAreaOBS.fieldObjects = fieldObjects
        index = 0L
        for (field in land) {
            for (obstacle in field.obstacles) {
                var fieldObject = TpsMissionField.Collection.FieldObject()
                fieldObject.index = index
                fieldObject.type = 3
                fieldObject.guid = HexUtils.hexToBytes(field.guid)
                var points = mutableListOf<TpsMissionField.Collection.FieldObject.Point>()
                for (p in obstacle.points) {
                    val fieldPoint = TpsMissionField.Collection.FieldObject.Point()
                    fieldPoint.latitude = (p.lat * 1e7).toInt()
                    fieldPoint.longitude = (p.lng * 1e7).toInt()
                    fieldPoint.altitude = (p.alt * 1000).toInt()
                    points.add(fieldPoint)
                }
                fieldObject.points = points
                fieldObjects.add(fieldObject)
                index++
            }
        }
        collections.add(collectionAreaOBS)
        val tpsMissionField = TpsMissionField()
        tpsMissionField.guid = missionId
        // Creation time is stored in whole seconds since the epoch.
        tpsMissionField.createAt = System.currentTimeMillis() / 1000
        tpsMissionField.collections = collections
        tpsMissionField.boundSafeDistance = mission.config.cornerRadius
        tpsMissionField.obstacleSafeDistance = mission.config.overlap
        tpsMissionField.extend_len = 200
        // buffer is the encoded form; the same bytes are written to disk and later compared
        // against the cloud copy.
        Logger.logLongDebug("XYZ", "tpsMissionField data:${HexUtils.bytesToHex(tpsMissionField.buffer, " ")},")
        return tpsMissionField
    }

    /**
     * Asks the aircraft to load the downloaded file under the mission id. Errors map as follows: a
     * failed response gives 90001 with its code, no data gives 90002, a status other than 1 gives
     * 90005, a command timeout gives 90003, and any other error gives 90004. MissionExceptions
     * thrown inside the try block pass through the catch unchanged.
     */
    private fun loadMission(fieldFile: FiledFile, session: Session) {
        try {
            val param = NavMissionLoadParam()
            param.fileName = fieldFile.fileName
            param.id = HexUtils.hexToBytes(mission.name)
            param.type = 1
            val command = Commands.nav.loadMission(param)
            val uploadWrapper = IotCommands.send("NAV", command)
            val commodRequest = CommandRequest(uploadWrapper)
            // Up to 5 retries with a 1000 ms timeout each; a CommandTimeoutException raised here
            // becomes 90003 below.
            var response = session.request(commodRequest)
                .timeout(1000L)
                .waitResponse(true)
                .retry(5)
                .to(this.session.license)
                .execute()
            if (!response.isSuccess) {
                throw MissionException(
                    90001,
                    StringResProvider.getString(StringResources.operation_load_land_fail) + "(${response.code})"
                )
            }
            val data = response.data as NavStatusResult?
            if (data == null) {
                throw MissionException(
                    90002,
                    StringResProvider.getString(StringResources.operation_load_land_fail)
                )
            }
            if (data.status != 1) {
                throw MissionException(
                    90005,
                    StringResProvider.getString(StringResources.operation_load_land_fail) + data.status
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CommandTimeoutException) {
                throw MissionException(
                    90003,
                    StringResProvider.getString(StringResources.operation_load_land_timeout)
                )
            }
            if (e is MissionException) {
                throw e
            } else {
                throw MissionException(
                    90004,
                    StringResProvider.getString(StringResources.operation_load_land_fail)
                )
            }
        }
    }

    /**
     * Uses the same error-code scheme as loadMission, but with the transfer messages. It returns
     * the aircraft's fid only when the reply status is 1.
     */
    private fun downloadMission(
        fieldFile: FiledFile
        , session: Session
    ): Int {
        try {
            val param = NavMissionDownloadParam()
            param.fileName = fieldFile.fileName
            // Here the hash is sent as raw MD5 bytes of the local file, while the cloud upload
            // request uses the lowercase hex form of the same digest.
            param.fileHash = FileHasher.computeMd5(fieldFile.file)
            // The aircraft fetches the file from the cloud read URL, not from the phone.
            param.uri = fieldFile.fileReadUrl
            val command = Commands.nav.downloadMission(param)
            val commandRequest = IotCommands.send("NAV", command)
            val mCommandRequest = CommandRequest(commandRequest)
            val response = session.request(mCommandRequest)
                .timeout(1000L)
                .waitResponse(true)
                .retry(5)
                .to(this.session.license)
                .execute()
            if (!response.isSuccess) {
                throw MissionException(
                    90001,
                    StringResProvider.getString(StringResources.operation_land_trans_fail) + "(${response.code})"
                )
            }
            val data = response.data as NavMissionDownloadResult?
            if (data == null) {
                throw MissionException(
                    90002,
                    StringResProvider.getString(StringResources.operation_land_trans_fail)
                )
            } else if (data.status != 1) {
                throw MissionException(
                    90005,
                    StringResProvider.getString(StringResources.operation_land_trans_fail) + data.status
                )
            }
            return data.fid
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CommandTimeoutException) {
                throw MissionException(
                    90003,
                    StringResProvider.getString(StringResources.operation_land_trans_timeout)
                )
            }
            if (e is MissionException) {
                throw e
            } else {
                throw MissionException(
                    90004,
                    StringResProvider.getString(StringResources.operation_land_trans_fail)
                )
            }
        }
    }

    /**
     * Writes the field to the app cache, gets a write URL and a read URL for it, uploads it, then
     * downloads it again and checks that the bytes match. Failures use 70101 when the URL request
     * fails or has no write URL, 70102 when the upload fails or there is no read URL, and 70103
     * when the readback fails or differs. On success it records the file name in
     * deployContext.description.
     */
    private fun uploadFieldFile(): FiledFile {
        val cacheDir = AppKit.context.cacheDir
        val field = buildTpsMissionField()
        val fieldFileName = mission.name + "_field.bin"
        Logger.logLongDebug("MissionLauncher", "uploadTpsMissionFieldToIot fieldFileName=${fieldFileName}")
        val file = File(cacheDir, fieldFileName)
        // createNewFile does nothing if the file already exists, and writeBytes replaces any old
        // content, so a rerun for the same mission overwrites the earlier file.
        file.createNewFile()
        file.writeBytes(field.buffer)
        // The cloud target id is the aircraft id with an "A" prefix; for example, id 123 gives
        // "A123".
        val uavId = "A" + session.id
        val cloudSession = IotSessionManager.getSession()
        val api = IotCloudApiFactory.create()
        // The MD5 is rendered as lowercase hex with no separator for the upload-URL request.
        val md5 = HexUtils.bytesToHex(FileHasher.computeMd5(file), "").lowercase(Locale.getDefault())
        val ri = IotFileInfo()
        ri.suffix = "bin"
        ri.md5 = md5
        val responseUrl = api.requestUploadUrl(cloudSession, uavId, ri).execute()
        if (!responseUrl.isSuccessful) {
            throw MissionException(
                70101,
                StringResProvider.getString(StringResources.operation_land_file_upload_fail) + "(${responseUrl.code()})"
            )
        } else {
            val iotFileUrl = ResponseUnwrapper.unwrap<IotFileUrl>(responseUrl)
            val uploadWriteUrl = iotFileUrl.writeUrl ?: throw MissionException(
                70101,
                StringResProvider.getString(StringResources.operation_land_file_upload_fail)
            )
            val responseUpload = api.uploadFile(
                uploadWriteUrl,
                file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            ).execute()
            if (!responseUpload.isSuccessful) {
                throw MissionException(
                    70102,
                    StringResProvider.getString(StringResources.operation_land_file_upload_fail) + "(${responseUpload.code()})"
                )
            }
            Logger.logLongDebug(
                "MissionLauncher",
                "uploadMissionToIot: responseUpload = $responseUpload"
            )
            val uploadReadUrl = iotFileUrl.readUrl
                ?: throw MissionException(
                    70102,
                    StringResProvider.getString(StringResources.operation_land_file_upload_fail)
                )
            val responseDown = api.getFileUrl(uploadReadUrl).execute()
            if (!responseDown.isSuccessful) {
                throw MissionException(
                    70103,
                    StringResProvider.getString(StringResources.operation_land_file_check_fail) + "(${responseDown.code()})"
                )
            } else {
                Logger.logLongDebug(
                    "MissionLauncher",
                    "uploadMissionToIot: responseDown = $responseDown"
                )
                val byteArray =
                    responseDown.body()?.bytes() ?: throw MissionException(
                        70103,
                        StringResProvider.getString(StringResources.operation_land_file_check_fail)
                    )
                // A byte-for-byte comparison with the encoded buffer catches a truncated or
                // altered cloud copy before the aircraft is told to fetch it.
                if (!byteArray.contentEquals(field.buffer)) throw MissionException(
                    70103,
                    StringResProvider.getString(StringResources.operation_land_file_check_fail)
                )
                deployContext.description = fieldFileName
                return FiledFile(file, fieldFileName, uploadReadUrl)
            }
        }
    }

    /**
     * Result of the upload stage: the local file, used for hashing; the name, used in the download
     * and load commands; and the verified read URL.
     */
    data class FiledFile(val file: File, val fileName: String, val fileReadUrl: String)
}
