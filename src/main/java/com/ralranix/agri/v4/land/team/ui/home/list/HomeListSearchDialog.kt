/*
 * Shows a bottom-sheet dialog that searches by name, either land groups plus lands or HD maps
 * depending on the "type" argument, and hands the tapped result to a caller-supplied listener.
 * newInstance stores the type in the arguments, and setupInput reads it back when the view is
 * created. Pressing the keyboard's search action runs the lookup as a background task behind a
 * loading dialog. Non-empty results go to a ResultAdapter, which binds each row according to the
 * runtime class of its item. Clearing the text empties the list.
 */
package com.ralranix.agri.v4.land.team.ui.home.list

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.ui.dialog.BottomBaseDialogFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.operation.land.model.LandGroup
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import app.task.Tasks as TaskRunner
import com.ralranix.agri.operation.R
import app.widget.selection.ItemEventListener
import f.n.b.c.b.a.landsync.LandSyncManager
import app.cache.model.HdMapEntity
import f.n.b.c.b.a.feedback.Toaster
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.land.convert.HDMapRepository.INSTANCE as HDMapRepository

class HomeListSearchDialog : BottomBaseDialogFragment() {
    /**
     * These getters call requireView on every access, so they only work while the fragment's view
     * exists.
     */
    private val home_list_search_result: RecyclerView get() = requireView().findViewById(R.id.home_list_search_result)
    private val home_list_search_input: com.ralranix.agri.v4.land.common.widget.WatcherClearEditText get() = requireView().findViewById(R.id.home_list_search_input)
    private val home_list_search_cancel: View get() = requireView().findViewById(R.id.home_list_search_cancel)

    private lateinit var landSyncManager: LandSyncManager
    /**
     * 0 selects land groups plus lands, and any other value selects HD maps. It is read from the
     * arguments in setupInput, so it is set before any search can start.
     */
    private var type: Int = 0

    private val adapter: ResultAdapter = ResultAdapter()

    override fun getLayoutId(): Int {
        return R.layout.survey_dialog_home_list_search
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        landSyncManager = LandSyncManager.Companion.getInstance(requireContext())

        setupInput()
        setupResultList()
    }

