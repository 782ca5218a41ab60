/*
 * A full-screen debug dialog that drives a drone's spraying unit over the current session. Each
 * button sends one spray command, or a short fixed sequence of them, to the device addressed by
 * its license, then logs the reply. The mission path keeps state across buttons: upload builds a
 * mission binary and pushes it to IoT cloud storage. It reads the binary back, asks the device to
 * fetch it, and stores the file name and returned fid in fields. Progress, cancel and deploy read
 * those fields, so they only refer to a real transfer after an upload has succeeded in the same
 * dialog instance. Errors are caught and logged or printed rather than shown on screen.
 */
package com.ralranix.agri.v4.operation.device.uav.infos

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.device.model.Uav
import app.operation.geometry.FileHasher.INSTANCE as FileHasher
import app.iot.session.CommandRequest
import app.net.packet.IotSessionManager.INSTANCE as IotSessionManager
import app.net.packet.IotCommands.INSTANCE as PacketEvents
import iot.command.http.IotCloudApiFactory.INSTANCE as IotCloudApiFactory
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import app.task.Tasks
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.http.exception.HttpException
import com.ralranix.session.protocol.iot.model.IotFileInfo
import com.ralranix.session.protocol.iot.model.IotFileUrl
import com.ralranix.session.protocol.spray.model.SprayAction
import com.ralranix.session.protocol.spray.model.SprayCalibrationParam
import com.ralranix.session.protocol.spray.model.SprayManualParam
import com.ralranix.session.protocol.spray.model.SprayMissionControlParam
import com.ralranix.session.protocol.spray.model.SprayMissionFile
import com.ralranix.session.protocol.spray.model.SprayMissionLoadParam
import com.ralranix.session.protocol.spray.model.SprayMissionUploadParam
import com.ralranix.support.basecompat.app.BaseDialog
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.basecompat.widget.sao.ButtonSaoItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.UUID

class SprayDebugDialog : BaseDialog() {

    /**
     * Target drone, assigned by the caller before any button is used. Every action returns early
     * without sending while it is null, and its license addresses each request.
     */
    var device: Uav? = null
    /**
     * Toggle state for the search-light button. Starting false means the first press sends 0, and
     * later presses alternate 1, 0, 1.
     */
    private var searchLightOn = false
    /**
     * Same toggle pattern for the container-light button: the value sent is read before the flip.
     */
    private var containerLightOn = false
    /**
     * Dashes removed from a random UUID leave 32 hex digits, which decode to the 16-byte mission
     * id. It is fixed for the dialog's lifetime, so every upload and deploy from one instance
     * reuses the same id and cache file names.
     */
    private val missionIdHex = UUID.randomUUID().toString().replace("-","")
    /**
     * These four fields are filled together at the end of a successful transferMissionToIot.
     * startFileTransfer and deployMission read them; before any upload succeeds they keep their
     * initial values.
     */
    private var missionFile: File = File("")
    private var missionFileName = ""
    private var fileMd5 = ""
    private var fileUrl = ""
    /**
     * Transfer id returned by the device from startFileTransfer. It stays -1 until an upload
     * succeeds, and startFileTransfer also returns -1 when device is null.
     */
    private var missionFid = -1

