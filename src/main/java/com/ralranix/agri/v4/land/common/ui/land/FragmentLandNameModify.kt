/*
 * Lets the user rename a land plot identified by a GUID. newInstance packs the GUID and the
 * current name into the fragment arguments, and onViewCreated reads them back. It then turns the
 * top bar into cancel and complete buttons, fills the edit box with the name and enables complete
 * only as the text changes. Pressing complete runs attemptModify, which sends the trimmed text
 * through LandSync on a background task behind a loading dialog. On success it returns RESULT_OK
 * and closes the activity; on failure it hands the error to ErrorMessageHelper.
 */
package com.ralranix.agri.v4.land.common.ui.land

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.sync.LandSync
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.agri.v4.land.common.widget.WatcherClearEditText
import com.ralranix.agri.operation.R
import app.task.Tasks

class FragmentLandNameModify : SurveyBaseFragment() {

    override fun getLayoutId() = R.layout.survey_fragment_land_name_modify

    companion object {
        /**
         * The keys "LAND_GUID" and "LAND_NAME" must match the ones read in onViewCreated, or both
         * values fall back to empty strings.
         */
        fun newInstance(guid: String, name: String): FragmentLandNameModify {
            val args = Bundle()
            args.putString("LAND_GUID", guid)
            args.putString("LAND_NAME", name)
            val fragment = FragmentLandNameModify()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If an argument is missing it becomes "", and that empty GUID is still passed on to
        // renameLand.
        val guid = requireArguments().getString("LAND_GUID") ?: ""
        val name = requireArguments().getString("LAND_NAME") ?: ""

        // The back arrow is hidden and the left button takes its place as cancel, which closes the
        // host activity without setting a result.
        requireView().findViewById<AppCompatImageButton>(R.id.topBar_back).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.topBar_left_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.topBar_left_btn).setText(R.string.survey_str_cancel)
        requireView().findViewById<AppCompatTextView>(R.id.topBar_title).setText(R.string.survey_plot_detail_edit_modify)
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).setText(R.string.survey_complete)
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).visibility = View.VISIBLE

        requireView().findViewById<AppCompatButton>(R.id.topBar_left_btn).setOnClickListener {
            requireActivity().finish()
        }

        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).setOnClickListener {
            attemptModify(guid)
        }

        requireView().findViewById<WatcherClearEditText>(R.id.et_land_name).setText(name)
        // Only allow completing when the name is non-empty and actually changed
        requireView().findViewById<WatcherClearEditText>(R.id.et_land_name).setOnTextChanged {
            // The check uses the trimmed text, the same text that attemptModify sends.
            val enable = !it.isNullOrBlank() && name != it.toString().trim()
            requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).isEnabled = enable
        }
    }

    private fun attemptModify(guid: String) {
        // The text is trimmed before sending, so "  North field " is sent as "North field".
        val renameText = requireView().findViewById<WatcherClearEditText>(R.id.et_land_name).text.toString().trim()

        val progressDialog = DialogLoading.factory.createWithTitle(getString(R.string.survey_str_modifying))
        // The dialog is shown through childFragmentManager, so it belongs to this fragment; both
        // task outcomes dismiss it before doing anything else.
        progressDialog.show(childFragmentManager)
        Tasks.create {
            LandSync.instance.renameLand(guid, renameText)
        }.setSuccessAction {
            progressDialog.dismiss()

            kit.showLongToast(getString(R.string.survey_str_modify_name_success))
            // RESULT_OK tells the caller that the rename succeeded; the cancel path leaves the
            // activity's default result.
            requireActivity().setResult(RESULT_OK)
            requireActivity().finish()

        }.setErrorAction {
            progressDialog.dismiss()
            // The lambda's receiver and the context go to ErrorMessageHelper for reporting; the
            // activity stays open so the user can edit and try again.
            ErrorMessageHelper.handleError(requireContext(), this)

        }.start()
    }
}
