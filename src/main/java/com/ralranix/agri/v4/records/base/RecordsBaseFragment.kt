/*
 * Base fragment that inflates the subclass layout, then on view creation runs initView, builds and
 * registers the view model, and runs initData, in that order. Resume, pause, hide and show are all
 * routed into the onViewVisible and onViewInvisible hooks. One tip dialog is built on first use
 * and then shown or hidden from the view model's loadState once initLoadingData is called. It is
 * cleared again when the view is destroyed. intentToReport fetches share parameters off the main
 * thread and opens the report page, while ReportErrorHandler dismisses the dialog and shows a
 * toast on failure.
 */
package com.ralranix.agri.v4.records.base

import android.content.Intent
import com.ralranix.agri.v4.traffic.base.TrafficViewModelFactory as RecordsViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ralranix.agri.operation.R
import app.records.model.ResultMessage
import app.network.ApiProvider
import com.ralranix.agri.v4.records.network.bean.report.ReportQueryBean
import net.quavotia.ErrorConverter
import com.ralranix.agri.v4.records.ui.activity.ReportWebViewActivity
import app.util.NetworkUtil
import com.ralranix.agri.v4.records.widget.dialog.TipDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class RecordsBaseFragment<VM : RecordsBaseViewModel> : Fragment() {
    var viewModel: VM? = null

    private var tipDialog: TipDialog? = null
    private val delayMillis = 200L

    /**
     * Returning null skips view model creation, so viewModel stays null and every viewModel-based
     * step does nothing.
     */
    abstract fun providerVMClass(): Class<VM>?

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun initData() {}
    open fun initView(view: View) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A non-positive layout id yields no view, and in that case onViewCreated, and with it
        // initView, initVM and initData, is not called.
        return if (getLayoutId() > 0) {
            inflater.inflate(getLayoutId(), container, false)
        } else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // initView runs before the view model exists, so it must not use viewModel; initData runs
        // after it and can.
        initVM()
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

    /**
     * Show and hide transactions do not pass through onResume or onPause, so the visibility hooks
     * are fired from here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onViewInvisible()
        } else {
            onViewVisible()
        }
    }

    open fun onViewInvisible() {}
    open fun onViewVisible() {}

    fun initVM() {
        providerVMClass()?.let {
            // Binding to this fragment's own viewModelStore scopes the instance to this fragment
            // rather than to its activity.
            viewModel = ViewModelProvider(
                viewModelStore,
                RecordsViewModelFactory()
            )[it]
            // The view model then receives this fragment's lifecycle events until onDestroy
            // removes it.
            lifecycle.addObserver(viewModel!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.let {
            lifecycle.removeObserver(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideTipDialog()
        viewModel?.let {
            // The observers were registered with the fragment itself as owner, which outlives its
            // view, so they are removed by hand. The value is then reset so that a later observer
            // receives an empty message instead of the last loading state.
            it.loadState.removeObservers(this)
            it.loadState.value = ResultMessage.SimpleMessage("")
        }
        onViewDestroyed()
    }

    open fun onViewDestroyed() {}

    fun showTipDialog(tipWord: String) {
        // The dialog is created once and reused; later calls only update its word and show it
        // again.
        if (tipDialog == null) {
            tipDialog = TipDialog.Builder(requireContext())
                .setLoadingType(1)
                .withTipWord(tipWord)
                .show()
        }
        tipDialog?.updateTipWord(tipWord)
        tipDialog?.show()
    }

    fun hideTipDialog() {
        tipDialog?.builder?.setTipText("")
        // The instance is kept after dismissal, so showTipDialog can reuse it.
        tipDialog?.dismiss()
    }

    fun initLoadingData() {
        // Call this only after initVM, because before that viewModel is null and nothing is
        // observed. Tagged messages show the dialog with their text, plain and coded messages hide
        // it, and other kinds change nothing.
        viewModel?.loadState?.observe(this) { result ->
            result?.also { stateMessage ->
                LogUtils.d(stateMessage.toString())
                when (stateMessage) {
                    is ResultMessage.TaggedMessage -> {
                        showTipDialog(stateMessage.message)
                    }
                    is ResultMessage.PlainMessage -> {
                        hideTipDialog()
                    }
                    is ResultMessage.CodedMessage -> {
                        hideTipDialog()
                    }
                }
            }
        }
    }

    fun startNavigateNoOptions(destinationId: Int, args: Bundle?) {
        RecordsNavHostFragment.findNavController(this)
            .navigate(destinationId, args)
    }

    fun intentToReport(recordGuid: String, landName: String, startTime: Long) {
        val tip = requireContext()
        // This dialog is separate from tipDialog and belongs to this one request.
        val dialog = TipDialog.Builder(tip)
            .setLoadingType(1)
            .withTipWord(requireActivity().getString(R.string.mine_record_query_report_load))
            .show()
        // The handler is keyed with CoroutineExceptionHandler's own key, so exceptions thrown in
        // this launch, including the no-network one, reach handleException.
        lifecycleScope.launch(ReportErrorHandler(CoroutineExceptionHandler, dialog, this@RecordsBaseFragment)) {
            dialog.show()
            if (!NetworkUtil.isNetworkConnected(requireContext())) {
                throw RuntimeException(requireActivity().getString(R.string.mine_record_no_network))
            }
            // The request runs on Dispatchers.Default, and the block after it resumes on the
            // dispatcher of lifecycleScope.
            withContext(Dispatchers.Default) {
                ApiProvider.instance.getWorkApi()
                    .postShareParams(ReportQueryBean(true, recordGuid))
            }.run {
                dialog.dismiss()
                // Only status 200 with non-null data opens the report page; any other response
                // shows the error toast.
                if (status == 200 && data != null) {
                    startActivity(Intent(requireActivity(), ReportWebViewActivity::class.java)
                        .apply {
                            putExtra("RECORD_GUID", recordGuid)
                            putExtra("LAND_NAME", landName)
                            putExtra("START_TIME", startTime)
                            putExtra("SHARED_GUID", this@run.data?.share_guid ?: "")
                        })
                } else {
                    ToastUtils.showShort(requireActivity().getString(R.string.mine_record_query_report_error))
                }
            }
        }.invokeOnCompletion { dialog.dismiss() }
    }

    // Closes the report loading dialog and shows the failure reason.
    class ReportErrorHandler(
        key: CoroutineContext.Key<*>,
        private val dialog: TipDialog,
        private val fragment: RecordsBaseFragment<*>
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The message of the converted failure is appended to the localized report error text.
            val e = ErrorConverter.INSTANCE.toFailure(exception, "")
            dialog.dismiss()
            ToastUtils.showShort(fragment.requireActivity()
                .getString(R.string.mine_record_query_report_error) + e.message)
        }
    }
}
