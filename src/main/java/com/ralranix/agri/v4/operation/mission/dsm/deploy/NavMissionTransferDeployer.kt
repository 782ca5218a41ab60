/*
 * Builds a navigation route as a protobuf MissionRoute, uploads it to IoT cloud storage, and has
 * the device fetch, confirm and load it. The route has three legs in one index sequence: the
 * boundary leg, the mission area points, then the corridor (go-home) leg in reverse order.
 * execute2 drives the steps in a fixed order: uploadMission returns a FiledFile, downloadMission
 * turns it into a device file id, checkDownloadProgress polls that id until the device reports
 * completion, and loadMission activates the file. Each step reports failure as a MissionException
 * with a numeric code, and progress is reported after each step as (step, 4).
 */
package com.ralranix.agri.v4.operation.mission.dsm.deploy

import app.resource.ServiceRegistry
import app.resource.StringResources
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.mission.path.Mission2 as MissionPlan
import app.mission.path.Mission2.PlanConfig.Boundary
import app.mission.path.Mission2.PlanConfig.Corridor
import f.n.b.c.d.s.deploy.DeployContext
import app.dsm.task.MissionTask
import app.suite.agri.module.operation.proto.MissionRoute
import app.suite.agri.module.operation.proto.NavWaypoint
import app.operation.geometry.FileHasher.INSTANCE as FileHasher
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import f.n.j.transport.ResponseFrame
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.net.packet.IotSessionManager.INSTANCE as IotSessionManager
import iot.command.http.IotCloudApiFactory.INSTANCE as IotCloudApiFactory
import f.n.j.transport.Session
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import app.geo.GeoPoint2
import com.google.protobuf.ByteString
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
import com.ralranix.session.protocol.nav.model.NavMissionUploadedMessage
import com.ralranix.session.protocol.nav.model.NavStatusResult
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Locale

/**
 * Runs as a MissionTask. progress5 receives (completed steps, total steps) and is also passed to
 * the superclass.
 */
