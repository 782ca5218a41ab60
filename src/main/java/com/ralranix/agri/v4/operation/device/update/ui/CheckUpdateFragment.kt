/*
 * Checks whether a connected device has firmware updates and swaps in the screen that fits the
 * answer. When the view is set up, one of two background checks starts: one for ACS2 devices,
 * which gets state and modules from the remote controller, and one for other devices, which reads
 * the app list and battery-pack module pages over the device session. Both first wait three
 * seconds, and then either restore a stored interrupted update and return 1001, or post the
 * collected versions with the user's session and locale to the firmware list endpoint. A non-empty
 * app or module list in the reply yields 1003 and an empty one 1002; the success action maps these
 * codes to result screens, while errors show an error screen.
 */
package com.ralranix.agri.v4.operation.device.update.ui

import com.google.gson.reflect.TypeToken
import app.account.session.SessionManager2
import com.ralranix.agri.operation.R
import app.ui.resource.ids.UpdateCallback
import app.update.prefs.UpdateFlags
import xnet.device.state.FirmwareAppManager as DeviceFirmware
import agri.update.fileinfo.FileInfo
import agri.battery.model.BatteryCell
import agri.battery.model.BatteryPack
import agri.battery.model.BatteryQuery
import app.update.rc.status.RcUpdateStatus
import app.update.xnet.model.XNetNewAppRequest
import com.ralranix.agri.v4.operation.device.update.session.sendF8Command
import com.ralranix.agri.v4.operation.device.update.session.sendRcUpdateStatus
import com.ralranix.agri.v4.operation.device.update.session.sendRemoteControl
import com.ralranix.agri.v4.operation.device.update.session.sendXapRequest
import app.update.util.toJsonString
import f.n.j.transport.Session
import app.core.GsonHolder as GsonHelper
import app.task.Tasks
import com.ralranix.agri.v4.operation.device.update.base.BaseFragment
import com.ralranix.agri.v4.operation.device.update.exception.UpdateException
import com.ralranix.agri.v4.operation.device.update.fragments.NewFMListFragment
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedErrorFragment
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedFragment
import com.ralranix.agri.v4.operation.device.update.http.GetApi
import com.ralranix.agri.v4.operation.device.update.http.bean.AppListBean
import com.ralranix.agri.v4.operation.device.update.http.bean.UpdateFirmwareList
import com.ralranix.agri.v4.operation.device.update.looper.DataLooperManager
import com.ralranix.agri.v4.operation.device.update.session.SessionManager
import com.ralranix.agri.v4.operation.device.update.session.UpdateCommandManager
import com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode.XNetApp
import com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode.XNetAppList
import com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode.XNetNewAppList
import com.ralranix.agri.v4.operation.device.update.ui.update.Acs2UpdateFragment
import com.ralranix.agri.v4.operation.device.update.ui.update.ButteryUpdateFragment
import com.ralranix.agri.v4.operation.device.update.ui.update.ChargingManagerUpdateFragment
import com.ralranix.agri.v4.operation.device.update.ui.update.FcUpdateFragment
import com.ralranix.agri.v4.operation.device.update.ui.update.FlyMapUpdateFragment
import com.ralranix.agri.v4.operation.device.update.ui.update.MobileOverchargeUpdateFragment
import com.ralranix.agri.v4.operation.device.update.ui.update.RTKUpdateFragment
import com.ralranix.session.exception.CommandTimeoutException
import javax.crypto.BadPaddingException
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

class CheckUpdateFragment : BaseFragment() {
    /**
     * Query parameters shared by both checks. The user values come from the global session, area
     * is the default locale's language code, and sn is the device's version field.
     */
    private fun buildRequestParams(): Map<String, String> =
        hashMapOf(
            "guid" to SessionManager2.getInstance().user.guid,
            "access_token" to SessionManager2.getInstance().user.accessToken,
            "area" to Locale.getDefault().language.toString(),
            "sn" to device.version,
            "force" to if (UpdateFlags.debugEnabled) "2" else "0"
        )

