/*
 * A full-screen dialog that asks for a land ID and sends a copy request for it to the cloud
 * service. Back closes the dialog. OK checks the input, shows a loading dialog and runs the
 * blocking request inside a task. When the task succeeds or fails, the loading dialog is hidden
 * and the outcome is reported in a toast, and nothing else is handed back to the caller.
 */
package com.ralranix.agri.v4.land.common.ui.mapping

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import com.ralranix.account.network.exception.AuthApiException
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.net.model.CopyLandParamBean
import com.ralranix.http.exception.HttpException
import com.ralranix.operation.land.net.model.LandApiException
import com.ralranix.support.basecompat.app.BaseDialog
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException
import app.land.api.ResponseUnwrapper
import app.resource.ids.LayoutRes
import app.resource.ids.StringRes
import app.resource.ids.ViewResourceIds
import app.task.Tasks as TaskRunner

class CopyLandDialog : BaseDialog() {

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      this.setContentView(LayoutRes.survey_dialog_copy_land)
      this.setFullScreen()
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      // -1 is the ARGB int for opaque white (0xFFFFFFFF), which gives the full-screen dialog a
      // solid white background.
      view.setBackgroundColor(-1)
      this.requireView().findViewById<ImageButton>(ViewResourceIds.btn_copy_land_back)
         .setOnClickListener(View.OnClickListener { view: View? -> this.onBackClicked(view) })
      this.requireView().findViewById<Button>(ViewResourceIds.btn_copy_land_ok)
         .setOnClickListener(View.OnClickListener { view: View? -> this.onOkClicked(view) })
   }

   fun onBackClicked(view: View?) {
      this.dismiss()
   }

   fun onOkClicked(view: View?) {
      // The ID is read each time OK is tapped and is not trimmed, so input made only of spaces
      // passes the empty check and is sent as it is.
      val landId =
         this.requireView().findViewById<EditText>(ViewResourceIds.et_copy_land_id).text.toString()
      if (landId.isEmpty()) {
         kit.showShortToast(getString(StringRes.survey_str_land_id_empty))
      } else {
         // Each tap creates a new loading dialog, and both callbacks capture that same instance to
         // dismiss it.
         val loadingDialog = LoadingDialog()
         loadingDialog.setMessage(getString(StringRes.survey_str_loading))
         loadingDialog.show(this.childFragmentManager)
         TaskRunner.create {
            val bean = CopyLandParamBean()
            bean.land_id = landId
            // execute() is the blocking call, so the request runs inside the task block, and its
            // response becomes the task's result.
            val response = Cloud.cloud.copyLand(bean).execute()
            // Fails the task when the server reports an error or sends no body
            ResponseUnwrapper.INSTANCE.unwrap(response).notNullBody
            response
         }.setSuccessAction {
            kit.showLongToast(getString(StringRes.survey_str_add_success))
            // The isAdded check skips dismissing a loading dialog that is no longer attached to
            // its fragment manager.
            if (loadingDialog.isAdded) {
               loadingDialog.dismiss()
            }
         }.setErrorAction {
            // The error lambda's receiver is the failure. Each known exception type adds its
            // message and code, so message "not found" with code 404 gives "<fail text>,not found
            // code:404".
            val throwable = this
            if (loadingDialog.isAdded) {
               loadingDialog.dismiss()
            }
            if (throwable is LandApiException) {
               kit.showShortToast(
                  getString(StringRes.survey_str_add_fail)
                     + ","
                     + (throwable as LandApiException).message
                     + " code:"
                     + (throwable as LandApiException).code
               )
            } else if (throwable is AuthApiException) {
               kit.showShortToast(
                  getString(StringRes.survey_str_add_fail)
                     + ","
                     + (throwable as AuthApiException).message
                     + " code:"
                     + (throwable as AuthApiException).code
               )
            } else if (throwable is HttpException) {
               kit.showShortToast(
                  getString(StringRes.survey_str_add_fail)
                     + ","
                     + (throwable as HttpException).message
                     + " code:"
                     + (throwable as HttpException).code
               )
            } else if (throwable is XAException) {
               kit.showShortToast(
                  getString(StringRes.survey_str_add_fail)
                     + ","
                     + (throwable as XAException).message
                     + " code:"
                     + (throwable as XAException).code
               )
            } else {
               kit.showShortToast(getString(StringRes.survey_str_add_fail))
            }
         }.start()
      }
   }
}