class NavMissionTransferDeployer(
    val deployContext: DeployContext,
    val progress5: Function2<Int, Int, Unit>
) : MissionTask(progress5) {
    /**
     * Read once at construction, so later changes to deployContext.mission or deployContext.uav
     * are not seen by this deployer.
     */
    val mission = deployContext.mission
    val device = deployContext.uav


    /**
     * Result of uploadMission. file is the local cache copy, which is hashed again in
     * downloadMission. fileReadUrl is the cloud read URL that the device downloads from.
     */
    data class FiledFile(
        val file: File,
        val fileName: String,
        val fileReadUrl: String
    )


    companion object {
        /**
         * 构造作业路线点列表
         */
        fun buildWaypoint(
            config: Boundary,
            index: Int,
            latLng: GeoPoint2,
            flag: Int = 4,
            segment: Int = 1,
        ): NavWaypoint {
            // Heights and speeds are sent as thousandths and coordinates as 1e-7 degrees,
            // truncated toward zero. For example, stepSize 2.5 gives height 2500 and latitude
            // 30.1234567 gives 301234567. Longitude 180 becomes 1.8e9, which still fits in an Int.
            return NavWaypoint.newBuilder()
                .setIndex(index)
                .setHeight((config.stepSize * 1e3).toInt())
                .setSpeed((config.marginSize * 1e3).toInt())
                .setLatitude((latLng.latitude * 1e7).toInt())
                .setLongitude((latLng.longitude * 1e7).toInt())
                .setFlag(flag)
                .setSegment(segment)
                .build()
        }

        /**
         * 构造返航点列表
         */
        fun buildGoHomeWaypoint(
            config: Corridor,
            index: Int,
            latLng: GeoPoint2,
            flag: Int = 4,
            segment: Int = 3,
        ): NavWaypoint {
            // Uses the same scaling as buildWaypoint, but height comes from the corridor's spacing
            // and the default segment is 3.
            return NavWaypoint.newBuilder()
                .setIndex(index)
                .setHeight((config.spacing * 1e3).toInt())
                .setSpeed((config.marginSize * 1e3).toInt())
                .setLatitude((latLng.latitude * 1e7).toInt())
                .setLongitude((latLng.longitude * 1e7).toInt())
                .setFlag(flag)
                .setSegment(segment)
                .build()
        }
    }

    /**
     * 构造路线信息频
     *
     * 构成结构为：
     * 航线点号 < 起点｜途径点｜终点 >
     * 作业点号 < 作业点 >
     * 返航点号 < 终点｜途径点｜起点 >
     */
    fun buildTpsMissionField(): MissionRoute {
        // The area points take their speed from config.spacing and their height from
        // config.turnRadius, with the same ×1e3 scaling as the other legs.
        val config = mission.config

        // Each leg is built starting at the current list size, so indices run without gaps. For
        // example, 2 inner boundary points, 5 areas and 1 corridor inner point give indices 0–3,
        // 4–8 and 9–11, and a count of 12.
        val routePoints = mutableListOf<NavWaypoint>()

        // 构造航线部分
        routePoints += buildRouteWaypoints(routePoints.size, mission)

        // 构造作业点部分
        val missionWaypoints = mission.areas.mapIndexed { i, mWaypoint ->
            NavWaypoint.newBuilder()
                .setIndex(i + routePoints.size)
                .setLatitude((mWaypoint.latitude * 1e7).toInt())
                .setLongitude((mWaypoint.longitude * 1e7).toInt())
                .setFlag(mWaypoint.flags)
                .setSpeed((config.spacing * 1e3).toInt())
                .setHeight((config.turnRadius * 1e3).toInt())
                .setSegment(mWaypoint.sequence)
                .build()
        }
        // The mapIndexed above ran before this append. During it, routePoints.size stayed at the
        // route-leg length, so each area index is i plus that length.
        routePoints += missionWaypoints

        // 构造返航点部分
        routePoints += buildGoHomeWaypoints(routePoints.size, mission)

        // 构造NavRouteField报文主体
        return MissionRoute.newBuilder()
            .setName("XAMS")
            .setVersion(3)
            .setStart(1)
            .setEnd(5)
            .setId(ByteString.copyFromUtf8(mission.name))
            .setSize(NavWaypoint.newBuilder().build().toByteArray().size)
            .setCount(routePoints.size)
            .addAllPoints(routePoints)
            .build().also {
                // Serializes the finished message a second time only to log it as space-separated
                // hex.
                Logger.logLongDebug("QWV", "getNavRouteField data:${HexUtils.bytesToHex(it.toByteArray(), " ")},")
            }
    }


    /**
     * Emits the start point, each inner point in order, then the end point, with consecutive
     * indices starting at i. Only the end point gets flag 16. All points in this leg use segment
     * 1.
     */
    fun buildRouteWaypoints(i: Int, mission: MissionPlan): List<NavWaypoint> {
        val startNavIndex = i
        val navPoints = mutableListOf<NavWaypoint>()
        var navIndex = startNavIndex
        val config = mission.config.boundary
        navPoints += buildWaypoint(config, navIndex, config.startPoint)
        for (pt in config.innerPoints) {
            navIndex++
            navPoints += buildWaypoint(config, navIndex, pt)
        }
        // The end point always takes the index after the last inner point, so an empty innerPoints
        // list yields exactly two points.
        navIndex++
        navPoints += buildWaypoint(config, navIndex, config.endPoint, 16, 1)
        return navPoints
    }

    /**
     * Walks the corridor backwards, from endPoint through innerPoints to startPoint. The first
     * point gets flag 16, and every point uses segment 3.
     */
    fun buildGoHomeWaypoints(i: Int, mission: MissionPlan): List<NavWaypoint> {
        val startNavIndex = i
        val homePoints = mutableListOf<NavWaypoint>()
        var homeIndex = startNavIndex
        val config = mission.config.corridor
        homePoints += buildGoHomeWaypoint(config, homeIndex, config.endPoint, 16, 3)
        for (pt in config.innerPoints) {
            homeIndex++
            homePoints += buildGoHomeWaypoint(config, homeIndex, pt)
        }
        homeIndex++
        homePoints += buildGoHomeWaypoint(config, homeIndex, config.startPoint)
        return homePoints
    }


    /**
     * Uploads the route and verifies it by reading it back. The codes are 70101 if getting an
     * upload URL fails, 70102 if the write fails or no read URL is returned, and 70103 if the
     * read-back fails or differs.
     */
    fun uploadMission(): FiledFile {
        val context = AppKit.context
        val saveDir = context.cacheDir
        val mission = mission
        val missionField = buildTpsMissionField()
        val fileName = "${mission.name}_route.bin"
        Logger.logLongDebug("MissionLauncher", "uploadTpsMissionFieldToIot fieldFileName=$fileName")
        // createNewFile only ensures the file exists. If a file with the same mission name is
        // already cached, writeBytes overwrites its contents.
        val file = File(saveDir, fileName).createNewFile().let { File(saveDir, fileName) }
            .apply { writeBytes(missionField.toByteArray()) }
        // The device id sent to the cloud is device.id with an "A" prefix.
        val deviceId = "A${device.id}"
        val cloudSession = IotSessionManager.getSession()
        val cloudApi = IotCloudApiFactory.create()

        // 上传文件到服务器
        val response = cloudApi.requestUploadUrl(cloudSession, deviceId, IotFileInfo().apply {
            suffix = "bin"
            // The MD5 is sent as lowercase hex text without separators. downloadMission sends the
            // raw digest bytes instead.
            md5 = HexUtils.bytesToHex(FileHasher.computeMd5(file), "").lowercase(Locale.getDefault())
        }).execute()
        // Fails with the HTTP status in parentheses after the localized message, for example
        // "…(403)".
        if (!response.isSuccessful) throw MissionException(
            70101,
            "${
                StringResProvider.getString(StringResources.operation_route_upload_fail)
            }(${response.code()})"
        )
        // Both writeUrl and readUrl come from this single response. A missing writeUrl fails with
        // 70101 before any upload is attempted.
        val url = ResponseUnwrapper.unwrap(response) as IotFileUrl
        val uploadUrl = url.writeUrl ?: throw MissionException(
            70101,
            StringResProvider.getString(StringResources.operation_route_upload_fail)
        )
        // The file is sent as application/octet-stream to the URL returned by the cloud.
        val responseUpload =
            cloudApi.uploadFile(uploadUrl, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                .execute()
        if (!responseUpload.isSuccessful) throw MissionException(
            70102,
            "${
                StringResProvider.getString(StringResources.operation_route_upload_fail)
            }(${responseUpload.code()})"
        )
        Logger.logLongDebug("MissionLauncher", "uploadMissionToIot: responseUpload = $responseUpload")
        // The read URL is checked only after a successful write, so a missing readUrl is reported
        // as 70102 even though the upload itself succeeded.
        val readUrl = url.readUrl ?: throw MissionException(
            70102, StringResProvider.getString(StringResources.operation_route_upload_fail)
        )
        // Downloads the stored file so its bytes can be compared with what was built.
        val responseDown = cloudApi.getFileUrl(readUrl).execute()
        if (!responseDown.isSuccessful) throw MissionException(
            70103,
            "${
                StringResProvider.getString(StringResources.operation_route_file_check_fail)
            }(${responseDown.code()})"
        )
        Logger.logLongDebug("MissionLauncher", "uploadMissionToIot: responseDown = $responseDown")
        val body = responseDown.body()?.bytes()
        // An empty response body and a byte mismatch both fail with 70103. This ensures the device
        // will be given exactly the route that was built here.
        if (body == null || !missionField.toByteArray().contentEquals(body)) {
            throw MissionException(
                70103, StringResProvider.getString(StringResources.operation_route_file_check_fail)
            )
        }

        // The file name becomes the deploy context description once the upload has been verified.
        deployContext.description = fileName

        return FiledFile(file, fileName, readUrl)
    }

    /**
     * 下载地图文件
     */
    fun downloadMission(fileRef: FiledFile, session: Session): Int {
        try {
            val command = Commands.nav.downloadMission(NavMissionDownloadParam().apply {
                fileName = fileRef.fileName
                fileHash = FileHasher.computeMd5(fileRef.file)
                uri = fileRef.fileReadUrl
            })
            // Each attempt waits up to 1000 ms for a reply and is retried up to 5 times, addressed
            // by device.license.
            val packet = IotCommands.send("NAV", command)
            val response = session.request(CommandRequest(packet))
                .timeout(1000L)
                .waitResponse(true)
                .retry(5)
                .target(device.license)
                .execute()
            // A failed reply gives 90001 with its code, a missing result gives 90002, and any
            // status other than 1 gives 90005 with the status appended.
            if (!response.isSuccess) {
                throw MissionException(
                    90001,
                    StringResProvider.getString(StringResources.operation_route_trans_fail) + "(${response.code})"
                )
            }
            val result = response.data as NavMissionDownloadResult? ?: throw MissionException(
                90002,
                StringResProvider.getString(StringResources.operation_route_trans_fail),
            )
            if (result.status != 1) {
                throw MissionException(
                    90005,
                    StringResProvider.getString(StringResources.operation_route_trans_fail) + "${result.status}",
                )
            }
            // The returned fid is the handle that checkDownloadProgress polls.
            return result.fid
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CommandTimeoutException) {
                throw MissionException(
                    90003, StringResProvider.getString(StringResources.operation_route_trans_timeout)
                )
            } else if (e is MissionException) {
                // MissionExceptions thrown inside the try are caught here too. This branch
                // rethrows them unchanged so their codes are not replaced by 90004.
                throw e
            } else {
                throw MissionException(
                    90004, StringResProvider.getString(StringResources.operation_route_trans_fail)
                )
            }
        }
    }

    /**
     * 加载地图
     */
    fun loadMission(fileRef: FiledFile, session: Session) {
        // Uses the same request settings and error-code scheme as downloadMission, with
        // load-specific messages.
        try {
            val command = Commands.nav.loadMission(NavMissionLoadParam().apply {
                fileName = fileRef.fileName
                // Here mission.name is parsed as hex text, whereas the route file stores its UTF-8
                // bytes.
                id = HexUtils.hexToBytes(mission.name)
                // Sends the load request with type 2.
                type = 2
            })
            val packet = IotCommands.send("NAV", command)
            val response = session.request(CommandRequest(packet))
                .timeout(1000L)
                .waitResponse(true)
                .retry(5)
                .target(device.license)
                .execute()
            if (!response.isSuccess) {
                throw MissionException(
                    90001,
                    StringResProvider.getString(StringResources.operation_route_file_load_fail) + "(${response.code})",
                )
            }
            val result = response.data as NavStatusResult? ?: throw MissionException(
                90002,
                StringResProvider.getString(StringResources.operation_route_file_load_fail),
            )
            if (result.status != 1) {
                throw MissionException(
                    90005,
                    StringResProvider.getString(StringResources.operation_route_file_load_fail) + "${result.status}",
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CommandTimeoutException) {
                throw MissionException(
                    90003,
                    StringResProvider.getString(StringResources.operation_route_file_load_timeout)
                )
            } else if (e is MissionException) {
                throw e
            } else {
                throw MissionException(
                    90004, StringResProvider.getString(StringResources.operation_route_file_load_fail)
                )
            }
        }
    }

    /**
     * 检查地图下载进度
     */
    fun checkDownloadProgress(fid: Int, session: Session) {
        Logger.logLongDebug("MissionLauncher", "checkTpsMissionFieldDownloadProgress")
        // Written by the callback below and read in the polling loop. It stays -1 until the device
        // sends an uploaded-mission message.
        var routeResult: Int = -1
        val confirmCommand = Commands.nav.getUploadedMission()

        // The callback result is combined with the polled status. Either one can end the wait: 0
        // means failure and 1 means success.
        session.sendWithCallback(confirmCommand, device.getLocalEndpoint()) { response, _ ->
            Logger.logLongDebug(
                "MissionLauncher",
                "checkTpsMissionFieldDownloadProgress subscribe result:$response"
            )
            routeResult = response.data?.status ?: -1
        }

        var isOver = false
        val startTime = System.currentTimeMillis()
        // The 10 s limit is checked only at the top of each loop. If every request used its full
        // 1000 ms timeout plus the 500 ms sleep, about seven polls would fit.
        while (System.currentTimeMillis() - startTime < 10000) {
            try {
                val command = Commands.nav.controlMission(NavMissionControlParam().apply {
                    this.fid = fid
                })
                val packet = IotCommands.send("NAV", command)
                val response = session.request(CommandRequest(packet))
                    .target(device.license)
                    .retry(0)
                    .timeout(1000L)
                    .waitResponse(true)
                    .execute()
                Logger.logLongDebug("NavFieldTransferDeployer", "checkDownloadProgress result:$response")
                val data = response.data as NavMissionUploadProgress?
                if (data == null) {
                    continue
                } else if (data.status == 2 || routeResult == 0) {
                    Logger.logLongDebug("NavFieldTransferDeployer", "checkDownloadProgress down route (${data.error}")
                    throw MissionException(
                        70301,
                        "${
                            StringResProvider.getString(StringResources.operation_route_file_fail)
                        }(${data.error})"
                    )
                } else if (data.status == 3 || routeResult == 1) {
                    Logger.logLongDebug("NavFieldTransferDeployer", "checkDownloadProgress route over")
                    session.sendFrame(confirmCommand, device.getLocalEndpoint())
                    isOver = true
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // After any exception the confirm frame is sent again. Only MissionExceptions end
                // the wait; other errors, such as a timeout, fall through to the next poll.
                session.sendFrame(confirmCommand, device.getLocalEndpoint())
                if (e is MissionException) {
                    throw e
                }
            }
            Thread.sleep(500)
        }
        // isOver is set only on the success branch, so running out of time without a success
        // result gives 70302.
        if (!isOver) {
            Logger.logLongDebug("MissionLauncher", "checkTpsMissionFieldDownloadProgress timeout)")
            throw MissionException(
                70302,
                StringResProvider.getString(StringResources.operation_down_route_timeout)
            )
        }
    }

    /**
     * Fails with 10902 before any upload if there is no connected session. The steps must run in
     * this order: the fid from downloadMission is needed for polling, and loading happens only
     * after the device has confirmed the download.
     */
    override fun execute2() {
        val session = ServiceRegistry.sessionManager.session
        if (session == null || !session.isConnected) {
            throw MissionException(
                10902, StringResProvider.getString(StringResources.operation_session_error)
            )
        }
        val fileRef = uploadMission()
        // Progress is reported only after a step succeeds. A failure leaves the last reported
        // value, for example (1, 4) if downloadMission throws.
        progress5(1, 4)
        val fid = downloadMission(fileRef, session)
        progress5(2, 4)
        checkDownloadProgress(fid, session)
        progress5(3, 4)
        loadMission(fileRef, session)
        progress5(4, 4)
    }


}
