/*
 * Lets the signed-in user share a work's "dom" and "pointCloud" layers with another account found
 * by phone number. The work's uuid and workName come from the arguments bundle, and the user's
 * guid comes from the session; onViewCreated reads the uuid and guid before installing the click
 * listeners that use them. Tapping the button runs checkPhone. It first asks for the user's share
 * records in state "start" for this uuid, and if any exist it shows a dialog instead of searching.
 * Otherwise it looks up the phone and, once the user confirms, attemptShare sends the share
 * request and opens the records screen.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap.share

import android.os.Bundle
import android.view.View
import com.ralranix.account.data.SearchAccountBean
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.net.model.Page
import com.ralranix.agri.v4.land.common.net.model.ReqShareBody
import com.ralranix.agri.v4.land.common.net.model.ReqShareRecordBody
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogTipsWithOperation
import app.account.auth.AuthApiProvider
import app.account.session.SessionManager2
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import f.n.b.c.b.a.feedback.Toaster
import com.ralranix.agri.operation.R
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The no-arg constructor is public so the framework can recreate the fragment. Create instances
 * with newInstance, which always sets the arguments bundle that requireArguments() reads later.
 */
class HDMapSharedAccountFragment : SurveyBaseFragment() {
    /**
     * Each getter calls findViewById again on every access through requireView(), so these work
     * only while the fragment's view exists.
     */
    private val et_phone: android.widget.EditText get() = requireView().findViewById(R.id.et_phone)
    private val topBar_title: android.widget.TextView get() = requireView().findViewById(R.id.topBar_title)
    private val topBar_back: View get() = requireView().findViewById(R.id.topBar_back)
    private val topBar_left_btn: android.widget.Button get() = requireView().findViewById(R.id.topBar_left_btn)
    private val topBar_right_txt: android.widget.TextView get() = requireView().findViewById(R.id.topBar_right_txt)
    private val share_btn_ok: View get() = requireView().findViewById(R.id.share_btn_ok)

    companion object {
        // The bundle is stored as-is; onViewCreated reads "uuid" from it and attemptShare reads
        // "workName".
        fun newInstance(bundle: Bundle): HDMapSharedAccountFragment = HDMapSharedAccountFragment().apply {
            this.arguments = bundle
        }
    }

    /**
     * Both fields are assigned in onViewCreated, before any listener that reads them can fire;
     * reading either one earlier throws an uninitialized-property exception.
     */
    private lateinit var uuid: String
    private lateinit var mGuid: String

    override fun getLayoutId(): Int = R.layout.survey_high_layer_share_account

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A bundle without "uuid" gives an empty string rather than throwing.
        uuid = requireArguments().getString("uuid", "")
        mGuid = SessionManager2.getInstance().user.guid
        topBar_title.setText(R.string.survey_str_hdmap_share)
        topBar_back.visibility = View.GONE
        topBar_left_btn.visibility = View.VISIBLE
        topBar_left_btn.setText(R.string.survey_str_cancel)
        topBar_left_btn.setOnClickListener {
            requireActivity().finish()
        }
        topBar_right_txt.visibility = View.VISIBLE
        topBar_right_txt.setText(R.string.survey_str_share_record)
        topBar_right_txt.setOnClickListener {
            openShareRecords()
        }
        // The entered number is formatted with spaces
        et_phone.doAfterTextChanged {
            // For example, 11 digits shown as "138 0013 8000" are 13 characters with the spaces,
            // which enables the button. A null editable gives null, which is not 13, so the button
            // is disabled.
            share_btn_ok.isEnabled = it?.length == 13
        }
        share_btn_ok.setOnClickListener {
            checkPhone()
        }
    }

    private fun checkPhone() {
        // Removing every space turns the 13-character display back into the digits alone before
        // the search.
        val phone = et_phone.text.toString()
                .replace(" ", "")
                .trim()
        showLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // withContext suspends until the IO block finishes, so these flags are fully set
                // before the Main-thread code below reads them.
                var isSharing = false
                var target: SearchAccountBean? = null
                withContext(Dispatchers.IO) {
                    // A running share task blocks starting a new one
                    val shareRecordResult = Cloud.XGIS.pageShareRecords(
                            ReqShareRecordBody(
                                    Page(),
                                    "start",
                                    mGuid,
                                    uuid
                            )
                    ).execute().body()
                    // Any non-empty page of started records counts as a running share, and the
                    // phone search is then skipped.
                    if (shareRecordResult?.data != null && !shareRecordResult.data.records.isEmpty()) {
                        isSharing = true
                    } else {
                        target = AuthApiProvider.get().searchByPhone(phone).execute().body()?.data
                    }
                }
                // The loader is hidden here, before branching, so each of the three outcomes below
                // runs with it closed.
                dismissLoading()
                if (isSharing) {
                    showSharingTaskDialog()
                    return@launch
                }
                // A missing body, null data or an account without a guid all lead to the same
                // "account none" toast.
                if (target == null || target!!.guid == null) {
                    Toaster.showToast(getString(R.string.survey_str_account_none))
                    return@launch
                }
                showConfirmDialog(target!!)
            } catch (e: Exception) {
                // requireContext() throws once the fragment is detached, which can happen while
                // the request is still running.
                if (isAdded) {
                    ErrorMessageHelper.handleError(requireContext(), e)
                }
                dismissLoading()
            }
        }
    }

    private fun openShareRecords() {
        // The records fragment replaces the content of fl_root in the host activity and is added
        // to the back stack, so pressing back returns to this screen.
        requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fl_root, HDMapShareRecordsFragment.FACTORY.create(uuid), null)
                .addToBackStack(null)
                .commit()
    }

    private fun attemptShare(targetGuid: String) {
        val workName = requireArguments().getString("workName", "")
        // Both layer types are always sent together; the UI offers no choice between them.
        val types = listOf("dom", "pointCloud")
        val body = ReqShareBody(
                types, mGuid, targetGuid, workName, uuid
        )
        showLoading(getString(R.string.survey_str_sharing))
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    // The response is not inspected. After execute returns, the loader closes and
                    // the records screen opens.
                    Cloud.XGIS.shareFlightImage(body).execute()
                }
                dismissLoading()
                openShareRecords()
            } catch (e: Exception) {
                if (isAdded) {
                    ErrorMessageHelper.handleError(requireContext(), e)
                }
                dismissLoading()
            }
        }
    }

    private fun showConfirmDialog(account: SearchAccountBean) {
        SharedAccountConfirmDialog.Builder()
                .setTitle(getString(R.string.survey_str_hdmap_tip))
                .setNikeName(account.name)
                .setPhone(account.phone)
                .setAvatar(account.avatar)
                .setOnOkClickListener {
                    // checkPhone shows this dialog only after confirming the account's guid is
                    // non-null.
                    attemptShare(account.guid)
                }
                .build(childFragmentManager)
    }

    private fun showSharingTaskDialog() {
        DialogFactory.showTipsWithOperation(
                childFragmentManager,
                getString(R.string.survey_str_hdmap_has_share_task),
                getString(R.string.survey_str_hdmap_has_share_task_msg),
                getString(R.string.survey_str_see_hdmap_share_task),
                getString(R.string.survey_str_i_know),
                listener = object : DialogTipsWithOperation.OperationListener {
                    // This leads to the same records screen as the top bar's right text.
                    override fun onAbove() {
                        openShareRecords()
                    }

                    override fun onUnder() {
                        // no-op
                    }
                }
        )
    }
}
