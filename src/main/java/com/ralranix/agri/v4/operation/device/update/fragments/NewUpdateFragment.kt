/*
 * Shows a device's firmware packages as grouped, foldable rows and switches a status panel between
 * idle, downloading and installing. onCreate loads the saved bind and group keys from kvStorage,
 * and initViews then builds the adapter and calls refreshList, which fills dataList from the
 * device's secondaryProgress maps through addGroupItems. Outside callers drive
 * showDownloadProgress, showIdleState and showInstallState. Each one rebuilds the panel only when
 * it moves into a new uiState; repeated calls in the same phase just update the progress values.
 * Entering download or install makes the host not cancelable, while idle or removal of the
 * fragment makes it cancelable again and calls onComplete.
 */
package com.ralranix.agri.v4.operation.device.update.fragments

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.resource.ids.DrawableIds
import app.res.ids.ViewIds as IdRes
import app.common.agri.v4.operation.device.update.LayoutRes
import app.ui.resource.ids.StringIds
import app.update.state.ErrorMessages.instance as ErrorMessages
import app.update.notice.BlockPaddingBinder
import app.update.notice.PanelHeadDelegate
import app.update.notice.UpdateNotice
import app.update.notice.VersionDetailDelegate
import app.update.notice.VersionDetailMidDelegate
import app.update.notice.VersionItem
import app.update.util.logDebug
import app.update.util.writeLog
import com.ralranix.agri.v4.operation.device.update.base.BaseFragment
import com.ralranix.agri.v4.operation.device.update.device.model.AppBean
import com.ralranix.agri.v4.operation.device.update.fragments.model.ExpandType
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType
import com.ralranix.agri.v4.operation.device.update.view.blocks.QUIRecyclerAdapter
import java.util.LinkedList

open class NewUpdateFragment : BaseFragment() {
    /**
     * Holds mixed row objects: an Int 12 before each group, UpdateNotice headers and VersionItem
     * rows. onItemClick reads this list by the clicked position, so it relies on rows showing in
     * the order they are added here.
     */
    private val dataList by lazy { LinkedList<Any>() }
    private lateinit var adapter: QUIRecyclerAdapter
    /**
     * Incremented once per package in addGroupItems, and raised to 1 by refreshList when no
     * package was added.
     */
    var packageCount: Int = 0

    /**
     * Loaded from kvStorage in onCreate. It is used only when lastBind contains the "#_B_@"
     * marker.
     */
    private var lastGroup: String = ""
    /**
     * Picks the lookup path in refreshList. It defaults to "XXX" when nothing is stored.
     */
    private var lastBind: String = ""

    // 定义设备更新状态枚举
    private enum class UiState {
        NONE,       // 初始状态
        PRE_ACTION, // 闲置状态
        DOWNLOAD,   // 下载中状态
        INSTALL     // 安装中状态
    }

    // 设备状态管理
    @Volatile
    private var uiState = UiState.NONE

    // 下载开始时间戳
    private var downloadStartTime = 0L

    override fun getLayoutId(): Int {
        return LayoutRes.device_update_fragment_normal_update
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViews, because refreshList reads both keys.
        lastBind = kvStorage.getString("update_last_bind", "XXX")
        lastGroup = kvStorage.getString("update_last_group", "")
    }

    override fun onPause() {
        super.onPause()
        // Runs only when the fragment is being removed, not on an ordinary pause, so a paused
        // screen keeps its cancel lock.
        if (isRemoving) {
            hostActivity?.run {
                setCancelable(true)
                onComplete()
            }
        }
    }

    // 更新界面显示，恢复到正常状态
    private fun resetUpdateView() {
        // Called from showIdleState to undo the lock that showWorkingAlert sets during download
        // and install.
        hostActivity?.run {
            onComplete()
            setCancelable(true)
        }
    }

    // 显示工作中状态，禁止退出应用
    private fun showWorkingAlert() {
        // Locks the host before the message appears, so the user cannot leave while the working
        // notice is shown.
        hostActivity?.setCancelable(false)
        hostActivity?.showMessage(
            uiHelper.getString(StringIds.device_update_fw_working_title),
            uiHelper.getString(StringIds.device_update_fw_working_alert)
        )
    }

