/*
 * Shows the teams loaded by the view model, lets the user pick one, and after a confirm dialog
 * shares the land guids from the fragment arguments with that team. onViewCreated reads the
 * arguments, sets up the list and starts loading teams. Tapping a row stores selectedTeam and
 * enables the OK button. OK leads to confirmShare, then share, which goes either to the batch path
 * with a progress dialog or to the single path with a loading indicator. Each request returns
 * LiveData whose LoadStatus values go to a matching on…Status handler.
 */
package com.ralranix.agri.v4.land.personal.ui.land.share

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.widget.selection.ItemEventListener
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import f.n.b.c.b.a.feedback.Toaster
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.model.Status
import com.ralranix.agri.v4.land.common.ui.HDMap.share.SharedAccountConfirmDialog
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogProgress
import com.ralranix.agri.v4.land.personal.net.model.TeamBean

class LandShareToTeamFragment : SurveyBaseFragment() {

    /**
     * Assigned in onCreate, so it is ready before onViewCreated starts observing.
     */
    private lateinit var vm: LandShareToTeamViewModel

    /**
     * Set in onViewCreated; share clicks can only arrive after that, so reading it there is always
     * after initialisation.
     */
    private lateinit var guids: ArrayList<String>
    private var isBatch: Boolean = false
    private val adapter = TeamAdapter()
    /**
     * Stays null until a row is tapped, and onShareClick does nothing while it is null.
     */
    private var selectedTeam: TeamBean? = null

