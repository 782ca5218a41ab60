/*
 * Shows one land parcel: its name, area, id, tags, remark, first image and a list of work records
 * summed per start day. A host passes a guid through loadByGuid, and loadData then observes two
 * LiveData sources from LandDetailViewModel. The land result goes through bindLand, which fills
 * the views and re-enables the actions that resetViews disabled, and the record result becomes
 * RecordItemData rows. Button and menu actions either go to the host's LandActionListener or open
 * dialogs and router screens. A successful rename result and the settings dialog callback both run
 * loadData again.
 */
package com.ralranix.agri.v4.land.personal.ui.home.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.model.Status
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment
import com.ralranix.agri.v4.land.common.ui.common.XRouterActivity
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.agri.v4.land.common.widget.FlowLayout
import com.ralranix.agri.v4.land.personal.net.model.AgriApiResult
import com.ralranix.agri.v4.land.personal.net.model.ReportQueryBean
import com.ralranix.agri.v4.land.personal.net.model.ReportShareBean
import com.ralranix.operation.land.model.Land
import com.ralranix.operation.land.model.LandImage
import com.ralranix.operation.land.model.Tag
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

import app.widget.selection.ItemEventListener
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import f.n.b.c.b.a.imagetransform.RoundedCornersTransform
import f.n.b.c.b.a.feedback.Toaster
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.navigation.ActivityRouter.INSTANCE as ActivityRouter
import com.ralranix.agri.operation.R
import app.task.Tasks

class LandDetailFragment : BehaviorBaseFragment() {

