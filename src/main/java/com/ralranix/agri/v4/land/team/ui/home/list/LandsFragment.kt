/*
 * Shows land groups and then lands in one list, kept current by LandManager's live data, while
 * LandsViewModel.loadLands runs a sync and reports its progress. The last groups and lands
 * received are cached in separate lists. Whenever either one changes, the adapter is rebuilt with
 * groups first and lands after. Load status switches between the progress bar and the refresh
 * button, and a failed load is reported through ErrorMessageHelper. Taps on list rows and picks
 * made in the search dialog go to the selection callbacks the host sets. Without a callback, the
 * selection is dropped.
 */
package com.ralranix.agri.v4.land.team.ui.home.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.widget.selection.ItemEventListener
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.resource.ids.ColorRes2
import app.resource.ids.LayoutRes
import app.resource.ids.ResourceIds
import app.resource.ids.StringRes
import app.resource.ids.SurveyIcons
import app.resource.ids.ViewResourceIds
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.model.Status
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.operation.land.model.LandGroup
import com.ralranix.support.basecompat.kit.AppKit

class LandsFragment : Fragment() {

    companion object

    /**
     * Scoped to this fragment and set in onCreate, before any view callback reads it.
     */
    private lateinit var vm: LandsViewModel
    /**
     * Both callbacks start as null and are called with ?.invoke, so a missing listener simply
     * ignores the selection.
     */
    private var onLandSelected: ((Land) -> Unit)? = null
    private var onGroupSelected: ((LandGroup) -> Unit)? = null
    private val adapter = LandsAdapter()

