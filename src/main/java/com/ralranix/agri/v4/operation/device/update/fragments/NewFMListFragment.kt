/*
 * Lists the firmware a device can update, grouped by binding and by group, and starts the update
 * for the entry the user taps. buildItems reads device.secondaryProgress.appsByBindAndGroup,
 * orders its binding keys and fills the shared datas list with title, divider, header and row
 * entries through addFirmwareGroup, addMultiBindGroups, addGroupItems and addMultiItem. The
 * finished rows go to the adapter, and the click listener reads them back from datas by position.
 * Entries carrying index 1111 start requestUpdateZip, which asks the server for the update file,
 * stores the result in kvStorage and then swaps in the update screen. initRecycler must run before
 * buildItems, because the adapter is assigned there.
 */
package com.ralranix.agri.v4.operation.device.update.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.resource.ids.IdResources
import app.ui.resource.ids.LayoutRes2
import app.ui.resource.ids.StringIds
import app.update.prefs.UpdateFlags
import app.update.state.ErrorMessages.instance as ErrorMessages
import app.update.util.toJsonString
import app.update.notice.BlockPaddingBinder
import app.update.notice.PanelEndDelegate
import app.update.notice.PanelEndMoreDelegate
import app.update.notice.PanelHeadDelegate
import app.update.notice.PanelItemDelegate
import app.update.notice.PanelMidDelegate
import app.update.notice.PanelMidLastDelegate
import app.update.notice.PanelTitleDelegate
import app.update.notice.SmallHeadDelegate
import app.update.notice.SmallHeadMultiDelegate
import app.update.notice.SmallItem
import app.update.notice.SmallItemDelegate
import app.update.notice.SmallItemEndDelegate
import app.update.notice.UpdateNotice
import app.core.GsonHolder as GsonHelper
import app.basecompat.dialog.DialogFactory2
import app.task.Tasks
import com.ralranix.agri.v4.operation.device.update.base.BaseFragment
import com.ralranix.agri.v4.operation.device.update.device.model.AppBean
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType
import com.ralranix.agri.v4.operation.device.update.http.GetApi
import com.ralranix.agri.v4.operation.device.update.http.bean.UpdateReplyKt.throwInfo
import com.ralranix.agri.v4.operation.device.update.view.blocks.QUIRecyclerAdapter
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.LinkedList

class NewFMListFragment : BaseFragment() {
    /**
     * Created lazily on first access; dismiss reads it too, so onStop creates the dialog even if
     * no request ever ran.
     */
    val loadingDialog: LoadingDialog by lazy {
        DialogFactory2.instance.createLoadingDialog(
            uiHelper.getString(StringIds.device_update_action_install_prepare)
        )
    }

    /**
     * Mixed row models for the list: Int divider entries, UpdateNotice and SmallItem; the click
     * listener relies on adapter positions matching the indices here.
     */
    val datas: MutableList<Any> by lazy {
        LinkedList<Any>()
    }
    /**
     * Assigned in initRecycler; buildItems reads it, so calling buildItems first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: QUIRecyclerAdapter

    override fun getLayoutId(): Int = LayoutRes2.device_update_fragment_simple

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity?.setCancelable(true)
    }

    override fun onStop() {
        super.onStop()
        // Hides the loading dialog when the fragment stops so it does not stay on screen over a
        // stopped page.
        dismiss()
    }

    override fun initViews() {
        super.initViews()
        // Order matters: buildItems hands its rows to adapter, which initRecycler creates.
        initRecycler()
        buildItems()
    }

    /**
     * Adds one group as SmallItem rows and passes lastGroup into the rows it creates. group must
     * hold at least one entry, because group[0] is read; addMultiBindGroups skips empty groups
     * before calling.
     */
    fun addGroupItems(groupName: String, group: List<AppBean>, lastGroup: Boolean) {
        val allSize = group.size
        // Several entries, or a single special control entry, get a header row plus one row per
        // app; any other single entry collapses into one row showing the group name and version.
        if (allSize > 1 || group[0].isSpecialCtrlGroup()) {
            datas.add(
                SmallItem(
                    PosType.SMALL_MULTI,
                    ErrorMessages.getFwGroupName(groupName), "", false
                )
            )

            group.forEachIndexed { itemIndex, appBean ->
                val itemWithIndex = itemIndex + 1
                // For a group of three, rows 1 and 2 are SMALL_MULTI_CONTENT and row 3 is
                // SMALL_MULTI_CONTENT_END.
                val pos = if (itemWithIndex == allSize) {
                    PosType.SMALL_MULTI_CONTENT_END
                } else {
                    PosType.SMALL_MULTI_CONTENT
                }

                datas.add(
                    SmallItem(pos, appBean.name, getVersionText(appBean), lastGroup)
                )
            }
        } else {
            datas.add(
                SmallItem(
                    PosType.SMALL_SINGLE,
                    ErrorMessages.getFwGroupName(groupName),
                    getVersionText(group[0]),
                    lastGroup
                )
            )
        }
    }

