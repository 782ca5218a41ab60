/*
 * Shows a full-screen dialog with the installed no-fly zone version, the zone count and a list of
 * whitelist entries, all read from the NoFlyManager singleton. onResume fills the two labels and
 * reloads the whitelist in a background task. The zone row starts a zone download shown in a
 * LoadingDialog. The refresh button fetches the whitelist from the server and then reloads it, and
 * the add button opens a WeChat mini program or shows a warning dialog. Async callbacks check
 * isAdded or use runIfAlive before touching views, because they can arrive after the dialog has
 * closed.
 */
package com.ralranix.agri.v4.user.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.StringResources
import app.res3.ViewIds
import app.ui.click.ClickGuard
import app.nofly.NoFlyManager.INSTANCE as NoFlyManager
import app.basecompat.dialog.DialogFactory2
import app.ui.helper.runIfAlive
import app.task.Tasks
import com.ralranix.tencent.sdk.WxApiHolder
import com.ralranix.agri.v4.user.base.TranslucentDialog
import com.ralranix.nofly.model.NoFlyWhite
import com.ralranix.support.basecompat.app.adapter.RVHolder
import com.ralranix.support.basecompat.app.adapter.XAdapter
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.basecompat.utils.TimeFormatter.instance as TimeFormatter
import com.ralranix.support.basecompat.utils.TimeFormatter.TimeStyle

class NoFlyManagerDialog : TranslucentDialog() {

    /**
     * Created on first use and kept for the dialog's lifetime, so the RecyclerView set up in
     * onViewCreated and every refreshWhiteList call share this one instance.
     */
    private val adapter: WhiteListAdapter by lazy { WhiteListAdapter() }

