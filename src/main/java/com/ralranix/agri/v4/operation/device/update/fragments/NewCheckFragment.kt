/*
 * Checks in the background which firmware updates the connected device can take, then replaces the
 * update screen with one of three result pages or an error page. checkUpdate pauses data polling
 * and takes the current session. For non-ACS2 devices it first reads the battery and data plan. It
 * then asks whether an update is already under way, and if so restores the cached state. Otherwise
 * it collects app and module versions from the device, posts them to the firmware-list endpoint
 * and tries to resolve a bind firmware. Results are kept on the shared device object and cached in
 * kvStorage under update_* keys, which restoreState reads back later.
 */
package com.ralranix.agri.v4.operation.device.update.fragments

import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.ralranix.agri.operation.R
import app.ui.resource.ids.UpdateCallback
import app.update.prefs.UpdateFlags
import xnet.device.state.FirmwareAppManager as DeviceFirmware
import agri.update.fileinfo.FileInfo
import agri.battery.model.BatteryCell
import agri.battery.model.BatteryQuery
import app.account.session.SessionManager2
import com.ralranix.session.protocol.f8.model.F8BatteryParam
import app.update.xnet.model.XNetNewAppRequest
import com.ralranix.agri.v4.operation.device.update.session.sendF8Command
import com.ralranix.agri.v4.operation.device.update.session.sendRcUpdateStatus
import com.ralranix.agri.v4.operation.device.update.session.sendRemoteControl
import com.ralranix.agri.v4.operation.device.update.session.sendXapRequest
import app.update.util.logDebug
import app.update.util.logError
import app.update.util.toJsonString
import app.xap.core.XapRequest
import f.n.j.transport.Session
import app.net.codec.HexUtil
import app.task.Tasks
import app.core.GsonHolder as GsonHelper
import com.ralranix.agri.v4.operation.device.update.base.BaseFragment
import com.ralranix.agri.v4.operation.device.update.exception.UpdateException
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedErrorFragment
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedFragment
import com.ralranix.agri.v4.operation.device.update.http.GetApi
import com.ralranix.agri.v4.operation.device.update.http.bean.AppListBean
import com.ralranix.agri.v4.operation.device.update.http.bean.UpdateFirmwareList
import com.ralranix.agri.v4.operation.device.update.http.bean.UpdateReplyKt.throwInfo
import com.ralranix.agri.v4.operation.device.update.looper.DataLooperManager
import com.ralranix.agri.v4.operation.device.update.session.SessionManager
import com.ralranix.agri.v4.operation.device.update.session.UpdateCommandManager
import com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode.XNetApp
import com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode.XNetNewAppList
import com.ralranix.session.exception.CommandTimeoutException
import okhttp3.RequestBody.Companion.toRequestBody
import javax.crypto.BadPaddingException

class NewCheckFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.device_update_fragment_check_version

    /**
     * If the host activity implements UpdateCallback, it is made non-cancelable and its isFinished
     * decides whether the check starts; any other host always starts the check.
     */
    override fun initViews() {
        super.initViews()
        val activity = requireActivity()
        val canTaskChange = if (activity is UpdateCallback) {
            activity.setCancelable(false)
            activity.isFinished
        } else true

        if (canTaskChange) {
            checkUpdate()
        }
    }

    /**
     * Returns true only after the bind-group file infos are fetched, loaded and cached. It returns
     * false without any network call unless secondaryProgress has exactly one bind key, and, when
     * that key contains the marker "#_B_@", exactly one group as well. For example, a single
     * unmarked key resolves with no group, while two bind keys return false at once.
     */
    private fun resolveBindFirmware() : Boolean {

        val bindKeys = device.secondaryProgress.appsByBindAndGroup.keys.toList()
        var resolveBind = true

        var bindArg = ""
        var groupArg = ""
        if (bindKeys.size == 1) {
            bindArg = bindKeys[0]
            // a marked bind key can only be resolved with exactly one group
            if (bindArg.contains("#_B_@")) {
                val bindGroups = device.secondaryProgress.appsByGroup.keys
                if (bindGroups.size != 1) {
                    resolveBind = false
                } else {
                    groupArg = bindGroups.elementAt(0)
                }
            }
        } else {
            resolveBind = false
        }

        if (!resolveBind) {
            return false
        }
        // resolve bind firmware
        val appListBeen =
            device.secondaryProgress.buildBindGroupUpdate(bindArg, groupArg)

        // The synchronous execute blocks the calling thread, which is acceptable here only because
        // checkUpdate calls this inside its background task.
        val response = GetApi.instance!!.updateApi.fileUrl(
            GetApi.headers, appListBeen.toJsonString().toRequestBody()
        ).execute()

        // An HTTP failure falls back to the normal firmware result, but an empty body or empty
        // data throws, and a non-success reply is raised through throwInfo.
        if (!response.isSuccessful) return false

        val fileUrlReply = response.body() ?: throw Exception(
            uiHelper.getString(R.string.device_update_action_req_empty_error)
        )

        if (!fileUrlReply.isSuccess) throwInfo(fileUrlReply, uiHelper)

        val fileInfos = fileUrlReply.data ?: throw Exception(
            uiHelper.getString(R.string.device_update_action_req_empty_error)
        )

        // The config is loaded before caching so that update_file_info stores the loaded file
        // infos that restoreState reads back on a later check.
        device.deviceConfig.loadFrom(fileInfos)
        //缓存 config
        kvStorage.putString(
            "update_last_bind", bindArg
        )
        //缓存 config
        kvStorage.putString("update_last_group", groupArg)
        //缓存检查数据
        kvStorage.putString("update_data", GsonHelper.gson.toJson(device.secondaryProgress))
        //缓存文件信息
        kvStorage.putString("update_file_info", GsonHelper.gson.toJson(device.deviceConfig))

        "initView: json = ${device.deviceConfig}".logDebug(this)
        return true
    }

    /**
     * ACS2 devices are queried over remote control and all others over XNet. Failures are logged
     * and rethrown so that checkUpdate's error action shows them.
     */
    private fun queryAppList(session: Session): List<AppListBean> {
        try {
            return if (device.isAcs2) {
                queryRcAppList(session)
            } else {
                queryXNetAppList(session)
            }
        } catch (e: Exception) {
            logError("Check Dev Apps Exception: ${e.localizedMessage}")
            throw e
        }
    }

    /**
     * A true result makes checkUpdate restore the cached state and go straight to the setup page.
     * For non-ACS2 devices, true comes only from a normal system status in the transfer state.
     */
    private fun queryUpdateStatus(session: Session): Boolean {
        return if (device.isAcs2) {
            queryUpdateStatusFromDevice(session)
        } else {
            isUpdateSupported()
        }
    }

    /**
     * Sends one calibration status request with a 3000 ms timeout and one retry, and a null reply
     * throws. An active result counts as an update already under way. Error 3 also sets
     * verifyState to status 1 and errorCode 2 before returning true.
     */
    private fun queryUpdateStatusFromDevice(session: Session): Boolean {
        val result = session.sendRcUpdateStatus(
            device.sessionKey,
            UpdateCommandManager.rcUpdateCommands.requestCalibration(),
            timeout = 3000L,
            retryCount = 1
        ) ?: throw UpdateException("updateStatus result is null")

        if (result.isActive) {
            if (result.error == 3) {
                device.verifyState.status = 1
                device.verifyState.errorCode = 2
            }
            return true
        }
        return false
    }

    /**
     * The module list from the remote control is loaded into primaryProgress and also returned, so
     * it becomes the app list posted to the firmware server.
     */
    private fun queryRcAppList(session: Session): List<AppListBean> {
        val appList = ArrayList<AppListBean>(8)
        requestRcModuleVersion(session, appList)
        device.primaryProgress.loadFromList(appList)
        return appList
    }

    private fun queryXNetAppList(session: Session): List<AppListBean> {
        val appVList = ArrayList<AppListBean>()
        // Devices whose transfer version is at least 0x01000103 use the paged new app list. Older
        // ones use the single app-list request, where a null reply or an empty list throws an
        // app-version error.
        if (device.transferState.version >= 0x01000103L) {
            val apps = (requestAppVersions(session))
            device.primaryProgress.loadFromXNetApps(apps)
            for (app in apps) {
                val item = AppListBean().apply {
                    app_name = app.app_name
                    pkg_name = app.pkg_name
                    version_name = app.version_name
                    version_code = app.version_code
                }
                appVList.add(item)
            }
        } else {
            val appRequest =
                UpdateCommandManager.updateCommand.getAppList()
            val request = session.sendXapRequest(device.sessionKey, appRequest)
                ?: throw UpdateException(uiHelper.getString(R.string.device_update_action_app_version_error))
            val list = request.app_list
            if (list.isEmpty()) {
                throw UpdateException(uiHelper.getString(R.string.device_update_action_app_version_error))
            }
            "UavUpdate: request.app_list: ${list.size}".logDebug(this)
            device.primaryProgress.loadFromAppList(request)
            for (appVersion in list) {
                val item = AppListBean().apply {
                    app_name = appVersion.app_name
                    pkg_name = appVersion.pkg_name
                    version_name = appVersion.version_name
                    version_code = appVersion.version_code
                }
                appVList.add(item)
            }
        }


        // In both branches, module versions from battery-pack queries are appended after the apps,
        // so the server receives the apps first and then the modules.
        val moduleVersions = requestModuleVersions(session)
        device.primaryProgress.loadFromList(moduleVersions)
        appVList.addAll(moduleVersions)

        return appVList
    }

    private fun isUpdateSupported(): Boolean {
        return device.transferState.isSysStatusNormal
    }

    /**
     * Waits 3 seconds with polling paused before reading the current session, and swallows an
     * interrupt. A missing session throws UpdateException, which reaches showErrorPage and resumes
     * polling there.
     */
    private fun openSession(): Session {
        // Polling stays paused until navigateToResult or showErrorPage clears the flag.
        DataLooperManager.instance.paused = true
        try {
            Thread.sleep(3000)
        } catch (ignored: Exception) {
        }
        return SessionManager.getCurrentSession()
            ?: throw UpdateException(uiHelper.getString(R.string.device_update_action_trans_error))
    }

    private fun checkUpdate() {
        // The block runs off the main thread and returns one of the three status codes. The
        // success action receives that code as this, and the error action receives the thrown
        // exception.
        Tasks.newTask {
            val session = openSession()
            if (!device.isAcs2) readBatteryAndDataPlan(session)

            // check earlier update status
            if (queryUpdateStatus(session)) {
                restoreState()
                return@newTask (UPDATE_STATUS_SET_UP)
            }
            // request app and modules version
            val appList = queryAppList(session)

            // get firm version info
            val resp = requestFirmwareList(appList)
            // This must run before resolveBindFirmware, because that method reads the bind and
            // group keys that this call loads.
            device.secondaryProgress.loadFromUpdate(resp)
            //尝试解析是否是绑定的固件
            if (resolveBindFirmware()) return@newTask (UPDATE_STATUS_SET_UP)

            // A firmware list is shown if either app_list or module_list has entries. Only when
            // both are null or empty does the check report the device as up to date.
            val list = resp.app_list
            if (list == null || list.isEmpty()) {
                val modules = resp.module_list
                if (modules == null || modules.isEmpty()) {
                    return@newTask UPDATE_STATUS_CHECKED
                }
            }
            return@newTask UPDATE_STATUS_FIRMWARE
        }.setErrorAction {
            showErrorPage(this)
        }.setSuccessAction {
            navigateToResult(this)
        }.start()
    }

    /**
     * The UAV's lowest battery charge (per mille), which the update's battery check reads as
     * productType, and the data its SIM has left, which the data check reads.
     */
    private fun readBatteryAndDataPlan(session: Session) {
        // The lowest soc across the reported batteries becomes productType. A null reply or an
        // empty battery list leaves productType unchanged.
        session.sendF8Command(device.sessionKey, UpdateCommandManager.f8Command.queryBatteryInfo(F8BatteryParam()))
            ?.batterys?.minOfOrNull { it.soc }?.let { device.productType = it }
        // Uses the logged-in user's access token. A null body or a missing rate leaves
        // resultHolder untouched, while an exception propagates and fails the whole check.
        GetApi.instance!!.iotAgriApi.searchRate(SessionManager2.instance.user.accessToken, device.sessionKey).execute().body()
            ?.data?.rate?.let { device.resultHolder.updateFromRate(it) }
    }

    /**
     * Polling is resumed even when the fragment is already gone. Command timeouts show the
     * version-timeout string, UpdateException shows its own message, and any other error shows the
     * generic unknown-error text.
     */
    private fun showErrorPage(throwable: Throwable) {
        DataLooperManager.instance.paused = false
        if (!isFragmentGone) {
            val message = when (throwable) {
                is CommandTimeoutException -> {
                    uiHelper.getString(R.string.device_update_action_req_timeout)
                    uiHelper.getString(R.string.device_update_action_req_version_timeout)
                }
                is UpdateException -> throwable.message.toString()
                else -> uiHelper.getString(R.string.device_update_action_req_unknown_error)
            }
            fKit.replaceWithFade(
                R.id.update_content, UpdatedErrorFragment().apply {
                    errorMessage = message
                }
            )
        }
        throwable.printStackTrace()
    }

    /**
     * Rebuilds deviceConfig and secondaryProgress from what resolveBindFirmware cached. A parse
     * failure is printed and the device keeps its current values.
     */
    private fun restoreState() {
        val fileString = kvStorage.getString("update_file_info", "")
        val dataJson = kvStorage.getString("update_data", "")
        try {
            val lastFileInfo = GsonHelper.gson.fromJson(fileString, FileInfo::class.java)
            // A TypeToken supplies the full DeviceFirmware type to Gson for the cached check data.
            val netFirmwareType = object : TypeToken<DeviceFirmware>() {}.type
            val appManagerData = GsonHelper.gson.fromJson<DeviceFirmware>(dataJson, netFirmwareType)
            // Both fields are assigned only after both parses succeed, so if the second parse
            // fails, neither field changes.
            device.deviceConfig = lastFileInfo
            device.secondaryProgress = appManagerData
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * SET_UP marks a startup upgrade and opens the ACS2 or standard main update page with
     * fromCheck set to true. CHECKED opens the up-to-date page and FIRMWARE opens the firmware
     * list. Any other code only resumes polling.
     */
    private fun navigateToResult(status: Int) {
        DataLooperManager.instance.paused = false
        if (!isFragmentGone) {
            when (status) {
                UPDATE_STATUS_SET_UP -> {
                    device.isStartupUpgrade = true
                    if (device.isAcs2) {
                        fKit.replaceWithFade(
                            R.id.update_content, MainACS2UpdateFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("fromCheck", true)
                                }
                            })
                    } else {
                        fKit.replaceWithFade(
                            R.id.update_content, MainUpdateFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("fromCheck", true)
                                }
                            })
                    }
                }
                UPDATE_STATUS_CHECKED -> fKit.replaceWithFade(
                    R.id.update_content, UpdatedFragment()
                )
                UPDATE_STATUS_FIRMWARE -> fKit.replaceWithFade(
                    R.id.update_content, NewFMListFragment()
                )
            }
        }
    }

    /**
     * Requests module info with index 0 over remote control, tagged "ACS2", with a 3000 ms timeout
     * and one retry. A null result throws, which queryAppList logs and rethrows. Each returned
     * item becomes one AppListBean.
     */
    private fun requestRcModuleVersion(session: Session, appVList: ArrayList<AppListBean>) {
        val request = UpdateCommandManager.rcCommand.getModuleInfo(0)
        val result = session.sendRemoteControl(
            device.sessionKey,
            request,
            "ACS2",
            3000L,
            1
        ) ?: throw RuntimeException("result is null ")
        for (item in result.list) {
            appVList.add(AppListBean().apply {
                setData(item)
            })
        }
        "requestRcModuleVersion: result.list = ${result.list.size}".logDebug(this)
    }

    /**
     * Pages through the app list five at a time and continues while offset*5 plus the page size is
     * below content_count. For example, with a count of 12 it fetches 5 (5<12), then 5 (10<12),
     * then 2 (12, not less than 12), and returns 12 apps. A null reply returns what has been
     * collected so far. A failed request retries the same offset.
     */
    @Throws(UpdateException::class)
    private fun requestAppVersions(session: Session): List<XNetApp> {
        var modulesCount: Int
        var timeError = 0
        val xNetAppList = ArrayList<XNetApp>()
        var request: XNetNewAppList

        var offset = 0
        var appRequest: XapRequest<XNetNewAppList>
        do {
            val preAppList = XNetNewAppRequest()
            preAppList.offset = offset
            preAppList.count = 5

            appRequest = UpdateCommandManager.updateCommand.getNewAppList(preAppList)
            try {
                request = session.sendXapRequest(device.sessionKey, appRequest)
                    ?: return xNetAppList
            } catch (e: BadPaddingException) {
                "BadPaddingException: ${e.message}".logDebug(this)
                e.printStackTrace()
                timeError++
                if (timeError > 10) {
                    "requestAppVersion: timeError =  $timeError".logDebug(this)
                    // Once the shared counter passes 10, padding errors surface as an
                    // authentication error, while other failures surface as a command timeout.
                    throw UpdateException(uiHelper.getString(R.string.device_update_action_auth_error))
                }
                continue
            } catch (e: Exception) {
                "Exception: ${e.message}".logDebug(this)
                e.printStackTrace()
                timeError++
                if (timeError > 10) {
                    "requestAppVersion: timeError =  $timeError".logDebug(this)
                    throw CommandTimeoutException(appRequest)
                }
                continue
            }
            // every page request counts against the same limit
            if (timeError > 10) break
            timeError++

            modulesCount = request.content_count.toInt()
            xNetAppList.addAll(request.app_list)
            if (offset * 5 + request.app_list.size < modulesCount) {
                offset++
            } else {
                return xNetAppList
            }
        } while (true)
        "requestAppVersion: timeError =  $timeError".logDebug(this)
        // This line is reached only through the break above, when the counter has gone past 10.
        throw CommandTimeoutException(appRequest)
    }

    /**
     * Queries battery packs page by page from index 0, taking the page count from each reply, so a
     * reported length of 0 or 1 stops after the first page. A null reply returns the modules
     * collected so far. Any exception is turned into UpdateException, with a timeout-specific
     * message for command timeouts.
     */
    @Throws(UpdateException::class)
    private fun requestModuleVersions(session: Session): ArrayList<AppListBean> {
        val moduleVList = ArrayList<AppListBean>()
        try {
            var pageLength: Short = 0
            var pageIndex: Short = 0
            do {
                val batteryQuery = BatteryQuery().apply {
                    index = pageIndex.toInt()
                }
                val queryBatteryRequest = UpdateCommandManager.f8Command.queryBatteryPack(batteryQuery)
                "ReqModulesVersion: ${HexUtil.bytesToHex(queryBatteryRequest.buffer)}".logDebug(this)
                val result = session.sendF8Command(
                    device.sessionKey,
                    queryBatteryRequest
                ) ?: return moduleVList

                "ReqModulesVersion: module size =  ${result.cells.size}".logDebug(
                    this
                )
                "ReqModulesVersion: pageCount = $pageLength".logDebug(this)

                pageLength = result.length.toShort()
                "ReqModulesVersion: pageIndex = $pageIndex".logDebug(
                    this
                )
                result.cells.forEach {
                    // Keeps cells with status 0 or type 12, unless isLegacyModule flags them.
                    // Repeated package names are merged: if a package is held at version 5, a new
                    // 3 lowers it to 3, while a new 7 leaves it at 5.
                    if ((it.status.toInt() == 0 || it.type == 12) && !isLegacyModule(it)) {
                        val item = AppListBean()
                        item.setData(it)
                        var needAdd = true
                        for (version in moduleVList) {
                            if (version.pkg_name == item.pkg_name) {
                                // keep the lowest version reported for a package
                                if (version.version_code > item.version_code) {
                                    version.version_code = item.version_code
                                    version.version_name = item.version_name
                                }
                                needAdd = false
                            }
                        }
                        if (needAdd) moduleVList.add(item)
                        "requestModuleListVersion list: ${GsonHelper.gson.toJson(item)}".logDebug(this)
                    }
                    "requestModuleListVersion NO : ${GsonHelper.gson.toJson(it)}".logDebug(this)
                }
            } while (++pageIndex < pageLength)
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw UpdateException(uiHelper.getString(R.string.device_update_action_req_module_vlist_timeout))
            } else {
                e.printStackTrace()
                throw UpdateException(uiHelper.getString(R.string.device_update_action_req_module_vlist_error))
            }
        }
        return moduleVList
    }

    /**
     * Sets the force header to "2" when debug is enabled and to "0" otherwise, then posts the apps
     * with channel set to device.model. A reply code other than 200 throws with that code and
     * message. An HTTP failure throws a plain Exception carrying the error body text.
     */
    private fun requestFirmwareList(list: List<AppListBean>): UpdateFirmwareList {
        val addHeader = GetApi.headers
        addHeader["force"] = if (UpdateFlags.debugEnabled) "2" else "0"

        val updateFirmwareList = UpdateFirmwareList()
        updateFirmwareList.app_list = list
        updateFirmwareList.channel = device.model
        val json = updateFirmwareList.toJsonString()
        "UavUpdate: send net = $json".logDebug(this)
        val response = GetApi.instance!!.updateApi.firmwareList(
            addHeader, json.toRequestBody()
        ).execute()
        val resp: UpdateFirmwareList
        if (response.isSuccessful) {
            val reply = response.body()
                ?: throw UpdateException(uiHelper.getString(R.string.device_update_action_req_empty_error))
            if (reply.code != 200) {
                throw UpdateException(uiHelper.getFormattedString(
                    R.string.device_update_action_req_error,
                    reply.code,
                    reply.message
                ))
            }
            resp = reply.data
                ?: throw UpdateException(uiHelper.getString(R.string.device_update_action_req_empty_error))
        } else {
            val error = response.errorBody()?.string()
            "UavUpdate: http: error $error".logDebug(this)
            throw Exception(error)
        }
        return resp
    }

    companion object {
        /**
         * These codes are returned by checkUpdate's task and dispatched by navigateToResult.
         */
        private const val UPDATE_STATUS_SET_UP = 1001
        private const val UPDATE_STATUS_CHECKED = 1002
        private const val UPDATE_STATUS_FIRMWARE = 1003

        /**
         * Only type 22 cells can be flagged. A cell is flagged when the top byte of capacity (bits
         * 24–31) is below 5; for example, capacity 0x04000000 gives 4 and is flagged.
         */
        private fun isLegacyModule(battery: BatteryCell): Boolean {
            if (battery.type != 22) return false
            val r = battery.capacity.toLong()
            return (r shr 24) and 0xFF < 5
        }
    }
}
