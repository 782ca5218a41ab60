/*
 * The order in onViewCreated matters to subclasses. On a first creation, initView still sees
 * viewModel as null, while initData sees it set whenever providerVMClass returns a class. The view
 * model lives in this fragment's own store and observes the fragment's lifecycle until onDestroy
 * removes it. One TipDialog is created on first use and reused for every loading tip, and
 * onDestroyView dismisses it.
 */
package com.ralranix.agri.v4.team.records.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.core.AppMessenger
import app.core.contract.MessageSink
import com.ralranix.agri.v4.records.widget.dialog.TipDialog
import com.ralranix.agri.v4.team.records.ui.activity.TeamReportWebViewActivity
import com.ralranix.agri.v4.traffic.base.TrafficViewModelFactory
import team.records.calendar.LogMessage

/**
 * Team records page base, as RecordsBaseFragment is for personal records: inflates getLayoutId,
 * builds the view model of providerVMClass, runs initView then initData, reports visibility (also on
 * hide/show), shows the loading tip while the view model's loadState is tagged, and navigates in the
 * team records graph.
 */
abstract class TeamRecordBaseFragment<VM : TeamRecordBaseViewModel> : Fragment() {
    /**
     * Stays null when providerVMClass returns null, and before the first onViewCreated.
     */
    var viewModel: VM? = null
    private var tipDialog: TipDialog? = null

    /** Short messages (toasts) of the page; null once detached. */
    val loadingDialog: MessageSink? get() = context?.let { AppMessenger(it) }

    abstract fun providerVMClass(): Class<VM>?

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun initData() {}
    open fun initView(view: View) {}
    open fun onViewInvisible() {}
    open fun onViewVisible() {}

    /**
     * A layout id of 0 or less gives no view, so onViewCreated and the initView and initData hooks
     * never run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (getLayoutId() > 0) inflater.inflate(getLayoutId(), container, false) else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        providerVMClass()?.let {
            // The fragment's own store keeps one instance, so a recreated view gets the same view
            // model back.
            viewModel = ViewModelProvider(viewModelStore, TrafficViewModelFactory())[it]
            lifecycle.addObserver(viewModel!!)
        }
        initData()
    }

    override fun onResume() {
        super.onResume()
        onViewVisible()
    }

    override fun onPause() {
        super.onPause()
        onViewInvisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding and showing a fragment does not pass through onPause or onResume, so this pair
        // covers those transitions.
        if (hidden) onViewInvisible() else onViewVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideTipDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.let { lifecycle.removeObserver(it) }
    }

    fun showTipDialog(tipWord: String) {
        // The first tip word is built into the new dialog; later calls reuse the same dialog and
        // only change its word.
        if (tipDialog == null) {
            tipDialog = TipDialog.Builder(requireContext()).setLoadingType(1).withTipWord(tipWord).show()
        }
        tipDialog?.updateTipWord(tipWord)
        tipDialog?.show()
    }

    fun hideTipDialog() {
        // The dialog is kept after dismissal rather than cleared, so its text is emptied to leave
        // no old word for the next show.
        tipDialog?.builder?.setTipText("")
        tipDialog?.dismiss()
    }

    fun initLoadingData() {
        // Bound to the view's lifecycle, so it must be called once the view exists, such as from
        // initView or initData; any other message type leaves the dialog as it is.
        viewModel?.loadState?.observe(viewLifecycleOwner) {
            when (it) {
                is LogMessage.TaggedMessage -> showTipDialog(it.message)
                is LogMessage.PlainMessage, is LogMessage.CodedMessage -> hideTipDialog()
                else -> {}
            }
        }
    }

    fun openReport(groupGeoId: Long, landName: String, startTime: Long, endTime: Long, projectType: Int) {
        TeamReportWebViewActivity.start(requireContext(), groupGeoId, landName, startTime, endTime, projectType, false)
    }

    fun startNavigateNoOptions(destinationId: Int, args: Bundle?) {
        // Needs this fragment to sit inside a NavHostFragment; findNavController throws otherwise.
        NavHostFragment.findNavController(this).navigate(destinationId, args)
    }
}