    /**
     * Check path for ACS2 devices. Update state comes from the remote controller instead of the
     * device's transfer state, and the module list comes from a single module-info request.
     */
    private fun checkAcs2Update() {
        Tasks.create {
            // Device polling stays paused for the whole check. The success and error actions
            // resume it.
            DataLooperManager.instance.paused = true
            // The three-second wait runs on the task thread before any request; an interrupt is
            // ignored and the check goes on.
            try {
                Thread.sleep(3000)
            } catch (e: Exception) {
            }

            // Without a current session the task fails with the transfer error text, and the error
            // action then resumes polling.
            val session = SessionManager.getCurrentSession()
                ?: throw Exception(uiHelper.getString(R.string.device_update_action_trans_error))

            try {
                // Asks the controller whether an update is in progress. A null answer throws
                // UpdateException, which the catch below swallows, so the check moves on to the
                // server query.
                val command = UpdateCommandManager.rcUpdateCommands.requestCalibration()
                val status = session.sendRcUpdateStatus<RcUpdateStatus?>(
                    device.sessionKey,
                    command,
                    3000,
                    1
                ) ?: throw UpdateException("updateStatus result is null")
                if (status.isActive) {
                    // resume the interrupted update from the saved file info and firmware data
                    val update_file_info = kvStorage.getString("update_file_info", "")
                    // Empty stored strings leave the device fields as they are; only stored values
                    // that are present are parsed with Gson.
                    if (update_file_info.isNotEmpty()) {
                        device.deviceConfig =
                            GsonHelper.gson.fromJson<FileInfo>(
                                update_file_info, FileInfo::class.java
                            )
                    }

                    val dataJson = kvStorage.getString("update_data", "")
                    if (dataJson.isNotEmpty()) {
                        // TypeToken keeps the full type for Gson, and the parsed value replaces
                        // the device's secondary progress.
                        val type = object : TypeToken<DeviceFirmware>() {}.type
                        device.setSecondaryProgress(
                            GsonHelper.gson.fromJson<DeviceFirmware>(
                                dataJson,
                                type
                            )
                        )
                    }
                    // Only an error value of 3 changes the verify state before the resume; any
                    // other value resumes without touching it.
                    if (status.error == 3) {
                        device.getVerifyState().setStatus(1)
                        device.getVerifyState().setType(2)
                    }
                    // 1001 makes the success action read the stored update action, and only the
                    // value 8 opens the ACS2 update screen.
                    return@create 1001
                }

            } catch (e: Exception) {
                // Only a timeout aborts the task. Any other failure, including the null status,
                // falls through to the server query as if no update were active.
                if (e is CommandTimeoutException) {
                    throw Exception(uiHelper.getString(R.string.device_update_action_req_state_timeout))
                }
            }

            val params = buildRequestParams()
            val update_list = ArrayList<AppListBean>()
            // Throws RuntimeException if the session or the controller reply is null; the error
            // action then shows that exception's raw message.
            fillRcModuleList(update_list)
            // The current versions go into primary progress before the server is asked, so they
            // are loaded even if the request fails.
            device.getPrimaryProgress().loadFromList(update_list)

            val request = UpdateFirmwareList().apply {
                app_list = update_list
                channel = device.getModel()
            }

            val json = request.toJsonString()

            // execute() blocks on the task thread, which is why this whole check runs inside
            // Tasks.create.
            val response = GetApi.instance!!.updateApi.firmwareList(
                params,
                json.toRequestBody()
            ).execute()

            // On an HTTP-level failure, the status message becomes the text shown in the toast and
            // on the error screen.
            if (!response.isSuccessful) {
                val msg = response.message()
                throw Exception(msg)
            }

            val resp = response.body()
                ?: throw Exception(uiHelper.getString(R.string.device_update_action_req_empty_error))
            // The body carries its own code. Any value other than 200, for example 500, is
            // reported with that code and the body's message.
            if (resp.code != 200) {
                throw Exception(
                    uiHelper.getFormattedString(R.string.device_update_action_req_error, resp.code, resp.message))
            }
            val data = resp.data
                ?: throw Exception(uiHelper.getString(R.string.device_update_action_req_empty_error))
            // The server reply is stored in secondary progress before the result code is chosen.
            device.getSecondaryProgress().loadFromUpdate(data)
            // If either list is non-empty, updates exist and 1003 opens the new firmware list; if
            // both are null or empty, 1002 opens the up-to-date screen.
            if (!data.app_list.isNullOrEmpty() || !data.module_list.isNullOrEmpty()) {
                return@create 1003
            }
            return@create 1002
        }
            .setErrorAction {
                // Polling resumes before the gone check, so it is restored even when the fragment
                // is no longer shown.
                DataLooperManager.instance.paused = false
                if (isFragmentGone) return@setErrorAction
                val hintFragment = UpdatedErrorFragment()
                // On a timeout the toast uses the fixed timeout text, while the error screen shows
                // the exception's own message.
                if (this is CommandTimeoutException) {
                    kit.showShortToast(uiHelper.getString(R.string.device_update_action_req_timeout))
                    hintFragment.errorMessage = this.message.toString()
                    fKit.replace(R.id.update_content, hintFragment, 0, 0)
                    return@setErrorAction
                } else {
                    this.printStackTrace()
                    kit.showShortToast(this.message.toString())
                    hintFragment.errorMessage = this.message.toString()
                    fKit.replace(R.id.update_content, hintFragment, 0, 0)
                }
            }
            .setSuccessAction {
                // Same order as in the error action: resume polling first, then skip the UI work
                // if the fragment is gone.
                DataLooperManager.instance.paused = false
                if (isFragmentGone) return@setSuccessAction
                when (this) {
                    1003 -> fKit.replace(R.id.update_content, NewFMListFragment(), 0, 0)
                    1002 -> fKit.replace(R.id.update_content, UpdatedFragment(), 0, 0)
                    1001 -> {
                        // -1000 is the default when nothing was saved. That default and any value
                        // other than 8 leave the current screen in place.
                        when (kvStorage.getInt("update_action", -1000)) {
                            8 -> {
                                val fragment = Acs2UpdateFragment()
                                fKit.replace(R.id.update_content, fragment, 0, 0)
                            }
                        }
                    }
                }
            }.start()
    }

