/*
 * Lists a UAV's spray spread profiles and lets the user add, rename, delete, calibrate and select
 * them. Each change runs as a background Tasks job that checks the device field and the current
 * session, writes through SprayProfileService, reloads, and on success rebuilds the adapter from
 * the device's sprayStatus. Most jobs cover the screen with a LoadingDialog that both the success
 * and error actions close; XAException failures are toasted as message plus code. The list reloads
 * on every resume and on pull-down. Row touches either make a profile current or open a menu that
 * routes to the edit actions.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.view.EditDialog
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.agri.v4.operation.view.dialog.MenuDialogFragment
import com.ralranix.session.protocol.spray.model.SpreadProfileV2
import com.ralranix.support.basecompat.app.adapter.RVHolder
import com.ralranix.support.basecompat.app.adapter.XAdapter
import com.ralranix.support.basecompat.exception.XAException

import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.ui.item.cache.SpreadCalibrateContext
import app.telemetry.vehicle.SprayStatus
import app.telemetry.vehicle.SprayProfileService.INSTANCE as SprayProfileService
import app.device.model.Uav
import app.operation.geometry.StringResProvider
import app.resource.model.MenuItem
import app.basecompat.touch.TouchCallback
import app.basecompat.dialog.DialogFactory2.INSTANCE as DialogFactory2
import app.task.Tasks

/**
 * 飞控管理-》 播撒管理》播撒配置的弹出窗
 */
