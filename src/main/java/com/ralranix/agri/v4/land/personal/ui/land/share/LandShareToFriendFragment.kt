/*
 * Shares one or several land records, identified by guids passed in the arguments, with another
 * account found by its phone number. Typing a phone enables the OK button, a click searches the
 * account through the view model, a found account opens a confirm dialog, and confirming chooses
 * the batch or single share path. The guids and batchMode values are read in onViewCreated and
 * must be set before any click handler runs. Each view model call returns LiveData that is
 * observed against the view lifecycle, and its LOADING, SUCCESS and ERROR states drive the loading
 * UI, toasts and error handling.
 */
package com.ralranix.agri.v4.land.personal.ui.land.share

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import androidx.core.widget.doAfterTextChanged
import f.n.b.c.b.a.feedback.Toaster
import com.ralranix.agri.operation.R
import com.ralranix.account.data.SearchAccountBean
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.model.Status
import com.ralranix.agri.v4.land.common.ui.HDMap.share.SharedAccountConfirmDialog
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogProgress
import com.ralranix.auth.widget.PhoneEditText

class LandShareToFriendFragment : SurveyBaseFragment() {

    override fun getLayoutId(): Int = R.layout.survey_fragment_land_share_to_friend

    companion object Factory {

        /**
         * Stores the guids and the batch flag under the keys "guids" and "isBatch", which
         * onViewCreated reads back; requireArguments throws when a fragment is built without
         * arguments.
         */
        fun newInstance(guids: ArrayList<String>, isBatch: Boolean): LandShareToFriendFragment {
            val args = Bundle()
            args.putStringArrayList("guids", guids)
            args.putBoolean("isBatch", isBatch)
            val fragment = LandShareToFriendFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Created in onCreate through ViewModelProvider, so it is scoped to this fragment and outlives
     * configuration changes.
     */
    lateinit var viewModel: LandShareToFriendViewModel
    /**
     * Set in onViewCreated; reading it earlier throws because it is lateinit, and a missing
     * argument gives an empty list.
     */
    lateinit var guids: ArrayList<String>
    var batchMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(LandShareToFriendViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guids = requireArguments().getStringArrayList("guids") ?: arrayListOf()
        batchMode = requireArguments().getBoolean("isBatch")
        this.view?.findViewById<PhoneEditText>(R.id.et_phone)!!.apply {
            // The button is enabled only when the text is exactly 13 characters long, so shorter
            // or longer input disables it again.
            doAfterTextChanged {
                this@LandShareToFriendFragment.view?.findViewById<AppCompatButton>(R.id.btn_ok_share)!!.isEnabled =
                    it?.length == 13 // full length of the formatted number
            }
        }
        this.view?.findViewById<AppCompatButton>(R.id.btn_ok_share)!!.setOnClickListener {
            searchAccountByPhone()
        }

    }

    fun searchAccountByPhone() {
        // Strips the spaces added by the formatted input, so for example "123 4567 8901" is sent
        // to checkMobile as "12345678901".
        val phone = view?.findViewById<PhoneEditText>(R.id.et_phone)!!
            .text.toString().let {
                it.replace(" ", "")
            }.trim()
        // Each click adds a new observer; tying it to viewLifecycleOwner stops delivery once the
        // view is destroyed.
        viewModel.checkMobile(phone).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    dismissLoading()
                    val bean = it.data as SearchAccountBean?
                    if (bean?.guid == null) {
                        Toaster.showToast(getString(R.string.survey_str_account_none))
                    } else {
                        showConfirmDialog(bean)
                    }
                }
                Status.ERROR -> {
                    dismissLoading()
                    ErrorMessageHelper.handleError(requireContext(), it.err)
                }
            }
        }
    }

    fun showConfirmDialog(bean: SearchAccountBean) {
        // In batch mode the title is formatted with the number of all guids passed in.
        val totalCount = guids.size
        SharedAccountConfirmDialog.Builder()
            .setTitle(
                if (batchMode)
                    getString(R.string.survey_str_land_share_to_account_confirm_msg, totalCount)
                else
                    getString(R.string.survey_str_land_share_to_account)
            )
            .setNikeName(bean.name)
            .setPhone(getString(R.string.survey_str_account_txt, bean.phone))
            .setAvatar(bean.avatar)
            .setOnOkClickListener {
                // Shares with the phone from the search result, not the raw typed text.
                shareToPhone(bean.phone)
            }
            .build(childFragmentManager)
    }


    fun shareToPhone(phone: String) {
        // An empty list returns without any request or UI.
        if (guids.isEmpty()) {
            return
        }
        if (batchMode) {
            shareBatch(guids, phone)
        } else {
            // single() throws if the list holds more than one guid, so non-batch mode needs
            // exactly one.
            shareSingleGuid(guids.single(), phone)
        }
    }

    /**
     * The progress dialog starts at 0 with a maximum equal to the count. LOADING emissions that
     * carry a number move the bar and label, so 3 of 10 shows "3/10", while LOADING without data
     * leaves the dialog unchanged.
     */
    fun shareBatch(guids: ArrayList<String>, phone: String) {
        val totalCount = guids.size
        val dialog = DialogProgress()
        dialog.setTitle(getString(R.string.survey_str_sharing))
        dialog.setMaxProgress(totalCount)
        dialog.setProgress(0)
        dialog.setLabelTxt("0/${totalCount}")
        dialog.show(childFragmentManager, DialogProgress::class.java.simpleName)

        viewModel.shareBatch(guids, phone).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    it.data?.let {
                        dialog.setLabelTxt("${it}/${totalCount}")
                        dialog.setProgress(it)
                    }
                }
                Status.SUCCESS -> {
                    // The dialog is dismissed on both success and error, so it never outlives the
                    // request result.
                    dialog.dismiss()
                    Toaster.showToast(getString(R.string.survey_Str_share_success))
                }
                Status.ERROR -> {
                    dialog.dismiss()
                    ErrorMessageHelper.handleError(requireContext(), it.err)
                }
            }
        }
    }

    fun shareSingleGuid(guid: String, phone: String) {
        // Shows the base loading indicator titled as sharing, not a counted progress dialog,
        // because a single share has no count to report.
        viewModel.shareSingle(guid, phone).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading(getString(R.string.survey_str_sharing))
                }
                Status.SUCCESS -> {
                    dismissLoading()
                    Toaster.showToast(getString(R.string.survey_Str_share_success))
                }
                Status.ERROR -> {
                    dismissLoading()
                    ErrorMessageHelper.handleError(requireContext(), it.err)
                }
            }
        }
    }

}