    @Throws(XAException::class)
    private fun cancelMissionUpload(fid:Int){
        val device = this.device?:return
        Logger.logLongDebug("Spray","cancel mission upload")
        val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
        val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD",
            Commands.spray.cancelMissionUpload(SprayMissionControlParam().apply { this.fid=fid })))
        Logger.logLongDebug("Spray","cancel mission upload result:"+ session.request(request).to(device.license).retry(3).execute())
    }

    @Throws(XAException::class)
    private fun checkTransferProgress(fid:Int){
        val device = this.device?:return
        Logger.logLongDebug("Spray","checkTransferProgress")
        val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
        val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD",
            Commands.spray.getMissionUploadProgress(SprayMissionControlParam().apply { this.fid=fid })))
        val result = session.request(request).to(device.license).retry(3)
            .execute()

        result.data?:throw MissionException(5003,"checkTransferProgress null")

        Logger.logLongDebug("Spray","checkTransferProgress result:" + result)

    }

    /**
     * Runs on a task with a 500 ms timeout and no retry, so it makes one short attempt.
     */
    private fun containerLight(){
        Tasks.create<Unit> {
            try {
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","containerLight")
                val onOff = if(containerLightOn){1L}else{0L}
                // The flag flips before the request goes out, so a failed or timed-out send still
                // advances the toggle and the next press sends the other value.
                containerLightOn=!containerLightOn
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD",
                    Commands.spray.requestSprayCommand(onOff)))
                Logger.logLongDebug("Spray","containerLight:" + session.request(request).to(device.license).timeout(500).retry(0).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    @Throws(XAException::class)
    private fun deployMission(fileName:String){
        val device = this.device?:return
        Logger.logLongDebug("Spray","deployMission: $fileName")
        val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
        val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD", Commands.spray.loadMission(SprayMissionLoadParam().apply {
            this.fileName = fileName
            this.missionId = HexUtils.hexToBytes(missionIdHex)
        })))

        val result = session.request(request)
            .to(device.license).retry(3).execute()
        // There are three distinct failures: an unsuccessful result gives 5005, a missing payload
        // 5006, and a payload with any status other than 1 gives 5007.
        if (!result.isSuccess){
            throw MissionException(5005,"mission deploy fail")
        }
        val entity = result.data?:throw MissionException(5006,"mission deploy fail null")
        Logger.logLongDebug("Spray","deployMission result:" + entity)
        if (entity.status != 1){
            throw MissionException(5007,"mission deploy fail")
        }
    }

    /**
     * Builds the in-memory mission: a single item covering indices 0 to 100 holding one action
     * with id 3. Its buffer is the byte content that transferMissionToIot writes, hashes and
     * uploads.
     */
    private fun buildMissionFile():SprayMissionFile{
        val missionId = HexUtils.hexToBytes(missionIdHex)
        val missionFile =  SprayMissionFile().apply {
            this.missionId = missionId
        }
        val missionItem = SprayMissionFile.Item().apply {
            this.startIndex = 0
            this.endIndex = 100
        }
        val action = SprayMissionFile.Item.Action().apply {
            this.id = 3
            val spray = SprayAction()
            spray.dosage = 1000
            spray.span = 60
            spray.droplet = 5
            // The SprayAction fields are set first because contentParams copies the action's
            // encoded buffer at this point.
            this.contentParams = spray.buffer
        }
        missionItem.actions.add(action)
        missionFile.items.add(missionItem)
        return missionFile
    }

    /**
     * One-shot query with a 500 ms timeout and no retry; the reply goes only to the log.
     */
    private fun querySystemConfig(){
        Tasks.create<Unit> {
            try {
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","getSystemConfig")
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD", Commands.spray.systemConfig))
                Logger.logLongDebug("Spray","getSystemConfig:" + session.request(request).to(device.license).timeout(500).retry(0).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Same one-shot pattern as querySystemConfig, but with a 1000 ms timeout.
     */
    private fun querySystemInfo(){
        Tasks.create<Unit> {
            try {
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","getSystemInfo")
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD", Commands.spray.systemInfo))
                Logger.logLongDebug("Spray","getSystemInfo:" + session.request(request).to(device.license).timeout(1000).retry(0).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }


    /**
     * Same one-shot pattern with a 500 ms timeout.
     */
    private fun querySystemParam(){
        Tasks.create<Unit> {
            try {
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","getSystemParam")
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD",
                    Commands.spray.systemParam))
                Logger.logLongDebug("Spray","getSystemParam:" + session.request(request).to(device.license).timeout(500).retry(0).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Same toggle pattern as containerLight, driven by searchLightOn, with a 1000 ms timeout and a
     * single attempt.
     */
    private fun searchLight(){
        Tasks.create<Unit> {
            try {
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","searchLight")
                val onOff = if(searchLightOn){1L}else{0L}
                searchLightOn=!searchLightOn
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD",
                    Commands.spray.removeSpreadProfile(onOff)))
                Logger.logLongDebug("Spray","searchLight:" + session.request(request).to(device.license).timeout(1000).retry(0).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Sends three commands in order: spraying mode 0, then the manual rates, then mode 1. Each
     * step has its own try, so a failure in one still lets the next run. A null device or a
     * missing session check per step ends or skips only as its own block allows.
     */
    private fun setSprayManual(){
        Tasks.create<Unit> {
            try {
                // Returning from the task here ends all three steps, not just this one.
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","setSprayMode")
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD", Commands.spray.setSprayingEnabled(0)))
                Logger.logLongDebug("Spray","setSprayMode:" + session.request(request).to(device.license).timeout(2000).retry(3).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try{
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","setSprayManual")
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD", Commands.spray.setManualSpray(SprayManualParam().apply {
                    // Indices 0 and 1 of both arrays are written, so the arrays SprayManualParam
                    // creates must hold at least two entries each.
                    this.transporterRate[0] = 5000
                    this.transporterRate[1] = 5000
                    this.separateLevel[0] = 5000
                    this.separateLevel[1] = 5000
                })))
                Logger.logLongDebug("Spray","setSprayManual:" + session.request(request).to(device.license).timeout(2000).retry(3).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","setSprayMode")
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                // Mode 1 is sent only after the manual parameters, in the same task.
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD", Commands.spray.setSprayingEnabled(1)))
                Logger.logLongDebug("Spray","setSprayMode:" + session.request(request).to(device.license).timeout(2000).retry(3).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Same three-step shape as setSprayManual: mode 0, then calibration of channel 1, then mode 2.
     * The calibration step is a single 500 ms attempt, while the mode steps allow 2000 ms and 3
     * retries.
     */
    private fun startCalibrate(){
        Tasks.create<Unit> {
            try {
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","setSprayMode")
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD", Commands.spray.setSprayingEnabled(0)))
                Logger.logLongDebug("Spray","setSprayMode:" + session.request(request).to(device.license).timeout(2000).retry(3).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try{
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","startCalibrate")
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD", Commands.spray.calibrate(SprayCalibrationParam().apply {
                    this.channel=1
                })))
                Logger.logLongDebug("Spray","startCalibrate:" + session.request(request).to(device.license).timeout(500).retry(0).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","setSprayMode")
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD", Commands.spray.setSprayingEnabled(2)))
                Logger.logLongDebug("Spray","setSprayMode:" + session.request(request).to(device.license).timeout(2000).retry(3).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Sends only spraying mode 0, with a 2000 ms timeout and up to 3 retries.
     */
    private fun stop(){
        Tasks.create<Unit> {
            try {
                val device = this.device?:return@create
                Logger.logLongDebug("Spray","setSprayMode")
                val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
                val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD", Commands.spray.setSprayingEnabled(0)))
                Logger.logLongDebug("Spray","setSprayMode:" + session.request(request).to(device.license).timeout(2000).retry(3).execute())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Registers a session callback that logs each spray status packet the device sends back. It
     * runs directly in the click handler rather than on a task, and any exception is printed.
     */
    private fun subscribeSprayStatus(){
        try {
            Logger.logLongDebug("Spray","getSprayStatus")
            val device = this.device?:return
            val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
            val request = Commands.spray.sprayStatus
            session.sendWithCallback(request, device.license) { packet, _ ->
                Logger.logLongDebug("Spray","subscribe sprayStatusMessage:"+packet)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same registration as subscribeSprayStatus, for the spray error messages.
     */
    private fun subscribeSprayErrors(){
        try {
            Logger.logLongDebug("Spray","sprayErrorsMessage")
            val device = this.device?:return
            val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
            val request = Commands.spray.sprayErrors
            session.sendWithCallback(request, device.license) { packet, _ ->
                Logger.logLongDebug("Spray","subscribe sprayErrorsMessage:" + packet)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(XAException::class)
    private fun startFileTransfer(missionFile:File,missionFileName:String,fileUrl:String):Int{
        // The session is checked before the device, so a missing session throws even when device
        // is null.
        val session = ServiceRegistry.sessionManager.session?:throw XAException(0, "session close")
        val device = this.device?:return -1
        Logger.logLongDebug("Spray","startFileTransfer: missionFileName:$missionFileName fileUrl:$fileUrl")
        val request = CommandRequest(PacketEvents.send("SPRAY_SPREAD",
            Commands.spray.uploadMission(SprayMissionUploadParam().apply {
                this.fileName = missionFileName
                this.fileHash = FileHasher.computeMd5(missionFile)
                this.uri = fileUrl
            })))
        // Every exception inside this try is replaced by MissionException 5003, including the 5001
        // and 5002 thrown within it. Callers therefore only ever see 5003 from this step.
        try {
            val result  = session.request(request).to(device.license).retry(3).execute()
            Logger.logLongDebug("Spray","deviceLoadMissionFile:$result")
            val entity = result.data?:throw MissionException(5001,"start file transfer fail null")
            // The only accepted status is 1; anything else means the device refused the transfer.
            if (entity.status != 1){
                throw MissionException(5002,"start file transfer fail ")
            }
            return entity.fid
        }catch (e:Exception){
            e.printStackTrace()
            throw MissionException(5003,"start file transfer timeout ")
        }
    }

    @Throws(MissionException::class, HttpException::class, IOException::class)
    private fun transferMissionToIot() {
        val device = this.device?:return
        val cacheDir = AppKit.getContext().cacheDir
        val missionData = buildMissionFile()
        val missionFileName = "${missionIdHex}_mission.bin"
        val missionFieldName = "${missionIdHex}_field.bin"

        val file = File(cacheDir, missionFileName)
        // createNewFile leaves an existing file alone, but writeBytes overwrites it. Repeated
        // uploads from one instance therefore replace the same cache file.
        file.createNewFile()
        file.writeBytes(missionData.buffer)

        val key = "A${device.id}"
        val sid = IotSessionManager.getSession()
        val iotApi = IotCloudApiFactory.create()
        val md5 = FileHasher.computeMd5(file)
        // Hex of the MD5 with no separator, lowercased; for example, digest bytes 0xAB 0x01 start
        // the string as ab01.
        val md5Str = HexUtils.bytesToHex(md5,"").lowercase(Locale.getDefault())
        // The upload URL request sends the suffix and MD5 under the key built from the device id.
        // A non-successful HTTP response becomes error 4000 with the status code appended.
        val requestUploadUrl = iotApi.requestUploadUrl(sid,key,IotFileInfo().apply {
            this.suffix = "bin"
            this.md5 = md5Str
        }).execute()
        if (!requestUploadUrl.isSuccessful){
            throw MissionException(4000, "${getString(R.string.operation_dev_error_fly_line_upload)}:iot code${requestUploadUrl.code()}")
        }
        // The unwrapped body is cast directly, so an unexpected response type fails here with a
        // cast exception.
        val iotUrl = ResponseUnwrapper.unwrap(requestUploadUrl) as IotFileUrl
        Logger.logLongDebug("Spray", "transferMissionToIot: readUrl = " + iotUrl.readUrl)
        Logger.logLongDebug("Spray", "transferMissionToIot: writeUrl = " + iotUrl.writeUrl)

        // The write URL receives the raw file as an octet stream; a missing URL gives 4001 and a
        // failed upload 4002.
        val uploadUrl = iotUrl.writeUrl?:throw MissionException(4001, "writeUrl is null")
        val responseUpload = iotApi.uploadFile(uploadUrl, file.asRequestBody("application/octet-stream".toMediaType())).execute()
        if (!responseUpload.isSuccessful){
            throw MissionException(4002, "${getString(R.string.operation_dev_error_fly_line_upload)}:iot code${responseUpload.code()}")
        }
        Logger.logLongDebug("Spray", "transferMissionToIot: responseUpload = $responseUpload")

        // The read URL is both the one downloaded here and the one later handed to the device as
        // fileUrl.
        val downUrl = iotUrl.readUrl?:throw MissionException(4003, "readUrl is null !")
        val responseDown = iotApi.getFileUrl(downUrl).execute()
        if (!responseDown.isSuccessful){
            throw MissionException(4004, "mission download fail:code = ${responseDown.code()}")
        }
        Logger.logLongDebug("Spray", "transferMissionToIot: responseDown = $responseDown")
        val downFileBytes = responseDown.body()?.bytes()
        if (downFileBytes == null){
            throw MissionException(4005, "download mission is null")
        }
        // Compare the downloaded copy with what was uploaded
        val isEquals = Arrays.equals(missionData.buffer, downFileBytes)
        // The comparison result is only logged; a mismatch does not stop the method or change what
        // is stored.
        Logger.logLongDebug("Spray", "transferMissionToIot: contentEquals = $isEquals")
        // These assignments run only after every check has passed. A throw anywhere above leaves
        // the previous upload's values untouched.
        this.missionFile = file
        this.missionFileName=missionFileName
        this.fileMd5=md5Str
        this.fileUrl = downUrl
    }


    /**
     * Applies the debug layout and switches the dialog to full screen before the views are bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_spray_debug)
        setFullScreen()
    }

    /**
     * Binds every button. Network work either runs on a Tasks task or, for the two subscriptions,
     * directly in the click handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<ImageButton>(R.id.btn_spray_debug_back).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_test).setClickAction {

        }
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_test_big_pack).setClickAction {

        }
        // Both calls share one task because startFileTransfer reads the fields that
        // transferMissionToIot sets. If the first throws, the second is skipped and missionFid
        // keeps its previous value.
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_upload_action).setClickAction {
            Tasks.create<Unit> {
                try {
                    transferMissionToIot()
                    this.missionFid = startFileTransfer(missionFile, missionFileName, fileUrl)
                }catch (e:Exception){
                    Logger.logLongDebug("Spray","航线上传出错:$e")
                    e.printStackTrace()
                }
            }.setErrorAction {
                this@setErrorAction.printStackTrace()
                Logger.logLongDebug("Spray","航线上传出错:$it")
            }.start()
        }

        // Uses missionFid from the last successful upload; before one exists, the request carries
        // -1.
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_upload_action_progress).setClickAction {
            Tasks.create<Unit> {
                try {
                    checkTransferProgress(missionFid)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }.start()
        }

        // Cancels whatever transfer missionFid names, with the same initial-value caveat as the
        // progress button.
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_upload_action_cancel).setClickAction {
            Tasks.create<Unit> {
                try {
                    cancelMissionUpload(missionFid)
                }catch (e:Exception){
                    Logger.logLongDebug("Spray","取消航线上传出错:$e")
                    e.printStackTrace()
                }
            }.setErrorAction {
                this@setErrorAction.printStackTrace()
                Logger.logLongDebug("Spray","取消航线上传出错:$it")
            }.start()
        }

        // Sends the load request with the stored file name, independently of whether the transfer
        // has finished.
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_upload_mission).setClickAction {
            Tasks.create<Unit> {
                try {
                    deployMission(missionFileName)
                }catch (e:Exception){
                    e.printStackTrace()
                    Logger.logLongDebug("Spray","装载任务出错:$e")
                }
            }.setErrorAction {
                Logger.logLongDebug("Spray","装载任务出错:$it")
            }.start()
        }

        // Both light buttons start their own task per press and share nothing but their toggle
        // fields.
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_search_light).setClickAction {
            searchLight()
        }

        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_container_light).setClickAction {
            containerLight()
        }

        // Calibrate, stop and manual each start their own task, so quick presses can interleave
        // their mode commands.
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_calibrate).setClickAction {
            startCalibrate()
        }

        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_stop).setClickAction {
            stop()
        }

        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_manual).setClickAction {
            setSprayManual()
        }

        // The three system queries run as independent single-attempt requests.
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_system_info).setClickAction {
            querySystemInfo()
        }

        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_system_config).setClickAction {
            querySystemConfig()
        }
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_system_param).setClickAction {
            querySystemParam()
        }

        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_module_info).setClickAction {

        }

        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_module_status).setClickAction {

        }

        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_module_config).setClickAction {

        }

        // Each press registers another status callback through subscribeSprayStatus.
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_system_status).setClickAction {
            subscribeSprayStatus()
        }

        // Registers the spray error callback through subscribeSprayErrors.
        requireView().findViewById<ButtonSaoItem>(R.id.btn_spray_debug_system_status1).setClickAction {
            subscribeSprayErrors()
        }
    }
}