    override fun getLayoutId(): Int {
        return R.layout.survey_fragment_land_share_to_team
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this).get(LandShareToTeamViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "guids" key becomes an empty list, which share later treats as nothing to
        // send.
        guids = requireArguments().getStringArrayList("guids") ?: arrayListOf()
        // getBoolean returns false when the key is absent, so a missing flag means the
        // single-share path.
        isBatch = requireArguments().getBoolean("isBatch")
        requireView().findViewById<RecyclerView>(R.id.rv_teams).addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                1,
                R.color.survey_color_1A000000,
                false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rv_teams).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_teams).addOnItemTouchListener(
            OnSimpleItemTouchListener(
                requireContext(),
                object : ItemEventListener {
                    override fun onItemPressed(view: View, position: Int) {
                    }

                    override fun onItemClick(view: View, position: Int) {
                        // A null item returns before any selection or button change, so such a tap
                        // leaves the state as it was.
                        selectedTeam = adapter.getItem(position) ?: return
                        adapter.bindHelper.setSelected(position, true)
                        // Rebinds every row so each radio icon is redrawn from bindHelper's
                        // selection state.
                        adapter.notifyDataSetChanged()
                        requireView().findViewById<AppCompatButton>(R.id.team_ok_share).isEnabled = true
                    }

                    override fun onItemLongClick(view: View, position: Int): Boolean {
                        return false
                    }

                })
        )
        requireView().findViewById<AppCompatButton>(R.id.team_ok_share).setOnClickListener(this::onShareClick)
        observeTeams()
    }

    private fun onShareClick(v: View) {
        val team = selectedTeam ?: return
        confirmShare(team)
    }

    /**
     * During LOADING, data carries the current count. For example, with total 5 and data 3 the
     * label reads "3/5" and the bar sits at 3 of max 5. A null count is ignored.
     */
    private fun onBatchShareStatus(dialog: DialogProgress, total: Int, it: LoadStatus<*>) {
        when (it.status) {
            Status.LOADING -> {
                val index = it.data as Int? ?: return
                dialog.setLabelTxt("$index/$total")
                dialog.setProgress(index)
            }
            Status.ERROR -> {
                dialog.dismiss()
                ErrorMessageHelper.handleError(requireContext(), it.err)
            }
            Status.SUCCESS -> {
                dialog.dismiss()
                Toaster.show(getString(R.string.survey_Str_share_success))
            }
        }
    }


    private fun onSingleShareStatus(it: LoadStatus<*>) {
        when (it.status) {
            Status.LOADING -> {
                showLoading(getString(R.string.survey_str_sharing))
            }
            Status.ERROR -> {
                dismissLoading()
                ErrorMessageHelper.handleError(requireContext(), it.err)
            }
            Status.SUCCESS -> {
                dismissLoading()
                Toaster.show(getString(R.string.survey_Str_share_success))
            }
        }
    }

    private fun onTeamListStatus(it: LoadStatus<*>) {
        when (it.status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.ERROR -> {
                dismissLoading()
                ErrorMessageHelper.handleError(requireContext(), it.err)
            }
            Status.SUCCESS -> {
                dismissLoading()
                // Null data returns without touching the adapter, so the current list stays on
                // screen.
                adapter.setData(it.data as List<TeamBean>? ?: return)
            }
        }
    }

    private fun shareBatch(
        guids: ArrayList<String>,
        teamId: String
    ) {
        // The same total sets the progress maximum and the label denominator, so the label and the
        // bar stay in step.
        val total = guids.size
        val dialog = DialogProgress()
        dialog.setTitle(getString(R.string.survey_str_sharing))
        dialog.setMaxProgress(total)
        dialog.setProgress(0)
        dialog.setLabelTxt("0/$total")
        // Shown before observing, so the first LOADING update can move a dialog that is already on
        // screen.
        dialog.show(childFragmentManager, DialogProgress::class.java.simpleName)
        // Each share creates a new LiveData and observer tied to the view lifecycle, so updates
        // stop once the view is destroyed.
        vm.shareBatch(guids, teamId).observe(viewLifecycleOwner) {
            onBatchShareStatus(dialog, total, it)
        }
    }

    private fun shareSingle(
        guids: String,
        teamId: String
    ) {
        vm.shareSingle(guids, teamId).observe(viewLifecycleOwner) {
            onSingleShareStatus(it)
        }
    }

    private fun confirmShare(team: TeamBean) {
        val total = guids.size
        // The batch title passes the guid count as a format argument. For example, three guids
        // give the message formatted with 3.
        val title = if (isBatch) {
            getString(R.string.survey_str_land_share_to_team_confirm_msg, total)
        } else {
            getString(R.string.survey_str_land_to_team)
        }
        SharedAccountConfirmDialog.Builder()
            .setTitle(title)
            .setNikeName(team.orgName)
            .setPlaceholderIcon(R.drawable.icon_explain_folder)
            .setOnOkClickListener {
                // Sharing starts only from the dialog's OK callback, using the id of the team
                // captured when the dialog was built.
                share(team.id)
            }
            .build(childFragmentManager)
    }

    private fun share(
        teamId: String
    ) {
        // With no guids there is no request and no dialog or loading indicator.
        if (guids.isEmpty()) {
            return
        }
        if (isBatch) {
            shareBatch(guids, teamId)
        } else {
            // A single share only sends the first guid
            shareSingle(guids.first(), teamId)
        }
    }

    private fun observeTeams() {
        vm.loadTeam().observe(viewLifecycleOwner) {
            onTeamListStatus(it)
        }
    }

    companion object {
        /**
         * This is the way to supply "guids" and "isBatch", because onViewCreated calls
         * requireArguments, which throws when no arguments were set.
         */
        fun newInstance(
            guids: ArrayList<String>,
            isBatch: Boolean
        ): LandShareToTeamFragment {
            return LandShareToTeamFragment().apply {
                val args = Bundle().apply {
                    putStringArrayList("guids", guids)
                    putBoolean("isBatch", isBatch)
                }
                arguments = args
            }
        }
    }

    /**
     * Binds each team to a text row whose end-side drawable shows a selected or unselected radio
     * icon.
     */
    private class TeamAdapter : XAdapter<TeamBean, RVHolder>(
        R.layout.survey_fragment_land_share_to_team_item
    ) {

        override fun onBindItem(holder: RVHolder, position: Int, item: TeamBean?) {
            val i = item ?: return
            // Rows whose container is not an AppCompatTextView are left unbound.
            val v = holder.container as? AppCompatTextView ?: return
            v.text = i.orgName
            // Only the end slot gets a drawable, and the relative form places it on the left in
            // right-to-left layouts.
            v.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0,
                if (bindHelper.isSelected(position)) {
                    R.drawable.dataentry_option_radio_selected
                } else {
                    R.drawable.dataentry_option_radio_notselected
                }, 0
            )
        }
    }
}