    override fun initViews() {
        adapter = QUIRecyclerAdapter(requireContext())
        adapter.binderAttacher.add(BlockPaddingBinder())
            .add(VersionDetailMidDelegate())
            .add(VersionDetailDelegate())
            .add(PanelHeadDelegate())
        // Tapping a VersionItem flips FOLD and UNFOLD. Other rows and other expand values stay
        // unchanged, but the row is still redrawn, and any exception, such as a stale position, is
        // only logged.
        adapter.setItemClickListener(object : QUIRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // 扩展列表
                try {
                    val item = dataList[position]
                    if (item is VersionItem) {
                        if (item.expandType == ExpandType.FOLD) {
                            item.expandType = ExpandType.UNFOLD
                        } else if (item.expandType == ExpandType.UNFOLD) {
                            item.expandType = ExpandType.FOLD
                        }
                    }
                    adapter.notifyItemChanged(position)
                } catch (e: Exception) {
                    "点击异常:${e.localizedMessage}".logDebug(this)
                }
            }
        })
        // The same RecyclerView is looked up twice: first to set its layout manager, then to
        // attach the adapter.
        requireView().findViewById<RecyclerView>(IdRes.rv_version_content).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        requireView().findViewById<RecyclerView>(IdRes.rv_version_content).run {
            adapter = this@NewUpdateFragment.adapter
        }
        refreshList()
    }

    /**
     * 刷新列表
     */
    private fun refreshList() {
        dataList.clear()
        // With the marker, one group's list comes from appsByGroup under lastGroup. Without it,
        // appsByBindAndGroup under lastBind gives a map of group name to packages. A null result
        // adds nothing.
        if (lastBind.contains("#_B_@")) {
            val fws = device.secondaryProgress.appsByGroup.get(lastGroup) as ArrayList<AppBean>?
            fws?.run {
                addGroupItems(lastGroup, this)
            }
        } else {
            val allFws = device.secondaryProgress.appsByBindAndGroup.get(lastBind) as HashMap<String, ArrayList<AppBean>>?
            allFws?.run {
                // Groups are added in sorted key order, so keys {"b","a"} show group a first, then
                // group b.
                for (key: String in keys.sorted()) {
                    val fws = this[key]
                    fws?.run {
                        addGroupItems(key, this)
                    }
                }
            }
        }
        // Runs even when nothing was found, so the adapter gets an empty list rather than old
        // rows.
        adapter.adapterData.setData(dataList)
        if (packageCount <= 0) packageCount = 1
    }

    /**
     * 获取包的信息
     */
    private fun getVersionText(app: AppBean): String {
        // The "new" text is chosen when primaryProgress reports the package as newer; otherwise
        // the "same" text is used. Both are formatted with app.version.
        return if (device.primaryProgress.isNewerVersion(app)) {
            uiHelper.getFormattedString(StringIds.device_update_action_version_new, app.version)
        } else {
            uiHelper.getFormattedString(StringIds.device_update_action_version_same, app.version)
        }
    }

    /**
     * 增加分组元素
     */
    private fun addGroupItems(gName: String, fws: List<AppBean>) {
        // An empty group adds no rows, not even the leading 12.
        if (fws.isEmpty()) return
        var index = 0
        // A one-package group becomes a single SINGLE row titled with the group's display name,
        // with no separate header.
        if (fws.size <= 1) {
            dataList.add(12)
            dataList.add(
                VersionItem(
                            PosType.SINGLE, ErrorMessages.getFwGroupName(gName), getVersionText(fws[0]), fws[0].content, ExpandType.FOLD
                        )
            )
            logPackage(fws[0])
            packageCount++
        } else {
            // A group of several packages gets a MULTI_HEAD notice carrying the group name,
            // followed by one row per package titled with the package's own name.
            dataList.add(12)
            dataList.add(
                UpdateNotice(
                    PosType.MULTI_HEAD,
                    title = ErrorMessages.getFwGroupName(gName)
                )
            )
            val total = fws.size
            fws.forEach {
                index++
                packageCount++
                if (index >= total) {
                    dataList.add(
                        VersionItem(
                            PosType.MULTI_END, it.name, getVersionText(it), it.content, ExpandType.FOLD
                        )
                    )
                } else {
                    dataList.add(
                        VersionItem(
                            PosType.MULTI_MID, it.name, getVersionText(it), it.content, ExpandType.FOLD
                        )
                    )
                }
                logPackage(it)
            }
        }
    }

    /**
     * Open so subclasses can change it. It is called once for each package row added.
     */
    open fun logPackage(appBean: AppBean) {
        logDebug(this, "需要更新的包: ${appBean.pak_name}")
    }

    /**
     * 显示下载进度，规范状态切换
     */
    open fun showDownloadProgress(downSize: String, progress: Int) {
        // 只有当状态发生变化时才更新界面
        if (uiState != UiState.DOWNLOAD) {
            // The block below runs once, on entering DOWNLOAD, whether the previous state was
            // NONE, PRE_ACTION or INSTALL.
            uiState = UiState.DOWNLOAD
            requireView().findViewById<View>(IdRes.normal_update_bottom_panel).visibility =
                View.GONE
            requireView().findViewById<View>(IdRes.ll_1).visibility = View.VISIBLE
            requireView().findViewById<View>(IdRes.iv_cloud_pb).visibility =
                View.GONE
            requireView().findViewById<ImageView>(IdRes.iv_cloud)
                .setImageResource(DrawableIds.device_update_svg_cloud_down)
            requireView().findViewById<View>(IdRes.tv_update_size)
                .visibility = View.VISIBLE
            requireView().findViewById<TextView>(IdRes.tv_update_title)
                .text = "正在下载升级包"

            showWorkingAlert()
            // Recorded only here and read by showIdleState to drop early idle calls.
            downloadStartTime = SystemClock.elapsedRealtime()

            writeLog(this, "startupgrade = handleUpgradeProgress - download")
        }

        // The size text and progress bar are updated on every call, including the one that
        // switches state.
        requireView().findViewById<TextView>(IdRes.tv_update_size).text = downSize
        requireView().findViewById<ProgressBar>(IdRes.pb_update).progress = progress
    }

    /**
     * 显示闲置状态，规范状态切换
     */
    open fun showIdleState(isFailed: Boolean) {
        // 只有当状态发生变化时才更新界面
        if (uiState != UiState.PRE_ACTION) {
            // 非强制切换且距下载开始不足5秒时，忽略此状态切换
            val currentTime = SystemClock.elapsedRealtime()
            // Ignores a non-failed idle within 5000 ms of the last download start. For example, a
            // download starting at 10000 ms makes an idle call at 14000 ms (gap 4000) do nothing,
            // while one at 16000 ms applies. Before any download, downloadStartTime is 0, so the
            // gap is the time since boot. isFailed always bypasses this check.
            if (!isFailed && (currentTime - downloadStartTime) <= 5000) {
                return
            }
            uiState = UiState.PRE_ACTION
            requireView().findViewById<View>(IdRes.normal_update_bottom_panel).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(IdRes.iv_cloud)
                .setImageResource(DrawableIds.device_update_svg_cloud_down)
            requireView().findViewById<View>(IdRes.iv_cloud_pb).visibility =
                View.GONE
            requireView().findViewById<View>(IdRes.ll_1).visibility = View.GONE
            requireView().findViewById<TextView>(IdRes.tv_update_title).text =
                "升级包"
            requireView().findViewById<View>(IdRes.tv_update_size)
                .visibility = View.VISIBLE
            requireView().findViewById<TextView>(IdRes.tv_update_size)
                .text = device.deviceConfig.file_size_format

            // Unlocks the host and calls onComplete each time the panel returns to idle.
            resetUpdateView()
            writeLog(this, "startupgrade = handleUpgradeProgress - idle")
        }
    }

    /**
     * 显示安装状态，规范状态切换
     */
    open fun showInstallState(progress: Int) {
        // 只有当状态发生变化时才更新界面
        if (uiState != UiState.INSTALL) {
            uiState = UiState.INSTALL

            // iv_cloud_pb is made visible only here. The download and idle states hide it.
            requireView().findViewById<View>(IdRes.iv_cloud_pb).visibility =
                View.VISIBLE
            requireView().findViewById<View>(IdRes.normal_update_bottom_panel).visibility =
                View.GONE
            requireView().findViewById<View>(IdRes.ll_1).visibility = View.VISIBLE
            requireView().findViewById<View>(IdRes.tv_update_size)
                .visibility = View.VISIBLE
            requireView().findViewById<ImageView>(IdRes.iv_cloud)
                .setImageResource(DrawableIds.device_update_ic_install)
            requireView().findViewById<TextView>(IdRes.tv_update_title).text =
                "已下载，正在安装"

            showWorkingAlert()
            writeLog(this, "startupgrade = handleUpgradeProgress - install")
        }

        // Only the bar is updated on repeated calls. tv_update_size keeps whatever text the
        // download phase last wrote.
        requireView().findViewById<ProgressBar>(IdRes.pb_update).progress = progress
    }
}