    /**
     * Each load handler replaces only its own cache and then merges both caches. If 2 groups
     * arrive, the list shows 2 rows; if 3 lands arrive later, it shows 5.
     */
    private val lands = ArrayList<ListItem<Land>>()
    private val groups = ArrayList<ListItem<LandGroup>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this)[LandsViewModel::class.java]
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

        // Click listeners and the adapter are attached first, because the observer callbacks write
        // into that adapter and those views.
        setupClickListeners()

        setupRecyclerView()

        observeLandManager()
    }

    fun setOnLandSelectedListener(listener: ((Land) -> Unit)?) {
        onLandSelected = listener
    }

    fun setOnGroupSelectedListener(listener: ((LandGroup) -> Unit)?) {
        onGroupSelected = listener
    }

    /**
     * view!! only holds between onCreateView and onDestroyView; calling this outside that window
     * throws.
     */
    fun setupClickListeners() {
        // Search button
        view!!.findViewById<AppCompatButton>(ViewResourceIds.home_tab_search)
            .setOnClickListener { onSearchClick(it) }

        // Refresh button
        view!!.findViewById<FrameLayout>(ViewResourceIds.fl_refresh)
            .setOnClickListener { onRefreshClick(it) }
    }

    fun setupRecyclerView() {
        view!!.findViewById<RecyclerView>(ViewResourceIds.rv_lands).addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                1,
                ColorRes2.survey_color_1A000000,
                false
            )
        )

        view!!.findViewById<RecyclerView>(ViewResourceIds.rv_lands).adapter = adapter

        val listener = object: ItemEventListener{
            override fun onItemClick(view: View, pos: Int) {
                // Type 0 marks a group and any other type a land. If the payload does not match
                // its type, the tap is ignored.
                val item = adapter.getItem(pos) ?: return
                if (item.type == 0) {
                    val group = item.item as? LandGroup ?: return
                    onGroupSelected?.invoke(group)
                } else {
                    val land = item.item as? Land ?: return
                    onLandSelected?.invoke(land)
                }
            }

            // Returning false leaves the long press unconsumed.
            override fun onItemLongClick(view: View, pos: Int): Boolean {
                return false
            }

            override fun onItemPressed(view: View, pos: Int) {
            }
        }

        view!!.findViewById<RecyclerView>(ViewResourceIds.rv_lands).addOnItemTouchListener(
            OnSimpleItemTouchListener(requireContext(), listener))
    }

    fun observeLandManager() {
        // Bound to viewLifecycleOwner, so the observers detach when the view is destroyed and are
        // added again for each new view.
        LandManager.landGroupsLive.observe(viewLifecycleOwner) {
            onGroupsLoaded(it)
        }
        LandManager.landsLive.observe(viewLifecycleOwner) {
            onLandsLoaded(it)
        }

        // A sync starts every time a view is created, not only on first launch.
        observeLoadStatus()
    }

    fun observeLoadStatus() {
        // Each call gets a new LiveData from loadLands and so starts a new sync run; refresh
        // depends on this.
        vm.loadLands(requireContext()).observe(viewLifecycleOwner) {
            onLoadStatus(it)
        }
    }

    /**
     * Success and error both bring back the refresh button. Error also requires status.err to be
     * non-null, and any other status changes nothing.
     */
    private fun onLoadStatus(status: LoadStatus<Unit>) {
        when (status.status) {
            Status.LOADING -> {
                updateLoadingState(0)
            }

            Status.SUCCESS -> {
                updateLoadingState(1)
            }

            Status.ERROR -> {
                updateLoadingState(1)
                ErrorMessageHelper.handleError(requireContext(), status.err!!)
            }

            else -> {
            }
        }
    }


    /**
     * Refresh is enabled only for state 1, so taps while loading do nothing. Any other value, such
     * as 2, hides both views and disables refresh.
     */
    fun updateLoadingState(loadingState: Int){
        // 0 is loading, 1 loading finish, and unknown means invisible loading progress bar and refresh button
        view!!.findViewById<FrameLayout>(ViewResourceIds.fl_refresh).isEnabled = loadingState == 1
        view!!.findViewById<ProgressBar>(ViewResourceIds.home_tab_loading).visibility =
            if (loadingState == 0) View.VISIBLE else View.INVISIBLE
        view!!.findViewById<AppCompatImageView>(ViewResourceIds.home_tab_refresh).visibility =
            if (loadingState == 1) View.VISIBLE else View.INVISIBLE
    }

    private fun onRefreshClick(it: View) {
        // Disabled at once so a second tap cannot start another load before the LOADING status
        // arrives.
        view!!.findViewById<FrameLayout>(ViewResourceIds.fl_refresh).isEnabled = false
        observeLoadStatus()
    }

    private fun onSearchClick(it: View) {
        showSearchDialog()
    }

    fun showSearchDialog() {
        val dialog = HomeListSearchDialog.newInstance(0)
        // Only Land and LandGroup results are forwarded; other result types are ignored by the
        // when.
        dialog.setSelectListener { item ->
            when(item){
                is Land -> {
                    onLandSelected?.invoke(item)
                }
                is LandGroup -> {
                    onGroupSelected?.invoke(item)
                }
            }
        }
        // Shown with childFragmentManager, so the dialog belongs to this fragment.
        dialog.show(childFragmentManager, "SEARCH")
    }

    private fun onGroupsLoaded(list: List<LandGroup>) {
        // Newest modified time comes first.
        val sortedGroups = list.sortedByDescending { it.modifiedTime }
        groups.clear()
        groups.addAll(sortedGroups.map { ListItem(it, 0) })
        // Groups always come before lands, whatever their times.
        adapter.setData(groups)
        adapter.addItems(lands)
        updateListVisibility(if(adapter.itemCount > 0) 1 else 0 )
    }

    private fun onLandsLoaded(list: List<Land?>) {
        // Sorting happens before nulls are removed. Null keys count as smallest, so descending
        // order puts them last, and filterNotNull then drops null lands.
        val sortedLands = list.sortedByDescending { it?.updatedAt }.filterNotNull()
        lands.clear()
        lands.addAll(sortedLands.map { ListItem(it, 1) })
        adapter.setData(groups)
        adapter.addItems(lands)
        updateListVisibility(if(adapter.itemCount > 0) 1 else 0 )
    }

    /**
     * Values other than 0 and 1 hide both the empty text and the list.
     */
    fun updateListVisibility(state: Int){
        // state 0 for empty
        view!!.findViewById<AppCompatTextView>(ViewResourceIds.tv_list_empty).visibility =
            if(state == 0) View.VISIBLE else View.INVISIBLE
        view!!.findViewById<RecyclerView>(ViewResourceIds.rv_lands).visibility =
            if (state == 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Pairs a row payload with its type tag: 0 for a group and 1 for a land. Equality and hashCode
     * use both item and type, so the same object under different tags is not equal.
     */
    class ListItem<T>(val item: T, val type: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListItem<*>) return false

            if (item != other.item) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = item?.hashCode() ?: 0
            result = 31 * result + type
            return result
        }

        override fun toString(): String {
           return "Summary(t=${item}, type=$type)"
        }
    }

    /**
     * Binds rows from one item layout for both kinds of item.
     */
    class LandsAdapter: XAdapter<ListItem<*>,RVHolder>(LayoutRes.survey_my_lands_item) {

        override fun onBindItem(holder: RVHolder, pos: Int, item: ListItem<*>?) {
            if (item == null) return
            // views are looked up once and then kept in the holder's cache
            val nameId = ViewResourceIds.item_land_name
            // On a cache miss, or when the cached view has the wrong class, it is looked up again
            // and the cache entry is replaced.
            var nameView = holder.views.get(nameId)
            if (nameView == null || nameView !is AppCompatTextView) {
                nameView = holder.container.findViewById(nameId)
                holder.views.put(nameId, nameView)
            }
            val tvName = nameView as AppCompatTextView
            val areaSizeId = ViewResourceIds.item_land_AreaSize
            var areaSizeView = holder.views.get(areaSizeId)
            if (areaSizeView == null || areaSizeView !is AppCompatTextView) {
                areaSizeView = holder.container.findViewById(areaSizeId)
                holder.views.put(areaSizeId, areaSizeView)
            }
            val tvAreaSize = areaSizeView as AppCompatTextView
            val createAtId = ViewResourceIds.item_land_createAt
            var createAtView = holder.views.get(createAtId)
            if (createAtView == null || createAtView !is AppCompatTextView) {
                createAtView = holder.container.findViewById(createAtId)
                holder.views.put(createAtId, createAtView)
            }
            val tvCreateAt = createAtView as AppCompatTextView
            val iconId = ViewResourceIds.item_iv_icon
            var iconView = holder.views.get(iconId)
            if (iconView == null || iconView !is AppCompatImageView) {
                iconView = holder.container.findViewById(iconId)
                holder.views.put(iconId, iconView)
            }
            val icon = iconView as AppCompatImageView
            // The icon is made visible on every bind, so a recycled row never stays hidden.
            icon.visibility = View.VISIBLE
            if (item.type == 0) {
                icon.setImageResource(SurveyIcons.team_survey_icon_explain_folder)
                // A payload of the wrong class returns after the icon is set but before the text
                // is filled.
                val survey = item.item as? LandGroup ?: return
                tvName.text = survey.projectName
                // Formats the group's object count and its summed area into one string resource.
                tvAreaSize.text = AppKit.instance.context.getString(StringRes.team_survey_land_count_size, survey.geoObjectSum, DistanceFormatter.formatArea(survey.geoObjectAreaSum))
                tvCreateAt.text = DateUtils.helper.formatRelative(survey.modifiedTime)
            } else {
                icon.setImageResource(ResourceIds.survey_icon_explain_field)
                val land = item.item as? Land ?: return
                tvName.text = land.name
                // A land row shows only its own bounds area, with no count.
                tvAreaSize.text =  AppKit.instance.context.getString(StringRes.survey_str_area_mu, DistanceFormatter.formatArea(land.boundsAreaSize))
                tvCreateAt.text = DateUtils.helper.formatRelative(land.updatedAt)
            }
        }

    }

}
