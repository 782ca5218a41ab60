/*
 * Lists UAVs whose hasDeviceId is false so one can be paired with the controller held in device,
 * then runs the pairing. While resumed, the dialog listens on the event bus and redraws the rows
 * on StartupTimer events. Touching a deployed row selects it, and the bind button is enabled only
 * while device reports online. The button starts BindDeviceTask behind a blocking loading dialog.
 * On success the content area is replaced by a success fragment; when no candidates exist it is
 * replaced by an empty-state fragment instead.
 */
package com.ralranix.agri.v4.operation.device.mesh

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.device.model.Acs2Device
import app.device.model.Uav
import app.operation.device.task.BindDeviceTask
import app.timer.StartupTimer
import app.core.EventBusHelper.instance as EventBusHelper
import app.basecompat.touch.TouchCallback
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindingDeviceDialog: TranslucentDialog() {
    private val adapter = BindingDeviceAdapter();
    /**
     * Baseline for the refresh throttle; since it starts at construction time, the first
     * timer-driven redraw waits two seconds after the dialog is created.
     */
    private var lastUpdateTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_binding_device)
        setFullScreen()
    }

    override fun onPause() {
        // Unregistering before super keeps timer events from redrawing the list while the dialog
        // is paused; onResume registers again.
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt on every resume before subscribing, so timer refreshes redraw
        // freshly loaded data.
        loadDevices()
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(event: StartupTimer) {
        // Refresh the list at most every two seconds
        if (System.currentTimeMillis() - lastUpdateTime < 2000) {
            return
        }

        // Example: a tick 1500 ms after the last refresh returns early; one at 2100 ms redraws and
        // resets the baseline, so the next redraw needs another 2000 ms.
        lastUpdateTime = System.currentTimeMillis()

        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(R.id.btn_dialog_mesh_pairing_back).setOnClickListener {
            dismiss()
        }

        view.setBackgroundResource(R.color.operation_white)
        requireView().findViewById<RecyclerView>(R.id.rcv_binging_device).setLayoutManager(
            LinearLayoutManager(
                requireContext()
            )
        )
        val mDividerItemDecoration = DividerItemDecoration(
            requireContext(),
            LinearLayoutManager.VERTICAL
        )
        // When the drawable resolves, the divider uses the transparent shape, so rows are
        // separated without a visible line; otherwise the default divider stays.
        uiHelper.getDrawable(
            R.drawable.operation_shape_transparent
        )?.let {
            mDividerItemDecoration.setDrawable(it)
        }
        requireView().findViewById<RecyclerView>(R.id.rcv_binging_device)
            .addItemDecoration(mDividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.rcv_binging_device).setAdapter(adapter)
        requireView().findViewById<Button>(R.id.btn_binding_device_bind).setEnabled(false)
        adapter.setListener(object : TouchCallback {
            override fun onDragStart(view: View?, position: Int) {
                adapter.getItem(position)?.let {
                    // Rows that are not deployed only get an offline toast, and the selection and
                    // button stay unchanged.
                    if (!it.isDeployed) {
                        kit.showShortToast(uiHelper.getString(R.string.operation_dev_offline))
                        return
                    }
                    adapter.selectionHelper.setSelected(position, true)
                    // The button follows the controller, not the row: with device null or offline
                    // it stays disabled even after a valid selection.
                    requireView().findViewById<Button>(R.id.btn_binding_device_bind).setEnabled(device?.isOnline == true)
                }
            }

            override fun onDragEnd(view: View?, position: Int) {
            }

            override fun consumeDrag(view: View?, position: Int): Boolean {
                return false
            }
        })

        requireView().findViewById<Button>(R.id.btn_binding_device_bind).setOnClickListener {
            val currPos = adapter.selectionHelper.firstSelected
            if (currPos < 0) {
                return@setOnClickListener
            }
            // Only Uav items can be bound; any other item ends the click before the loading dialog
            // appears.
            val uav = adapter.getItem(currPos) as? Uav ?: return@setOnClickListener
            val loadingDialog = LoadingDialog()
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(uiHelper.getString(R.string.operation_dev_set_net))
            loadingDialog.show(parentFragmentManager)
            BindDeviceTask(uav, device ?: return@setOnClickListener)
                .setSuccessAction {
                    if (loadingDialog.isAdded) {
                        loadingDialog.dismiss()
                    }

                    updateSuccessUi()
                }
                .setErrorAction { val e = this@setErrorAction

                    if (loadingDialog.isAdded) {
                        loadingDialog.dismiss()
                    }
                    if (e is XAException) {
                        // For XAException the failure toast adds the error code and message; other
                        // errors show only the generic text.
                        kit.showShortToast(uiHelper.getString(R.string.operation_dev_bind_fail) + "(" + e.code + "," + e.message + ")")
                    } else {
                        kit.showShortToast(uiHelper.getString(R.string.operation_dev_bind_fail))
                    }
                }
                .start()
        }
    }

    /**
     * Controller to pair with; it is not assigned in this class, and it both gates the bind button
     * and is passed to BindDeviceTask.
     */
    var device: Acs2Device? = null;
    fun loadDevices() {
        val list = ArrayList<Uav>();
        ServiceRegistry.deviceManager.getAll().forEach {
            if (it is Uav && !it.hasDeviceId) {
                list.add(it)
            }
        }

        adapter.setData(list)
        // With no candidates, NoneBindingDeviceFragment replaces the list, and nothing here swaps
        // the list back on a later non-empty load.
        if (list.isEmpty()) {
            val trans = childFragmentManager.beginTransaction()
            val frag = NoneBindingDeviceFragment()
            trans.replace(R.id.vg_binding_device_content, frag)
            trans.commit()
        }
    }

    private fun updateSuccessUi() {
        // The task can finish after the dialog is removed, and childFragmentManager is unusable
        // once the fragment is detached, so this returns early.
        if (!isAdded) {
            return;
        }

        val frag = BindingSuccessFragment()
        // Confirming the success screen closes the whole dialog.
        frag.setOkListener {
            dismiss()
        }
        val trans = childFragmentManager.beginTransaction()
        trans.replace(R.id.vg_binding_device_content, frag)
        trans.commit()
    }
}