    /**
     * Created in onCreate, so it exists before onContentViewCreated calls loadData; it is scoped
     * to this fragment.
     */
    private lateinit var vm: LandDetailViewModel
    /**
     * Assigned only in bindLand, and every click handler and menu action reads it, so reading it
     * before the first successful land load throws UninitializedPropertyAccessException.
     */
    private lateinit var mLand: Land
    /**
     * One params object shared by every tag view. It must be built in onContentViewCreated before
     * loadData, because bindTags reaches createTagView, which assigns it.
     */
    private lateinit var labelParams: LinearLayout.LayoutParams
    private var listener: LandActionListener? = null
    private val adapter = RecordAdapter()
    /**
     * An empty guid means no land was requested, and loadData returns at once.
     */
    private var guid: String = ""
    /**
     * These dp values are converted to pixels once, when the fragment is constructed.
     */
    private val margin = AppKit.kit.dpToPx(8.0f)
    private val verticalPadding = AppKit.kit.dpToPx(4.0f)
    private val horizontalPadding = AppKit.kit.dpToPx(10.0f)
    private val cornerRadius = AppKit.kit.dpToPx(8.0f).toFloat()
    /**
     * Only the last four of the eight radii are non-zero, so the image is rounded on some corners
     * and square on the rest. Nothing is written to Glide's disk cache.
     */
    private val glideOptions: RequestOptions =
        RequestOptions()
            .centerCrop()
            .transform(
                RoundedCornersTransform(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    )
                )
            )
            .diskCacheStrategy(DiskCacheStrategy.NONE)

    override fun getLayoutId(): Int = R.layout.survey_fragment_land_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this, defaultViewModelProviderFactory)
            .get(LandDetailViewModel::class.java)
    }

    /**
     * Clicks and the record list are wired before loading so the views are ready when results
     * arrive. This also covers a guid that was set before the fragment was added.
     */
    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        bindClicks()
        setupRecordList()
        labelParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        labelParams.setMargins(0, 0, margin, margin)
        loadData()
    }

    /**
     * Any request code with RESULT_OK reloads the land and tells the host, but in this class only
     * openRenameScreen starts an activity for a result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            loadData()
            listener?.onUpdate()
        }
    }

    /**
     * Returns the last guid given to loadByGuid, even if that land has not finished loading.
     */
    fun getLandGuid(): String = guid

    fun setOnLandActionListener(listener: LandActionListener) {
        this.listener = listener
    }

    private fun bindClicks() {
        requireView().findViewById<AppCompatImageButton>(R.id.land_detail_close)
            .setOnClickListener {
                listener?.onClose()
            }
        requireView().findViewById<AppCompatButton>(R.id.land_detail_work)
            .setOnClickListener {
                listener?.onWorkStart(mLand)
            }
        requireView().findViewById<AppCompatButton>(R.id.land_detail_Aerial_survey)
            .setOnClickListener {
                // For example, a converted value of 120.5 shows the area-limit toast, while 80
                // falls through to the bounds check. Only a land whose bounds list is non-empty
                // reaches the listener.
                val areaSize = DistanceFormatter.convertArea(mLand.boundsAreaSize)
                if (areaSize > 100.0) {
                    val hintText = getString(R.string.survey_str_area_limit)
                    Toaster.showToast(hintText)
                } else {
                    if (mLand.bounds.isEmpty()) {
                        Toaster.showToast(getString(R.string.survey_str_land_bounds_error))
                    } else {
                        listener?.onAerialSurvey(mLand)
                    }
                }
            }
        requireView().findViewById<AppCompatButton>(R.id.land_detail_share)
            .setOnClickListener {
                openShareScreen()
            }
        requireView().findViewById<AppCompatImageButton>(R.id.land_detail_more)
            .setOnClickListener {
                showMoreMenu()
            }
        requireView().findViewById<LinearLayout>(R.id.land_detail_label_remark)
            .setOnClickListener {
                // The settings dialog gets the current land, and its callback reloads the land so
                // edited tags and remarks show up.
                DialogLandSetting().apply {
                    land = mLand
                    setCallback {
                        loadData()
                    }
                }.show(childFragmentManager, "SETTING")
            }
    }

    /**
     * Sets up the record list with a divider, the shared adapter and a touch listener. Of the
     * touch events, only a row click does anything: it opens the report for that row.
     */
    private fun setupRecordList() {
        requireView().findViewById<RecyclerView>(R.id.land_detail_record)
            .addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    1,
                    R.color.survey_color_1A000000,
                    false
                )
            )
        requireView().findViewById<RecyclerView>(R.id.land_detail_record).adapter =
            adapter
        requireView().findViewById<RecyclerView>(R.id.land_detail_record)
            .addOnItemTouchListener(
                OnSimpleItemTouchListener(
                    requireContext(),
                    object : ItemEventListener {
                        override fun onItemPressed(view: View, position: Int) {
                        }

                        override fun onItemLongClick(view: View, position: Int): Boolean = false

                        override fun onItemClick(view: View, position: Int) {
                            // A position with no item ends the click quietly.
                            val item = adapter.getItem(position) ?: return
                            // The land's guid is passed as the workGuid, together with the row's
                            // start time.
                            openRecordOperation(guid, mLand.name, item.time)
                        }
                    })
            )
    }

    /**
     * The guid is always stored. If the fragment is not yet added, onContentViewCreated loads it
     * later; otherwise the old content is cleared first so the previous land does not show while
     * the new one loads.
     */
    fun loadByGuid(guid: String) {
        this.guid = guid
        if (isAdded) {
            resetViews()
            loadData()
        }
    }

    /**
     * Each call gets fresh LiveData from the view model and observes it for the lifetime of the
     * view. The land request and the record request finish independently of each other.
     */
    private fun loadData() {
        if (TextUtils.isEmpty(guid)) return

        vm.loadLand(guid).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> showLoading(true)
                Status.ERROR -> {
                    showLoading(false)
                    ErrorMessageHelper.handleError(requireContext(), resource.err!!)
                }

                Status.SUCCESS -> {
                    showLoading(false)
                    // A success that carries no data leaves the views as they are, and the actions
                    // stay disabled.
                    resource.data?.let {
                        bindLand(it)
                    }
                }
            }
        }

        vm.loadRecord(guid).observe(viewLifecycleOwner) { resources ->
            val items = ArrayList<RecordItemData>()
            // Entries with null work_lists or a null start_day are skipped. The area is the sum of
            // complete_area_size, with null counting as 0; for example, 1.5, null and 2.0 give
            // 3.5.
            resources.forEach {
                val workLists = it.work_lists ?: return@forEach
                val startDate = it.start_day ?: return@forEach
                val totalArea =
                    workLists.fold(0.0) { acc, work -> acc + (work.complete_area_size ?: 0.0) }
                items.add(RecordItemData(startDate, totalArea))
            }
            // With no rows, the empty text is shown and the list is hidden; otherwise the reverse.
            requireView().findViewById<AppCompatTextView>(R.id.land_detail_record_empty)
                .isVisible = items.isEmpty()
            requireView().findViewById<RecyclerView>(R.id.land_detail_record).isGone =
                items.isEmpty()
            adapter.setData(items)
        }
    }

    private fun showLoading(show: Boolean) {
        requireView().findViewById<View>(R.id.fl_loading).isVisible = show
    }

    /**
     * A land of type 2 hides the work and aerial survey buttons, and showMoreMenu also marks it as
     * not editable. Actions are enabled only at the end, once mLand is set.
     */
    private fun bindLand(land: Land) {
        this.mLand = land
        requireView().findViewById<AppCompatButton>(R.id.land_detail_work).isVisible =
            mLand.type != 2
        requireView().findViewById<AppCompatButton>(R.id.land_detail_Aerial_survey).isVisible =
            mLand.type != 2
        requireView().findViewById<AppCompatTextView>(R.id.land_detail_name).text =
            land.name
        requireView().findViewById<AppCompatTextView>(R.id.land_detail_areaSize).text =
            getString(R.string.survey_str_area_mu, DistanceFormatter.formatArea(land.boundsAreaSize))
        // An id of 42, for example, is shown as "#42".
        requireView().findViewById<AppCompatTextView>(R.id.land_detail_id).text =
            "#" + land.id
        bindTags(land.tags)
        bindRemark(land.remark)
        bindImage(land.image)
        setActionsEnabled(true)
    }

    /**
     * Clears the previous land's content and disables the actions until bindLand runs. The record
     * list is made invisible rather than gone, so it keeps its layout space, and the empty text
     * stays visible until records arrive.
     */
    private fun resetViews() {
        setActionsEnabled(false)
        requireView().findViewById<AppCompatTextView>(R.id.land_detail_name).text = ""
        requireView().findViewById<AppCompatTextView>(R.id.land_detail_areaSize).text =
            ""
        requireView().findViewById<AppCompatTextView>(R.id.land_detail_id).text = ""
        requireView().findViewById<AppCompatButton>(R.id.land_detail_work).isGone =
            true
        requireView().findViewById<AppCompatButton>(R.id.land_detail_Aerial_survey).isGone =
            true
        requireView().findViewById<FlowLayout>(R.id.land_detail_tag).isGone = true
        requireView().findViewById<FlowLayout>(R.id.land_detail_tag).removeAllViews()
        requireView().findViewById<AppCompatTextView>(R.id.land_detail_remark).isGone =
            true
        requireView().findViewById<AppCompatTextView>(R.id.land_detail_remark).text = ""
        requireView().findViewById<AppCompatImageView>(R.id.land_detail_image).isGone =
            true
        // Resource id 0 removes the current drawable.
        requireView().findViewById<AppCompatImageView>(R.id.land_detail_image)
            .setImageResource(
                0
            )
        requireView().findViewById<AppCompatTextView>(R.id.land_detail_record_empty).isGone =
            false
        requireView().findViewById<RecyclerView>(R.id.land_detail_record).isInvisible =
            true
    }

    /**
     * Turns all five land actions on or off together; the close button is left out, so it always
     * works.
     */
    private fun setActionsEnabled(enabled: Boolean) {
        requireView().findViewById<AppCompatButton>(R.id.land_detail_work).isEnabled =
            enabled
        requireView().findViewById<AppCompatButton>(R.id.land_detail_Aerial_survey).isEnabled =
            enabled
        requireView().findViewById<AppCompatButton>(R.id.land_detail_share).isEnabled =
            enabled
        requireView().findViewById<AppCompatImageButton>(R.id.land_detail_more).isEnabled =
            enabled
        requireView().findViewById<LinearLayout>(R.id.land_detail_label_remark).isEnabled =
            enabled
    }

    /**
     * Old tag views are removed first, so binding again never duplicates tags. The tag area is
     * shown only when there is at least one tag.
     */
    private fun bindTags(tags: List<Tag>) {
        requireView().findViewById<FlowLayout>(R.id.land_detail_tag).removeAllViews()
        requireView().findViewById<FlowLayout>(R.id.land_detail_tag).isVisible =
            tags.isNotEmpty()
        for (tag in tags) {
            requireView().findViewById<FlowLayout>(R.id.land_detail_tag)
                .addView(
                    createTagView(tag.name),
                )
        }
    }

    /**
     * A null or empty remark hides the remark view.
     */
    private fun bindRemark(text: String?) {
        requireView().findViewById<AppCompatTextView>(R.id.land_detail_remark).isVisible =
            !TextUtils.isEmpty(text)
        requireView().findViewById<AppCompatTextView>(R.id.land_detail_remark).text =
            text
    }

    /**
     * Only the first image's origin_url is loaded. With no images, the view is hidden and its
     * drawable is cleared.
     */
    private fun bindImage(images: List<LandImage>) {
        requireView().findViewById<AppCompatImageView>(R.id.land_detail_image).isVisible =
            images.isNotEmpty()
        if (images.isNotEmpty()) {
            val imageUrl = images[0].origin_url
            Glide.with(this)
                .load(imageUrl)
                .apply(glideOptions)
                .into(requireView().findViewById<ImageView>(R.id.land_detail_image))
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.land_detail_image)
                .setImageResource(0)
        }
    }

    /**
     * Builds one tag chip. Its layout params give it 8dp of margin on the right and bottom, which
     * spaces the chips inside the FlowLayout.
     */
    private fun createTagView(text: String?): TextView {
        val view = TextView(requireContext())
        view.setBackgroundResource(R.drawable.survey_shape_corners4_0d000000)
        view.setTextColor(requireContext().resources.getColor(R.color.survey_color_cc000000))
        view.textSize = 14.0f
        view.text = text
        view.gravity = Gravity.CENTER
        view.setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        view.layoutParams = labelParams
        return view
    }

    private fun notifyExport() {
        listener?.onExport(mLand)
    }

    private fun notifyReport() {
        listener?.onReport(mLand)
    }

    /**
     * The menu's callbacks are routed as follows: onModify opens the rename screen, onEdit calls
     * notifyReport, onDivide calls notifyExport and onDelete asks for confirmation. setEditable is
     * false for type 2 lands.
     */
    private fun showMoreMenu() {
        val dialog = DialogLandMore()
        dialog.setEditable(mLand.type != 2)
        dialog.setListener(object : DialogLandMore.Listener {
            override fun onModify() {
                openRenameScreen()
            }

            override fun onEdit() {
                notifyReport()
            }

            override fun onDivide() {
                notifyExport()
            }

            override fun onDelete() {
                showDeleteConfirm()
            }
        })
        dialog.show(childFragmentManager, "more")
    }

    /**
     * The land is deleted only after the user confirms; choosing no does nothing.
     */
    private fun showDeleteConfirm() {
        DialogFactory.showYesNo(
            childFragmentManager,
            getString(R.string.survey_str_land_delete),
            getString(R.string.survey_str_land_delete_msg),
            getString(R.string.survey_str_cancel),
            getString(R.string.survey_str_ok),
            object : DialogYesNo.OnYesNoListener {
                override fun onYes() {
                    observeDeleteStatus()
                }

                override fun onNo() {

                }
            })
    }

    /**
     * On success, the host is told to close the panel first and then to refresh. On error, the
     * loading overlay is hidden and the error is shown.
     */
    private fun observeDeleteStatus() {
        vm.delete(mLand.guid).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> showLoading(true)
                Status.ERROR -> {
                    showLoading(false)
                    ErrorMessageHelper.handleError(requireContext(), resource.err!!)
                }

                Status.SUCCESS -> {
                    showLoading(false)
                    listener?.onClose()
                    listener?.onUpdate()
                }
            }
        }
    }

    /**
     * The new screen receives the guid and the current name under the keys "guid" and "name". Its
     * result comes back to onActivityResult with request code 991.
     */
    private fun openRenameScreen() {
        val bundle = Bundle()
        bundle.putString("guid", mLand.guid)
        bundle.putString("name", mLand.name)
        startActivityForResult(
            XRouterActivity.createIntent(
                requireContext(),
                "MODIFY_LAND_NAME",
                bundle
            ),
            991
        )
    }

    /**
     * The share screen receives a list holding just this land's guid under "guids". It is started
     * without expecting a result, so nothing reloads afterwards.
     */
    private fun openShareScreen() {
        val list = arrayListOf(mLand.guid)
        val bundle = Bundle()
        bundle.putStringArrayList("guids", list)
        startActivity(
            XRouterActivity.createIntent(
                requireContext(),
                "SHARE_LAND",
                bundle
            )
        )
    }

    /**
     * Shows a loading dialog, then fetches share parameters with a Retrofit call whose execute()
     * blocks until the response arrives. The block's return value goes to setSuccessAction, and a
     * thrown error goes to setErrorAction; both dismiss the dialog first.
     */
    private fun openRecordOperation(
        workGuid: String,
        landName: String,
        startTime: Long
    ) {
        val loadingDialog = DialogLoading.factory.createWithTitle()
        loadingDialog.show(childFragmentManager)
        Tasks.create<ReportShareBean> {
            val service = Cloud.cloud
            val response =
                service.getLandWorkParam(ReportQueryBean(true, workGuid, startTime)).execute()
            // A null body or null data makes the result null, and the success action then gets
            // null.
            val result = response.body() as AgriApiResult<ReportShareBean>?
            result?.data
        }.setSuccessAction { val it = this
            loadingDialog.dismiss()
            // Without a share_guid, an empty string is passed on, so the report still opens.
            val shareGuid = it?.share_guid ?: ""
            // If the router gives back no intent, nothing is started; the loading dialog has
            // already been dismissed.
            val intent = ActivityRouter.createMissionReportIntent(
                requireContext(),
                workGuid,
                shareGuid,
                landName,
                startTime
            ) ?: return@setSuccessAction
            requireActivity().startActivity(intent)
        }.setErrorAction { val throwable = this
            loadingDialog.dismiss()
            ErrorMessageHelper.handleError(requireContext(), throwable)
        }.start()
    }

    /**
     * Implemented by the host to carry out the actions this panel only forwards. Each call that
     * takes a Land receives the most recently bound one.
     */
    interface LandActionListener {
        fun onExport(land: Land)
        fun onReport(land: Land)
        fun onAerialSurvey(land: Land)
        fun onWorkStart(land: Land)
        fun onClose()
        fun onUpdate()
    }

    /**
     * Binds each record row's date and area. Found views are cached in the holder's views map so
     * later binds skip findViewById.
     */
    class RecordAdapter : XAdapter<RecordItemData, RVHolder>(R.layout.survey_layout_land_record_item) {
        override fun onBindItem(rvHolder: RVHolder, position: Int, data: RecordItemData?) {
            data ?: return
            // Views are cached on the holder; look them up only when missing
            var dateFound: View? = rvHolder.views[R.id.record_item_date]
            // The lookup is repeated when the cached entry is missing or is not an
            // AppCompatTextView.
            if (dateFound == null || dateFound !is AppCompatTextView) {
                dateFound = rvHolder.container.findViewById<View>(R.id.record_item_date)
                rvHolder.views.put(R.id.record_item_date, dateFound)
            }
            val dateView: TextView = dateFound as AppCompatTextView
            var areaSizeFound: View? = rvHolder.views[R.id.record_item_areaSize]
            if (areaSizeFound == null || areaSizeFound !is AppCompatTextView) {
                areaSizeFound = rvHolder.container.findViewById<View>(R.id.record_item_areaSize)
                rvHolder.views.put(R.id.record_item_areaSize, areaSizeFound)
            }
            val areaSizeView: TextView = areaSizeFound as AppCompatTextView
            // time holds seconds and is multiplied by 1000 for milliseconds; for example, 86400
            // becomes 86,400,000. The text is shown as month and day only.
            dateView.text = DateUtils.helper.formatMillis(data.time * 1000, "MM月dd日")
            // The adapter has no fragment reference, so the string is resolved through the
            // application context held by AppKit.
            areaSizeView.text = AppKit.context.getString(R.string.survey_str_area_mu, DistanceFormatter.formatArea(data.areaSize))
        }
    }

    @Keep
    data class RecordItemData(
        val time: Long,
        val areaSize: Double
    )
}