    /**
     * Walks the battery-pack pages over the F8 command channel and builds a version list with one
     * entry per package. Each reply carries the page count, so the loop stops once the index
     * reaches the last reported length. A null session or a null pack returns the entries
     * collected so far.
     */
    @Throws(UpdateException::class)
    private fun fetchModuleVersions(): ArrayList<AppListBean> {
        val update_list: ArrayList<AppListBean> = ArrayList()
        try {
            var pageIndex: Short = 0
            var pageCount: Short
            do {
                val commands = UpdateCommandManager.f8Command
                // Each request asks for one page by its index; the Short index is widened to Int
                // for the query.
                val query = BatteryQuery().apply {
                    index = pageIndex.toInt()
                }
                val command = commands.queryBatteryPack(query)
                val session = SessionManager.getCurrentSession()
                val pack: BatteryPack = session?.sendF8Command<BatteryPack?>(
                    device.sessionKey,
                    command
                ) ?: return update_list
                val buffers = pack.cells
                pageCount = pack.length
                for (cell in buffers) {
                    // A cell is used when its status is 0 or its type is 12, unless
                    // shouldSkipModule drops it.
                    if ((cell.status.toInt() == 0 || cell.type == 12) && !shouldSkipModule(cell)) {
                        val module: AppListBean = AppListBean().apply {
                            setData(cell)
                        }
                        // keep one entry per package, with the lowest version code
                        var fg = false
                        // Example: the list holds a package at version 5 and a cell for the same
                        // package reports 3. The entry takes version 3 and that version name, and
                        // no new entry is added.
                        for (app: AppListBean in update_list) {
                            if (app.pkg_name == module.pkg_name) {
                                if (app.version_code > module.version_code) {
                                    app.version_code = module.version_code
                                    app.version_name = module.version_name
                                }
                                fg = true
                            }
                        }
                        if (!fg) {
                            update_list.add(module)
                        }
                    }
                }
                // Example: a reply with length 3 reads pages 0, 1 and 2. After page 2 the index is
                // 3, and 3 > 3 ends the loop.
                pageIndex = (pageIndex + 1).toShort()
            } while (pageCount > pageIndex)
        } catch (e: Exception) {
            // Every failure is rethrown as UpdateException, so the error action shows its message.
            // A timeout gets the dedicated module timeout text, and any other failure gets the
            // generic module error text.
            if (e is CommandTimeoutException) {
                throw UpdateException(uiHelper.getString(R.string.device_update_action_req_module_vlist_timeout))
            }
            e.printStackTrace()
            throw UpdateException(uiHelper.getString(R.string.device_update_action_req_module_vlist_error))
        }

        return update_list
    }

