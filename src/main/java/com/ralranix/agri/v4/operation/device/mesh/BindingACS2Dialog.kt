/*
 * Full-screen dialog that lists ACS2 devices without a device id and binds the one the user picks
 * to the drone in bindTask. The list is reloaded on each resume. While resumed, the dialog
 * subscribes to StartupTimer events and redraws at most every two seconds. Binding shows a
 * blocking LoadingDialog and runs BindDeviceTask. On success the content area switches to
 * BindingSuccessFragment; on error a toast is shown. An empty list swaps in
 * NoneBindingACS2Fragment instead.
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
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import app.device.model.Acs2Device
import app.device.model.Uav
import app.operation.device.task.BindDeviceTask
import app.timer.StartupTimer
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException
import app.core.EventBusHelper.instance as EventBusHelper
import app.basecompat.touch.TouchCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindingACS2Dialog : TranslucentDialog() {

    /**
     * The drone to bind to; while it is null or offline, selecting a device never enables the bind
     * button.
     */
    var bindTask: Uav? = null

    private val adapter = BindingDeviceAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_binding_acs2)
        setFullScreen()
    }

    override fun onPause() {
        // The dialog is registered only between onResume and onPause, so timer redraws happen only
        // while it is resumed.
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        refreshDeviceList()
        EventBusHelper.register(this)
    }

    /**
     * Starts at construction, so the first redraw comes at least two seconds after the dialog
     * object is created.
     */
    private var lastUpdateTime = System.currentTimeMillis()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(event: StartupTimer) {
        //2秒更新一下
        if (System.currentTimeMillis() - lastUpdateTime < 2000) {
            return
        }
        lastUpdateTime = System.currentTimeMillis()
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //返回
        requireView().findViewById<ImageButton>(R.id.btn_dialog_mesh_pairing_back).setOnClickListener {
            onBackClick(it)
        }
        view.setBackgroundResource(R.color.operation_white)
        //设备列表
        requireView().findViewById<RecyclerView>(R.id.rcv_binging_arcs2_rc).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }.also { rcv ->
            //分割线
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).also {
                getUiHelper().getDrawable(R.drawable.operation_shape_transparent)?.apply {
                    it.setDrawable(this)
                }
                rcv.addItemDecoration(it)
            }
        }.also {
            it.adapter = adapter
        }
        requireView().findViewById<Button>(R.id.btn_binding_acs2_bind).apply {
            // Starts disabled; only a tap on a deployed device while bindTask is online enables
            // it.
            isEnabled = false
        }
        adapter.listener = object : TouchCallback {
            override fun onDragStart(holder: View?, position: Int) {
                // onDragStart serves as the tap handler. A null item is ignored, and an undeployed
                // one shows a toast without changing the selection or the button.
                val item = adapter.getItem(position) ?: return
                if (!item.isDeployed()) {
                    //离线不能操作
                    getKit().showShortToast(getUiHelper().getString(R.string.operation_dev_offline))
                    return
                }
                // The button state reflects bindTask's online flag at the moment of selection and
                // is not updated later.
                requireView().findViewById<Button>(R.id.btn_binding_acs2_bind).isEnabled = (bindTask != null && bindTask!!.isOnline)
                adapter.selectionHelper.setSelected(position, true)
            }

            override fun consumeDrag(holder: View?, position: Int): Boolean {
                return false
            }

            override fun onDragEnd(holder: View?, position: Int) {

            }
        }
        requireView().findViewById<Button>(R.id.btn_binding_acs2_bind).setOnClickListener {
            onBindClick(it)
        }
    }


    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onBindClick(view: View) {
        // Turns the first selected index into an Acs2Device; a negative index, a null item or any
        // other device type makes the click do nothing.
        val item = adapter.selectionHelper.firstSelected.takeIf {
            it >= 0
        }?.run {
            adapter.getItem(this)
        }?.takeIf {
            it is Acs2Device
        } as? Acs2Device ?: return

        val loadingDialog = LoadingDialog().apply {
            setMessage("正在设置网络")
            isCancelable = false
            show(this@BindingACS2Dialog.parentFragmentManager)
        }
        val uav = bindTask ?: return
        BindDeviceTask(uav, item)
            .setSuccessAction {
                if (loadingDialog.isAdded) {
                    loadingDialog.dismiss()
                }
                showSuccessFragment()
            }
            .setErrorAction { val t = this@setErrorAction

                if (loadingDialog.isAdded) {
                    loadingDialog.dismiss()
                }
                // XAException errors append the code and message, e.g. fail text +
                // "(code,message)"; other errors show only the fail text.
                if (t is XAException) {
                    getKit().showShortToast(getUiHelper().getString(R.string.operation_dev_bind_fail) + "(${t.code},${t.message})")
                } else {
                    getKit().showShortToast(getUiHelper().getString(R.string.operation_dev_bind_fail))
                }
            }.start()
    }

    fun refreshDeviceList() {
        // Only ACS2 devices that do not yet have a device id are offered for binding.
        val list = ServiceRegistry.deviceManager.all.filter {
            it is Acs2Device && !it.hasDeviceId
        }.toMutableList()
        adapter.setData(list)
        //刷新数据
        if (list.isEmpty()) {
            //没有可绑定的设备
            childFragmentManager.beginTransaction().also {
                val fragment = NoneBindingACS2Fragment()
                it.replace(R.id.vg_binding_device_content, fragment)
            }.commit()
        }
    }

    private fun showSuccessFragment() {
        // The bind callback can arrive after this dialog is removed; returning here avoids using
        // the child fragment manager of a detached fragment.
        if (!isAdded) {
            //状态不在添加了,直接跳
            return
        }
        //添加成功
        childFragmentManager.beginTransaction().also {
            val dialog = BindingSuccessFragment().also {
                // The success fragment's OK closes this whole dialog, not just the child fragment.
                it.setOkListener {
                    dismiss()
                }
            }
            it.replace(R.id.vg_binding_device_content, dialog)
        }.commit()
    }
}