class SpreadProfilesDialog : TranslucentDialog() {
    /**
     * Created with the dialog; as an inner class it reads the device field while binding rows to
     * mark the current profile.
     */
    private val adapter: SpreadProfileAdapter = SpreadProfileAdapter()
    /**
     * Set by the caller before use; every background job throws an XAException with code 0 and the
     * device-status message when this is still null.
     */
    var device: Uav? = null
    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * Asks for a name capped at 10 characters; the edit dialog is closed before the create job
     * starts.
     */
    private fun onAddClick(view: View) {
        val dialog = EditDialog()
        dialog.setTitle(StringResProvider.getString(R.string.operation_dev_spread_small))
        dialog.setMaxLength(10)
        dialog.setHint(StringResProvider.getString(R.string.operation_dev_spread_small_name))
        dialog.setConfirmCallback { input ->
            dialog.dismiss()
            addProfile(input)
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Runs four ordered steps: check device and session, find a free slot, write the new profile
     * into it, then reload. Each step maps its failure to a distinct code, so a toast such as "…
     * code402" shows which step failed.
     */
    private fun addProfile(name: String) {
        val dialog = LoadingDialog()
        dialog.setMessage(StringResProvider.getString(R.string.operation_dev_loading))
        dialog.show(childFragmentManager)
        Tasks.create { task ->
            val device = device ?: run {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_device_status_error)
                )
            }
            // Both a missing session and a disconnected one end the job with the same message and
            // code 0.
            val s = ServiceRegistry.instance.sessionManager.session
                ?: throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_dev_communicate_close)
                )
            if (!s.isConnected)
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_dev_communicate_close)
                )

            // 找到一个空闲的profile
            val p = try {
                // A null result means no free slot remains and becomes code 500; the catch below
                // rethrows XAException unchanged, so 500 is not turned into 401.
                SprayProfileService.findUnnamedProfile(device, s)
                    ?: throw XAException(
                        500,
                        StringResProvider.getString(R.string.operation_dev_spread_create_max)
                    )
            } catch (e: Exception) {
                throw if (e is XAException) {
                    e
                } else {
                    // Any other exception from the lookup is reported as code 401.
                    XAException(401, StringResProvider.getString(R.string.operation_dev_spread_create_fail))
                }
            }
            try {
                // The new profile takes the free slot's index, channel 0, dosage 0 and the typed
                // name; a failed write becomes code 402.
                val v = SpreadProfileV2()
                v.index = p.index
                v.channel = 0L
                v.dosage = 0
                v.name = name
                SprayProfileService.updateSpreadProfile(device, s, v)
            } catch (e: Exception) {
                throw XAException(
                    402,
                    StringResProvider.getString(R.string.operation_dev_spread_create_fail2)
                )
            }
            try {
                // A failed reload after a successful write is reported as code 403, not as a
                // create failure.
                SprayProfileService.loadSpreadProfiles(device, s)
            } catch (e: Exception) {
                // 创建成功了，刷新失败了，这个只算刷新失败
                throw XAException(
                    403,
                    StringResProvider.getString(R.string.operation_status_update_fail)
                )
            }

        }.setSuccessAction {
            // Returns early once this dialog is detached, so no views are touched after it has
            // gone.
            if (!isAdded) return@setSuccessAction
            if (dialog.isAdded) dialog.dismiss()
            refreshList()
        }.setErrorAction { val err = this@setErrorAction

            if (!isAdded) return@setErrorAction
            if (dialog.isAdded) dialog.dismiss()
            if (err is XAException) {
                // Toast text is the message followed by " code" and the number, e.g. code 500 for
                // a full profile list.
                getKit().showShortToast("${err.message} code${err.code}")
            } else {
                getKit().showShortToast(StringResProvider.getString(R.string.operation_dev_spread_create_fail2))
            }

        }.start()
    }

    /**
     * 飞行时禁止操作
     */
    private fun isBusy(): Boolean {
        if (device?.isControllerConnected == true) {
            getKit().showShortToast(StringResProvider.getString(R.string.operation_device_flying))
            return true
        }
        if (device?.isMissionActive == true) {
            getKit().showShortToast(StringResProvider.getString(R.string.operation_dev_wait_opt))
            return true
        }
        return false
    }

    /**
     * Clears a profile by writing an empty name and zero dosage at its index twice, first with
     * channel 0 and then with channel 1, and then reloads. The codes show the failed step: 1 for
     * the first write, 2 for the second, 0 for the reload.
     */
    private fun deleteProfile(item: SprayStatus.SprayProfile) {
        val dialog = LoadingDialog()
        dialog.setMessage(StringResProvider.getString(R.string.operation_dev_loading))
        dialog.show(childFragmentManager)
        Tasks.create { task ->
            val device = device ?: run {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_device_status_error)
                )
            }
            val s = ServiceRegistry.instance.sessionManager.session
                ?: throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_dev_communicate_close)
                )
            if (!s.isConnected)
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_dev_communicate_close)
                )

            try {
                val v = SpreadProfileV2()
                v.index = item.index
                v.channel = 0L
                v.dosage = 0
                v.name = ""
                SprayProfileService.updateSpreadProfile(device, s, v)
            } catch (e: Exception) {
                throw XAException(
                    1,
                    StringResProvider.getString(R.string.operation_set_fail)
                )
            }
            try {
                val v = SpreadProfileV2()
                v.index = item.index
                v.channel = 1L
                v.dosage = 0
                v.name = ""
                SprayProfileService.updateSpreadProfile(device, s, v)
            } catch (e: Exception) {
                throw XAException(
                    2,
                    StringResProvider.getString(R.string.operation_set_fail)
                )
            }

            try {
                SprayProfileService.loadSpreadProfiles(device, s)
            } catch (e: Exception) {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_status_update_fail)
                )
            }

        }.setSuccessAction {
            if (!isAdded) return@setSuccessAction
            if (dialog.isAdded) dialog.dismiss()
            refreshList()
        }.setErrorAction { val err = this@setErrorAction

            if (!isAdded) return@setErrorAction
            if (dialog.isAdded) dialog.dismiss()
            if (err is XAException) {
                getKit().showShortToast("${err.message} code${err.code}")
            } else {
                getKit().showShortToast(StringResProvider.getString(R.string.operation_set_fail))
            }

        }.start()
    }

    /**
     * Refused while isBusy() is true; with no device it returns silently, without a toast.
     */
    private fun goCalibrate(item: SprayStatus.SprayProfile) {
        if (isBusy()) {
            return
        }
        val d = device ?: return
        val cxt = SpreadCalibrateContext(d, item, 0)
        val dialog = SpreadCalibrationDialog()
        // When calibration finishes, the profiles are reloaded so the row's calibration hint
        // reflects the new values.
        dialog.onFinish = {
            loadSpreadProfiles()
        }
        dialog.calibrationData = cxt
        dialog.show(childFragmentManager)
    }

    /**
     * Reloads the profile list from the device and ends the pull-down animation on success and on
     * error, so the refresh header never stays spinning. It runs on each resume, on pull-down and
     * after calibration.
     */
    private fun loadSpreadProfiles() {
        val dialog = LoadingDialog()
        dialog.setMessage(StringResProvider.getString(R.string.operation_dev_loading))
        dialog.show(childFragmentManager)
        Tasks.create { task ->
            val s = ServiceRegistry.instance.sessionManager.session
            // Unlike the edit jobs, the session is read before the device check, but the null and
            // disconnected cases are tested together afterwards.
            val d = device ?: run {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_device_status_error)
                )
            }
            if (s == null || !s.isConnected) {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_dev_communicate_close)
                )
            }
            SprayProfileService.loadSpreadProfiles(d, s)
        }.setSuccessAction {
            if (!isAdded) return@setSuccessAction
            (view?.findViewById<View>(R.id.refresh_layout) as BGARefreshLayout).endRefreshing()
            if (dialog.isAdded) dialog.dismiss()
            refreshList()
        }.setErrorAction { val err = this@setErrorAction

            if (!isAdded) return@setErrorAction
            (view?.findViewById<View>(R.id.refresh_layout) as BGARefreshLayout).endRefreshing()
            if (dialog.isAdded) dialog.dismiss()
            if (err is XAException) {
                // The load-failure text is prefixed to the XAException message and code.
                getKit().showShortToast("${StringResProvider.getString(R.string.operation_spread_pram_load_fail)}${err.message} code${err.code}")
            } else {
                getKit().showShortToast(StringResProvider.getString(R.string.operation_spread_pram_load_fail))
            }
        }.start()
    }

    /**
     * Builds a four-entry menu for one profile; the entries are matched back to actions by
     * comparing their titles with the same string resources.
     */
    private fun showProfileMenu(item: SprayStatus.SprayProfile) {
        val dialog = MenuDialogFragment().apply {
            addItem(
                MenuItem(
                    R.drawable.operation_shape_transparent,
                    StringResProvider.getString(R.string.operation_dev_spread_act_rename)
                )
            )
            addItem(
                MenuItem(
                    R.drawable.operation_shape_transparent,
                    StringResProvider.getString(R.string.operation_dev_spread_act_del)
                )
            )
            addItem(
                MenuItem(
                    R.drawable.operation_shape_transparent,
                    StringResProvider.getString(R.string.operation_dev_spread_act_calc)
                )
            )
            addItem(
                MenuItem(
                    R.drawable.operation_shape_transparent,
                    StringResProvider.getString(R.string.operation_dev_spread_act_cancel)
                )
            )
            // 菜单点击回调
            setItemClickListener(object : MenuDialogFragment.MenuItemClickListener {
                override fun onItemClick(menuItem: MenuItem) {
                    val t = menuItem.title
                    // Titles are compared in this order, so if two resources ever held equal text,
                    // the earlier branch would win.
                    if (t == StringResProvider.getString(R.string.operation_dev_spread_act_del)) {
                        onProfileDelete(item)
                    } else if (t == StringResProvider.getString(R.string.operation_dev_spread_act_rename)) {
                        onProfileRename(item)
                    } else if (t == StringResProvider.getString(R.string.operation_dev_spread_act_calc)) {
                        goCalibrate(item)
                    } else if (t == StringResProvider.getString(R.string.operation_dev_spread_act_cancel)) {
                        dismiss()
                    }
                }
            })
        }
        dialog.show(childFragmentManager)

    }

    /**
     * Deletion starts only after the user confirms; the job runs before the confirm dialog is
     * closed.
     */
    private fun onProfileDelete(item: SprayStatus.SprayProfile) {
        DialogFactory2
            .createConfirmDialog(
                StringResProvider.getString(R.string.operation_dev_spread_calc_del_qa)
            )
            .setYesListener { dialog ->
                deleteProfile(item)
                dialog.dismiss()
            }
            .setNoListener { dialog ->
                dialog.dismiss()
            }.show(childFragmentManager)
    }

    /**
     * Pre-fills the editor with the current name; confirming closes it and starts the rename job.
     */
    private fun onProfileRename(item: SprayStatus.SprayProfile) {
        val dialog = EditDialog().apply {
            setTitle(StringResProvider.getString(R.string.operation_dev_spread_calc_rename))
            setValue(item.name)
            setConfirmCallback { value ->
                dismiss()
                renameProfile(item, value)
            }
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Rewrites the profile at the same index with the new name, channel 0 and the item's
     * leftDosage, then reloads. Every failure is reported with code 0, the setting step with the
     * set-fail text and the reload with the status-update text.
     */
    private fun renameProfile(item: SprayStatus.SprayProfile, name: String) {
        val dialog = LoadingDialog()
        dialog.setMessage(StringResProvider.getString(R.string.operation_dev_loading))
        dialog.show(childFragmentManager)
        Tasks.create { task ->
            val device = device ?: run {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_device_status_error)
                )
            }
            val s = ServiceRegistry.instance.sessionManager.session
                ?: throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_dev_communicate_close)
                )
            if (!s.isConnected)
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_dev_communicate_close)
                )
            try {
                val v = SpreadProfileV2()
                v.index = item.index
                v.channel = 0L
                // Carrying over leftDosage keeps the stored dosage, whereas add and delete write
                // 0.
                v.dosage = item.leftDosage.toLong()
                v.name = name
                SprayProfileService.updateSpreadProfile(device, s, v)
            } catch (e: Exception) {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_set_fail)
                )
            }
            try {
                SprayProfileService.loadSpreadProfiles(device, s)
            } catch (e: Exception) {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_status_update_fail)
                )
            }
        }.setSuccessAction {
            if (!isAdded) return@setSuccessAction
            if (dialog.isAdded) dialog.dismiss()
            refreshList()
        }.setErrorAction { val err = this@setErrorAction

            if (!isAdded) return@setErrorAction
            if (dialog.isAdded) dialog.dismiss()
            if (err is XAException) {
                getKit().showShortToast("${err.message} code${err.code}")
            } else {
                getKit().showShortToast(StringResProvider.getString(R.string.operation_set_fail))
            }

        }.start()
    }

    /**
     * Makes the given profile current on the device and reloads only the current selection, not
     * the whole list. The device that is checked and used is this dialog's own field. No
     * LoadingDialog is shown, so success just rebinds rows to move the selection icon.
     */
    fun setCurrentProfile(device: Uav?, item: SprayStatus.SprayProfile) {
        Tasks.create { task ->
            val device = this@SpreadProfilesDialog.device ?: run {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_device_status_error)
                )
            }
            val s = ServiceRegistry.instance.sessionManager.session
                ?: throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_dev_communicate_close)
                )
            if (!s.isConnected)
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_dev_communicate_close)
                )
            try {
                SprayProfileService.setCurrentSpreadProfile(device, s, item.index)
            } catch (e: Exception) {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_set_fail)
                )
            }
            try {
                SprayProfileService.loadCurrentSpreadProfile(device, s)
            } catch (e: Exception) {
                throw XAException(
                    0,
                    StringResProvider.getString(R.string.operation_status_update_fail)
                )
            }
        }.setSuccessAction {
            if (!isAdded) return@setSuccessAction
            // Rebinding updates the icon because each row compares its index with
            // sprayStatus.profiles.current.
            refreshList()
        }.setErrorAction { val err = this@setErrorAction

            if (!isAdded) return@setErrorAction

            if (err is XAException) {
                getKit().showShortToast("${err.message} code${err.code}")
            } else {
                getKit().showShortToast(StringResProvider.getString(R.string.operation_set_fail))
            }
        }.start()
    }

    /**
     * 更新Adapter内的数据
     */
    private fun refreshList() {
        // With a device, the adapter takes sprayStatus.profiles.profiles as the jobs above left
        // it; without one, the list is emptied. Both paths end in a full rebind.
        device?.run {
            val list = sprayStatus.profiles.profiles
            adapter.setData(list)
        } ?: run {
            adapter.clearAll()
        }
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set here, before onViewCreated, which looks up its views by id.
        setContentView(R.layout.operation_fragment_spread_profiles)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so reopening or returning to this dialog always fetches fresh
        // profiles.
        loadSpreadProfiles()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageButton>(R.id.btn_spread_manual_check_back).setOnClickListener { v ->
            onBackClick(v)
        }
        val linearItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the divider drawable is null, the decoration keeps its default divider.
        val drawable = uiHelper.getDrawable(R.drawable.operation_shape_divider)
        if (drawable != null) {
            linearItemDecoration.setDrawable(drawable)
        }
        view.findViewById<RecyclerView>(R.id.rcv_spread_profiles).addItemDecoration(linearItemDecoration)
        // The list is vertical and not reversed, so profiles appear in the order the device
        // returns them.
        view.findViewById<RecyclerView>(R.id.rcv_spread_profiles).setLayoutManager(
            LinearLayoutManager(
                this.context, LinearLayoutManager.VERTICAL, false
            )
        )
        view.findViewById<RecyclerView>(R.id.rcv_spread_profiles).setAdapter(adapter)
        // The second argument false is passed as given to the BGA refresh header; the three texts
        // cover the pull, refreshing and release states.
        val refreshViewHolder = BGANormalRefreshViewHolder(view.context, false)
        refreshViewHolder.setPullDownRefreshText(StringResProvider.getString(R.string.operation_dev_list_pull))
        refreshViewHolder.setRefreshingText(StringResProvider.getString(R.string.operation_dev_list_loading))
        refreshViewHolder.setReleaseRefreshText(StringResProvider.getString(R.string.operation_dev_list_up_refresh))
        val refreshLayout = view.findViewById<BGARefreshLayout>(R.id.refresh_layout)
        refreshLayout.setRefreshViewHolder(refreshViewHolder)
        refreshLayout.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            // Pull-down reloads the profiles; load-more returns false.
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
                loadSpreadProfiles()
            }

            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                return false
            }
        })
        // The adapter reports touches through TouchCallback: the start of a touch on a row makes
        // that profile current, and its end on the more button opens the menu.
        adapter.setListener(object : TouchCallback {
            override fun onDragStart(view: View?, position: Int) {
                // A position with no item is ignored in both callbacks.
                val item = adapter.getItem(position) ?: return
                setCurrentProfile(device, item)
            }

            override fun consumeDrag(dragView: View?, position: Int): Boolean {
                return false
            }

            override fun onDragEnd(dragView: View?, position: Int) {
                val item = adapter.getItem(position) ?: return
                // Only touches that end on the more button open the menu; touches elsewhere on the
                // row just select the profile.
                if (dragView?.id == R.id.btn_spread_profile_more) {
                    showProfileMenu(item)
                }
            }

        })
        view.findViewById<ImageButton>(R.id.btn_spread_profiles_add).setOnClickListener { onAddClick(it) }
    }

    /**
     * Binds each profile row's name, calibration hint, more button and selection icon from the
     * item and the dialog's device.
     */
    inner class SpreadProfileAdapter : XAdapter<SprayStatus.SprayProfile, RVHolder>(R.layout.operation_item_spread_profile) {
        override fun bindItem(holder: RVHolder, position: Int, item: SprayStatus.SprayProfile?) {
            val s = device
            // Registers the more button with the holder so its touches reach the TouchCallback set
            // in onViewCreated.
            holder.bindClick(R.id.btn_spread_profile_more)
            holder.cachedView<TextView>(R.id.operation_spread_profile_name).text = item?.name
            holder.cachedView<ImageButton>(R.id.btn_spread_profile_more)
            // 控制校准提示的显示
            holder.cachedView<TextView>(R.id.operation_spread_profile_calibrate_status).apply {
                // A profile with an unset index shows no hint. A set profile shows the hint only
                // when hasBothDosages() is false, and a null item falls to GONE.
                if (item?.isIndexUnset() == true) {
                    visibility = View.GONE
                } else if (item?.hasBothDosages() == false) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            // 控制更多按钮的显示
            holder.cachedView<ImageButton>(R.id.btn_spread_profile_more).apply {
                // Unset profiles get no more button, so they cannot be renamed, deleted or
                // calibrated from the menu.
                visibility = if (item?.isIndexUnset() == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            // 是否是当前选中的播撒配置
            holder.cachedView<ImageButton>(R.id.iv_spread_profile_select).apply {
                // Null-safe comparison: when both the item and the current profile are null, null
                // equals null and the icon shows.
                visibility = if (item?.index == s?.sprayStatus?.profiles?.current?.index) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        // 优先从holder的缓存中取view，取不到或类型不符时再查找并放入缓存
        private inline fun <reified T : View> RVHolder.cachedView(id: Int): T {
            // A cached entry that is missing or of another view type fails the check and is looked
            // up again, and the new view replaces it in viewCache.
            var view = viewCache[id] as View?
            if (view !is T) {
                val foundView: View = itemView.findViewById(id)
                viewCache.put(id, foundView)
                view = foundView
            }
            return view as T
        }

    }
}
