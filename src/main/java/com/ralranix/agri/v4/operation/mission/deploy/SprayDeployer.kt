/*
 * Deploys a spray mission from the DeployContext to the drone over the connected IoT session and
 * reports progress through the (step, total) callback. execute2 runs the stages strictly in order:
 * it sets the spraying state with argument 0, then builds and uploads the mission file to cloud
 * storage, asks the drone to download it, polls the returned file id until the download ends,
 * loads the file by name, sends route parameters, and finally sets the spraying state with
 * argument 3. Each stage that talks to the drone sends a SPRAY_SPREAD command to the drone's
 * license endpoint. Each such stage turns a failed response, missing data, a status other than 1,
 * or a command timeout into a MissionException with its own code, so the first failing stage stops
 * every later one. The upload result, made of the local file, its name and its read URL, is the
 * state that links upload, download and load.
 */
package com.ralranix.agri.v4.operation.mission.deploy

import app.resource.ServiceRegistry
import app.resource.StringResources
import app.operation.geometry.FileHasher.INSTANCE as FileHasher
import app.operation.geometry.StringResProvider
import app.device.model.Uav
import f.n.b.c.d.s.deploy.DeployContext
import f.n.b.c.d.s.deploy.DeployTask
import app.iot.upload.IotFileUploader.instance as IotFileUploader
import app.util.CacheFileFactory.INSTANCE as CacheFileFactory
import app.util.FlowCalculator.INSTANCE as FlowCalculator
import app.iot.session.CommandRequest
import f.n.j.transport.ResponseFrame as CommandFrame
import app.net.packet.IotCommands.INSTANCE as IotCommands
import f.n.j.transport.Result2 as CommandResponse
import f.n.j.transport.Session
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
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
import com.ralranix.session.protocol.spray.model.SprayMissionUploadParam
import com.ralranix.session.protocol.spray.model.SprayMissionUploadResult
import com.ralranix.session.protocol.spray.model.SprayRouteParam
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * 打药任务下发执行器
 *
 * 打药任务下发步骤
 * 1. 设置喷洒模式
 * 2. 上传任务文件至云端
 * 3. 设备开始下载任务文件
 * 4. 检查设备下载进度
 * 5. 加载任务
 * 6. 设置航线参数
 * 7. 设置工作模式
 */
