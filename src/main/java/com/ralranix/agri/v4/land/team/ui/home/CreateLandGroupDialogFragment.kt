/*
 * Shows a centered, untitled dialog where the user types a land group name and submits it to
 * create the group. On submit, a loading dialog appears and a task creates the project through the
 * team cloud service, then loads the new group's detail. UI cleanup and the success toast happen
 * only while the fragment is still added, but the callback gets the new id either way. The
 * keyboard opens shortly after start and is hidden on stop.
 */
package com.ralranix.agri.v4.land.team.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralranix.account.network.exception.ApiException
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.agri.v4.land.team.net.model.LandGroupBean
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import app.land.convert.ApiResponseHelper
import f.n.b.c.b.a.feedback.Toaster
import com.ralranix.agri.operation.R
import app.task.Tasks as TaskRunner
import app.core.AppMessenger

/**
 * 创建地块组弹框
 */
class CreateLandGroupDialogFragment : DialogFragment() {

    companion object

    private lateinit var landGroupName: EditText
    lateinit var kit: AppMessenger
    /**
     * Called with the created group's id after the detail fetch finishes, even when the fragment
     * is already detached.
     */
    var callback: ((id: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kit = AppMessenger(requireContext())
    }

    @SuppressLint("CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog!!
        // The title feature has to be requested before the window's content is set, so this setup
        // runs before the view is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = dialog.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        var attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
        // A ColorDrawable with no color set is transparent, so the window's default background
        // frame is removed and only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable())

        val view = inflater.inflate(R.layout.team_survey_dialog_create_land_group, null)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_submit).setOnClickListener { completeMap() }
        landGroupName = view.findViewById(R.id.et_land_group_name)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The 100 ms delay lets the dialog window attach before focus and the input method are
        // requested. If the fragment has lost its context by then, nothing happens.
        Handler().postDelayed({
            showSoftInput(landGroupName, context ?: return@postDelayed)
        }, 100)
    }

    override fun onStop() {
        super.onStop()

        hideKeyboard(landGroupName, requireContext())
    }

    fun completeMap() {
        val createLandName = landGroupName.text.toString()
        // Only an empty string is rejected, so a name made only of spaces passes.
        if (createLandName.isEmpty()) {
            Toaster.showToast(getString(R.string.team_survey_empty_land_group_name))
            return
        }
        val dialog = DialogLoading.factory.createWithTitle(getString(R.string.team_survey_creating))
        dialog.show(childFragmentManager)
        val failMessage = getString(R.string.team_survey_land_group_create_fail)

        TaskRunner.create {
            // The request is sent with the blocking execute() call. The block's last value, bean,
            // becomes the task result that the success action receives.
            val res =
                Cloud.TEAM.createProject(ApiResponseHelper.toJsonBody(createLandName, "projectName")).execute()
            val bean: LandGroupBean = ApiResponseHelper.unwrapData(
                res,
                failMessage
            )
            // The detail is fetched inside the task, so it has already run by the time callback
            // fires.
            LandManager.fetchLandGroupDetail(bean.id, 1)
            bean
        }.start().setSuccessAction { val it = this
            // The task can finish after the user has left. The getString and dismiss calls need an
            // attached fragment, so they are skipped in that case.
            if (isAdded) {
                dialog.dismiss()
                dismiss()
                kit.showLongToast(getString(R.string.team_survey_create_success))
            }
            callback?.invoke(it.id)
        }.setErrorAction { val it = this
            if (isAdded) dialog.dismiss()
            if (it is ApiException) {
                // The server message and its code are joined with no separator, for example
                // "failed500", and this toast is shown even if the fragment is detached.
                Toaster.showToast("${it.message}${it.code}")
            } else {
                it.printStackTrace()
                if (isAdded) Toaster.showToast(getString(R.string.team_survey_land_group_create_fail))
            }
        }
    }

    fun showSoftInput(view: View, context: Context) {
        if (view.requestFocus()) {
            val immManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (immManager is InputMethodManager) {
                immManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    fun hideKeyboard(mEtReplyContent: EditText, mContext: Context) {
        // Unlike showSoftInput, this casts directly, so a service of another type would throw
        // here.
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEtReplyContent.windowToken, 0)
    }
}
