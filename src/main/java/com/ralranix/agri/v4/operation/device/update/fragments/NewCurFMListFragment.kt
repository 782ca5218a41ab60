/*
 * Shows the firmware modules of device.primaryProgress as a list, one block per group in
 * appsByGroup. rebuildList turns each group into rows: a one-module group gets one SINGLE row, and
 * a larger group gets a head row and then module rows. Unless expanded is set, a group longer than
 * collapseThreshold is cut short and ends with a "more" row. setupRecyclerView must run before
 * rebuildList, because it creates the lateinit adapter. Tapping a "more" row expands every group
 * at once, and they stay expanded for this fragment instance.
 */
package com.ralranix.agri.v4.operation.device.update.fragments

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.device.update.base.BaseFragment
import com.ralranix.agri.v4.operation.device.update.device.model.IFirmwareItem
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType
import app.update.state.ErrorMessages
import app.update.notice.BlockPaddingBinder
import app.update.notice.PanelEndDelegate
import app.update.notice.PanelEndMoreDelegate
import app.update.notice.PanelHeadDelegate
import app.update.notice.PanelItemDelegate
import app.update.notice.PanelMidDelegate
import app.update.notice.PanelMidLastDelegate
import app.update.notice.UpdateNotice
import com.ralranix.agri.v4.operation.device.update.view.blocks.QUIRecyclerAdapter
import java.util.LinkedList

/**
 * 升级页面-当前模块列表
 */
internal class NewCurFMListFragment : BaseFragment(){
    private val maskColor= Color.parseColor("#60000000")
    private var expanded: Boolean = false

    private lateinit var adapter: QUIRecyclerAdapter

    /**
     * A group is folded only when it has more modules than this. With 6, a group of 7 is folded
     * and a group of 6 is shown in full.
     */
    private var collapseThreshold = 6 // 当模块数量超过此值时折叠

    private val datas:MutableList<Any> by lazy {
        LinkedList()
    }

    override fun getLayoutId(): Int = R.layout.device_update_fragment_simple

    override fun initViews() {
        super.initViews()
        setupRecyclerView()
        rebuildList()
    }

    /**
     * index is 1-based. Rows below threshold become MID, the row at threshold becomes MID_LAST
     * followed by a MORE row, and later rows are dropped. With threshold 6 and 9 apps, rows 1–5
     * are MID, row 6 is MID_LAST plus MORE, and rows 7–9 are not added.
     */
    private fun addMultiRowOrMore(list:MutableList<Any>, threshold:Int, index: Int, appBean:IFirmwareItem){
        if(index>threshold) return
        if (index>=threshold) {
            list.add(UpdateNotice(PosType.MULTI_MID_LAST, appBean.name, appBean.version, maskColor))
            list.add(UpdateNotice(PosType.MULTI_MORE, uiHelper.getString(R.string.device_update_action_more)))
            return
        }
        list.add(UpdateNotice(PosType.MULTI_MID, appBean.name, appBean.version, maskColor))
    }

    /**
     * index is 1-based, so only the row whose index equals size (the last module) gets MID_LAST.
     */
    private fun addMultiRow(list:MutableList<Any>, size:Int, index: Int, appBean:IFirmwareItem){
        if (index>=size)
            list.add(UpdateNotice(PosType.MULTI_MID_LAST, appBean.name, appBean.version, maskColor))
        else list.add(UpdateNotice(PosType.MULTI_MID, appBean.name, appBean.version, maskColor))
    }

    private fun rebuildList(){
        val fm = device.primaryProgress

        // datas is reused, so it is cleared before each rebuild; otherwise expanding would append
        // a second copy of every group.
        datas.clear()

        for (appKey in fm.appsByGroup.keys.toList()) {
            val apps = fm.appsByGroup[appKey]
            if (apps.isNullOrEmpty()) continue

            val appC = "$appKey- size: ${apps.size}"
            if (apps.size > 1) {  // 如果模块的数量大于1
                // An Int entry precedes each group's rows.
                datas.add(12)
                datas.add(UpdateNotice(PosType.MULTI_HEAD, ErrorMessages.instance.getFwGroupName(appKey)))
                if (expanded.not() && apps.size > collapseThreshold) {
                    apps.forEachIndexed { index, appBean ->
                        addMultiRowOrMore(datas, collapseThreshold, index+1,  appBean)
                    }
                }else{
                    apps.forEachIndexed { index, appBean ->
                        addMultiRow(datas, apps.size, index+1, appBean)
                    }
                }
            }else{
                //单行时不考虑折叠
                datas.add(12)
                // A single module is labelled with its group name rather than its own name, and
                // shows the version of its only entry.
                datas.add(UpdateNotice(PosType.SINGLE, ErrorMessages.instance.getFwGroupName(appKey), apps[0].version, maskColor))
            }
        }
        // The adapter shows exactly what datas holds, so click positions index straight into
        // datas.
        adapter.adapterData.setData(datas)
    }




    private fun setupRecyclerView(){
        adapter = QUIRecyclerAdapter(requireContext()).apply {
            binderAttacher
                .add(BlockPaddingBinder())
                .add(PanelHeadDelegate())
                .add(PanelMidDelegate())
                .add(PanelMidLastDelegate())
                .add(PanelEndDelegate())
                .add(PanelEndMoreDelegate())
                .add(PanelItemDelegate())
        }.apply {
            setItemClickListener(object:QUIRecyclerAdapter.OnItemClickListener{
                override fun onItemClick(pos: Int, view: View) {
                    // pos refers to the current datas, which holds the same rows the adapter is
                    // showing.
                    val type = datas[pos]
                    if (type is UpdateNotice && type.posType==PosType.MULTI_MORE){
                        expanded = true
                        rebuildList()
                    }
                }
            })
        }

        (view?.findViewById<View>(R.id.fragment_recycler_list) as RecyclerView)
            .layoutManager =
            LinearLayoutManager(requireContext())
        (view?.findViewById<View>(R.id.fragment_recycler_list) as RecyclerView)
            .adapter =
            adapter
    }

}
