/*
 * Shows the user's lands as a list, newest update first, with search, manual refresh and a
 * batch-share menu. The list content comes only from LandManager.allLandsLive, which onViewCreated
 * observes: each emission is sorted, handed to LandAdapter, and decides whether the empty
 * placeholder or the list is shown. Refresh instead observes LandsViewModel.loadLands, whose
 * LOADING/SUCCESS/ERROR statuses only drive the spinner and the refresh button. Any synced data
 * reaches the list through the shared live list. A row tap or a search result is passed to the
 * listener given to setOnLandSelectedListener.
 */
package com.ralranix.agri.v4.land.personal.ui.home.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.widget.selection.ItemEventListener
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.land.convert.MoreOptions
import app.resource.ids.ColorRes2
import app.resource.ids.LayoutRes
import app.resource.ids.StringRes
import app.resource.ids.ViewResourceIds
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.model.Status
import com.ralranix.agri.v4.land.common.ui.common.XRouterActivity
import com.ralranix.agri.v4.land.common.ui.dialog.DialogBottomOptions
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class LandsFragment : Fragment() {
    /**
     * Each of these properties calls findViewById on every read and goes through requireView, so
     * they work only while the fragment has a view; reading one before onCreateView or after
     * onDestroyView throws.
     */
    private val home_tab_search: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.home_tab_search)
    private val fl_refresh: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.fl_refresh)
    private val iv_more: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.iv_more)
    private val rv_lands: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(com.ralranix.agri.operation.R.id.rv_lands)
    private val home_tab_loading: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.home_tab_loading)
    private val home_tab_refresh: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.home_tab_refresh)
    private val tv_list_empty: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.tv_list_empty)

    /**
     * Receives the land picked by a row tap or by the search dialog; while null, selections are
     * dropped.
     */
    private var onLandSelected: ((item: Land) -> Unit)? = null

    private val adapter: LandAdapter = LandAdapter()

    lateinit var vm: LandsViewModel

    fun setOnLandSelectedListener(listener: ((item: Land) -> Unit)?) {
        onLandSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance is returned after a
        // configuration change.
        vm = ViewModelProvider(this).get(LandsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutRes.survey_home_land_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecyclerView attaches the adapter that the lands observer in observeLands writes
        // into.
        initClick()
        initRecyclerView()
        observeLands()
    }

    fun initClick() {
        home_tab_search.setOnClickListener { onSearchClick(it) }
        fl_refresh.setOnClickListener { onRefreshClick(it) }
        iv_more.setOnClickListener { onMoreClick(it) }
    }

    private fun onSearchClick(view: View) {
        showSearchDialog()
    }

    private fun onRefreshClick(view: View) {
        // Stays disabled until handleLoadStatus sees SUCCESS or ERROR and calls
        // updateLoadingState(1).
        fl_refresh.isEnabled = false
        observeLoadStatus()
    }

    private fun onMoreClick(view: View) {
        DialogBottomOptions.Builder()
            .setSources(MoreOptions.buildBatchShareOptions())
            .setCallback { item ->
                if (item == ViewResourceIds.survey_item_land_batch_share) {
                    startActivity(XRouterActivity.createIntent(requireContext(), "LAND_SELECT"))
                }
            }.show(childFragmentManager)
    }

    fun initRecyclerView() {
        rv_lands.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                1,
                ColorRes2.survey_color_1A000000,
                false
            )
        )
        rv_lands.adapter = adapter

        rv_lands.addOnItemTouchListener(
            OnSimpleItemTouchListener(
                requireContext(),
                object : ItemEventListener {
                    override fun onItemClick(view: View, position: Int) {
                        // A position for which getItem yields null ends the tap without notifying
                        // the listener.
                        val item = adapter.getItem(position) ?: return
                        onLandSelected?.invoke(item)
                    }

                    override fun onItemLongClick(view: View, position: Int): Boolean {
                        return false
                    }

                    override fun onItemPressed(view: View, position: Int) {
                    }
                }))
    }

    fun observeLands() {
        // Tied to viewLifecycleOwner so updates stop once the view is destroyed and the view
        // lookups above are never reached without a view.
        LandManager.allLandsLive.observe(viewLifecycleOwner) {
            onLandsLoaded(it)
        }
    }

    fun observeLoadStatus() {
        // Each call gets a new LiveData from loadLands, and observing it starts one sync; the
        // statuses it emits only update the loading controls.
        vm.loadLands(requireContext().applicationContext).observe(viewLifecycleOwner) {
            handleLoadStatus(it)
        }
    }

    private fun handleLoadStatus(status: LoadStatus<Unit>) {
        when (status.status) {
            Status.LOADING -> {
                // 0 shows the spinner, hides the refresh icon and keeps the refresh button
                // disabled.
                updateLoadingState(0)
            }
            Status.SUCCESS -> {
                updateLoadingState(1)
            }
            Status.ERROR -> {
                updateLoadingState(1)
                // An ERROR status is expected to carry its exception; the idle state is restored
                // before the message is shown.
                ErrorMessageHelper.handleError(requireContext(), status.err!!)
            }
        }
    }

    private fun onLandsLoaded(sources: List<Land>) {
        // Newest first: lands with updatedAt 300, 100 and 200 are shown as 300, 200, 100; lands
        // with equal values keep their incoming order because the sort is stable.
        adapter.setData(sources.sortedByDescending { it.updatedAt })
        // Decided from the adapter after setData, so an empty list gives 0 and shows the
        // placeholder instead of the list.
        updateEmptyState(if (adapter.itemCount > 0) 1 else 0)
    }

    // 0: loading, 1: idle
    fun updateLoadingState(state: Int) {
        // For state 1 the button is enabled and the refresh icon is visible; any value other than
        // 0 or 1 disables the button and hides both icons.
        fl_refresh.isEnabled = state == 1
        home_tab_loading.visibility = if (state == 0) View.VISIBLE else View.INVISIBLE
        home_tab_refresh.visibility = if (state == 1) View.VISIBLE else View.INVISIBLE
    }

    // 0: empty list, 1: list has items
    fun updateEmptyState(state: Int) {
        tv_list_empty.visibility = if (state == 0) View.VISIBLE else View.INVISIBLE
        rv_lands.visibility = if (state == 1) View.VISIBLE else View.INVISIBLE
        // GONE rather than INVISIBLE, so the more button gives up its space while the list is
        // empty.
        iv_more.visibility = if (state == 1) View.VISIBLE else View.GONE
    }

    fun showSearchDialog() {
        val dialog = HomeListSearchDialog.newInstance(0)
        // The dialog reports an untyped result; only a Land is forwarded, and any other result is
        // ignored.
        dialog.setOnResultListener { any -> if (any is Land) onLandSelected?.invoke(any) }
        dialog.show(childFragmentManager, "SEARCH")
    }

    /**
     * Binds each row with the land's name, its area with its id appended, and its updatedAt date.
     */
    class LandAdapter : XAdapter<Land, RVHolder>(LayoutRes.survey_my_lands_item) {
        override fun onBindItem(rvHolder: RVHolder, position: Int, item: Land?) {
            if (item != null) {
                val name: AppCompatTextView = rvHolder.cachedView(ViewResourceIds.item_land_name)
                val areaSize: AppCompatTextView = rvHolder.cachedView(ViewResourceIds.item_land_AreaSize)
                val createAt: AppCompatTextView = rvHolder.cachedView(ViewResourceIds.item_land_createAt)
                val icon: AppCompatImageView = rvHolder.cachedView(ViewResourceIds.item_iv_icon)
                icon.visibility = View.VISIBLE
                name.text = item.name
                // The formatted area fills the string resource, then " #" and the land id follow;
                // for example, id 42 ends the text with " #42".
                areaSize.text =
                    AppKit.getContext().getString(
                        StringRes.survey_str_area_mu,
                        DistanceFormatter.formatArea(item.boundsAreaSize)
                    ) +
                            " #" + item.id
                createAt.text = DateUtils.helper.formatRelativeWith(item.updatedAt, "yyyy-MM-dd")
            }
        }

        // Returns the holder's cached view for the id, looking it up and caching it when missing.
        private inline fun <reified T : View> RVHolder.cachedView(id: Int): T {
            var view: View? = views.get(id)
            // A cached view of the wrong type is replaced by a fresh lookup, so a reused id cannot
            // return a mistyped view from the cache.
            if (view == null || view !is T) {
                val foundView = container.findViewById<View>(id)
                views.put(id, foundView)
                view = foundView
            }
            // Throws if the id is missing from the row layout or names a view that is not a T.
            return view as T
        }
    }
}