    // reads the app list in pages of 5; more than 10 requests in total end in an error
    @Throws(UpdateException::class, CommandTimeoutException::class)
    private fun fetchNewAppList(session: Session): List<XNetApp> {
        // A failed request is retried with continue and does not advance the page.
        val update_list: MutableList<XNetApp> = ArrayList()
        var page_index = 0
        var timeError = 0
        while (true) {
            val request = XNetNewAppRequest().apply {
                offset = page_index
                count = 5
            }
            val command = UpdateCommandManager.updateCommand.getNewAppList(request)
            // BadPaddingException after more than 10 tries ends as an authorization error. Other
            // exceptions end as a CommandTimeoutException, which the error action shows with the
            // version timeout text. A null reply returns the apps gathered so far.
            val resp: XNetNewAppList = try {
                session.sendXapRequest<XNetNewAppList?>(
                    device.sessionKey, command
                )
            } catch (e1: BadPaddingException) {
                e1.printStackTrace()
                timeError++
                if (timeError > 10) {
                    throw UpdateException(uiHelper.getString(R.string.device_update_action_auth_error))
                } else {
                    continue
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
                timeError++
                if (timeError > 10) {
                    throw CommandTimeoutException(command)
                } else {
                    continue
                }
            } ?: return update_list

            // Successful pages also raise the counter, so at most 11 replies are accepted before
            // this throws a timeout, even if no request ever failed.
            if (timeError > 10) {
                throw CommandTimeoutException(command)
            }
            timeError++
            update_list.addAll(resp.app_list)
            // Example: on page index 2 with 3 apps returned, size is 2 * 5 + 3 = 13. If
            // content_count is 13 the loop ends; otherwise the next page is requested.
            val size = page_index * 5 + resp.app_list.size
            if (size >= resp.content_count) {
                break
            }
            page_index++
        }
        return update_list
    }

    /**
     * Appends one entry for each module the remote controller reports. Entries are not merged, so
     * duplicate packages stay in the list.
     */
    private fun fillRcModuleList(update_list: ArrayList<AppListBean>) {
        val command = UpdateCommandManager.rcCommand.getModuleInfo(0)
        val session = SessionManager.getCurrentSession()
            ?: throw RuntimeException("session is null ")
        val info = session.sendRemoteControl(
            device.sessionKey, command, "ACS2", 3000, 1
        ) ?: throw RuntimeException("result is null ")

        info.list.forEach { data ->
            val bean: AppListBean = AppListBean().apply {
                setData(data)
            }
            update_list.add(bean)
        }
    }

    // type 22 modules with a top byte below 5 are left out of the version list
    private fun shouldSkipModule(cell: BatteryCell): Boolean {
        if (cell.type != 22) {
            return false
        }
        // Takes bits 24 to 31 of capacity. For 0x04000000 the value is 4, so the cell is skipped;
        // 0x05000000 gives 5, and the cell is kept.
        val charge = cell.capacity shr 24 and 0xFFL
        if (charge < 5) {
            return true
        }
        return false
    }

    /**
     * Check path for other devices. Unlike the ACS2 path, it never pauses device polling. Its
     * error action shows UpdateException messages as they are and replaces other exceptions with a
     * generic message.
     */
    private fun checkUpdate() {
        Tasks.create {
            try {
                Thread.sleep(3000)
            } catch (e: Exception) {
            }
            val session = SessionManager.getCurrentSession()
                ?: throw UpdateException(uiHelper.getString(R.string.device_update_action_trans_error))

            // When the transfer state reports a normal status, the stored update is restored and
            // the server is not asked.
            if (device.getTransferState().isSysStatusNormal()) {
                // resume the interrupted update from the saved file info and firmware data
                val update_file_info = kvStorage.getString("update_file_info", "")
                if (update_file_info.isNotEmpty()) {
                    device.deviceConfig = GsonHelper.gson
                        .fromJson<FileInfo>(update_file_info, FileInfo::class.java)
                }
                val dataJson = kvStorage.getString("update_data", "")
                if (dataJson.isNotEmpty()) {
                    val type = object : TypeToken<DeviceFirmware>() {}.type
                    device.setSecondaryProgress(
                        GsonHelper.gson.fromJson<DeviceFirmware>(
                            dataJson,
                            type
                        )
                    )
                }
                return@create 1001
            }

            val update_list = ArrayList<AppListBean>()

            // newer firmware answers the paged app list request
            if (device.getTransferState().getVersion() >= 16777475L) {
                // The paged result is copied field by field into request entries; the older
                // single-list branch below does the same copy.
                val version_list = fetchNewAppList(session)
                device.getPrimaryProgress().loadFromXNetApps(version_list)
                version_list.forEach { data ->
                    val app: AppListBean = AppListBean().apply {
                        app_name = data.app_name
                        pkg_name = data.pkg_name
                        version_name = data.version_name
                        version_code = data.version_code
                    }
                    update_list.add(app)
                }
            } else {
                // Older firmware answers one request with the whole list. Unlike the paged path, a
                // null or empty answer here is an error.
                val command = UpdateCommandManager.updateCommand.getAppList()
                val request = session.sendXapRequest<XNetAppList?>(device.sessionKey, command)
                    ?: throw UpdateException(uiHelper.getString(R.string.device_update_action_app_version_error))
                if (request.app_list.isEmpty()) {
                    throw UpdateException(uiHelper.getString(R.string.device_update_action_app_version_error))
                }
                device.getPrimaryProgress().loadFromAppList(request)
                request.app_list.forEach { data ->
                    val app: AppListBean = AppListBean().apply {
                        app_name = data.app_name
                        pkg_name = data.pkg_name
                        version_name = data.version_name
                        version_code = data.version_code
                    }
                    update_list.add(app)
                }
            }

            // Module versions are loaded into primary progress on their own and are then appended
            // after the apps, so one request list holds both.
            val modulesVersion = fetchModuleVersions()
            device.getPrimaryProgress().loadFromList(modulesVersion)

            update_list.addAll(modulesVersion)


            val params = buildRequestParams()

            val request = UpdateFirmwareList().apply {
                app_list = update_list
                channel = device.getModel()
            }
            val json = request.toJsonString()

            val response = GetApi.instance!!.updateApi.firmwareList(
                params,
                json.toRequestBody()
            ).execute()

            if (!response.isSuccessful) {
                // The error body text becomes the exception message. Because this is a plain
                // Exception, the error action replaces it with the generic unknown-error text.
                val msg = "${response.errorBody()?.string()}"
                throw Exception(msg)
            }

            val resp = response.body()
                ?: throw UpdateException(uiHelper.getString(R.string.device_update_action_req_empty_error))
            if (resp.code != 200) {
                throw UpdateException(
                    uiHelper.getFormattedString(R.string.device_update_action_req_error, resp.code, resp.message))
            }
            val data = resp.data
                ?: throw UpdateException(uiHelper.getString(R.string.device_update_action_req_empty_error))
            device.getSecondaryProgress().loadFromUpdate(data)
            if (!data.app_list.isNullOrEmpty() || !data.module_list.isNullOrEmpty()) {
                return@create 1003
            }
            return@create 1002
        }
            .setErrorAction {
                if (isFragmentGone) return@setErrorAction
                val hintFragment = UpdatedErrorFragment()
                // fetchModuleVersions turns its timeouts into UpdateException, so this branch
                // catches timeouts from the app list requests.
                if (this is CommandTimeoutException) {
                    kit.showShortToast(uiHelper.getString(R.string.device_update_action_req_timeout))
                    hintFragment.errorMessage =
                        uiHelper.getString(R.string.device_update_action_req_version_timeout)
                    fKit.replace(R.id.update_content, hintFragment, 0, 0)
                    return@setErrorAction
                }
                // UpdateException messages are shown on the error screen without a toast.
                if (this is UpdateException) {
                    hintFragment.errorMessage = this.message.toString()
                    fKit.replace(R.id.update_content, hintFragment, 0, 0)
                } else {
                    this.printStackTrace()
                    var msg: String =
                        uiHelper.getString(R.string.device_update_action_req_unknown_error)
                    kit.showShortToast(msg)
                    hintFragment.errorMessage = msg
                    fKit.replace(R.id.update_content, hintFragment, 0, 0)
                }

            }
            .setSuccessAction {
                if (isFragmentGone) return@setSuccessAction
                when (this) {
                    1003 -> fKit.replace(R.id.update_content, NewFMListFragment(), 0, 0)
                    1002 -> fKit.replace(R.id.update_content, UpdatedFragment(), 0, 0)
                    1001 -> {
                        // The saved action (the screen's device bit) picks the resume screen. The
                        // default of -1000 and unknown values show nothing.
                        when (kvStorage.getInt("update_action", -1000)) {
                            1 -> {
                                val fragment = FcUpdateFragment()
                                fKit.replace(R.id.update_content, fragment, 0, 0)
                            }
                            2 -> {
                                val fragment = FlyMapUpdateFragment()
                                fKit.replace(R.id.update_content, fragment, 0, 0)
                            }
                            4 -> {
                                val fragment = ButteryUpdateFragment()
                                fKit.replace(R.id.update_content, fragment, 0, 0)
                            }

                            32 -> {
                                val fragment = MobileOverchargeUpdateFragment()
                                fKit.replace(R.id.update_content, fragment, 0, 0)
                            }
                            16 -> {
                                val fragment = ChargingManagerUpdateFragment()
                                fKit.replace(R.id.update_content, fragment, 0, 0)
                            }
                            64 -> {
                                val fragment = RTKUpdateFragment()
                                fKit.replace(R.id.update_content, fragment, 0, 0)
                            }
                        }
                    }
                }
            }.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.device_update_fragment_check_version
    }

    /**
     * Starts at most one check when the screen is set up. If the host activity implements
     * UpdateCallback, it is made non-cancelable and its isFinished value decides whether the check
     * runs; with any other host, the check always runs.
     */
    override fun initViews() {
        super.initViews()
        device.setStartupUpgrade(false)
        var u = true
        val p = requireActivity()
        if (p is UpdateCallback) {
            p.setCancelable(false)
            u = p.isFinished
        }
        if (u) {
            // isAcs2 selects the controller-based check, and all other devices use the app list
            // check.
            if (device.isAcs2) {
                checkAcs2Update()
            } else {
                checkUpdate()
            }
        }
    }

    companion object

}
