/*
 * Turns the mission's lands into a spray field file, uploads it to IoT storage, and then has the
 * drone download and load it over the current session. execute2 sets the order of steps:
 * prepareMissionFile gives the file, name and read URL; startDownload sends that URL and gets back
 * a fid; checkDownloadProgress waits on that fid; deploy loads the file by name. Each stage turns
 * its failure into a MissionException with its own range of codes: 501xx for upload, 502xx for
 * starting the download, 503xx for waiting on it and 504xx for loading.
 */
package com.ralranix.agri.v4.operation.mission.deploy

import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.iot.IotFileCheckException
import com.ralranix.agri.v4.operation.mission.iot.IotFilePathAchieveException
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.operation.land.model.Land
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.spray.model.SprayMissionControlParam
import com.ralranix.session.protocol.spray.model.SprayMissionLoadParam
import com.ralranix.session.protocol.spray.model.SprayMissionLoadResult
import com.ralranix.session.protocol.spray.model.SprayMissionUploadParam
import com.ralranix.session.protocol.spray.model.SprayMissionUploadProgress
import com.ralranix.session.protocol.spray.model.SprayMissionUploadResult
import com.ralranix.session.protocol.tps.model.TpsMissionField
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.device.model.Uav
import app.util.CacheFileFactory.INSTANCE as CacheFileFactory
import f.n.b.c.d.s.deploy.DeployContext
import f.n.b.c.d.s.deploy.DeployTask
import app.iot.upload.IotFileUploader.instance as IotFileUploader
import app.operation.geometry.FileHasher.INSTANCE as FileHasher
import app.operation.geometry.StringResProvider
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import f.n.j.transport.Session
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * The progress callback gets (step, max). execute2 reports steps 1 to 4, each with max 6, and each
 * report comes after the matching stage returns.
 */
