/*
 * Dialog that names a newly drawn land and creates it on the server. The caller sets land,
 * surveyLand and the two callbacks before the dialog is shown, and passes the land guid through
 * newInstance. save checks the name, copies it and the guid into surveyLand, and runs
 * LandSync.updateLand in a background task behind a loading dialog. On success the form closes and
 * onLandSaved runs; on failure the form stays open with an error.
 */
package com.ralranix.agri.v4.land.common.ui.land

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.sync.LandSync.instance as LandSync
import app.task.Tasks
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.land.common.model.SurveyLand
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.operation.land.model.Land

/**
 * Form shown when a newly drawn land is completed: the user names it and the land is created on
 * the server (LandSync.updateLand posts it as a new land), then onLandSaved runs.
 */
class FragmentNewLandInfoWrite : DialogFragment() {
    /**
     * lateinit: setLand and setSurveyLand must be called before the view is created, since
     * onViewCreated and save read both, and a missing one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var land: Land
    private lateinit var surveyLand: SurveyLand
    /**
     * Optional; when not set, a save just closes the dialog.
     */
    private var onLandSaved: (() -> Unit)? = null
    private var onDismissed: (() -> Unit)? = null

    companion object {
        fun newInstance(guid: String): FragmentNewLandInfoWrite {
            val fragment = FragmentNewLandInfoWrite()
            // The guid travels in the arguments so it survives the fragment being recreated,
            // unlike the lateinit fields.
            fragment.arguments = Bundle().also { it.putString("LAND_GUID", guid) }
            return fragment
        }
    }

    fun setLand(land: Land) {
        this.land = land
    }

    fun setSurveyLand(surveyLand: SurveyLand) {
        this.surveyLand = surveyLand
    }

    fun setOnLandSaved(callback: () -> Unit) {
        onLandSaved = callback
    }

    fun setOnDismissed(callback: () -> Unit) {
        onDismissed = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.survey_fragment_new_land_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.et_land_name).setText(surveyLand.name)
        view.findViewById<AppCompatButton>(R.id.topBar_left_btn).setOnClickListener { dismiss() }
        view.findViewById<AppCompatButton>(R.id.topBar_right_btn).setOnClickListener { save() }
    }

    private fun save() {
        val name = requireView().findViewById<EditText>(R.id.et_land_name).text.toString().trim()
        // The text is trimmed first, so a name of spaces only counts as empty: the hint is shown
        // as the field error and nothing is sent.
        if (name.isEmpty()) {
            requireView().findViewById<EditText>(R.id.et_land_name).error = getString(R.string.survey_str_land_name_hint)
            return
        }
        // A missing LAND_GUID argument keeps surveyLand's own guid.
        surveyLand.guid = requireArguments().getString("LAND_GUID") ?: surveyLand.guid
        surveyLand.name = name
        val loading = DialogLoading.factory.createWithTitle(getString(R.string.survey_str_land_saving))
        // Shown in the child fragment manager, so it belongs to this dialog and goes with it.
        loading.show(childFragmentManager)
        Tasks.create {
            LandSync.updateLand(surveyLand, land)
        }.setSuccessAction {
            loading.dismiss()
            dismiss()
            onLandSaved?.invoke()
        }.setErrorAction {
            loading.dismiss()
            // The form stays open on failure, so the user can retry with the same name.
            ErrorMessageHelper.handleError(requireContext(), this)
        }.start()
    }

    /**
     * Runs on every dismissal: cancel, back, or the dismiss after a save.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }
}
