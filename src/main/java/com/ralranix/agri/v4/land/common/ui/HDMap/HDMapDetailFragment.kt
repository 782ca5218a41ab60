/*
 * Shows one stored HD map record, picked by uuid, and lets the user rename, share, open a point
 * cloud view or delete it. setUuid stores the id, and if the fragment is already attached it
 * clears the views and reloads; otherwise onContentViewCreated wires the buttons and does the
 * first load. loadSummary looks the entity up through a Tasks job, and bindSummary stores it in
 * the summary field that the rename, share and delete actions all read. For flyMap records it then
 * fetches a point cloud page URL. Deletion calls a remote endpoint chosen by task type, removes
 * the local record, and then notifies the DetailListener.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.cache.model.HdMapEntity
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.land.convert.HDMapRepository.INSTANCE as HDMapRepository
import com.ralranix.agri.operation.R
import app.resource.ids.StringRes
import app.resource.ids.ViewResourceIds
import app.task.Tasks
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.net.model.ReqImportStatusBody
import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment
import com.ralranix.agri.v4.land.common.ui.common.XRouterActivity
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo

class HDMapDetailFragment : BehaviorBaseFragment() {
    /**
     * Callbacks to the host. onDeleted runs only after both the remote and local deletions finish
     * without error and receives the entity that was removed. onClose comes from the close button.
     */
    interface DetailListener {
        fun onDeleted(summary: HdMapEntity)
        fun onClose()
    }

    /**
     * An empty uuid means there is nothing to load, so loadSummary returns at once.
     */
    private var uuid: String
    /**
     * Only bindSummary assigns this, and reading it earlier throws. resetViews disables the share
     * and more buttons, and bindSummary enables them again once this is set.
     */
    private lateinit var summary: HdMapEntity
    private var listener: DetailListener? = null

    init {
        uuid = ""
    }

    override fun getLayoutId(): Int {
        return R.layout.survey_fragment_hdmap_detail
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        bindButtons()
        loadSummary()
    }

    /**
     * The request code is not checked, so any OK result that carries data replaces the name. A
     * missing "NAME" extra gives an empty name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK
        if (resultCode == -1 && data != null) {
            summary.name = data.getStringExtra("NAME") ?: ""
            requireView().findViewById<AppCompatTextView>(ViewResourceIds.HDMap_detail_name).text = summary.name
        }
    }

    private fun bindButtons() {
        requireView().findViewById<AppCompatImageButton>(ViewResourceIds.HDMap_detail_close).setOnClickListener {
            listener?.onClose()
        }
        requireView().findViewById<AppCompatButton>(ViewResourceIds.HDMap_detail_share).setOnClickListener {
            openShareActivity()
        }
        requireView().findViewById<AppCompatImageButton>(ViewResourceIds.HDMap_detail_more).setOnClickListener {
            showMoreDialog()
        }
    }

    private fun bindSummary(summary: HdMapEntity) {
        val regionVM = summary
        this.summary = regionVM
        requireView().findViewById<AppCompatTextView>(ViewResourceIds.HDMap_detail_name).text = this.summary.name
        requireView().findViewById<AppCompatTextView>(ViewResourceIds.HDMap_detail_areaSize).text = getString(
            StringRes.survey_str_area_mu,
            DistanceFormatter.formatArea(this.summary.areaSize)
        )
        // workTime is divided by 1000 before formatting, so 5000 becomes 5.
        requireView().findViewById<AppCompatTextView>(ViewResourceIds.HDMap_detail_createAt).text = DateUtils.helper.formatRelativeWith(this.summary.workTime / 1000, "yyyy-MM-dd")
        // mapId is shown with a leading "#", so "A1" is shown as "#A1".
        requireView().findViewById<AppCompatTextView>(ViewResourceIds.HDMap_detail_workUuid).text = "#" + this.summary.mapId
        setButtonsEnabled(true)
        loadPointCloudUrl()
    }

    private fun loadSummary() {
        if (TextUtils.isEmpty(uuid)) {
            return
        }
        // A null lookup result binds nothing, so the views stay as they were, cleared if
        // resetViews ran.
        Tasks.single<HdMapEntity?> { HDMapRepository.findByUuid(uuid) }.setSuccessAction {
            this?.let {
                bindSummary(it)
            }
        }.start()
    }

    private fun loadPointCloudUrl() {
        // Any task type other than flyMap returns here, leaving the visibility of the share and
        // cloud buttons unchanged.
        if (summary.taskType != "flyMap") {
            return
        }
        requireView().findViewById<AppCompatButton>(ViewResourceIds.HDMap_detail_share).visibility = View.VISIBLE
        Tasks.single<String> {
            val renderObstacles = false
            // The !! on the body and on data mean an empty body or missing data throws inside the
            // task. Only a success action is attached, so the cloud button appears only once a URL
            // has been returned.
            Cloud.XGIS.getPointCloud(
                mapOf(
                    "workUuid" to summary.workUuid,
                    "renderObstacles" to renderObstacles
                )
            ).execute().body()!!.data!!.pointCloudPageUrl
        }.setSuccessAction {
            val url = this
            requireView().findViewById<AppCompatButton>(ViewResourceIds.HDMap_detail_cloud).visibility = View.VISIBLE
            // The click handler captures the URL fetched for this record, and it is replaced when
            // another record is bound.
            requireView().findViewById<AppCompatButton>(ViewResourceIds.HDMap_detail_cloud).setOnClickListener {
                val data = Bundle()
                data.putString("url", url)
                startActivity(
                    XRouterActivity.createIntent(
                        requireContext(),
                        "POINT_CLOUD",
                        data
                    )
                )
            }
        }.start()
    }

    /**
     * Run before loading a different uuid, so the previous record's text and buttons are not shown
     * while the new one loads.
     */
    private fun resetViews() {
        setButtonsEnabled(false)
        requireView().findViewById<AppCompatTextView>(ViewResourceIds.HDMap_detail_name).text = ""
        requireView().findViewById<AppCompatTextView>(ViewResourceIds.HDMap_detail_areaSize).text = ""
        requireView().findViewById<AppCompatTextView>(ViewResourceIds.HDMap_detail_createAt).text = ""
        requireView().findViewById<AppCompatTextView>(ViewResourceIds.HDMap_detail_workUuid).text = ""
        requireView().findViewById<AppCompatButton>(ViewResourceIds.HDMap_detail_cloud).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(ViewResourceIds.HDMap_detail_share).visibility = View.GONE
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        requireView().findViewById<AppCompatButton>(ViewResourceIds.HDMap_detail_share).isEnabled = enabled
        requireView().findViewById<AppCompatImageButton>(ViewResourceIds.HDMap_detail_more).isEnabled = enabled
    }

    fun setListener(listener: DetailListener) {
        this.listener = listener
    }

    /**
     * If the fragment is not yet added, the id is only stored, and onContentViewCreated loads it
     * later.
     */
    fun setUuid(uuid: String) {
        this.uuid = uuid
        if (isAdded) {
            resetViews()
            loadSummary()
        }
    }

    private fun showDeleteConfirm() {
        DialogFactory.showYesNo(
            childFragmentManager,
            getString(StringRes.survey_str_hdmap_delete),
            getString(StringRes.survey_str_hdmap_delete_msg),
            getString(StringRes.survey_str_cancel),
            getString(StringRes.survey_str_ok),
            object : DialogYesNo.OnYesNoListener {
                override fun onNo() {
                    /*do nothing*/
                }

                override fun onYes() {
                    attemptDelete()
                }
            })
    }

    /**
     * The more dialog is shown under the tag "more" and routes its two actions to delete
     * confirmation or rename.
     */
    private fun showMoreDialog() {
        val act = DialogHDMapMore()
        act.setListener(object : DialogHDMapMore.MoreActionListener {
            override fun onDelete() = showDeleteConfirm()
            override fun onModify() = openRenameActivity()
        })
        act.show(childFragmentManager, "more")

    }

    private fun openRenameActivity() {
        val data = Bundle()
        data.putString("uuid", summary.mapId)
        data.putString("name", summary.name)
        data.putString("taskType", summary.taskType)
        // Request code 991. The result comes back through onActivityResult, which reads the "NAME"
        // extra.
        startActivityForResult(
            XRouterActivity.createIntent(
                requireContext(),
                "MODIFY_HDMAP_NAME",
                data
            ), 991
        )
    }

    private fun openShareActivity() {
        val data = Bundle()
        data.putString("uuid", summary.mapId)
        data.putString("workName", summary.name)
        startActivity(
            XRouterActivity.createIntent(
                requireContext(),
                "SHARE_HDMAP",
                data
            )
        )
    }

    /**
     * Shows a loading dialog, then deletes the record remotely. flyMap records use
     * deleteFlightImageTask with the workUuid; any other type uses deleteImportBatch with a
     * one-element list. After that, the local record is deleted by mapId. The remote response is
     * not inspected, so the local deletion follows any remote call that returns without throwing.
     */
    fun attemptDelete() {
        val dialog = DialogLoading.factory.createWithTitle(getString(StringRes.survey_str_deleting))
        dialog.show(childFragmentManager)
        Tasks.single<Unit> {
            val work_uuid = summary.workUuid
            if (summary.taskType == "flyMap") {
                Cloud.XGIS.deleteFlightImageTask(mapOf("uuid" to work_uuid)).execute()
            } else {
                Cloud.XGIS.deleteImportBatch(ReqImportStatusBody(arrayListOf(work_uuid)))
                    .execute()
            }
            HDMapRepository.deleteByUuid(summary.mapId)
        }.setSuccessAction {
            dialog.dismiss()
            listener?.onDeleted(summary)
        }.setErrorAction {
            // On failure the dialog is still dismissed and the error is passed to
            // ErrorMessageHelper. The listener is not told, and if the remote call threw, the
            // local record stays.
            dialog.dismiss()
            ErrorMessageHelper.handleError(requireContext(), this)
        }
            .start()
    }
}