    /**
     * Adds a block for a binding that has several groups: a divider, a header titled with the
     * bind-firmware string and tagged with bindName, then each non-empty group as small rows.
     * secondTag stays at its default here, so a tap on the header passes only bindName as a set
     * tag.
     */
    fun addMultiBindGroups(bindName: String, relations: Map<String, List<AppBean>>) {
        // 加一个分割线 大块
        datas.add(12)
        // 加一个分组标题 大块
        datas.add(
            UpdateNotice(
                PosType.MULTI_HEAD,
                uiHelper.getString(StringIds.device_update_bind_fm),
                "",
                -1,
                true,
                index = 1111,
                firstTag = bindName,
            )
        )

        val fmNames = relations.keys.toList()
        val fmSize = fmNames.size
        // Example: keys [a, b, c] with c empty give lastFmIndex 1, so b is the last group; if
        // every group is empty the result is -1 and no group rows are added.
        val lastFmIndex = fmNames.indexOfLast { !relations[it].isNullOrEmpty() }

        fmNames.forEachIndexed { fmCount, fmName ->
            val group = relations[fmName]
            if (group == null || group.isEmpty()) return@forEachIndexed
            // The last key whose group is not empty is marked last, so empty groups skipped above
            // do not leave the list without a last group.
            val isLastGroup = fmCount == lastFmIndex
            addGroupItems(fmName, group, isLastGroup)
        }
    }

    /**
     * Adds one group of a binding; a null or empty list adds nothing. Headers and single rows
     * carry index 1111 with both bindGroup and group as tags, so tapping them requests that group.
     */
    fun addFirmwareGroup(bindGroup: String, group: String, allAppBean: List<AppBean>?) {
        if (allAppBean.isNullOrEmpty()) {
            return
        }
        // && binds tighter than ||: several apps always get the multi layout, while a single
        // special control app does so only when debug is off. In debug mode that single app falls
        // through to a one-line row showing its own name.
        if (allAppBean.size > 1 || !UpdateFlags.debugEnabled && allAppBean[0].isSpecialCtrlGroup()) {
            // 加一个分割线 大块
            datas.add(12)
            // 加一个分组标题 大块
            datas.add(
                UpdateNotice(
                    PosType.MULTI_HEAD,
                    ErrorMessages.getFwGroupName(group),
                    "",
                    -1,
                    true,
                    firstTag = bindGroup,
                    secondTag = group,
                    index = 1111
                )
            )

            // Rows are numbered from 1 so addMultiItem can spot the last one by comparing with the
            // size.
            allAppBean.forEachIndexed { index, appBean ->
                addMultiItem(datas, allAppBean.size, index + 1, appBean)
            }
        } else {
            val appBean = allAppBean[0]
            // 加一个分割线 大块
            datas.add(12)
            // 简洁显示 简洁绑定 INDEX
            datas.add(
                UpdateNotice(
                    PosType.SINGLE,
                    if (UpdateFlags.debugEnabled) appBean.name else ErrorMessages.getFwGroupName(
                        group
                    ),
                    getVersionText(appBean),
                    clickable = true,
                    index = 1111,
                    firstTag = bindGroup,
                    secondTag = group
                )
            )
        }
    }