class SprayDeployer(
    private val deployContext: DeployContext,
    private val progress: (Int, Int) -> Unit
) : DeployTask {

    /**
     * The mission is read once at construction. Its name, areas and config feed the file contents,
     * the mission id and the route parameters.
     */
    private val missionData = deployContext.mission

    /**
     * Target drone. Its license is the endpoint for every command, and its id names the remote
     * upload directory. The private methods receive it again as a parameter, which shadows this
     * field inside them.
     */
    private val device = deployContext.uav

    /**
     * Runs every stage synchronously on the calling thread, so it blocks through the command
     * timeouts and the download wait of up to 15 seconds. Any MissionException from a stage
     * propagates and skips the rest. Progress is reported as (done, 6), and route and work mode
     * share the last report, so seven stages map onto six steps.
     */
    override fun execute2() {
        val operator = ServiceRegistry.instance.sessionManager.session
        // A null session and a disconnected one are both rejected before anything is built or
        // uploaded.
        if (operator?.isConnected != true) {
            throw MissionException(
                10902,
                StringResProvider.getString(StringResources.operation_session_error)
            )
        }
        setSprayMode(device, operator)
        progress.invoke(1, 6)
        // The upload result must be kept: startDownload needs its file and URL, and deployMission
        // needs its file name.
        val uploadResult = uploadMissionFile()
        progress.invoke(2, 6)
        // The fid returned by the drone is the only handle checkDownloadProgress uses to poll the
        // download.
        val fid = startDownload(uploadResult, operator, device)
        progress.invoke(3, 6)
        checkDownloadProgress(fid, operator, device)
        progress.invoke(4, 6)
        deployMission(uploadResult.fileName, operator, device)
        progress.invoke(5, 6)
        setRoute(device, operator)
        setWorkMode(device, operator)
        progress.invoke(6, 6)
    }


    /**
     * 检查设备下载进度。
     *
     * 通过循环发送文件下载进度查询命令和订阅下载进度消息，判断设备是否完成任务文件下载。
     * 该方法内部会不断尝试获取下载状态，直到收到下载成功或失败通知，或者超过预设的超时时间。
     *
     * @param fid 文件id，用于标识需要查询下载状态的文件。
     * @param transport IoT传输实例，用于发送命令和接收响应。
     * @param device IoT设备实例，表示需要执行操作的目标设备。
     * @throws MissionException 下载失败或超时时抛出。
     */
    private fun checkDownloadProgress(fid: Int, transport: Session, device: Uav) {
        Logger.logLongDebug("MissionLauncher", "checkSprayMissionDownloadProgress")
        // The param carries only the fid and is reused unchanged by every poll in the loop.
        val param = SprayMissionControlParam()
        param.fid = fid
        // Overall wait budget of 15 000 ms for the download to finish.
        val tokenExpireTime = 1000 * 15L
        // This value is shared between the subscription callback and the loop below, which is why
        // it is atomic. A value of -1 means no pushed status yet, or a push without data, so until
        // a push arrives only the poll result decides.
        val downloadStatus = AtomicInteger(-1)
        val request = Commands.spray.getMissionUploadMessage()
        // Registers a callback for pushed download messages. Each push overwrites downloadStatus,
        // so the loop sees the latest pushed status on its next check.
        transport.sendWithCallback(request, device.license) { response, _ ->
            downloadStatus.set(response.data?.status ?: -1)
            Logger.logLongDebug("MissionLauncher", "checkSprayMissionDownloadProgress subscribe result:${response.data}")
        }
        val startTime = System.currentTimeMillis()
        // The deadline is checked only here, so a poll still running at the 15 s mark is allowed
        // to finish. With instant replies, the 500 ms sleep allows about 30 polls; there are fewer
        // when polls wait out their 1000 ms timeout.
        while (System.currentTimeMillis() - startTime < tokenExpireTime) {
            try {
                val progressRequest = Commands.spray.getMissionUploadProgress(param)
                val commandRet =
                    transport.request(
                        CommandRequest(IotCommands.send("SPRAY_SPREAD", progressRequest))
                    ).withEndpoint(device.license)
                        .withRetry(true)
                        .withPriority(0)
                        .withTimeout(1000)
                        .execute()
                Logger.logLongDebug(
                    "MissionLauncher",
                    "checkSprayMissionDownloadProgress result:$commandRet" +
                            " downloadStatus:$downloadStatus"
                )
                val data = commandRet.data
                // Success can come from either source: poll status 3 or pushed status 1. Any other
                // status, including a null poll result, falls through to the next iteration.
                if (data?.status == 3 ||
                    downloadStatus.get() == 1
                ) {
                    // Before returning, the subscription request frame is sent once more, here to
                    // the drone's local endpoint rather than its license.
                    transport.sendFrame(
                        request,
                        device.getLocalEndpoint()
                    )
                    return
                } else if (data?.status == 2 || downloadStatus.get() == 0) {
                    Logger.logLongDebug("MissionLauncher", "checkSprayMissionDownloadProgress data?.status:${data?.status}")
                    throw MissionException(
                        50301, StringResProvider.getString(
                            StringResources.operation_spray_down_error
                        )
                    )
                }
            } catch (e: Exception) {
                // This catch also receives the failure MissionException thrown above, so the frame
                // is sent before that exception is rethrown. Any other exception, such as a poll
                // timeout, is swallowed and polling continues until the deadline.
                transport.sendFrame(
                    request,
                    device.license
                )
                if (e is MissionException) {
                    throw e
                }
            }
            Thread.sleep(500)
        }
        // Reached only when neither source reported success or failure within 15 s.
        throw MissionException(
            50302, StringResProvider.getString(
                StringResources.operation_spary_down_timeout
            )
        )
    }

    /**
     * 部署打药任务。
     *
     * 本函数负责将打药任务部署到指定设备。它通过发送加载任务命令并处理响应来完成这一过程。
     *
     * @param filePath 任务文件名，用于标识任务数据。
     * @param transport 用于与设备通信的会话实例。
     * @param device 要部署任务的目标设备。
     * @throws MissionException 加载失败或超时时抛出。
     */
    private fun deployMission(filePath: String, transport: Session, device: Uav) {
        try {
            Logger.logLongDebug("MissionLauncher", "deploySprayMission: $filePath")
            // The mission name is passed through HexUtils.hexToBytes to form the mission id, the
            // same conversion buildMissionFile uses for the id written into the file.
            val missionId = HexUtils.hexToBytes(missionData.name)
            val param = SprayMissionLoadParam()
            param.fileName = filePath
            param.missionId = missionId
            val loadCommandRequest = Commands.spray.loadMission(param)
            // This command uses priority 5 and a 1500 ms timeout, while the progress poll uses
            // priority 0 and 1000 ms.
            val commandRet = transport.request(
                CommandRequest(IotCommands.send("SPRAY_SPREAD", loadCommandRequest))
            ).withEndpoint(device.license)
                .withTimeout(1500)
                .withRetry(true)
                .withPriority(5)
                .execute()
            Logger.logLongDebug("MissionLauncher", "deploySprayMission response:$commandRet")
            // A non-success response keeps the response's own code instead of a 504xx code.
            if (!commandRet.isSuccess) {
                throw MissionException(
                    commandRet.code, StringResProvider.getString(
                        StringResources.operation_spary_load_error
                    )
                )
            }
            val data = commandRet.data
            if (data == null) {
                throw MissionException(
                    50401, StringResProvider.getString(
                        StringResources.operation_spary_load_error
                    )
                )
            } else if (data.status != 1) {
                throw MissionException(
                    50402, StringResProvider.getString(
                        StringResources.operation_spary_load_error
                    )
                )
            }
        } catch (e: Exception) {
            // The outer catch also sees the MissionExceptions thrown above. Only a
            // CommandTimeoutException is remapped, to 50403; everything else is rethrown
            // unchanged.
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50403, StringResProvider.getString(
                        StringResources.operation_spary_load_timeout
                    )
                )
            }
            throw e
        }
    }

    /**
     * 构建打药任务文件
     */
    private fun buildMissionFile(): SprayMissionFile {
        val missionId = HexUtils.hexToBytes(missionData.name)
        val pathPlans = missionData.areas
        val speed = missionData.config.speed
        val maxDistance = missionData.config.avoidance.maxDistance
        val maxTimeout = missionData.config.avoidance.maxTime
        // Dosage is derived from twice the avoidance max distance, the speed and the spacing. For
        // example, if calcFlow returned 1.334, the value is 1000 × 1.334 / 667 = 2.0, stored as 2,
        // because toLong truncates any fraction.
        val lAreaDistance = 2 * maxDistance
        val lSprayFlow = (1000 * FlowCalculator.calcFlow(
            lAreaDistance.toDouble(),
            missionData.config.speed,
            missionData.config.spacing
        ) / 667).toLong()
        val sprayFile = SprayMissionFile()
        sprayFile.missionId = missionId
        // Each area after the first yields exactly one item, spanning from the previous area's
        // index to its own, with a single action. An empty or one-area list gives a file with no
        // items.
        pathPlans.forEach {
            // indexOf returns the first equal element. An area equal to an earlier one therefore
            // reuses that earlier index, and an area equal to the first one is skipped.
            val index = pathPlans.indexOf(it)
            if (index <= 0) {
                return@forEach
            }
            val missionItem = SprayMissionFile.Item()
            missionItem.startIndex = index - 1L
            missionItem.endIndex = index.toLong()
            // Sequences 1 and 3 produce the same action as the non-flagged default branch below:
            // id 0 with the full span.
            when (it.sequence) {
                1 -> {
                    val action = SprayMissionFile.Item.Action()
                    action.id = 0
                    val sprayContentItem = SprayAction()
                    sprayContentItem.dosage = lSprayFlow.toInt()
                    sprayContentItem.droplet = maxTimeout.toInt()
                    // The span is speed × 100 truncated to an Int, so a speed of 6 gives 600.
                    sprayContentItem.span = (100 * speed).toInt()
                    action.contentParams = sprayContentItem.buffer
                    missionItem.actions.add(action)
                    sprayFile.items.add(missionItem)
                }
                3 -> {

                    val action = SprayMissionFile.Item.Action()
                    val sprayContentItem = SprayAction()
                    sprayContentItem.dosage = lSprayFlow.toInt()
                    sprayContentItem.droplet = maxTimeout.toInt()
                    sprayContentItem.span = (100 * speed).toInt()
                    action.id = 0
                    action.contentParams = sprayContentItem.buffer
                    missionItem.actions.add(action)
                    sprayFile.items.add(missionItem)
                }
                else -> {
                    // Only areas with flags 1 get a lane-dependent action id. Lanes 5 and 6 use
                    // half the span, so a speed of 6 gives 300; every other lane keeps the full
                    // span with id 3.
                    if (it.flags == 1) {
                        val action = SprayMissionFile.Item.Action()
                        val sprayContentItem = SprayAction()
                        when (it.lane) {
                            5 -> {
                                action.id = 1
                                sprayContentItem.span = (100 * (speed / 2)).toInt()
                            }

                            6 -> {
                                action.id = 2
                                sprayContentItem.span = (100 * (speed / 2)).toInt()
                            }
                            else -> {
                                action.id = 3
                                sprayContentItem.span = (100 * speed).toInt()
                            }
                        }
                        // Dosage and droplet are the same in every branch, and droplet carries the
                        // avoidance max time truncated to an Int.
                        sprayContentItem.dosage = lSprayFlow.toInt()
                        sprayContentItem.droplet = maxTimeout.toInt()
                        action.contentParams = sprayContentItem.buffer
                        missionItem.actions.add(action)
                        sprayFile.items.add(missionItem)
                    } else {
                        val action = SprayMissionFile.Item.Action()
                        val sprayContentItem = SprayAction()
                        action.id = 0
                        sprayContentItem.dosage = lSprayFlow.toInt()
                        sprayContentItem.droplet = maxTimeout.toInt()
                        sprayContentItem.span = (100 * speed).toInt()
                        action.contentParams = sprayContentItem.buffer
                        missionItem.actions.add(action)
                        sprayFile.items.add(missionItem)
                    }
                }
            }
        }
        return sprayFile
    }

    /**
     * 设置喷洒模式。
     *
     * @param device 无人机实体，表示要操作的无人机。
     * @param transport 会话实体，用于与无人机进行通信。
     *
     * 此函数尝试通过会话向无人机发送设置喷洒模式的命令，并处理可能的异常情况。
     */
    private fun setSprayMode(device: Uav, transport: Session) {
        try {
            // Argument 0 is sent here first, and setWorkMode sends the same command with 3 at the
            // end, so these two calls bracket the deployment.
            val request: CommandFrame<SprayCommandResult> = Commands.spray.setSprayingEnabled(0L)
            val commandRequest = CommandRequest(
                IotCommands.send(
                    "SPRAY_SPREAD", request
                )
            )
            val commandResponse =
                transport.request(commandRequest)
                    .withTimeout(1500L)
                    .withRetry(true)
                    .withPriority(5)
                    .withEndpoint(device.license)
                    .execute()
            Logger.logLongDebug("MissionLauncher", "setSprayMode:$commandResponse")
            // Failure codes for this stage are 50501 for non-success, 50502 for no data, 50503 for
            // a status other than 1 and 50504 for a timeout. The catch below rethrows the first
            // three unchanged.
            if (!commandResponse.isSuccess) {
                throw MissionException(
                    50501, StringResProvider.getString(
                        StringResources.operation_spary_init_error
                    )
                )
            }
            val data =
                commandResponse.data
            if (data == null) {
                throw MissionException(
                    50502, StringResProvider.getString(
                        StringResources.operation_spary_init_error
                    )
                )
            } else if (data.status != 1) {
                throw MissionException(
                    50503, StringResProvider.getString(
                        StringResources.operation_spary_init_error
                    )
                )
            }
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50504, StringResProvider.getString(
                        StringResources.operation_spary_init_timeout
                    )
                )
            }
            throw e
        }
    }

    /**
     * 设置工作模式。
     *
     * @param device 无人机实例。
     * @param transport 会话实例。
     */
    private fun setWorkMode(device: Uav, transport: Session) {
        try {
            // Same command as setSprayMode but with argument 3. It runs last, after the route has
            // been accepted.
            val request: CommandFrame<SprayCommandResult> = Commands.spray.setSprayingEnabled(3L)
            val commandRequest = CommandRequest(
                IotCommands.send(
                    "SPRAY_SPREAD", request
                )
            )
            val commandResponse =
                transport.request(commandRequest)
                    .withTimeout(1500L)
                    .withRetry(true)
                    .withPriority(5)
                    .withEndpoint(device.license)
                    .execute()
            Logger.logLongDebug("MissionLauncher", "setSprayMode:$commandResponse")
            // Codes 50601 to 50604 follow setSprayMode's scheme, but the non-success message also
            // appends the response code in parentheses.
            if (!commandResponse.isSuccess) {
                throw MissionException(
                    50601, StringResProvider.getString(
                        StringResources.operation_spary_set_work_fail
                    ) + "(${commandResponse.code})"
                )
            }
            val data =
                commandResponse.data
            if (data == null) {
                throw MissionException(
                    50602, StringResProvider.getString(
                        StringResources.operation_spary_set_work_fail
                    )
                )
            } else if (data.status != 1) {
                throw MissionException(
                    50603, StringResProvider.getString(
                        StringResources.operation_spary_set_work_fail
                    )
                )
            }
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50604, StringResProvider.getString(
                        StringResources.operation_spary_set_work_timeout
                    )
                )
            }
            throw e
        }
    }

    /**
     * 设置路线规划。
     *
     * @param device 无人机设备实例。
     * @param transport 指令传输会话实例。
     */
    private fun setRoute(device: Uav, transport: Session) {
        try {
            // The dosage below repeats buildMissionFile's formula, so the route parameter and each
            // action's dosage in the file match only while both formulas stay identical.
            val speed = missionData.config.speed
            val maxDistance = missionData.config.avoidance.maxDistance
            val maxTimeout = missionData.config.avoidance.maxTime
            val lGridsCount = missionData.config.avoidance.maxCount
            val lAreaDistance = 2 * maxDistance
            val lSprayFlow = (1000 * FlowCalculator.calcFlow(
                lAreaDistance.toDouble(),
                missionData.config.speed,
                missionData.config.spacing
            ) / 667).toLong()
            val param = SprayRouteParam()
            // subMode is 1 when the mission config's snapshot reports ready, and 0 otherwise.
            param.subMode = if (missionData.config.snapshot.isReady) 1 else 0
            param.dosage = lSprayFlow
            param.span = (100 * speed).toLong()
            // droplet takes the avoidance max time directly, and underflow takes the avoidance max
            // count widened to Long.
            param.droplet = maxTimeout
            param.underflow = lGridsCount.toLong()
            val request: CommandFrame<SprayCommandResult> = Commands.spray.setRoute(param)
            val commandRequest = CommandRequest(
                IotCommands.send(
                    "SPRAY_SPREAD", request
                )
            )
            val commandResponse =
                transport.request(commandRequest)
                    .withTimeout(1500L)
                    .withRetry(true)
                    .withPriority(5)
                    .withEndpoint(device.license)
                    .execute()
            Logger.logLongDebug("MissionLauncher", "setSprayMode:$commandResponse")
            // A non-success response and missing data both use 50701. A status other than 1 gives
            // 50702 with the status appended, and a timeout gives 50703 with the same
            // route-failure message rather than a separate timeout text.
            if (!commandResponse.isSuccess) {
                throw MissionException(
                    50701, StringResProvider.getString(
                        StringResources.operation_spary_set_route_fail
                    ) + "(${commandResponse.code})"
                )
            }
            val data =
                commandResponse.data
            if (data == null) {
                throw MissionException(
                    50701, StringResProvider.getString(
                        StringResources.operation_spary_set_route_fail
                    )
                )
            } else if (data.status != 1) {
                throw MissionException(
                    50702, StringResProvider.getString(
                        StringResources.operation_spary_set_route_fail
                    ) + ",code${data.status}"
                )
            }
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50703, StringResProvider.getString(
                        StringResources.operation_spary_set_route_fail
                    )
                )
            }
            throw e
        }
    }

    /**
     * 启动打药任务文件下载。
     *
     * @param file 包含文件信息的实体。
     * @param transport 网络传输会话。
     * @param device 物联网设备。
     * @return 下载任务的唯一标识符。
     */
    private fun startDownload(
        file: MissionFile,
        transport: Session,
        device: Uav
    ): Int {
        // Surrounding whitespace is trimmed, so the URI in the command and its logged byte size
        // describe the same string. The untrimmed URL is not used again.
        val fileReadUrl = file.fileReadUrl.trim()
        Logger.logLongDebug("MissionLauncher", "startDownloadSprayMissionFile: fileName:${file.fileName} fileReadUrl:$fileReadUrl")
        val request = Commands.spray.uploadMission(
            SprayMissionUploadParam().apply {
                fileName = file.fileName
                // The hash is computed from the local cache file written in uploadMissionFile, so
                // that file must still exist at this point.
                fileHash = FileHasher.computeMd5(file.file)
                uri = fileReadUrl
            }
        )
        // These bytes are used only to log their length and hex dump next to the full request
        // buffer.
        val uriBytes = fileReadUrl.encodeToByteArray()
        Logger.logLongDebug("MissionLauncher", "startDownload:${HexUtils.bytesToHexSpaced(request.buffer)}")
        Logger.logLongDebug(
            "MissionLauncher",
            "startDownload:uri size=${uriBytes.size} ${
                HexUtils.bytesToHexSpaced(
                    uriBytes
                )
            }"
        )
        val commandRequest = CommandRequest(
            IotCommands.send(
                "SPRAY_SPREAD",
                request
            )
        )
        val commandResponse: CommandResponse<SprayMissionUploadResult>
        // Only the send is inside the try, so a timeout becomes 50201, while the response checks
        // below throw their MissionExceptions directly.
        try {
            commandResponse = transport.request<SprayMissionUploadResult>(commandRequest)
                .withTimeout(1500L)
                .withRetry(true)
                .withPriority(5)
                .withEndpoint(device.license)
                .execute()
            Logger.logLongDebug("MissionLauncher", "deviceLoadSprayMissionFile:$commandResponse")
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw MissionException(
                    50201, StringResProvider.getString(
                        StringResources.operation_start_down_spary_timeout
                    )
                )
            }
            throw e
        }
        // A non-success response reuses its own code as the exception code and also appends it to
        // the message.
        if (!commandResponse.isSuccess) {
            throw MissionException(
                commandResponse.code,
                StringResProvider.getString(
                    StringResources.operation_start_down_spary_error
                ) + ",code" + commandResponse.code
            )
        }
        val data =
            commandResponse.data
        if (data == null) {
            throw MissionException(
                50203, StringResProvider.getString(
                    StringResources.operation_start_down_spary_error
                )
            )
        } else if (data.status != 1) {
            throw MissionException(
                50204, StringResProvider.getString(
                    StringResources.operation_start_down_spary_error
                ) + ",code" + data.error + " "
            )
        }
        // This fid is the value checkDownloadProgress polls with.
        return data.fid
    }

    /**
     * 上传打药任务文件至云端。
     *
     * 此函数用于准备并上传打药任务文件到云端存储。它首先构建任务文件，然后将其上传到指定的远程路径。
     * 上传成功后，返回一个包含任务文件相关信息的对象。
     *
     * @return MissionFile 返回包含任务文件信息的对象，包括文件对象、文件名和文件读取 URL。
     * @throws MissionException 当上传过程中发生异常时抛出，包括路径获取失败、校验失败和其他未预料的异常。
     */
    private fun uploadMissionFile(): MissionFile {
        val missionId = missionData.name
        val sprayMission = buildMissionFile()
        // The name combines the mission name with the current time in whole seconds: mission ab12
        // at 5000 ms becomes ab12_mission_spray_5.dat. deployMission later loads the mission by
        // this name.
        val fileName = "${missionId}_mission_spray_${System.currentTimeMillis() / 1000}.dat"
        val uploadFile = CacheFileFactory.createCacheFile(fileName)
        // The file is written outside the try, so a write failure escapes as its own exception
        // instead of a 501xx MissionException.
        uploadFile.writeBytes(sprayMission.buffer)
        // The remote directory is the letter A followed by the device id.
        val remoteDir = "A${device.id}"
        try {
            val fileReadUrl =
                IotFileUploader.uploadFile(
                    uploadFile,
                    remoteDir
                )
            return MissionFile(uploadFile, fileName, fileReadUrl)
        } catch (e: Exception) {
            // Path and check failures keep their own code in the message. Any other exception
            // becomes 50103, and its details are dropped.
            if (e is IotFilePathAchieveException) {
                throw MissionException(
                    50101, StringResProvider.getString(
                        StringResources.operation_spary_upload_fail
                    ) + "(${e.code})"
                )
            } else if (e is IotFileCheckException) {
                throw MissionException(
                    50102, StringResProvider.getString(
                        StringResources.operation_spary_upload_fail
                    ) + "(${e.code})"
                )
            }
            throw MissionException(
                50103, StringResProvider.getString(
                    StringResources.operation_spary_upload_fail
                )
            )
        }
    }

    /**
     * 封装打药任务文件
     */
    private data class MissionFile(
        val file: File,
        val fileName: String,
        val fileReadUrl: String
    )


}
