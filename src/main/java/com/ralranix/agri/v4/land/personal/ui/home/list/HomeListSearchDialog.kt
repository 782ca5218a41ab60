/*
 * Runs a bottom dialog that searches lands or HD maps by name, chosen by the "type" argument given
 * to newInstance. After the view is created, initTopBar reads that type, sets the input hint and
 * wires the cancel, text-change and search-key handlers. initResultList attaches the adapter and
 * the row tap handler. Pressing the keyboard search action runs search(), which queries on a
 * background task behind a loading dialog and fills the adapter. Tapping a row dismisses the
 * dialog and hands that item to the result listener.
 */
package com.ralranix.agri.v4.land.personal.ui.home.list

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.widget.selection.ItemEventListener
import app.cache.model.HdMapEntity
import f.n.b.c.b.a.landsync.LandSyncManager
import f.n.b.c.b.a.feedback.Toaster
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.land.convert.HDMapRepository.INSTANCE as HDMapRepository
import app.resource.ids.ColorRes2
import app.resource.ids.LayoutRes
import app.resource.ids.ResourceIds
import app.resource.ids.StringRes
import app.resource.ids.ViewResourceIds
import app.task.Tasks
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.ui.dialog.BottomBaseDialogFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.agri.v4.land.common.widget.WatcherClearEditText
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class HomeListSearchDialog : BottomBaseDialogFragment() {

    /**
     * 0 searches lands; any other value searches HD maps.
     */
    private var searchType: Int = 0
    private lateinit var dataSource: LandSyncManager
    private val adapter = SearchResultAdapter2()
    /**
     * Receives a Land when searchType is 0, otherwise an HdMapEntity.
     */
    private var resultListener: ((Any) -> Unit)? = null

    companion object {
        /**
         * The type is stored under "type", which initTopBar reads back with a default of 0.
         */
        fun newInstance(type: Int): HomeListSearchDialog {
            val args = Bundle()
            args.putInt("type", type)
            val instance = HomeListSearchDialog()
            instance.arguments = args
            return instance
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.survey_dialog_home_list_search
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataSource = LandSyncManager.Companion.getInstance(requireContext())
        initTopBar()
        initResultList()
    }

    fun initResultList() {
        // Draws divider lines between result rows.
        requireView().findViewById<RecyclerView>(ViewResourceIds.home_list_search_result)
            .addItemDecoration(
                DividerItemDecoration(
                    requireContext(), 1,
                    ColorRes2.survey_color_1A000000, false
                )
            )
        requireView().findViewById<RecyclerView>(ViewResourceIds.home_list_search_result)
            .setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(ViewResourceIds.home_list_search_result)
            .adapter = adapter
        requireView().findViewById<RecyclerView>(ViewResourceIds.home_list_search_result)
            .addOnItemTouchListener(
                OnSimpleItemTouchListener(requireContext(),
                    object : ItemEventListener {
                        override fun onItemClick(itemView: View, adapterPosition: Int) {
                            // A null item ignores the tap, leaving the dialog open.
                            val land = adapter.getItem(adapterPosition)
                            if (land == null) return
                            // The dialog closes before the listener runs, so the caller acts after
                            // the search UI is gone.
                            dismiss()
                            resultListener?.invoke(land)
                        }

                        override fun onItemLongClick(itemView: View, adapterPosition: Int): Boolean {
                            // Returning false leaves long presses unconsumed.
                            return false
                        }

                        override fun onItemPressed(itemView: View, adapterPosition: Int) {
                        }
                    }))
    }

    fun initTopBar() {
        // searchType is set only here, so initTopBar must run before search() for the right
        // repository and hint to be used.
        searchType = requireArguments().getInt(
            "type", 0
        )

        requireView().findViewById<WatcherClearEditText>(ViewResourceIds.home_list_search_input)
            .hint = getString(
            if (searchType == 0) StringRes.survey_str_land_name_hint else StringRes.survey_str_hdmap_name_hint
        )
        requireView().findViewById<AppCompatButton>(ViewResourceIds.home_list_search_cancel)
            .setOnClickListener {
                dismiss()
            }

        requireView().findViewById<WatcherClearEditText>(ViewResourceIds.home_list_search_input)
            .setOnTextChanged {
                // Clearing the input empties the result list; typing alone never searches, only
                // the keyboard search action does.
                if (TextUtils.isEmpty(it)) {
                    adapter.setData(emptyList())
                }
            }
        requireView().findViewById<WatcherClearEditText>(ViewResourceIds.home_list_search_input)
            .setOnEditorActionListener { textView, i, keyEvent ->
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search()
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs.
                return@setOnEditorActionListener false
            }
    }

    fun setOnResultListener(listener: (Any) -> Unit) {
        resultListener = listener
    }

    fun search() {
        // The key is trimmed, so input made only of spaces counts as empty and no search starts.
        val key = requireView().findViewById<WatcherClearEditText>(ViewResourceIds.home_list_search_input)
            .text.toString().trim()
        if (TextUtils.isEmpty(key)) return
        val loading = DialogLoading.factory.createWithTitle(getString(StringRes.survey_str_searching))
        loading.show(childFragmentManager)
        // The block runs as a background task and yields a list of lands or HD map entities,
        // depending on searchType. The success action receives that list as its receiver this.
        Tasks.create {
            return@create if (searchType == 0) {
                LandManager.searchLands(
                    key
                )
            } else {
                HDMapRepository.findByName(
                    key
                )
            }
        }.setSuccessAction { val it = this
            loading.dismiss()
            // On an empty result only a toast is shown; the adapter keeps whatever rows it already
            // had.
            if (it.isEmpty()) {
                Toaster.showToast(getString(StringRes.survey_str_search_none))
            } else {
                adapter.setData(it)
            }
        }.setErrorAction {
            // On failure the loading dialog is dismissed with no message, and the list is left
            // unchanged.
            loading.dismiss()
        }.start()
    }

    /**
     * Uses one row layout for both item types. A null item, or one that is neither a Land nor an
     * HdMapEntity, is not bound, so its row keeps what the holder last showed.
     */
    class SearchResultAdapter2 : XAdapter<Any, RVHolder>(LayoutRes.survey_my_lands_item) {
        override fun onBindItem(holder: RVHolder, position: Int, data: Any?) {
            if (data != null) {
                if (data is Land) {
                    bindLandItem(holder, data)
                } else if (data is HdMapEntity) {
                    bindHdMapItem(holder, data)
                }
            }
        }

        // Looks a view up by id, reusing the one cached in the holder when it has the expected type
        private inline fun <reified T : View> RVHolder.findCachedView(id: Int): T {
            // The holder's views map caches lookups by id. A missing entry, or one whose view is
            // not a T, is replaced by a fresh findViewById. The final cast throws if the view
            // found under that id is not a T either.
            var view: View? = views.get(id)
            if (view == null || view !is T) {
                val foundView = container.findViewById<View>(id)
                views.put(id, foundView)
                view = foundView
            }
            return view as T
        }

        /**
         * The area goes through DistanceFormatter into the area string. workTime is divided by
         * 1000 with integer division before formatting, so 12345 becomes 12. A land's updatedAt is
         * passed in unchanged.
         */
        fun bindHdMapItem(holder: RVHolder, entity: HdMapEntity) {
            holder.findCachedView<AppCompatTextView>(ViewResourceIds.item_land_name)
                .text = entity.name
            holder.findCachedView<AppCompatTextView>(ViewResourceIds.item_land_AreaSize).text =
                AppKit.getContext().getString(
                    StringRes.survey_str_area_mu, DistanceFormatter.formatArea(
                        entity.areaSize
                    )
                )
            holder.findCachedView<AppCompatTextView>(ViewResourceIds.item_land_createAt).text =
                DateUtils.helper.formatRelativeWith(
                    entity.workTime / 1000L, "yyyy-MM-dd"
                )
            holder.findCachedView<AppCompatImageView>(ViewResourceIds.item_iv_icon)
                .setImageResource(
                    ResourceIds.survey_icon_hd_map
                )
        }

        /**
         * Land rows use boundsAreaSize, not a stored area, along with updatedAt and the field
         * icon. HD map rows use the HD map icon instead.
         */
        fun bindLandItem(holder: RVHolder, land: Land) {
            holder.findCachedView<AppCompatTextView>(ViewResourceIds.item_land_name)
                .text = land.name
            holder.findCachedView<AppCompatTextView>(ViewResourceIds.item_land_AreaSize).text =
                AppKit.getContext().getString(
                    StringRes.survey_str_area_mu, DistanceFormatter.formatArea(
                        land.boundsAreaSize
                    )
                )
            holder.findCachedView<AppCompatTextView>(ViewResourceIds.item_land_createAt).text =
                DateUtils.helper.formatRelativeWith(land.updatedAt, "yyyy-MM-dd")
            holder.findCachedView<AppCompatImageView>(ViewResourceIds.item_iv_icon)
                .setImageResource(
                    ResourceIds.survey_icon_explain_field
                )
        }
    }
}
