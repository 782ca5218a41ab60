/*
 * Shows the live state of one Acs2Device and offers actions on it: update, RTK station, binding,
 * about and delete. The device must be given through setDevice; the dialog only reads it and never
 * loads it itself. While resumed, the dialog is registered on the event bus, and each StartupTimer
 * event redraws every field from the device. In that redraw, stationId and localUpdate decide when
 * station resources are dispatched again. Deletion runs in order: a confirm dialog, then a
 * background task that calls the delete API and removes the local database row, then a broadcast,
 * a toast and closing the dialog.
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
import android.widget.TextView
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.timer.StartupTimer
import app.config.TrafficPurchaseHelper.INSTANCE as TrafficPurchaseHelper
import app.device.api.AgriApi
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import f.n.b.c.d.o.contracts.DeviceProfile
import app.device.model.Acs2Device
import device.status.DeviceDisplay.INSTANCE as DeviceDisplay
import app.geometry.FlightState
import app.core.EventBusHelper.instance as EventBusHelper
import app.basecompat.dialog.DialogFactory2
import app.task.Tasks
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.acs2.ACS2CloudStationDialog
import com.ralranix.agri.v4.operation.device.api.model.DeleteDeviceParamBean
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase
import com.ralranix.agri.v4.operation.device.mesh.BindingDeviceDialog
import com.ralranix.agri.v4.operation.device.rc.BindedDeviceDialog
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.http.exception.HttpException
import com.ralranix.support.basecompat.exception.XAException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ACS2DetailDialog : TranslucentDialog() {
    /**
     * When null, every redraw blanks the texts and disables the update and bind controls; a new
     * value is drawn on the next event, not at once.
     */
    private var device: Acs2Device? = null
    /**
     * Holds the last rtkStatus.stage seen while the device was deployed; 0 means no station, so
     * the location station text is cleared.
     */
    private var stationId = 0
    /**
     * Forces one dispatch on the first deployed redraw even when the stage equals stationId, e.g.
     * stage 0 against the initial stationId 0.
     */
    private var localUpdate = true


    /**
     * Unregistering before super stops events while paused; the handler's view!! calls rely on
     * events arriving only between onResume and onPause.
     */
    override fun onPause() {
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
    }
    /**
     * Only stores the reference; nothing is redrawn until the next StartupTimer event.
     */
    fun setDevice(device: Acs2Device?) {
        this.device = device
    }

    fun getDevice(): Acs2Device? = device

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_acs2_detail)
        setFullScreen()
    }

    /**
     * The event's content is unused; it acts only as a periodic tick. Three cases are handled:
     * deployed device, undeployed device and no device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(event: StartupTimer) {
        val acs = device
        if (acs != null) {
            // Set for every device; the undeployed branch below then replaces it with the disabled
            // icon.
            view!!.findViewById<ImageView>(ViewIds.iv_acs2_detail_gateway).setImageResource(DeviceDisplay.getSignalIcon(acs))

            view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_bind_uav_state).text =
                if (acs.hasDeviceId) getString(StringResources.operation_dev_binded) else ""
            if (acs.isDeployed) {
                view!!.findViewById<FrameLayout>(ViewIds.vg_acs2_detail_device_update).isEnabled =
                    true
                view!!.findViewById<FrameLayout>(ViewIds.vg_acs2_detail_bind_uav).isEnabled = true
                view!!.findViewById<TextView>(ViewIds.tv_device_detail_bind_device_name).isEnabled =
                    true
                view!!.findViewById<TextView>(ViewIds.tv_device_detail_update_name).isEnabled = true
                view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_rtk).text =
                    DeviceDisplay.getRtkText(acs)
                view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_battery).text =
                    DeviceDisplay.getBatteryText(acs)
                view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_gateway).text =
                    DeviceDisplay.getSignalText(acs)
                // The satellite count text is taken from the height field of rtkStatus.
                acs.rtkStatus.also {
                    view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_satellite_num).text = it.height.toString()

                    // Refresh station resources on the first update or when the station changes
                    if (it.stage != stationId || localUpdate) {
                        // Example: stationId 0 with localUpdate true and stage 5 dispatches and
                        // stores 5; stage 5 on the next tick skips; stage 7 dispatches again.
                        stationId = it.stage
                        localUpdate = false
                        DeviceResHelper.dispatchACS2UpdateStationInfo(acs, stationId)
                    }
                }
            } else {
                // stationId and localUpdate are left as they are here, so the station text below
                // may still be shown, and a return to deployed with the same stage does not
                // dispatch again.
                view!!.findViewById<ImageView>(ViewIds.iv_acs2_detail_gateway).setImageResource(DrawableIds.operation_ic_riss_disable)
                view!!.findViewById<FrameLayout>(ViewIds.vg_acs2_detail_device_update).isEnabled =
                    false
                view!!.findViewById<FrameLayout>(ViewIds.vg_acs2_detail_bind_uav).isEnabled = false
                view!!.findViewById<TextView>(ViewIds.tv_device_detail_bind_device_name).isEnabled =
                    false
                view!!.findViewById<TextView>(ViewIds.tv_device_detail_update_name).isEnabled =
                    false
                view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_satellite_num).text = ""
                view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_rtk).text = ""
                view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_battery).text = ""
                view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_gateway).text = ""
            }
            // This check runs in both device branches; showRtkStation reads acs.rtkStatus
            // directly, not the stored stationId.
            if (stationId == 0) {
                view!!.findViewById<TextView>(ViewIds.tv_device_info_location_station_id).text = ""
            } else {
                showRtkStation(acs.rtkStatus)
            }
        } else {
            // No device: stationId is not reset, so it carries over if a device is set later.
            view!!.findViewById<ImageView>(ViewIds.iv_acs2_detail_gateway).setImageResource(DrawableIds.operation_ic_riss_disable)
            view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_rtk).text = ""
            view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_battery).text = ""
            view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_gateway).text = ""
            view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_satellite_num).text = ""
            view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_bind_uav_state).text = ""
            view!!.findViewById<FrameLayout>(ViewIds.vg_acs2_detail_device_update).isEnabled =
                false
            view!!.findViewById<FrameLayout>(ViewIds.vg_acs2_detail_bind_uav).isEnabled = false
            view!!.findViewById<TextView>(ViewIds.tv_device_detail_bind_device_name).isEnabled =
                false
            view!!.findViewById<TextView>(ViewIds.tv_device_detail_update_name).isEnabled = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(Color.WHITE)
        view.findViewById<ImageButton>(ViewIds.btn_acs2_detail_back).setOnClickListener {
            dismiss()
        }
        view.findViewById<FrameLayout>(ViewIds.vg_acs2_detail_device_update).setOnClickListener {
            // Missing device fields are passed as empty strings rather than skipped.
            TrafficPurchaseHelper.openDeviceUpdate(
                    requireContext(),
                    getDevice()?.id ?: "",
                    getDevice()?.model ?: "",
                    getDevice()?.deviceId ?: ""
            )
        }
        view.findViewById<Button>(ViewIds.btn_acs2_detail_delete).setOnClickListener {
            // Without a device, the click does nothing.
            val acs = getDevice() ?: return@setOnClickListener
            // A device with a bound deviceId cannot be deleted here; only a warning is shown, and
            // the warning's button just dismisses it.
            if (acs.hasDeviceId) {
                val hint = DialogFactory2.instance.createWarningDialog(
                    getString(StringResources.operation_dev_unbind_fly_del))
                    .withTitle(getString(StringResources.operation_dev_unbind_fail))
                    .withOkText(getString(StringResources.operation_dev_known))
                    .withCallback { it.dismiss() }
                hint.show(childFragmentManager)
            } else {
                confirmToDeleteMyDevice(acs)
            }
        }
        // The current device is passed as is, so the station dialog may receive null.
        view.findViewById<FrameLayout>(ViewIds.vg_acs2_detail_connect_rtk_station)
            .setOnClickListener {
                val acs = getDevice()
                ACS2CloudStationDialog().apply {
                    setDevice(acs)
                }.show(childFragmentManager)
            }
        view.findViewById<FrameLayout>(ViewIds.vg_acs2_detail_bind_uav).setOnClickListener {
            val acs = getDevice()
            // A null device fails this test and goes to BindingDeviceDialog with a null device.
            if (acs?.hasDeviceId == true) {
                BindedDeviceDialog().apply {
                    device = acs
                }.show(childFragmentManager)
            } else {
                BindingDeviceDialog().apply {
                    device = acs
                }.show(childFragmentManager)
            }
        }
        view.findViewById<FrameLayout>(ViewIds.vg_acs2_detail_device_about_device)
            .setOnClickListener {
                val acs = getDevice()
                // Shown on parentFragmentManager, while the station and binding dialogs are
                // children of this dialog.
                AboutDeviceDialog().apply {
                    device = acs
                }.show(parentFragmentManager)
            }
    }


    /**
     * Formats as label(#stage), e.g. label "Base" and stage 12 give "Base(#12)". Nothing in this
     * class hides the view again.
     */
    private fun showRtkStation(flight: FlightState) {
        view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_connect_rtk_station).text =
            flight.label + "(#" + flight.stage + ")"
        view!!.findViewById<TextView>(ViewIds.tv_acs2_detail_connect_rtk_station).visibility =
            View.VISIBLE

    }
    /**
     * Yes starts the deletion without dismissing the confirm dialog in this code; No only
     * dismisses it.
     */
    private fun confirmToDeleteMyDevice(device: DeviceProfile) {
        val dialog= DialogFactory2.instance.createConfirmDialog(getString(StringResources.operation_dev_del))
            .setYesListener { deleteMyDevice(device) }
            .setNoListener {  it.dismiss() }
        dialog.show(parentFragmentManager)
    }

    private fun deleteMyDevice(device: DeviceProfile) {
        // Bound state is checked again when Yes is pressed; a bound device is refused with a toast
        // and no request is sent.
        if (device is Acs2Device && device.hasDeviceId) {
            kit.showShortToast(getString(StringResources.operation_dev_unbind_fly_restart))
            return
        }
        // Context and text are taken now, on the main thread, so the success action can use them
        // after this dialog is gone.
        val appContext = requireContext().applicationContext
        val deletedText = getString(StringResources.operation_dev_delete_already)
        val loadingDialog = LoadingDialog().apply {
            setMessage(this@ACS2DetailDialog.getString(StringResources.operation_dev_loading))
        }
        loadingDialog.show(parentFragmentManager)

        // The body runs off the result callbacks. A status of 200 yields true. Any other status
        // throws XAException with the status and message, which sends control to the error action.
        Tasks.newTask<Boolean>({
            // The device model is used as the key both for the API request and for the local
            // database lookup.
            val executor = AgriApi.deviceApi.deleteDevice(DeleteDeviceParamBean(device.model))
            val response = executor.execute()
            val result = ResponseUnwrapper.unwrap(response)
            if (result.status == 200) {
                val dao = MyDeviceDatabase.getInstance().operationMyDeviceDao
                // A missing local row is not an error; the deletion still counts as a success.
                val myDevice = dao.query(device.model)
                if (myDevice != null) {
                    dao.deleteDevices(myDevice)
                }
                true
            } else {
                throw XAException(result.status, result.message)
            }
        }).setSuccessAction {
            // The loading dialog may already be gone, so it is dismissed only while still added.
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            // Announces the change with the "updating_device" action so that receivers of that
            // action can react.
            appContext.sendBroadcast(Intent("updating_device"))
            kit.showLongToast(deletedText)
            // Dismiss only if this dialog is still attached; it may have been closed while the
            // request ran.
            if (isAdded) dismiss()
        }.setErrorAction {
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            // Here the receiver is the thrown error. XAException and HttpException append
            // "(code,message)", e.g. "(500,busy)"; any other error shows only the failure text.
            if (this is XAException) {
                kit.showShortToast(getString(StringResources.operation_dev_delete_fail) + "(" + code + "," + message + ")")
            } else if (this is HttpException) {
                kit.showShortToast(getString(StringResources.operation_dev_delete_fail) + "(" + code + "," + message + ")")
            } else {
                kit.showShortToast(getString(StringResources.operation_dev_delete_fail))
            }

        }.start()

    }


}