    /**
     * Rebuilds the whole list from scratch on each call: a tips title first, then the blocks for
     * every binding key that has groups.
     */
    fun buildItems() {
        datas.clear()
        datas.add(
            UpdateNotice(
                PosType.SINGLE_TITLE,
                uiHelper.getString(StringIds.device_update_new_fm_tips)
            )
        )
        // 空名称或带 "#_B_@" 的绑定排在最后
        device.secondaryProgress.appsByBindAndGroup.keys.sortedWith { o1: String, o2: String ->
            if (o1.isNullOrEmpty() || o1.contains("#_B_@")) {
                // Two marked or empty keys compare equal, and sortedWith is stable, so they keep
                // their map order; other keys sort by String.compareTo. Example: [b, x#_B_@, a]
                // becomes [a, b, x#_B_@].
                if (o2.isNullOrEmpty() || o2.contains("#_B_@")) 0 else 1
            } else if (o2.isNullOrEmpty() || o2.contains("#_B_@")) {
                -1
            } else {
                o1.compareTo(o2)
            }
        }.forEach {
            val relations = device.secondaryProgress.appsByBindAndGroup[it]
            // A binding with no groups adds no rows, not even a divider.
            if (relations.isNullOrEmpty()) return@forEach

            // Marked bindings and bindings with a single group show each group as its own block;
            // other bindings get one shared header and nested group rows.
            if (it.contains("#_B_@") || relations.size == 1) {
                // 一级绑定
                relations.keys.toList().forEach { group ->
                    val allAppBean = relations[group]
                    "打包显示: group: $group, ${allAppBean?.size}"
                    addFirmwareGroup(it, group, allAppBean)
                }
            } else {
                // 多级绑定，增加一个显示标题
                addMultiBindGroups(it, relations)
            }
        }

        // Hands the finished rows to the adapter; the click listener later looks rows up in datas
        // by the clicked position, so both must keep the same order.
        adapter.adapterData.setData(datas)

    }

    /**
     * Writes into the list passed as datas, which shadows the field of the same name. Example with
     * allSize 2: itemWithIndex 1 gives MULTI_MID and 2 gives MULTI_MID_LAST; with >= any larger
     * index also counts as last.
     */
    fun addMultiItem(
        datas: MutableList<Any>,
        allSize: Int,
        itemWithIndex: Int,
        appBean: AppBean
    ) {
        datas.add(
            if (itemWithIndex >= allSize) {
                UpdateNotice(
                    PosType.MULTI_MID_LAST, appBean.name, getVersionText(appBean)
                )
            } else {
                UpdateNotice(
                    PosType.MULTI_MID, appBean.name, getVersionText(appBean)
                )
            }
        )
    }

    /**
     * Picks the new-version or same-version text by asking device.primaryProgress.isNewerVersion
     * about the app, and formats it with the app's version.
     */
    fun getVersionText(it: AppBean): String {
        return if (device.primaryProgress.isNewerVersion(it)) {
            uiHelper.getFormattedString(
                StringIds.device_update_action_version_new, it.version
            )
        } else {
            uiHelper.getFormattedString(
                StringIds.device_update_action_version_same, it.version
            )
        }
    }

