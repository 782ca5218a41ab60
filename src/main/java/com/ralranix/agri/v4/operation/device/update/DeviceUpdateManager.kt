/*
 * Caches firmware update results per device and runs the checks that fill that cache. Each check
 * method first skips undeployed or offline devices, devices already cached, and calls made while
 * another check is running. It then, inside a TaskRunner task, collects the device's installed
 * apps, posts them as JSON to the firmware API and, on a code-200 reply, stores an UpdateInfo
 * keyed by the device id. The query methods only read that cache, so they return null or false
 * until a check has stored a result, and clearDevices makes every device eligible for checking
 * again.
 */
package com.ralranix.agri.v4.operation.device.update

import app.ui.resource.ids.UpdateInfo
import app.device.api.AgriApi
import app.device.model.Acs2Device
import app.device.model.Uav
import app.account.session.SessionManager2
import app.resource.ServiceRegistry
import app.core.GsonHolder
import app.util5.Logger.instance as Logger
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.task.Tasks as TaskRunner
import com.ralranix.agri.v4.operation.device.api.model.CheckDeviceUpdateParam
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.session.protocol.rc.model.RCModuleInfo
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import okhttp3.RequestBody.Companion.toRequestBody

object DeviceUpdateManager {

    /**
     * Keyed by device id. It is synchronized because putDevice writes it from inside the
     * TaskRunner tasks while the query methods read it from their callers.
     */
    private val devices: MutableMap<String, UpdateInfo> = Collections.synchronizedMap(HashMap<String, UpdateInfo>())

    // Only one update check runs at a time
    private var checking: Boolean = false

    fun clearDevices() {
        devices.clear()
    }

    fun getDevice(deviceId: String): UpdateInfo? {
        return devices[deviceId]
    }

    fun isUpdateAvailable(deviceId: String): Boolean {
        // False both when the device has no cached result and when its UpdateInfo reports no
        // pending item.
        return devices[deviceId]?.hasPendingItem() ?: false
    }

    fun isUpdateRequired(deviceId: String): Boolean {
        // Compared with true, so a missing entry counts as not required.
        return devices[deviceId]?.required == true
    }

    private fun putDevice(info: UpdateInfo) {
        // Stored under info.version, which both check methods set to the device id, so
        // getDevice(id) finds the entry.
        devices[info.version] = info
    }

    /**
     * Asks the ACS2 device at device.license for its module list and turns each module into an
     * App. It returns an empty list when there is no session or the request still fails after its
     * retries.
     */
    private fun queryApps(device: Acs2Device): List<CheckDeviceUpdateParam.App> {
        val list = mutableListOf<CheckDeviceUpdateParam.App>()
        val command = Commands.rc.getModuleInfo(0)
        val manager = ServiceRegistry.sessionManager
        val session = manager.session ?: return list
        val result = session
            .request(CommandRequest(IotCommands.send("ACS2", command)))
            .target(device.license)
            .retry(3)
            .execute()
        if (result.isSuccess) {
            // A successful result whose data is null yields no apps.
            val rcModules = result.data as RCModuleInfo?
            rcModules?.list?.forEach { module ->
                val app = CheckDeviceUpdateParam.App.from(module)
                list.add(app)
            }
        }
        return list
    }

