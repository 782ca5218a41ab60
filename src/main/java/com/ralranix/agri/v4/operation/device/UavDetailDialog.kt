/*
 * Shows a full-screen detail page for one UAV, held in `device`, which callers set before showing
 * the dialog. While resumed, it listens on the event bus, and each StartupTimer event repaints the
 * status rows from the current device: online state, battery, RTK, signal, sharing and binding.
 * onViewCreated wires each row to a click handler. Most handlers open another dialog (device info
 * pages, share, RC binding, more options) or launch an outside screen through
 * TrafficPurchaseHelper. Deletion goes through a confirm dialog, then a background task calls the
 * delete API, removes the local database row, broadcasts "updating_device" and closes the page.
 */
package com.ralranix.agri.v4.operation.device

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.account.session.SessionManager2
import com.ralranix.agri.operation.R
import app.config.TrafficPurchaseHelper.INSTANCE as TrafficPurchaseHelper
import app.config.UserSession.INSTANCE as UserSession
import app.timer.StartupTimer
import app.device.model.Uav
import app.device.api.AgriApi
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.uav.device.state.UavStatusFormatter.INSTANCE as UavStatusFormatter
import app.basecompat.dialog.DialogFactory2
import app.core.EventBusHelper.instance as EventBusHelper
import app.task.Tasks
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.api.model.DeleteDeviceParamBean
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase
import com.ralranix.agri.v4.operation.device.mesh.BindingACS2Dialog
import com.ralranix.agri.v4.operation.device.rc.BindedRcDialog
import com.ralranix.agri.v4.operation.device.share.DeviceShareDialog
import com.ralranix.agri.v4.operation.device.share.DeviceShareFromDialog
import com.ralranix.agri.v4.operation.device.share.DeviceShareToDialog
import com.ralranix.agri.v4.operation.device.uav.infos.DeviceInfoDialog
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.http.exception.HttpException
import com.ralranix.support.basecompat.exception.XAException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UavDetailDialog : TranslucentDialog() {

    /**
     * The caller sets this before showing the dialog. Every handler and every refresh read it
     * fresh, and many handlers return early when it is null, so a null device leaves the page in
     * its layout defaults.
     */
    var device: Uav? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_uav_detail)
        setFullScreen()
    }

    override fun onPause() {
        // Registering in onResume and unregistering in onPause limits the StartupTimer refreshes
        // to the resumed period, so onUIChange stops touching the view while the dialog is paused.
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
    }

    /**
     * This runs on the main thread because it writes to views. The event object is never read, so
     * StartupTimer acts only as a tick. Each tick rereads `device`, so changes to its fields
     * appear on the next tick rather than at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(event: StartupTimer) {
        val dd = device ?: return
        // When online, the rows are enabled and their icons and texts come from
        // UavStatusFormatter. When offline, the rows are disabled, disabled icons are shown, the
        // texts are blanked and the status text turns red.
        if (dd.isOnline) {
            requireView().findViewById<TextView>(R.id.tv_device_detail_status).text =
                getString(R.string.operation_dev_state)
            requireView().findViewById<TextView>(R.id.tv_device_detail_status).setTextColor(
                uiHelper.getColor(R.color.operation_text_black)
            )

            // Android does not deliver clicks to disabled views, so switching these rows off while
            // offline also stops the click listeners set in onViewCreated from firing.
            requireView().findViewById<LinearLayout>(R.id.vg_device_detail_link_status).isEnabled =
                true
            requireView().findViewById<LinearLayout>(R.id.vg_device_detail_rtk_status).isEnabled =
                true
            requireView().findViewById<LinearLayout>(R.id.vg_device_detail_battery_status).isEnabled =
                true
            requireView().findViewById<FrameLayout>(R.id.vg_device_detail_device_update).isEnabled =
                true
            requireView().findViewById<FrameLayout>(R.id.vg_device_detail_bind_rc).isEnabled =
                true
            requireView().findViewById<TextView>(R.id.tv_device_detail_device_update_name).isEnabled =
                true
            requireView().findViewById<TextView>(R.id.tv_device_detail_bind_rc_name).isEnabled =
                true

            // UavStatusFormatter derives each icon and its text from the same dd, so each icon and
            // its label come from one and the same reading.
            requireView().findViewById<ImageView>(R.id.iv_device_detail_battery)
                .setImageResource(UavStatusFormatter.getBatteryIconRes(dd))
            requireView().findViewById<TextView>(R.id.tv_device_detail_battery).text =
                UavStatusFormatter.getBatteryText(dd)
            requireView().findViewById<ImageView>(R.id.iv_device_detail_rtk)
                .setImageResource(UavStatusFormatter.getRtkIconRes(dd))
            requireView().findViewById<TextView>(R.id.tv_device_detail_rtk).text =
                UavStatusFormatter.getRtkStatusText(dd)
            requireView().findViewById<ImageView>(R.id.iv_device_detail_gateway)
                .setImageResource(
                    UavStatusFormatter.getSignalIconRes(
                        dd
                    )
                )
            requireView().findViewById<TextView>(R.id.tv_device_detail_gateway).text =
                UavStatusFormatter.getSignalText(dd)

        } else {
            requireView().findViewById<TextView>(R.id.tv_device_detail_status).text =
                getString(R.string.operation_dev_offline)
            requireView().findViewById<TextView>(R.id.tv_device_detail_status).setTextColor(
                uiHelper.getColor(R.color.operation_text_red)
            )

            requireView().findViewById<LinearLayout>(R.id.vg_device_detail_link_status).isEnabled =
                false
            requireView().findViewById<LinearLayout>(R.id.vg_device_detail_rtk_status).isEnabled =
                false
            requireView().findViewById<LinearLayout>(R.id.vg_device_detail_battery_status).isEnabled =
                false
            requireView().findViewById<FrameLayout>(R.id.vg_device_detail_device_update).isEnabled =
                false
            requireView().findViewById<FrameLayout>(R.id.vg_device_detail_bind_rc).isEnabled =
                false

            requireView().findViewById<TextView>(R.id.tv_device_detail_device_update_name).isEnabled =
                false
            requireView().findViewById<TextView>(R.id.tv_device_detail_bind_rc_name).isEnabled =
                false

            requireView().findViewById<ImageView>(R.id.iv_device_detail_battery)
                .setImageResource(R.drawable.operation_ic_battery_disable)
            // Blanking the texts keeps readings from an earlier online tick from lingering once
            // the device goes offline.
            requireView().findViewById<TextView>(R.id.tv_device_detail_battery).text = ""
            requireView().findViewById<ImageView>(R.id.iv_device_detail_rtk)
                .setImageResource(R.drawable.operation_ic_rtk_disable)
            requireView().findViewById<TextView>(R.id.tv_device_detail_rtk).text = ""
            requireView().findViewById<ImageView>(R.id.iv_device_detail_gateway)
                .setImageResource(
                    R.drawable.operation_ic_4g_riss_disable
                )
            requireView().findViewById<TextView>(R.id.tv_device_detail_gateway).text = ""
        }

        // The more row is reset to visible and enabled on every tick, before the share rules below
        // narrow it. A device that stops being shared therefore gets the row back on the next
        // tick.
        requireView().findViewById<FrameLayout>(R.id.vg_device_detail_more).isVisible = true
        requireView().findViewById<FrameLayout>(R.id.vg_device_detail_more).isEnabled = true

        // For shared devices the arrow gives way to the share icon. The more row stays visible but
        // disabled when serialNumber equals the current user's guid, and is hidden otherwise.
        if (dd.isShare) {
            requireView().findViewById<TextView>(R.id.tv_device_detail_device_arrow_right).isVisible =
                false
            requireView().findViewById<ImageView>(R.id.iv_device_detail_device_share).isVisible =
                true
            if (dd.serialNumber == UserSession.getUserGuid()) {
                //自己共享出去的
                requireView().findViewById<FrameLayout>(R.id.vg_device_detail_more).isEnabled =
                    false
            } else {
                //自己接受的共享
                requireView().findViewById<FrameLayout>(R.id.vg_device_detail_more).isVisible =
                    false
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_device_detail_device_arrow_right).isVisible =
                true
            requireView().findViewById<ImageView>(R.id.iv_device_detail_device_share).isVisible =
                false

            requireView().findViewById<FrameLayout>(R.id.vg_device_detail_more).isEnabled = true
        }

        // The binding label shows text only when hasDeviceId is true and is otherwise cleared, so
        // a device that loses its id also loses the label.
        requireView().findViewById<TextView>(R.id.tv_uav_detail_binding_state).text =
            if (dd.hasDeviceId) {
                getString(R.string.operation_dev_binded)
            } else {
                ""
            }
    }

    /**
     * Click listeners are attached once here. The arrow and share-icon toggle repeats the one in
     * onUIChange so the share row looks right before the first tick arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(Color.WHITE)

        requireView().findViewById<ImageButton>(R.id.btn_device_detail_back)
            .setOnClickListener { onBackClick(it) }
        requireView().findViewById<LinearLayout>(R.id.vg_device_detail_link_status)
            .setOnClickListener { onLinkStatusClick(it) }
        requireView().findViewById<LinearLayout>(R.id.vg_device_detail_rtk_status)
            .setOnClickListener { onRtkStatusClick(it) }
        requireView().findViewById<LinearLayout>(R.id.vg_device_detail_battery_status)
            .setOnClickListener { onBatteryStatusClick(it) }
        requireView().findViewById<FrameLayout>(R.id.vg_device_detail_mission_record)
            .setOnClickListener { onMissionRecordClick(it) }

        requireView().findViewById<TextView>(R.id.vg_device_detail_device_traffic)
            .setOnClickListener { onTrafficClick(it) }

        requireView().findViewById<TextView>(R.id.vg_device_detail_device_care)
            .setOnClickListener { onCareClick(it) }

        requireView().findViewById<FrameLayout>(R.id.vg_device_detail_more)
            .setOnClickListener { onMoreClick(it) }
        requireView().findViewById<FrameLayout>(R.id.vg_device_detail_device_update)
            .setOnClickListener { onDeviceUpdateClick(it) }

        requireView().findViewById<Button>(R.id.btn_device_detail_delete)
            .setOnClickListener { onDeleteClick(it) }

        requireView().findViewById<FrameLayout>(R.id.vg_uav_detail_device_about)
            .setOnClickListener { onAboutClick(it) }

        requireView().findViewById<FrameLayout>(R.id.vg_device_detail_bind_rc)
            .setOnClickListener { onBindRcClick(it) }

        requireView().findViewById<FrameLayout>(R.id.vg_device_detail_device_share)
            .setOnClickListener { onShareClick(it) }
        if (device?.isShare == true) {
            requireView().findViewById<TextView>(R.id.tv_device_detail_device_arrow_right).isVisible =
                false
            requireView().findViewById<ImageView>(R.id.iv_device_detail_device_share).isVisible =
                true
        } else {
            requireView().findViewById<TextView>(R.id.tv_device_detail_device_arrow_right).isVisible =
                true
            requireView().findViewById<ImageView>(R.id.iv_device_detail_device_share).isVisible =
                false
        }
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * The three status rows all open DeviceInfoDialog and differ only in pageIndex: 5 here, 0 for
     * RTK and 1 for battery. The info, more and delete-warning dialogs use childFragmentManager.
     * The about, RC, share, confirm and loading dialogs use parentFragmentManager.
     */
    private fun onLinkStatusClick(view: View) {
        val d = device ?: return
        DeviceInfoDialog().apply {
            this.uav = d
            pageIndex = 5
        }.show(childFragmentManager)
    }

    /**
     * The device is passed even when it is null; this handler has no early return.
     */
    private fun onAboutClick(view: View) {
        AboutDeviceDialog().apply {
            device = this@UavDetailDialog.device
        }.show(parentFragmentManager)
    }

    /**
     * hasDeviceId chooses between BindedRcDialog for a bound device and BindingACS2Dialog to start
     * binding. A null device counts as not bound, so it goes to BindingACS2Dialog with a null
     * bindTask.
     */
    private fun onBindRcClick(view: View) {
        if (device?.hasDeviceId == true) {
            BindedRcDialog().apply {
                device = this@UavDetailDialog.device
            }.show(parentFragmentManager)
        } else {
            BindingACS2Dialog().apply {
                bindTask = this@UavDetailDialog.device
            }.show(parentFragmentManager)
        }
    }

    /**
     * There are three outcomes. A shared device whose serialNumber matches the user's guid opens
     * DeviceShareToDialog. Any other shared device opens DeviceShareFromDialog. An unshared device
     * opens DeviceShareDialog.
     */
    private fun onShareClick(view: View) {
        val d = this.device ?: return
        if (d.isShare) {
            if (d.serialNumber == UserSession.getUserGuid()) {
                //自己共享出去的
                DeviceShareToDialog().apply {
                    setUav(d)
                }.show(parentFragmentManager)
            } else {
                //自己接受的共享
                DeviceShareFromDialog().apply {
                    shareData = d
                }.show(parentFragmentManager)
            }

        } else {
            DeviceShareDialog().apply {
                setDevice(d)
                // After a successful share this detail page closes as well, so it is not left
                // showing the old sharing state.
                setSuccessCallback {
                    this@UavDetailDialog.dismiss()
                }
            }.show(parentFragmentManager)
        }
    }

    private fun onRtkStatusClick(view: View) {
        val d = device ?: return
        DeviceInfoDialog().apply {
            this.uav = d
            pageIndex = 0
        }.show(childFragmentManager)
    }

    private fun onBatteryStatusClick(view: View) {
        val d = device ?: return
        DeviceInfoDialog().apply {
            this.uav = d
            pageIndex = 1
        }.show(childFragmentManager)
    }

    private fun onMissionRecordClick(view: View) {
        val d = device ?: return
        // resolveIntent can return null, and then no extras are added, nothing starts and the tap
        // has no visible effect.
        TrafficPurchaseHelper.resolveIntent(
            requireContext(),
            "com.ralranix.v4.operation.mission.record"
        )?.let {
            // The records screen by UAV (type 2) for this UAV's serial number.
            it.putExtra("RECORDS_TYPE", 2)
            it.putExtra("RECORDS_DEVICE_ID", d.sn)
            startActivity(it)
        }

    }

    private fun onTrafficClick(view: View) {
        val d = device ?: return
        // The traffic screen receives both the device's id and its sn.
        TrafficPurchaseHelper.openTraffic(requireContext(), d.id, d.sn)
    }

    private fun onCareClick(view: View) {
        val d = device ?: return
        // The access token is read from the session at tap time, so the care screen gets whatever
        // token is current when the row is tapped.
        val accessToken = SessionManager2.getInstance().user.accessToken
        TrafficPurchaseHelper.openCareDetail(requireContext(), d.sn, accessToken)
    }

    /**
     * The more dialog receives the device even when it is null. Its deleted listener also closes
     * this page, so the page is not left showing a removed device.
     */
    private fun onMoreClick(view: View) {
        UavMoreDetailDialog().apply {
            this.uav = this@UavDetailDialog.device
            setOnDeletedListener {
                this@UavDetailDialog.dismiss()
            }
        }.show(childFragmentManager)
    }

    private fun onDeviceUpdateClick(view: View) {
        // With no device set, empty strings are passed for id, serial and deviceId.
        TrafficPurchaseHelper.openDeviceUpdate(requireContext(),
            device?.id ?: "",
            device?.sn ?: "",
            device?.deviceId ?: "")
    }

    /**
     * A device with a deviceId is not deleted from here. Instead a warning dialog appears, titled
     * with operation_dev_unbind_fail and worded with operation_dev_delete, and its only action
     * closes it. Any other device goes to the confirmation step.
     */
    private fun onDeleteClick(view: View) {
        val d = device ?: return
        if (d.hasDeviceId) {
            DialogFactory2.instance.createWarningDialog(getString(R.string.operation_dev_delete))
                .withTitle(
                    getString(
                        R.string.operation_dev_unbind_fail
                    )
                )
                .withOkText(getString(R.string.operation_dev_known))
                .withCallback {
                    it.dismiss()
                }
                .show(childFragmentManager)
        } else {
            confirmToDeleteMyDevice(d)

        }
    }

    /**
     * Yes starts deleteMyDevice. No only dismisses the confirm dialog.
     */
    fun confirmToDeleteMyDevice(uav: Uav) {
        DialogFactory2.instance.createConfirmDialog(getString(R.string.operation_dev_del))
            .setYesListener { deleteMyDevice(uav) }
            .setNoListener { it.dismiss() }
            .show(parentFragmentManager)

    }

    private fun deleteMyDevice(d: Uav) {
        // The hasDeviceId check is repeated because this public path can be reached without
        // onDeleteClick's check. In that case only a toast appears and nothing is deleted.
        if (d.hasDeviceId) {
            kit.showShortToast(getString(R.string.operation_dev_delete_acs2))
        } else {

            val dialog =
                LoadingDialog().apply { message = this@UavDetailDialog.getString(R.string.operation_dev_loading) }
            dialog.show(parentFragmentManager)
            // The application context and the success text are captured on the main thread before
            // the task starts. The success action can then broadcast and toast without calling
            // requireContext or getString, which would throw if the fragment has been detached by
            // then.
            val appContext = requireContext().applicationContext
            val deletedText = getString(R.string.operation_dev_delete_already)
            Tasks.create {
                // The task body makes a blocking execute() call and then does database work. The
                // error action receives any exception thrown here as `this`.
                val response = AgriApi.deviceApi.deleteDevice(DeleteDeviceParamBean(d.sn)).execute()
                val result = ResponseUnwrapper.unwrap(response)
                // Any unwrapped status other than 200 becomes an XAException built from the status
                // and message. The error action appends its code and message to the failure toast.
                if (result.status != 200) {
                    throw XAException(result.status, result.message)
                }

                // The local row is removed only after the server reports success. If query finds
                // no row for the sn it returns null, nothing is deleted locally, and the task
                // still returns true as a success.
                val db = MyDeviceDatabase.getInstance().operationMyDeviceDao
                val old = db.query(d.sn)
                old?.let { db.deleteDevices(it) }
                true
            }.setSuccessAction {
                // Both the loading dialog and this page may already be gone when the task
                // finishes. The isAdded checks avoid dismissing a fragment that is no longer
                // attached.
                if (dialog.isAdded) dialog.dismiss()
                // The broadcast carries only the "updating_device" action and no extras, so
                // receivers learn that a change happened but not which device was removed.
                appContext.sendBroadcast(Intent("updating_device"))
                kit.showLongToast(deletedText)
                if (isAdded) dismiss()

            }.setErrorAction {
                if (dialog.isAdded) dialog.dismiss()
                // XAException and HttpException both append "(code,message)" to the failure text.
                // Any other exception shows only the plain failure message.
                when (this) {
                    is XAException -> {
                        kit.showShortToast(
                            getString(R.string.operation_dev_delete_fail) + "(${code},${message})"
                        )
                    }
                    is HttpException -> {
                        kit.showShortToast(
                            getString(R.string.operation_dev_delete_fail) + "(${code},${message})"
                        )
                    }
                    else -> {
                        kit.showShortToast(getString(R.string.operation_dev_delete_fail))
                    }
                }
            }.start()

        }
    }
}