class SprayFieldDeployer(
    private val deployContext: DeployContext,
    private val progress: (step: Int, max: Int) -> Unit
) : DeployTask {
    /**
     * Both values are read once from deployContext when the object is built. fieldSource.name is
     * passed to HexUtils.hexToBytes for the mission id and the field guid.
     */
    private val device = deployContext.uav
    val fieldSource = deployContext.mission

    /**
     * Stops with code 10902 before any file work if there is no session or it is not connected.
     * The steps must run in this order because each one uses the output of the step before it.
     */
    override fun execute2() {
        val session = ServiceRegistry.instance.sessionManager.session
        if (session == null || !session.isConnected) {
            throw MissionException(
                10902,
                StringResProvider.getString(StringResources.operation_session_error)
            )
        }

        val missionFile = prepareMissionFile()
        progress(1, 6)
        val fid = startDownload(missionFile, session, device)
        progress(2, 6)
        checkDownloadProgress(fid, session, device)
        progress(3, 6)
        deploy(missionFile.fileName, session, device)
        progress(4, 6)
    }

    /**
     * file is hashed with MD5 in startDownload, fileName is sent in both the upload and load
     * commands, and fileReadUrl is where the drone downloads from.
     */
    data class MissionFile(
        val file: File,
        val fileName: String,
        val fileReadUrl: String
    )

    /**
     * Uses two sources at once. A subscription callback stores the status pushed by the drone, and
     * a loop polls the upload progress for this fid every 500 ms. Either source can end the wait,
     * until a 15 s deadline.
     */
    fun checkDownloadProgress(fid: Int, session: Session, device: Uav) {
        Logger.logLongDebug("MissionLauncher", "checkSprayMissionDownloadProgress")
        val request = SprayMissionControlParam().apply {
            this.fid = fid
        }
        /**
         * -1 means no push has arrived yet. The callback also stores -1 when a push has no data,
         * so an empty push never counts as success or failure.
         */
        val downloadStatus = AtomicInteger(-1)
        val subscribe = Commands.spray.missionUploadMessage
        session.sendWithCallback(
            subscribe,
            device.license
        ) { response, _ ->
            val data = response.data
            downloadStatus.set(data?.status ?: -1)
            Logger.logLongDebug(
                "MissionLauncher",
                "checkSprayMissionDownloadProgress subscribe result:" + data
            )
        }

        /**
         * The deadline is checked only at the top of each pass. A poll that uses its full 1000 ms
         * timeout, plus the 500 ms sleep, makes one pass take about 1.5 s, so the real wait can
         * run past 15 s.
         */
        val now = System.currentTimeMillis()
        while (true) {
            if (System.currentTimeMillis() - now >= 15 * 1000) {
                throw MissionException(
                    50302,
                    StringResProvider.getString(StringResources.operation_spary_land_down_timeout)
                )
            }
            try {
                val result = session.request(
                    CommandRequest(IotCommands.send("SPRAY_SPREAD", Commands.spray.getMissionUploadProgress(request)))
                ).withEndpoint(device.license)
                    .withRetry(true).withPriority(0).withTimeout(1000)
                    .execute()
                Logger.logLongDebug(
                    "MissionLauncher",
                    "checkSprayMissionDownloadProgress result:$result downloadStatus:$downloadStatus"
                )
                val status = result.data
                // Success is a polled status of 3 or a pushed status of 1, and it is checked
                // first. Failure is a polled status of 2 or a pushed status of 0. Any other value
                // keeps the loop polling.
                if (status?.status == 3 || downloadStatus.get() == 1) {
                    //成功,停止监听
                    session.sendFrame(subscribe, device.getLocalEndpoint())
                    return
                } else if (status?.status == 2 || downloadStatus.get() == 0) {
                    //失败，返回错误，停止监听
                    Logger.logLongDebug(
                        "MissionLauncher",
                        "checkSprayMissionDownloadProgress data?.status:" + status?.status
                    )
                    // This throw is caught by the handler below, which sends the subscribe frame
                    // and then rethrows it.
                    throw MissionException(
                        50301,
                        StringResProvider.getString(StringResources.operation_spary_down_error)
                    )
                }
            } catch (e: Exception) {
                //出错，停止监听；MissionException 直接抛出，其他异常继续查询
                session.sendFrame(subscribe, device.license)
                // Only MissionException leaves the loop here. Any other error, such as one failed
                // poll, is dropped, and polling goes on until success, failure or the deadline.
                if (e is MissionException) {
                    throw e
                }
            }
            Thread.sleep(500)
        }
    }

    /**
     * Asks the drone to load the downloaded file by name, with type 1 and the field's id. Only a
     * successful result whose data has status 1 is accepted. Otherwise the codes are result.code
     * for a failed result, 50401 when data is missing, 50402 for any other status and 50403 on a
     * command timeout.
     */
    fun deploy(fileName: String, session: Session, device: Uav) {
        try {
            Logger.logLongDebug("MissionLauncher", "deploySprayMission: $fileName")
            // Uses the same hex name that buildMissionField turns into the field guid.
            val missionId = HexUtils.hexToBytes(fieldSource.name)
            val param = SprayMissionLoadParam().apply {
                type = 1
                this.fileName = fileName
                this.missionId = missionId
            }
            val result = session.request(
                CommandRequest(IotCommands.send("SPRAY_SPREAD", Commands.spray.loadMission(param)))
            ).withEndpoint(device.license).withTimeout(1500).withRetry(true).withPriority(5)
                .execute()
            Logger.logLongDebug("MissionLauncher", "deploySprayMission response:$result")
            if (!result.isSuccess) {
                throw MissionException(
                    result.code,
                    StringResProvider.getString(StringResources.operation_spary_load_land_fail)
                )
            } else {
                val data = result.data
                if (data == null) {
                    throw MissionException(
                        50401,
                        StringResProvider.getString(StringResources.operation_spary_load_land_fail)
                    )
                } else if (data.status == 1) {
                    // success

                } else {
                    throw MissionException(
                        50402,
                        StringResProvider.getString(StringResources.operation_spary_load_land_fail)
                    )
                }
            }
        } catch (e: Exception) {
            // The MissionExceptions thrown inside the try also arrive here, and the rethrow below
            // passes them on unchanged.
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50403,
                    StringResProvider.getString(StringResources.operation_spary_load_land_timeout)
                )
            }
            throw e
        }
    }

    /**
     * Builds three collections from all lands: bounds (index 0, type 1), obstacles (type 2) and
     * no-spray areas (type 3). Every feature has type 3 and carries its own land's guid. Within
     * each collection, indexes count up across all lands.
     */
    fun buildMissionField(): TpsMissionField {
        val guid = HexUtils.hexToBytes(fieldSource.name)
        val lands: List<Land> = fieldSource.lands

        val collections = mutableListOf<TpsMissionField.Collection>()
        val boundCollection = TpsMissionField.Collection().apply {
            this.index = 0L
            this.type = 1
        }
        // The list is assigned to the collection before it is filled. Because it is the same list,
        // the adds below show up in boundCollection.
        val boundFeatures = mutableListOf<TpsMissionField.Collection.FieldObject>().apply {
            boundCollection.fieldObjects = this
        }

        // Numbering does not restart for each land. If land A has two bounds and land B has one,
        // their indexes are 0, 1 and 2.
        var boundIndex = 0L
        lands.forEach { land ->
            land.bounds.forEach {
                TpsMissionField.Collection.FieldObject().apply {
                    this.index = boundIndex++
                    this.type = 3
                    this.guid = HexUtils.hexToBytes(land.guid)
                    this.points = it.points.map {
                        TpsMissionField.Collection.FieldObject.Point().apply {
                            // Degrees are stored as fixed-point integers with seven decimal
                            // places. For example, 31.2345678 becomes 312345678. toInt cuts toward
                            // zero, so any fraction below 1e-7 degree is lost.
                            this.latitude = (it.lat * 1e7).toInt()
                            this.longitude = (it.lng * 1e7).toInt()
                            // Altitude is scaled by 1000, so 12.5 becomes 12500. The fraction is
                            // cut the same way.
                            this.altitude = (it.alt * 1000.0).toInt()
                        }
                    }.toMutableList()
                }.apply {
                    boundFeatures.add(this)
                }
            }
        }
        collections.add(boundCollection)

        val obstacleCollection = TpsMissionField.Collection().apply {
            this.index = 1L
            this.type = 2
        }
        val obstacleFeatures = mutableListOf<TpsMissionField.Collection.FieldObject>().apply {
            obstacleCollection.fieldObjects = this
        }

        var obstacleIndex = 0L
        lands.forEach { land ->
            land.obstacles.forEach {
                TpsMissionField.Collection.FieldObject().apply {
                    this.index = obstacleIndex++
                    this.type = 3
                    this.guid = HexUtils.hexToBytes(land.guid)
                    this.points = it.points.map {
                        TpsMissionField.Collection.FieldObject.Point().apply {
                            this.latitude = (it.lat * 1e7).toInt()
                            this.longitude = (it.lng * 1e7).toInt()
                            this.altitude = (it.alt * 1000.0).toInt()
                        }
                    }.toMutableList()
                }.apply {
                    obstacleFeatures.add(this)
                }
            }
        }
        collections.add(obstacleCollection)

        val sprayCollection = TpsMissionField.Collection().apply {
            this.index = 1L
            this.type = 3
        }

        val sprayFeatures = mutableListOf<TpsMissionField.Collection.FieldObject>().apply {
            sprayCollection.fieldObjects = this
        }

        var sprayIndex = 0L
        lands.forEach { land ->
            land.nosprays.forEach {
                TpsMissionField.Collection.FieldObject().apply {
                    this.index = sprayIndex++
                    this.type = 3
                    this.guid = HexUtils.hexToBytes(land.guid)
                    this.points = it.points.map {
                        TpsMissionField.Collection.FieldObject.Point().apply {
                            this.latitude = (it.lat * 1e7).toInt()
                            this.longitude = (it.lng * 1e7).toInt()
                            this.altitude = (it.alt * 1000.0).toInt()
                        }
                    }.toMutableList()
                }.apply {
                    sprayFeatures.add(this)
                }
            }
        }
        collections.add(sprayCollection)

        // createAt is stored in whole seconds. The two safe distances come from the config's
        // cornerRadius and overlap fields as they are. The log prints the serialized buffer in
        // hex.
        return TpsMissionField().apply {
            this.guid = guid
            this.createAt = System.currentTimeMillis() / 1000
            this.collections = collections
            this.boundSafeDistance = fieldSource.config.cornerRadius
            this.obstacleSafeDistance = fieldSource.config.overlap
            Logger.logLongDebug("JQP", "tpsMissionField data:${HexUtils.bytesToHex(buffer," ")},")
        }
    }

    /**
     * Sends the file name, the MD5 of the local file and the trimmed URL, and returns the fid only
     * when the data status is 1. Otherwise the codes are result.code for a failed result, 50203
     * when data is missing, 50204 for any other status and 50201 on a command timeout.
     */
    fun startDownload(
        missionFile: MissionFile,
        session: Session,
        device: Uav
    ): Int {
        // The trimmed URL is the one both logged and sent to the drone.
        val fileReadUrl = missionFile.fileReadUrl.trim()
        Logger.logLongDebug(
            "MissionLauncher",
            "startDownloadSprayMissionFile: fileName:${missionFile.fileName} fileReadUrl:$fileReadUrl"
        )
        val missionUploadPayload = Commands.spray.uploadMission(
            SprayMissionUploadParam().apply {
                this.fileName = missionFile.fileName
                this.fileHash = FileHasher.computeMd5(missionFile.file)
                this.uri = fileReadUrl
            }
        )

        // These bytes are used only by the log below, to show the URI's size and its hex.
        val uriPayload = fileReadUrl.toByteArray(Charsets.UTF_8)
        Logger.logLongDebug(
            "MissionLauncher",
            "startDownload:${HexUtils.bytesToHexSpaced(missionUploadPayload.buffer)}"
        )
        Logger.logLongDebug(
            "MissionLauncher",
            "startDownload:uri size=${uriPayload.size} ${
                HexUtils.bytesToHexSpaced(
                    uriPayload
                )
            }"
        )

        val request = CommandRequest(IotCommands.send("SPRAY_SPREAD", missionUploadPayload))
        try {
            val result = session.request(request)
                .withTimeout(1500).withRetry(true).withPriority(5)
                .withEndpoint(device.license).execute()
            Logger.logLongDebug("MissionLauncher", "deviceLoadSprayMissionFile:$result")
            if (!result.isSuccess) {
                throw MissionException(
                    result.code,
                    StringResProvider.getString(StringResources.operation_spary_start_down_fail)
                )
            } else {
                val data = result.data
                if (data == null) {
                    throw MissionException(
                        50203,
                        StringResProvider.getString(StringResources.operation_spary_start_down_fail)
                    )
                } else if (data.status == 1) {
                    return data.fid
                } else {
                    throw MissionException(
                        50204,
                        StringResProvider.getString(StringResources.operation_spary_start_down_fail)
                    )
                }
            }
        } catch (e: Exception) {
            // MissionExceptions thrown in the try above come through the else branch unchanged.
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50201,
                    StringResProvider.getString(StringResources.operation_spary_start_down_timeout)
                )
            } else {
                throw e
            }
        }
    }

    /**
     * Serializes the field to a cache file named after the mission, so a name of ab12 gives
     * ab12_mission_spray_field.dat. It then uploads the file under "A" plus the device id and
     * returns the file, its name and the URL the upload gives back.
     */
    fun prepareMissionFile(): MissionFile {
        val name = fieldSource.name
        val field = buildMissionField()
        val fileName = name + "_mission_spray_field.dat"
        val file: File = CacheFileFactory.createCacheFile(fileName)
        // writeBytes replaces any earlier content of a cache file with the same name.
        file.writeBytes(field.buffer)
        val path = "A${device.id}"
        try {
            val fileUrl = IotFileUploader.uploadFile(file, path)
            return MissionFile(file, fileName, fileUrl)
        } catch (e: Exception) {
            // Path errors map to 50101 and check errors to 50102, and both add the exception's
            // code to the message. Every other error maps to 50103, with no code added.
            when (e) {
                is IotFilePathAchieveException -> {
                    throw MissionException(
                        50101,
                        StringResProvider.getString(StringResources.operation_spray_file_upload_fail) + "(${e.code})"
                    )
                }

                is IotFileCheckException -> {
                    throw MissionException(
                        50102,
                        StringResProvider.getString(StringResources.operation_spray_file_upload_fail) + "(${e.code})"
                    )
                }

                else -> {
                    throw MissionException(
                        50103,
                        StringResProvider.getString(StringResources.operation_spray_file_upload_fail)
                    )
                }
            }
        }

    }
}
