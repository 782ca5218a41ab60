/*
 * Lets the user rename a high-precision map task. The current name is filled in, and the confirm
 * button is switched on or off on each edit. Confirming sends the trimmed name to the cloud
 * endpoint that matches the task type, then updates the local repository copy. The uuid, name and
 * task type travel in the argument bundle built by newInstance, so the fragment must be made that
 * way or requireArguments throws. On success the activity finishes with RESULT_OK and the new name
 * under "NAME".
 */
package com.ralranix.agri.v4.land.common.ui.HDMap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import com.ralranix.agri.v4.land.common.net.Cloud
import app.land.convert.HDMapRepository.INSTANCE as HDMapRepository
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.agri.v4.land.common.widget.WatcherClearEditText
import com.ralranix.agri.operation.R
import app.task.Tasks

//高精地图改名公共Fragment
class FragmentHighLayerNameModify : SurveyBaseFragment() {
    companion object {
        /**
         * The keys "UUID", "NAME" and "taskType" must match the ones read in onViewCreated.
         */
        fun newInstance(uuid: String, name: String, taskType: String): FragmentHighLayerNameModify {
            val args = Bundle()
            args.putString("UUID", uuid)
            args.putString("NAME", name)
            args.putString("taskType", taskType)
            val fragment = FragmentHighLayerNameModify()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.survey_fragment_land_name_modify
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become empty strings, so an empty uuid reaches attemptModify instead
        // of failing here.
        val uuid = requireArguments().getString("UUID") ?: ""
        val name = requireArguments().getString("NAME") ?: ""
        val taskType = requireArguments().getString("taskType") ?: ""
        // 设置顶部栏与按钮显示
        requireView().findViewById<AppCompatImageButton>(R.id.topBar_back).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.topBar_left_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.topBar_left_btn).setText(R.string.survey_str_cancel)
        requireView().findViewById<AppCompatTextView>(R.id.topBar_title).text = getString(R.string.survey_str_modify_hdmap_name)
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).setText(R.string.survey_str_ok)
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.topBar_left_btn).setOnClickListener {
            // Cancel finishes without calling setResult here, so the caller gets whatever result
            // was set before, which is RESULT_CANCELED by default.
            requireActivity().finish()
        }
        requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).setOnClickListener {
            //点击成功修改事件
            attemptModify(uuid, taskType)
        }
        requireView().findViewById<WatcherClearEditText>(R.id.et_land_name).setText(name)
        // The blank check trims the text but the comparison uses the raw text. For example, with
        // the original name "A", typing "A " turns confirm on, and attemptModify then sends "A".
        requireView().findViewById<WatcherClearEditText>(R.id.et_land_name).setOnTextChanged {
            // Confirm is enabled only for non-blank text that differs from the original name.
            requireView().findViewById<AppCompatButton>(R.id.topBar_right_btn).isEnabled = !TextUtils.isEmpty(it.toString().trim()) && name != it.toString()
        }

    }

    private fun attemptModify(uuid: String, taskType: String) {
        // This trimmed value is both sent to the cloud and returned to the caller.
        val newName = requireView().findViewById<WatcherClearEditText>(R.id.et_land_name).text.toString().trim()
        val loading = DialogLoading.factory.createWithTitle(getString(R.string.survey_str_modifying))
        // The dialog is dismissed in both the success action and the error action.
        loading.show(childFragmentManager)
        Tasks.create {
            // Only "flyMap" uses the flight-image endpoint with the key "name". Every other type,
            // including an empty one, goes to the import endpoint with the key "workName".
            if (taskType == "flyMap")
                Cloud.XGIS.updateFlightImageTask(mapOf("uuid" to uuid, "name" to newName)).execute()
            else
                Cloud.XGIS.updateImportTask(mapOf("uuid" to uuid, "workName" to newName)).execute()

            // The local name is updated after the remote call, in the same block.
            HDMapRepository.updateNameFor(newName, uuid)

        }.setSuccessAction {
            loading.dismiss()
            kit.showLongToast(getString(R.string.survey_str_modify_name_success))
            val i = Intent().apply {
                // The caller reads the new name from the "NAME" extra.
                putExtra("NAME", newName)
            }
            requireActivity().setResult(Activity.RESULT_OK, i)
            requireActivity().finish()
        }.setErrorAction {
            loading.dismiss()
            // On failure the activity stays open, so the user can try again.
            ErrorMessageHelper.handleError(requireContext(), this)
        }.start()
    }

}
