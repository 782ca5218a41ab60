/*
 * Lets the user name a Route in a centred, borderless dialog and save it. The caller sets route
 * before showing the dialog and may set callback. onViewCreated fills the name field and its hint
 * with the route's name or, if that is empty, a timestamped default chosen by route type. submit
 * shows a loading dialog and saves the route through LandSync in a task. On success it shows a
 * toast, closes both dialogs and passes the saved route to callback; on error it shows a message
 * through ErrorMessageHelper.
 */
package com.ralranix.agri.v4.land.common.ui.route

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.convert.DateUtils.helper as DateUtils
import app.land.sync.LandSync.instance as LandSync
import app.resource.ids.LayoutRes
import app.resource.ids.ViewResourceIds
import app.core.AppMessenger
import app.core.contract.MessageSink
import app.basecompat.dialog.DialogFactory2
import app.task.Tasks
import com.ralranix.operation.land.model.Route

class RouteCreateNameDialog : DialogFragment() {
    /**
     * Must be assigned before the view is created, because onViewCreated reads it right away.
     */
    lateinit var route: Route
    var callback: ((Route) -> Unit)? = null
    private lateinit var kit: MessageSink
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once here and used later to show the success toast.
        kit = AppMessenger(requireContext())
    }

    @SuppressLint("CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
        // A ColorDrawable made with no arguments is transparent, so only the inflated layout is
        // drawn.
        window.setBackgroundDrawable(ColorDrawable())

        return inflater.inflate(
            LayoutRes.survey_dialog_create_route, null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var defaultName = route.name

        if (defaultName.isEmpty()) {
            val time = DateUtils.formatDate(System.currentTimeMillis())
            // type 1 is a round-trip route
            defaultName = if (route.type == 1) {
                "$time 往返航线"
            } else {
                "$time 自由航线"
            }
        }

        view.findViewById<EditText>(ViewResourceIds.et_route_name).hint = defaultName
        // Setting both the hint and the text means that if the user clears the field, submit still
        // falls back to the hint.
        view.findViewById<EditText>(ViewResourceIds.et_route_name).setText(defaultName)


        view.findViewById<TextView>(ViewResourceIds.tv_cancel).setOnClickListener(this::onCancelClick)
        view.findViewById<TextView>(ViewResourceIds.tv_submit).setOnClickListener(this::onSubmitClick)
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onSubmitClick(v: View) {
        submit()
    }

    private fun submit() {
        // The loading dialog opens before the task starts, and both the success and error actions
        // close it.
        val dialog = DialogFactory2.instance.createLoadingDialog("操作中，请稍后...")
        dialog.show(parentFragmentManager)
        var name = view!!.findViewById<EditText>(ViewResourceIds.et_route_name).text.toString()
        Tasks.create {
            if (name.isEmpty()) {
                name =
                    view!!.findViewById<EditText>(ViewResourceIds.et_route_name).hint.toString()
            }
            // The route is changed in place, so callback receives the same object that was saved.
            route.name = name
            LandSync.saveRoute(route)

        }.start().setSuccessAction {
            dialog.dismiss()
            kit.showLongToast("操作成功")
            // This dialog closes before callback runs.
            dismiss()
            callback?.invoke(route)
        }.setErrorAction {
            printStackTrace()
            dialog.dismiss()
            // The loading dialog is closed first. This dialog stays open, so the user can try
            // again.
            ErrorMessageHelper.handleError(requireContext(), this)
        }
    }

}