    fun checkAcS2Update(acS2Device: Acs2Device) {
        if (!acS2Device.isDeployed) {
            return
        }
        // Any cached entry, even one listing no updates, stops further checks for this device
        // until clearDevices runs.
        if (DeviceUpdateManager.getDevice(acS2Device.id) != null) {
            return
        }
        // The flag is shared with checkUavUpdate, so a running check of either device kind makes
        // both methods return at once. Skipped calls are dropped, not queued.
        if (checking) {
            return
        }
        // Set before the task is created, so a call arriving while the task waits or runs sees it.
        checking = true
        Logger.logLongDebug("QH", "单控Check升级: ${acS2Device.name} TASK")
        TaskRunner.execute {
            try {
                // Waits three seconds inside the task before querying the device.
                Thread.sleep(3000)
                val guid = SessionManager2.instance.user.guid
                val language = Locale.getDefault().language.toString()
                val list = mutableListOf<CheckDeviceUpdateParam.App>()
                list.addAll(queryApps(acS2Device))
                Logger.logLongDebug("QH", "单控Check升级: REQUEST : ${list.size}")
                val request = CheckDeviceUpdateParam()
                request.appList = list
                request.channel = acS2Device.serialNumber
                val updateParam = GsonHolder.gson.toJson(request)
                val response = AgriApi.firmwareApi
                    .checkUpdate("YOUR_APP_KEY", guid, language, 0, updateParam.toRequestBody())
                    .execute()
                // A non-2xx response or a body code other than 200 stores nothing, so the next
                // call checks this device again.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null && body.code == 200) {
                        val result = body.data
                        val updateInfo = UpdateInfo()
                        updateInfo.version = acS2Device.id
                        updateInfo.url = acS2Device.name
                        // Only the count is used: no items are stored, and required is true when
                        // app_list has at least one entry. For example, two entries give true,
                        // while a null or empty list gives false.
                        updateInfo.required = (result?.app_list?.size ?: 0) > 0
                        Logger.logLongDebug("QH", "单控Check升级: RESPONSE : ${result?.app_list?.size}")
                        putDevice(updateInfo)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.setSuccessAction {
            // Both completion actions clear the flag so that a later call can start a new check.
            checking = false
        }.setErrorAction {
            checking = false
        }.start()
    }

    fun checkUavUpdate(uav: Uav) {
        if (!uav.isOnline) {
            return
        }
        if (DeviceUpdateManager.getDevice(uav.id) != null) {
            return
        }
        if (checking) {
            return
        }
        checking = true
        TaskRunner.execute {
            try {
                Thread.sleep(3000)
                val sessions = uav.getControlState().all
                // A drone with no control sessions or no category modules returns early without
                // caching, so it is checked again on a later call.
                if (sessions.isEmpty()) {
                    return@execute
                }
                val modules = uav.categoryStore.all
                if (modules.isEmpty()) {
                    return@execute
                }
                val list = mutableListOf<CheckDeviceUpdateParam.App>()
                // Session entries and category modules go into one appList, sessions first.
                sessions.forEach {
                    val app = CheckDeviceUpdateParam.App()
                    app.app_name = it.version
                    app.pkg_name = it.name
                    app.version_name = it.ipAddress
                    app.version_code = it.timestamp
                    list.add(app)
                }
                modules.forEach {
                    val app = CheckDeviceUpdateParam.App.from(it)
                    list.add(app)
                }
                val guid = SessionManager2.instance.user.guid
                val language = Locale.getDefault().language.toString()
                val request = CheckDeviceUpdateParam()
                request.appList = list
                request.channel = uav.serialNumber
                Logger.logLongDebug("QH", "设备check升级: REQUEST -${request.channel}-${uav.serialNumber}")
                val updateParam = GsonHolder.gson.toJson(request)
                val response = AgriApi.firmwareApi
                    .checkUpdate("YOUR_APP_KEY", guid, language, 0, updateParam.toRequestBody())
                    .execute()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null && body.code == 200) {
                        val result = body.data
                        val updateInfo = UpdateInfo()
                        updateInfo.version = uav.id
                        updateInfo.url = uav.name
                        // Each app_list entry becomes one UpdateItem; a null result or a null
                        // app_list gives an empty item list.
                        updateInfo.items = result?.app_list?.map {
                            UpdateInfo.UpdateItem().apply {
                                name = it.app_name
                                order = it.app_type
                                path = it.app_uuid
                                checksum = it.app_version_uuid
                                description = it.file_md5
                                target = it.file_path
                                sizeBytes = it.file_size
                                hash = it.file_url
                                mimeType = it.pkg_name
                                iconUrl = it.release_note
                                status = it.required
                                startTime = it.update_index
                                endTime = it.version_code
                                note = it.version_name
                            }
                        }?.toList() ?: mutableListOf()
                        // Set from the same count as items, so required is true exactly when items
                        // is non-empty.
                        updateInfo.required = (result?.app_list?.size ?: 0) > 0
                        putDevice(updateInfo)
                        Logger.logLongDebug("QH", "设备check升级: SUCCESS")
                    } else {
                        Logger.logLongDebug("QH", "设备check升级: FAIL1 ${body?.code}")
                    }
                } else {
                    Logger.logLongDebug("QH", "设备check升级: FAIL0 ${response.code()}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.setSuccessAction {
            checking = false
        }.setErrorAction {
            checking = false
        }.start()
    }
}
