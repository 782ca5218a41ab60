/*
 * Lets the user rename a land group. The edit field is prefilled with the group's current
 * projectName, and the confirm button is enabled only while the text is non-empty. Confirming
 * shows a loading dialog and runs a Tasks job. The job sends the id and new name to
 * Cloud.TEAM.updateProject, copies the returned name into landGroupData and refreshes the group
 * through LandManager. Success notifies renameListener and closes the dialog; an error shows a
 * toast and leaves it open.
 */
package com.ralranix.agri.v4.land.team.ui.home.detail.landgroup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.land.convert.ApiResponseHelper
import com.ralranix.agri.operation.R
import app.task.Tasks
import app.basecompat.dialog.DialogFactory2
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.team.exception.TeamLandException
import com.ralranix.agri.v4.land.team.net.model.LandGroupBean
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.LandGroup
import com.ralranix.support.basecompat.app.BaseDialog

class LandGroupRenameDialog : BaseDialog() {
    /**
     * These getters look up the view on every access through requireView(), so they only work
     * while the fragment has a view.
     */
    private val et_land_group_rename: android.widget.EditText get() = requireView().findViewById(R.id.et_land_group_rename)
    private val tv_rename_cancel: View get() = requireView().findViewById(R.id.tv_rename_cancel)
    private val btn_copy_land_ok: View get() = requireView().findViewById(R.id.btn_copy_land_ok)

    /**
     * Must be assigned before the view is created, because onViewCreated reads projectName and
     * submit reads id; an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var landGroupData: LandGroup
    var renameListener: ((newName: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.team_survey_dialog_rename_land_group)
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        et_land_group_rename.setText(landGroupData.projectName)
        tv_rename_cancel.setOnClickListener { dismiss() }
        btn_copy_land_ok.setOnClickListener { submit() }
        // The watcher is added after setText, so the prefill never triggers it and the button's
        // starting enabled state comes from the layout.
        et_land_group_rename.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                btn_copy_land_ok.isEnabled = s.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun submit() {
        val loadingDialog = DialogFactory2.instance.createLoadingDialog("操作中，请稍后...")
        loadingDialog.show(childFragmentManager)
        // The text is captured before the task starts, so the request and the listener callback
        // both use this same string.
        val newName = et_land_group_rename.text.toString()
        Tasks.create {
            // An empty name throws here, before any network call, so it reaches the error action
            // and its toast.
            if (newName.isEmpty()) {
                throw TeamLandException(-1, "地块组名称不能为空")
            }
            val param = hashMapOf(
                Pair("id", landGroupData.id),
                Pair("projectName", newName)
            )
            val repsonse = Cloud.TEAM.updateProject(param).execute()
            val newLandGroup = ApiResponseHelper.unwrapData<LandGroupBean>(repsonse, "地块组名称更新失败")
            // 同步更新组内地块
            landGroupData.projectName = newLandGroup.projectName

            LandManager.fetchLandGroupDetail(newLandGroup.id, 0)
            LandManager.loadGroupLands(newLandGroup.id, true)

        }
            .start()
            .setSuccessAction {
                loadingDialog.dismiss()
                kit.showLongToast("操作成功")
                // The listener receives the typed newName, not the name the server returned.
                renameListener?.invoke(newName)
                this@LandGroupRenameDialog.dismiss()
            }
            .setErrorAction { val it = this
                loadingDialog.dismiss()
                // The toast shows the thrown exception's message, including the empty-name message
                // raised above.
                kit.showLongToast("操作失败，${it.message}")
            }
    }
}