    private fun setupResultList() {

        val context: Context = requireContext()

        home_list_search_result.let {
            it.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL, R.color.survey_color_1A000000, false))
            // The RecyclerView's own size does not depend on how many results it shows, so layout
            // can skip re-measuring when the data changes.
            it.setHasFixedSize(true)
            it.adapter = adapter
        }

        home_list_search_result.let {
            it.addOnItemTouchListener(OnSimpleItemTouchListener(context,
                object : ItemEventListener {
                    override fun onItemClick(view: View, position: Int) {
                        // A position with no item returns early. Otherwise the dialog is dismissed
                        // first and the listener receives the raw item, which may be a LandGroup,
                        // a Land or an HdMapEntity, so the caller must check the type.
                        var item: Any? = adapter.getItem(position) ?: return
                        dismiss()
                        listener?.invoke(item!!)
                    }

                    override fun onItemPressed(view: View, position: Int) {
                    }

                    override fun onItemLongClick(view: View, position: Int): Boolean {
                        return false
                    }
                }))
        }
    }

    private fun setupInput() {
        // A missing key falls back to 0. However, requireArguments throws if no bundle was set, so
        // the dialog has to be built through newInstance.
        type = requireArguments().getInt("type", 0)
        home_list_search_input.let {
            if (type == 0) {
                it.hint = getString(R.string.survey_str_land_name_hint)
            } else {
                it.hint = getString(R.string.survey_str_hdmap_name_hint)
            }
        }

        home_list_search_cancel.setOnClickListener {
            dismiss()
        }

        home_list_search_input.let {
            // Only clearing the text has an effect here. Typing more text does not search;
            // searching waits for the keyboard's search action.
            it.setOnTextChanged {
                if (TextUtils.isEmpty(it)) {
                    adapter.clear()
                }
            }
        }

        home_list_search_input.let {
            it.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search()
                }
                // Returning false leaves the editor's default handling of the action in place,
                // even after a search was started.
                return@setOnEditorActionListener false
            }
        }
    }

    /**
     * If no listener is set, tapping a row only dismisses the dialog.
     */
    private var listener: ((Any) -> Unit)? = null
    fun setSelectListener(listener: (Any) -> Unit) {
        this.listener = listener
    }

    private fun search() {
        // Surrounding whitespace is trimmed, so "  north " is searched as "north" and
        // whitespace-only input returns without searching.
        val name: String = home_list_search_input.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            return
        }

        val dialogLoading = DialogLoading.factory.createWithTitle(getString(R.string.survey_str_searching))
        dialogLoading.show(childFragmentManager)
        // The block's return value becomes the receiver of the success action. For type 0, groups
        // are added before lands, so matching groups are listed first.
        TaskRunner.execute {
            // type 0 searches land groups and lands, any other type searches HD maps
            if (type == 0) {
                var result = ArrayList<Any>().apply {
                    addAll(LandManager.searchLandGroups(name))
                    addAll(LandManager.searchLands(name))
                }
                result
            } else {
                HDMapRepository.findByName(name)
            }
        }.setSuccessAction { val it = this
            // The loading dialog is dismissed on success and on error alike. An empty result shows
            // the same "none found" toast as a failure.
            dialogLoading.dismiss()
            if (it.isEmpty()) {
                Toaster.showToast(getString(R.string.survey_str_search_none));
            } else {
                adapter.setData(it)
            }
        }.setErrorAction {
            dialogLoading.dismiss()
            Toaster.showToast(getString(R.string.survey_str_search_none));
        }.start()
    }

    companion object {
        /**
         * Packs the type into the arguments bundle that setupInput later reads; use this instead
         * of the constructor.
         */
        fun newInstance(type: Int): HomeListSearchDialog {
            val bundle = Bundle().apply {
                putInt("type", type)
            }
            return HomeListSearchDialog().apply {
                arguments = bundle
            }
        }
    }

    /**
     * All three item kinds share one row layout. onBindItem picks a binder by runtime class; null
     * items and items of any other class return without setting the row's views.
     */
    internal class ResultAdapter : XAdapter<Any, RVHolder>(R.layout.survey_my_lands_item) {

        override fun onBindItem(holder: RVHolder, position: Int, item: Any?) {
            if (null == item) {
                return
            }
            if (item is Land) {
                bindLand(holder, item)
            } else if (item is HdMapEntity) {
                bindHdMap(holder, item)
            } else if (item is LandGroup) {
                bindLandGroup(holder, item)
            }
        }

        // Returns the child view cached in the holder, looking it up and caching it when missing or of another type
        private inline fun <reified T : View> findView(holder: RVHolder, id: Int): T {
            // holder.views caches child views by id. A cached view of the wrong class is looked up
            // again and replaces the cache entry, so later lookups of that id return the new view.
            var view: View? = holder.views.get(id)
            if (view == null || view !is T) {
                val foundView: View = holder.container.findViewById(id)
                holder.views.put(id, foundView)
                view = foundView
            }
            return view as T
        }

        private fun bindHdMap(holder: RVHolder, hashmap: HdMapEntity) {
            val name: AppCompatTextView = findView(holder, R.id.item_land_name)
            val size: AppCompatTextView = findView(holder, R.id.item_land_AreaSize)
            val createTime: AppCompatTextView = findView(holder, R.id.item_land_createAt)
            val ivIcon: AppCompatImageView = findView(holder, R.id.item_iv_icon)
            ivIcon.setImageResource(R.drawable.survey_icon_hd_map)
            name.text = hashmap.name
            size.text = AppKit.getContext().getString(R.string.survey_str_area_mu, DistanceFormatter.formatArea(hashmap.areaSize))
            // workTime is divided by 1000 before formatting with an explicit pattern, for example
            // 1,700,000,000,000 becomes 1,700,000,000. The land and group timestamps are passed to
            // formatRelative unchanged.
            createTime.text = DateUtils.helper.formatRelativeWith(hashmap.workTime / 1000, "yyyy-MM-dd")
        }

        private fun bindLand(holder: RVHolder, land: Land) {
            val name: AppCompatTextView = findView(holder, R.id.item_land_name)
            val size: AppCompatTextView = findView(holder, R.id.item_land_AreaSize)
            val createTime: AppCompatTextView = findView(holder, R.id.item_land_createAt)
            val ivIcon: AppCompatImageView = findView(holder, R.id.item_iv_icon)
            ivIcon.setImageResource(R.drawable.survey_icon_explain_field)
            name.text = land.name
            // The area comes from boundsAreaSize, formatted and inserted into the same area string
            // used for HD maps.
            size.text = AppKit.getContext().getString(R.string.survey_str_area_mu, DistanceFormatter.formatArea(land.boundsAreaSize))
            createTime.text = DateUtils.helper.formatRelative(land.updatedAt)
        }

        private fun bindLandGroup(holder: RVHolder, group: LandGroup) {
            val name: AppCompatTextView = findView(holder, R.id.item_land_name)
            val size: AppCompatTextView = findView(holder, R.id.item_land_AreaSize)
            val createTime: AppCompatTextView = findView(holder, R.id.item_land_createAt)
            val ivIcon: AppCompatImageView = findView(holder, R.id.item_iv_icon)
            ivIcon.setImageResource(R.mipmap.team_survey_icon_explain_folder)
            name.text = group.projectName
            // A group row puts the object count and the formatted total area into one string in
            // the size field, unlike the area-only text of the other two kinds.
            size.text = AppKit.getContext().getString(R.string.team_survey_land_count_size, group.geoObjectSum, DistanceFormatter.formatArea(group.geoObjectAreaSum));
            createTime.text = DateUtils.helper.formatRelative(group.modifiedTime)
        }
    }
}