    /**
     * Registers one binder or delegate per row kind, wires taps and attaches the adapter to the
     * layout's recycler; the fragment's view must already exist, since the looked-up view is cast
     * to RecyclerView.
     */
    fun initRecycler() {
        adapter = QUIRecyclerAdapter(requireContext()).apply {
            binderAttacher
                .add(BlockPaddingBinder())
                .add(PanelMidDelegate())
                .add(PanelItemDelegate())
                .add(PanelMidLastDelegate())
                .add(PanelEndDelegate())
                .add(PanelEndMoreDelegate())
                .add(PanelHeadDelegate())
                .add(PanelTitleDelegate())
                .add(SmallItemDelegate())
                .add(SmallItemEndDelegate())
                .add(SmallHeadDelegate())
                .add(SmallHeadMultiDelegate())
        }
        adapter.setItemClickListener(object : QUIRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // Any exception while handling a tap is logged and dropped, so a bad position does
                // not crash the page.
                try {
                    val data = datas[position]
                    if (data is UpdateNotice) {
                        // Only rows tagged 1111 start a request; other UpdateNotice rows and all
                        // SmallItem rows ignore taps.
                        if (data.index == 1111) {
                            requestUpdateZip(data.firstTag, data.secondTag)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("DKL", "点击异常:${e.localizedMessage}", e)
                }
            }
        })

        (view?.findViewById<View>(IdResources.fragment_recycler_list) as RecyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        (view?.findViewById<View>(IdResources.fragment_recycler_list) as RecyclerView).adapter =
            adapter
    }


    /**
     * Asks the server for the update file of binding bName and group gName, then switches to the
     * update screen. The task body does the blocking work; the error and success actions both
     * return early when isFragmentGone is true, and otherwise hide the loading dialog.
     */
    fun requestUpdateZip(bName: String?, gName: String?) {
        // Closes any dialog left from an earlier tap before showing it again.
        loadingDialog.dialog?.dismiss()
        loadingDialog.show(childFragmentManager)
        Tasks.newTask {
            // Waits two seconds before building the request.
            Thread.sleep(2000L)

            val bindFmList = device.secondaryProgress.buildBindGroupUpdate(bName, gName)

            // execute() blocks until the reply arrives; GetApi.instance must be set, since !!
            // throws a NullPointerException otherwise.
            val response = GetApi.instance!!.updateApi.requestUpdateFileUrl(
                GetApi.headers,
                bindFmList.toJsonString().toRequestBody()
            ).execute()
            if (response.isSuccessful) {
                val data = response.body()
                if (null != data) {
                    // throwInfo receives the reply when the body reports failure; if it returns,
                    // the code goes on to read data.
                    if (!data.isSuccess()) {
                        throwInfo(data, uiHelper)
                    }

                    val fileUrl = data.data
                    if (null != fileUrl) {
                        // With a URL, the device config is loaded from it, then the chosen names
                        // and the JSON of secondaryProgress and deviceConfig are saved in
                        // kvStorage under fixed keys.
                        device.deviceConfig.loadFrom(fileUrl)
                        kvStorage.putString("update_last_bind", bName)
                        kvStorage.putString("update_last_group", gName)
                        val deviceAllAppsJson = GsonHelper.gson.toJson(device.secondaryProgress)
                        kvStorage.putString(
                            "update_data", deviceAllAppsJson
                        )
                        val json = GsonHelper.gson.toJson(device.deviceConfig)
                        kvStorage.putString("update_file_info", json)
                        Log.d("DKL", "initView: json = " + device.deviceConfig)
                    } else {
                        throw Exception(uiHelper.getString(StringIds.device_update_action_req_empty_error))
                    }
                } else {
                    throw Exception(uiHelper.getString(StringIds.device_update_action_req_empty_error))
                }
            } else {
                // A reply outside the 2xx range throws with the response code formatted into the
                // error string.
                throw Exception(
                    uiHelper.getFormattedString(
                        StringIds.device_update_action_req_empty_error, response.code()
                    )
                )
            }
        }.setErrorAction {
            if (isFragmentGone()) return@setErrorAction
            dismiss()
            printStackTrace()
            // Shows the exception's message as a toast only when it has one.
            message?.let { m ->
                kit.showShortToast(m)
            }
        }.setSuccessAction {
            if (isFragmentGone()) return@setSuccessAction
            dismiss()
            // ACS2 devices get MainACS2UpdateFragment; every other device gets MainUpdateFragment.
            if (device.isAcs2()) {
                fKit.replace(IdResources.update_content, MainACS2UpdateFragment(), 0, 0)
            } else {
                fKit.replace(IdResources.update_content, MainUpdateFragment(), 0, 0)
            }
        }.start()
    }

    /**
     * Dismisses only a visible dialog, so calling it before any show changes nothing beyond
     * creating the lazy dialog.
     */
    fun dismiss() {
        if (loadingDialog.isVisible()) {
            loadingDialog.dismiss()
        }
    }

    companion object
}
