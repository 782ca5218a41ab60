/*
 * Shows the given members in a bottom sheet list and turns a tap on one into a filter choice.
 * Tapping a member writes it as JSON to the shared records filter store's recordsAllMember value,
 * runs the optional dismiss callback, then closes the sheet.
 */
package com.ralranix.agri.v4.team.records.widget.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordsAllMember
import team.records.state.RecordsFilterStore.INSTANCE as RecordsFilterStore
import com.ralranix.agri.v4.team.records.ui.fragment.adapter.TeamMemberAdapter
import com.ralranix.support.basecompat.app.BaseSheet

class TeamRecordsMemberDialog(private val members: List<TeamRecordsAllMember>) :
    BaseSheet() {
    private var adapter: TeamMemberAdapter? = null
    /**
     * Called only when a member is picked. Closing with the icon dismisses without calling it, so
     * set it before the sheet is shown.
     */
    private var dismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        showAnim(true)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.team_records_member_sheet_dialog)
    }


    override fun onViewCreated(dialogView: View, bundle: Bundle?) {
        view?.setBackgroundColor(Color.TRANSPARENT)
        setupViews()
    }

    fun setDismissCallback(onDismiss: (() -> Unit)?) {
        this.dismissCallback = onDismiss
    }


    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Needs the sheet's view to exist, so it runs from onViewCreated, where the close icon and the
     * list are looked up.
     */
    private fun setupViews() {
        view?.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            onCloseClick(it)
        }
        view?.findViewById<RecyclerView>(R.id.rv_view)!!.layoutManager =
            LinearLayoutManager(context)
        adapter = TeamMemberAdapter()
        view?.findViewById<RecyclerView>(R.id.rv_view)!!.adapter = adapter
        adapter?.setData(members)
        adapter?.setItemClickListener {
            // Hand the chosen member to the records filter as JSON
            RecordsFilterStore.recordsAllMember.value = Gson().toJson(it)
            // Runs after the store is updated, so the caller can read the new choice.
            dismissCallback?.invoke()
            dismiss()
        }
    }
}
