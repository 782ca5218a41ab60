/*
 * Lists teams in a RecyclerView and marks one as selected. setData fills the rows, and
 * setSelectItem records which team id gets the check mark. onBindViewHolder compares each row's id
 * with that stored id and forwards taps to the lambda set with setOnClickItem.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.join.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.user.ui.fragment.team.model.ITeam

/**
 * The teams the user can switch to; the selected one (matched by team id) shows a check mark.
 */
class TeamListAdapter : RecyclerView.Adapter<TeamListAdapter.TeamViewHolder>() {
    private val teams = ArrayList<ITeam>()
    private var selectId: String? = null
    private var onClickItem: ((ITeam, Int) -> Unit)? = null

    fun setData(list: List<ITeam>) {
        teams.clear()
        teams.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Only stores the id. Rows already on screen show the new mark when they are next bound, for
     * example after setData.
     */
    fun setSelectItem(team: ITeam) {
        selectId = team.teamId
    }

    fun setOnClickItem(listener: (ITeam, Int) -> Unit) {
        onClickItem = listener
    }

    override fun getItemCount() = teams.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TeamViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.user_view_team_item, parent, false)
    )

    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {
        val team = teams[position]
        holder.name.text = team.teamName
        // Before any selection is set, selectId is null and no row matches, because teamId cannot
        // be null. INVISIBLE keeps the mark's space, so names stay aligned.
        holder.check.visibility = if (team.teamId == selectId) View.VISIBLE else View.INVISIBLE
        // The lambda gets the team and the row's position at the moment of the tap.
        holder.itemView.setOnClickListener { onClickItem?.invoke(team, holder.bindingAdapterPosition) }
    }

    class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_team_name)
        val check: ImageView = view.findViewById(R.id.iv_check)
    }
}
