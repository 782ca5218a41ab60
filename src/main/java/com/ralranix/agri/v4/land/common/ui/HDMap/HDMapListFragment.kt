/*
 * Shows a list of HD map entities and lets the host react when one is chosen, either by tapping a
 * row or by picking a result in the search dialog. The rows come from the repository's observeAll
 * LiveData, so the list follows the stored entities whenever they change. The refresh button
 * instead starts a sync through the view model, and that status only drives the spinner and the
 * refresh icon and reports errors. Both streams are observed with viewLifecycleOwner, so they stop
 * when the view is destroyed. viewModel is lateinit and is built in onCreate, which comes before
 * any refresh click.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap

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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.model.Status
import com.ralranix.agri.v4.land.personal.ui.home.list.HomeListSearchDialog
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import app.cache.model.HdMapEntity
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import f.n.b.c.b.a.landsync.LandSyncManager
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.land.convert.HDMapRepository.INSTANCE as HDMapRepository
import app.widget.selection.ItemEventListener
import com.ralranix.agri.operation.R

class HDMapListFragment : Fragment() {
    private val adapter=HDMapListAdapter()
    lateinit var viewModel:HDMapViewModel
    /**
     * Set by the host; while it is null, taps and search results are ignored because every call
     * site uses ?.invoke.
     */
    private var onItemClick:((item:HdMapEntity)->Unit)?=null

    fun setOnItemClickListener(listener: ((item: HdMapEntity) -> Unit)?) {
        onItemClick = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory ignores the requested class and builds HDMapViewModel with the
        // LandSyncManager instance obtained from the fragment's context; ViewModelProvider keeps
        // that view model for the life of this fragment.
        viewModel=ViewModelProvider(this, ViewModeFactory(LandSyncManager.Companion.getInstance(requireContext())))[HDMapViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.survey_home_land_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helpers are View extensions, so their findViewById calls search this fragment's
        // inflated layout; only the stored list is observed here, while sync status is observed
        // only after a refresh click.
        requireView().apply {
            setupClickListeners()
            setupRecyclerView()
            observeLands()
        }
    }

    private fun View.setupClickListeners() {
        findViewById<AppCompatButton>(R.id.home_tab_search).setOnClickListener { v -> onSearchClick(v) }
        findViewById<FrameLayout>(R.id.fl_refresh).setOnClickListener { v -> onRefreshClick(v) }
    }

    private fun View.setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_lands).addItemDecoration(
            DividerItemDecoration(requireContext(), 1, R.color.survey_color_1A000000, false)
        )
        findViewById<RecyclerView>(R.id.rv_lands).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_lands).addOnItemTouchListener(
            OnSimpleItemTouchListener(requireContext(), object : ItemEventListener {
                override fun onItemPressed(view: View, position: Int) = Unit
                override fun onItemLongClick(view: View, position: Int): Boolean {
                    return false
                }
                override fun onItemClick(view: View, position: Int) {
                    // getItem can return null for a position outside the data, and then the tap is
                    // dropped.
                    val item = adapter.getItem(position) ?: return
                    onItemClick?.invoke(item)
                }
            })
        )
    }

    private fun View.observeLands() {
        // 观察高清地图列表
        HDMapRepository.observeAll().observe(viewLifecycleOwner) { entities ->
           onDataLoaded(entities)

        }
    }

    private fun View.observeLoadStatus() {
        // Each call makes loadHDMapList build a new LiveData and so start a new sync; observers
        // from earlier clicks stay attached until the view lifecycle ends.
        viewModel.loadHDMapList().observe(viewLifecycleOwner) {
            handleStatus(it)
        }
    }

    private fun View.handleStatus(it: LoadStatus<Unit>) {
        // Maps status to the codes of updateLoadingState: LOADING passes 0 to show the spinner,
        // while SUCCESS and ERROR pass 1 to bring back the refresh icon and re-enable the button.
        when (it.status) {
            Status.LOADING -> {
                updateLoadingState(0)
            }

            Status.SUCCESS -> {
                updateLoadingState(1)
            }

            Status.ERROR -> {
                updateLoadingState(1)
                ErrorMessageHelper.handleError(requireContext(), it.err!!)
            }

            else -> Unit
        }
    }
    private fun View.onDataLoaded(data:List<HdMapEntity>) {
        adapter.setData(data)
        // For example, an empty list gives 0, which shows tv_list_empty and hides rv_lands.
        updateListVisibility(if (adapter.itemCount > 0) 1 else 0)
    }

    private fun View.showSearchDialog() {
        val list=HomeListSearchDialog.newInstance(1)
        list.setOnResultListener {
               // Only HdMapEntity results reach the host; any other result type is ignored.
               if(it is HdMapEntity){
                   onItemClick?.invoke(it)
               }
        }
        // Shown through childFragmentManager under the tag SEARCH, so the dialog belongs to this
        // fragment.
        list.show(childFragmentManager,"SEARCH")
    }

    /**
     * 0 shows the empty text and 1 shows the list; any other value hides both, and INVISIBLE keeps
     * their layout space.
     */
    private fun View.updateListVisibility(visible: Int) {
        findViewById<AppCompatTextView>(R.id.tv_list_empty).visibility =
            if (visible == 0) View.VISIBLE else View.INVISIBLE;

        findViewById<RecyclerView>(R.id.rv_lands).visibility =
            if (visible == 1) View.VISIBLE else View.INVISIBLE;
    }

    /**
     * 0 means loading: the button is disabled, the spinner shown and the icon hidden. 1 means
     * idle: the button is enabled, the icon shown and the spinner hidden. Other values disable the
     * button and hide both.
     */
    private fun View.updateLoadingState(status: Int) {
        findViewById<FrameLayout>(R.id.fl_refresh).isEnabled =
            status == 1
        findViewById<ProgressBar>(R.id.home_tab_loading).visibility =
            if (status == 0) View.VISIBLE else View.INVISIBLE;
        findViewById<AppCompatImageView>(R.id.home_tab_refresh).visibility =
            if (status == 1) View.VISIBLE else View.INVISIBLE;
    }

    private fun onRefreshClick(v: View) {
        // Disabled at once so a second tap cannot start another sync before LOADING arrives;
        // SUCCESS or ERROR enables it again through updateLoadingState(1).
        requireView().findViewById<FrameLayout>(R.id.fl_refresh).isEnabled = false
        requireView().observeLoadStatus()
    }

    private fun onSearchClick(v: View) {
        requireView().showSearchDialog()

    }


    class ViewModeFactory(private val repo:LandSyncManager):ViewModelProvider.Factory{
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast: this always returns HDMapViewModel whatever modelClass asks for, so
            // this factory fits only that view model.
            return (HDMapViewModel(repo) as T)
        }

    }

    class HDMapListAdapter : XAdapter<HdMapEntity, RVHolder>(R.layout.survey_my_lands_item){
        override fun onBindItem(holder: RVHolder, pos: Int, item: HdMapEntity?) {
            // A null item binds nothing, and the row keeps whatever its views last showed.
            item?.let { entity ->
                holder.container.findViewById<AppCompatTextView>(R.id.item_land_name).text = entity.name
                holder.container.findViewById<AppCompatTextView>(R.id.item_land_AreaSize).text =
                    AppKit.context.getString(
                        R.string.survey_str_area_mu,
                        DistanceFormatter.formatArea(
                            entity.areaSize
                        )
                    )
                holder.container.findViewById<AppCompatTextView>(R.id.item_land_createAt).text =
                    DateUtils.helper.formatRelativeWith(
                        entity.workTime / 1000, "yyyy-MM-dd"
                    )
                // Every row gets the same HD map icon.
                holder.container.findViewById<AppCompatImageView>(R.id.item_iv_icon).setImageResource(
                    R.drawable.survey_icon_hd_map
                )
            }
        }

    }
}