    /**
     * 刷新白名单
     */
    @SuppressLint("SetTextI18n")
    fun refreshWhiteList() {
        // Reads the whitelist off the main thread; inside the success action, this is the loaded
        // list. It is called from onResume and after each successful server download.
        Tasks.create { NoFlyManager.getManager().whiteList }
            .setSuccessAction { val whiteList = this
                // The load can finish after the dialog has closed, so view and string work only
                // runs while the fragment is attached.
                if (isAdded) with(adapter) {
                    setData(whiteList)
                    // An empty list blanks the count label instead of showing zero. With 3
                    // entries, tv_white_count gets the count string formatted with 3.
                    if (whiteList.isNotEmpty()) {
                        requireView().findViewById<TextView>(ViewIds.tv_white_count).text =
                            getString(StringResources.user_whiteList_count, whiteList.size)
                    } else {
                        requireView().findViewById<TextView>(ViewIds.tv_white_count).text = ""
                    }
                }
            }
            .setErrorAction {
                // A failed read empties the list, but the count label keeps whatever text it had
                // before.
                adapter.clearAll()
            }.start()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.user_fragment_nofly_manager)
    }

    /**
     * Runs each time the dialog returns to the foreground, so the labels and the whitelist pick up
     * changes made while it was hidden, such as entries added in the mini program.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(ViewIds.tv_no_fly_zone_version).text =
            NoFlyManager.getManager().installedVersion.toString()
        requireView().findViewById<TextView>(ViewIds.tv_no_fly_zone_num).text =
            NoFlyManager.getManager().areaCount.toString()
        refreshWhiteList()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout manager, divider and adapter are set here, before onResume loads data into
        // the adapter.
        setFullScreen()
        requireView().findViewById<RecyclerView>(ViewIds.rv_white).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.rv_white).addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        requireView().findViewById<RecyclerView>(ViewIds.rv_white).adapter = adapter

        // This row is not wrapped in ClickGuard, unlike the two buttons below it.
        requireView().findViewById<FrameLayout>(ViewIds.vg_no_fly_zone_version).setOnClickListener {
            downloadNoFlyAreas()
        }
        requireView().findViewById<ImageButton>(ViewIds.btn_update_white_list).setOnClickListener {
            // ClickGuard throttles repeated taps, so a burst of taps starts a single whitelist
            // download.
            ClickGuard(it).throttledClick { downloadWhiteList() }
        }
        requireView().findViewById<ImageButton>(ViewIds.btn_add_white_list).setOnClickListener {
            ClickGuard(it).throttledClick {
                addWhiteList()
            }
        }
        requireView().findViewById<ImageButton>(ViewIds.btn_nofly_manager_back)
            .setOnClickListener {
                dismiss()
            }

    }

    /**
     * 添加白名单
     */
    private fun addWhiteList() {
        // With WeChat installed, the mini program page for adding entries is opened. Otherwise a
        // warning dialog with a QR-code icon tells the user WeChat is missing.
        val availableWechat = WxApiHolder.get(AppKit.getContext())
        if (availableWechat.isInstalled()) {
            availableWechat.launchMiniProgram(
                "YOUR_MINI_PROGRAM_ID",
                "penalty-zone/list"
            )
        } else {
            val dialog = DialogFactory2.instance.createWarningDialog("").withTitle(
                getString(StringResources.user_wechat_not_found)
            ).withIconResId(DrawableIds.user_ic_xa_service_miniprogress_qr_code).withOkText(
                getString(StringResources.user_i_know)
            ).withCallback { okDialog ->
                if (okDialog.isAdded) {
                    // The OK callback dismisses the warning only while it is still attached.
                    okDialog.dismiss()
                }
            }
            dialog.show(this.parentFragmentManager)
        }
    }

    // 下载禁飞区
    private fun downloadNoFlyAreas() {
        // The loading dialog stays up for the whole download and is dismissed on both the result
        // path and the error path, but only while this dialog is attached.
        val progressDialog = LoadingDialog()
        progressDialog.setTitle(getString(StringResources.user_update_nofly_zone))
        progressDialog.setMessage(getString(StringResources.user_loading))
        progressDialog.show(parentFragmentManager)
        // The task is created with the currently installed version. Each progress update puts
        // loaded and total into the message; for example, 40 and 100 are formatted into the
        // progress string.
        NoFlyManager.getManager().createTask(NoFlyManager.getManager().installedVersion)
            .setOnProgress { p ->
                if (isAdded) {
                    progressDialog.setMessage(
                        getString(
                            StringResources.user_update_nofly_zone_progess, p.loaded, p.total
                        )
                    )
                }
            }.setOnResult {
                if (isAdded) {
                    progressDialog.dismiss()
                    kit.showLongToast(getString(StringResources.user_nofly_zone_update_success))
                    // After a successful download, both labels are read again from the manager so
                    // they show the new version and zone count.
                    requireView().findViewById<TextView>(ViewIds.tv_no_fly_zone_version).text =
                        NoFlyManager.getManager().installedVersion.toString()
                    requireView().findViewById<TextView>(ViewIds.tv_no_fly_zone_num).text =
                        NoFlyManager.getManager().areaCount.toString()
                }
            }.setOnError {
                if (isAdded) {
                    progressDialog.dismiss()
                    kit.showLongToast(getString(StringResources.user_nofly_zone_update_fail))
                }
            }.start()
    }

    /**
     * 到服务端下载白名单
     */
    private fun downloadWhiteList() {
        // Fetches the whitelist for the manager's accessId. On success, refreshWhiteList reads the
        // local copy again so the list shows the new entries.
        NoFlyManager.getManager().createAccessTask(NoFlyManager.getManager().accessId)
            .setOnResult {
                runIfAlive {
                    refreshWhiteList()
                    kit.showLongToast(getString(StringResources.user_whitelist_update_success))
                }
            }.setOnError {
                runIfAlive {
                    kit.showShortToast(getString(StringResources.user_whitelist_update_fail))
                }
            }.start()
    }

    class WhiteListAdapter :
        XAdapter<NoFlyWhite, RVHolder>(LayoutIds.user_item_nofly_whitelist) {
        /**
         * Binds one whitelist row; a null model leaves the row's views untouched.
         */
        override fun bindItem(rvHolder: RVHolder, position: Int, model: NoFlyWhite?) {
            if (model == null) {
                return
            }
            // startDate and endDate are formatted as seconds in STYLE2 and inserted, in that
            // order, into the summary string.
            val summary = AppKit.getContext().getString(
                StringResources.user_whitelist_summary,
                TimeFormatter.formatSecondsStyled(model.startDate, TimeStyle.STYLE2),
                TimeFormatter.formatSecondsStyled(model.endDate, TimeStyle.STYLE2)
            )
            // Row views are looked up once and then kept in the holder's view cache
            var areaIdView: View? = rvHolder.views.get(ViewIds.tv_area_id)
            // A cache entry that is null or not a TextView is replaced by a fresh findViewById
            // result, which is then stored under the same id.
            if (areaIdView == null || areaIdView !is TextView) {
                val foundView = rvHolder.itemView.findViewById<View>(ViewIds.tv_area_id)
                rvHolder.views.put(ViewIds.tv_area_id, foundView)
                areaIdView = foundView
            }
            val areaIdText = areaIdView as TextView
            var summaryView: View? = rvHolder.views.get(ViewIds.tv_summary)
            // The summary view follows the same cache rule as the area id view.
            if (summaryView == null || summaryView !is TextView) {
                val foundView = rvHolder.itemView.findViewById<View>(ViewIds.tv_summary)
                rvHolder.views.put(ViewIds.tv_summary, foundView)
                summaryView = foundView
            }
            val summaryText = summaryView as TextView
            // The area id is shown as its plain toString value.
            areaIdText.text = model.areaId.toString()
            summaryText.text = summary
        }
    }


}
