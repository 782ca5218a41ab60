/*
 * Shows the user's lands as a selectable list grouped under month headers, lets them search lands
 * by name, and moves the chosen lands into the project held in projectId. onContentViewCreated
 * wires the views and loads LandManager.queryLandsByDate in a task. parseData flattens that result
 * into rows for importAdapter, and toSearch fills searchAdapter. Each adapter's bindHelper keeps
 * selection by row position, and collectGuid rebuilds selectedGuids from importAdapter's selection
 * after every change; search rows are pre-checked against that list. The OK button opens
 * confirmImport, whose yes answer runs attemptImport to call Cloud.TEAM.moveLands, refresh
 * LandManager and report through onDone.
 */
package com.ralranix.agri.v4.land.team.ui.home.detail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.widget.selection.ItemEventListener
import app.land.convert.ApiResponseHelper
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.resource.ids.ColorRes2
import app.resource.ids.LayoutRes
import app.resource.ids.ResourceIds
import app.resource.ids.StringRes
import app.resource.ids.ViewResourceIds
import app.core.AppMessenger
import app.task.Tasks
import com.ralranix.account.network.exception.ApiException
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.MultiAdapter
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.agri.v4.land.common.widget.WatcherClearEditText
import com.ralranix.agri.v4.land.team.net.model.MoveLandsBean
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.DateLandBean
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

/**
 * Set projectId, and optionally onDone and onLandSelected, before the user confirms an import; the
 * sheet behaviour comes from the base class.
 */
class ImportLandGroupFragment : BehaviorBaseFragment() {

  /**
   * Target project of the move, read inside attemptImport's task, so it must be assigned before
   * the user confirms.
   */
  lateinit var projectId: String
  /**
   * Created by showLoading on first use and set back to null by hideLoading, so each import gets a
   * new dialog.
   */
  var loadingDialog: DialogLoading? = null

  companion object {}

  /**
   * Built in onCreate from the fragment's context and used for every toast shown after an import.
   */
  lateinit var kit: AppMessenger

  /**
   * Invoked when the user cancels and after an import returns a result, true or false; not invoked
   * when the import fails with an exception.
   */
  var onDone: (() -> Unit)? = null
  /**
   * Receives a land on every tap in the grouped list, but from the search list only when the land
   * becomes selected.
   */
  var onLandSelected: ((Land) -> Unit)? = null

  override fun getLayoutId(): Int = LayoutRes.team_survey_fragment_import_land_group

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    kit = AppMessenger(requireContext())
  }

  private fun attemptImport() {
    // Does nothing while no land is chosen; collectGuid also disables the OK button in that state.
    if (selectedGuids.isEmpty()) return

    showLoading()
    // The block's Boolean result reaches setSuccessAction as this, and an exception thrown in it
    // reaches setErrorAction.
    val task = Tasks.create {
      val moveLandsBean = MoveLandsBean()
      moveLandsBean.moveIdList.addAll(selectedGuids)
      moveLandsBean.toProjectId = projectId
      // The request carries the id strings from selectedGuids together with the target project id.
      val response = Cloud.TEAM.moveLands(moveLandsBean).execute()
      val result = ApiResponseHelper.unwrapData<Boolean>(response,
          getString(StringRes.team_survey_land_add_fail))

      // Both refreshes run after the move and before the result is returned, so the group lands
      // and group detail for projectId are reloaded before any toast appears.
      LandManager.loadGroupLands(projectId, false)
      LandManager.fetchLandGroupDetail(projectId, 1)
      result
    }.start()

    task.setSuccessAction {
      hideLoading()
      // A false result still ends the flow: the fail toast is shown and onDone still runs.
      if (this) {
        kit.showLongToast(getString(StringRes.team_survey_add_success))
      } else {
        kit.showLongToast(getString(StringRes.team_survey_add_fail))
      }
      onDone?.invoke()
    }.setErrorAction {
      val it = this
      it.printStackTrace()
      hideLoading()
      if (it is ApiException) {
        val message = it.message?.let { it1 ->
          it1
        } ?: getString(StringRes.team_survey_unknown_error)
        kit.showShortToast(message + "(" + it.code + ")")
      }
    }
  }

  /**
   * True shows the search input and its close button and hides the title, search entry, cancel
   * button and grouped list; false does the reverse.
   */
  private fun toggleSearchMode(isSearching: Boolean) {
    // The text is cleared first, so the visibility lines below set the final state even if
    // clearing fires the text listener.
    requireView().findViewById<WatcherClearEditText>(ViewResourceIds.et_search_input).setText("")
    requireView().findViewById<View>(ViewResourceIds.btn_close_search).visibility =
        if (isSearching) View.VISIBLE else View.GONE
    requireView().findViewById<View>(ViewResourceIds.et_search_input).visibility =
        if (isSearching) View.VISIBLE else View.GONE
    requireView().findViewById<WatcherClearEditText>(ViewResourceIds.et_search_input).isFocusable =
        isSearching
    requireView().findViewById<WatcherClearEditText>(
        ViewResourceIds.et_search_input).isFocusableInTouchMode = isSearching
    // Requesting focus shows the keyboard and clearing it hides it, through the focus listener set
    // on the search input.
    if (isSearching) {
      requireView().findViewById<WatcherClearEditText>(ViewResourceIds.et_search_input)
          .requestFocus()
    } else {
      requireView().findViewById<WatcherClearEditText>(ViewResourceIds.et_search_input).clearFocus()
    }
    requireView().findViewById<View>(ViewResourceIds.btn_cancel_import).visibility =
        if (isSearching) View.GONE else View.VISIBLE
    requireView().findViewById<View>(ViewResourceIds.tv_title).visibility =
        if (isSearching) View.GONE else View.VISIBLE
    requireView().findViewById<View>(ViewResourceIds.tv_search).visibility =
        if (isSearching) View.GONE else View.VISIBLE
    requireView().findViewById<View>(ViewResourceIds.rv_group_import_lands).visibility =
        if (isSearching) View.GONE else View.VISIBLE
  }

  /**
   * Grouped list of month headers and lands. Its bindHelper selection is indexed by row position,
   * so headers and lands share one index space.
   */
  val importAdapter = ImportListAdapter()
  /**
   * Holds summary.id strings of the selected lands. collectGuid rebuilds it from scratch, and
   * toSearch pre-checks search rows against it.
   */
  val selectedGuids = mutableListOf<String>()

  /**
   * Asks for confirmation with the selected count in the message; only the positive answer starts
   * attemptImport, and a negative answer changes nothing.
   */
  private fun confirmImport() {
    val selectedSize = selectedGuids.size
    val title = getString(StringRes.team_survey_add_confirm)
    val message = getString(StringRes.team_survey_add_confirm_msg, selectedSize)
    val negativeText = getString(StringRes.survey_str_cancel)
    val positiveText = getString(StringRes.team_survey_add)
    DialogFactory.showYesNo(childFragmentManager,
        title, message, negativeText, positiveText, object : DialogYesNo.OnYesNoListener {
      override fun onYes() {
        attemptImport()
      }

      override fun onNo() {

      }
    })
  }

  /**
   * Turns the current row selection into land ids and updates the OK button, which is enabled only
   * while at least one land is selected.
   */
  private fun collectGuid() {
    selectedGuids.clear()
    // Selected month headers are skipped because only ContentItem rows carry a land. Example:
    // selection {3, 4, 5} with a header at 3 yields the ids of the lands at 4 and 5.
    for (i in importAdapter.bindHelper.selectedIds) {
      val item = importAdapter.getItem(i)
      if (item is ContentItem) {
        selectedGuids.add(item.summary.id.toString())
      }
    }
    // Redraws every row, so checkbox icons follow selection changes made by the click handlers,
    // including header rows changed in a loop.
    importAdapter.notifyDataSetChanged()
    val selectedSize = selectedGuids.size
    // With nothing selected the plain OK text is used; otherwise the count is formatted into the
    // OK text.
    val text = if (selectedSize == 0) {
      getString(StringRes.survey_str_ok)
    } else {
      getString(StringRes.survey_str_ok_txt, selectedSize)
    }
    val btn = requireView().findViewById<AppCompatButton>(ViewResourceIds.btn_ok)
    btn.text = text
    btn.isEnabled = selectedSize > 0
  }

  /**
   * Multi-layout adapter for parseData's rows; each row's type property chooses its layout.
   */
  class ImportListAdapter : MultiAdapter<ListItem, RVHolder>() {
    /**
     * Unknown view types throw, so every ListItem type must be one of the ViewType values.
     */
    override fun getItemLayout(viewType: Int): Int {
      return when (viewType) {
        ViewType.YEAR -> LayoutRes.team_survey_land_import_item_year
        ViewType.MONTH -> LayoutRes.team_survey_land_import_item_month
        ViewType.ITEM -> LayoutRes.team_survey_land_import_item_item
        ViewType.LAST -> LayoutRes.team_survey_land_import_item_last
        else -> throw RuntimeException("找不到布局")
      }
    }

    /**
     * Expects getItem to return a row for every bound position; a null row throws here.
     */
    override fun getItemViewType(position: Int): Int {
      val item = getItem(position)
      return item!!.type
    }

    /**
     * Month headers draw their checkbox as a start compound drawable on the label, while land rows
     * use the separate image view bound in bindLand.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindItem(rvHolder: RVHolder, position: Int, item: ListItem?) {
      if (item == null) return
      if (item is YearItem) {
        val year = rvHolder.findCachedView<AppCompatTextView>(ViewResourceIds.land_import_item_year)
        year.text = AppKit.getContext().getString(StringRes.survey_str_year, item.year)
      } else if (item is MonthItem) {
        val monthName =
            rvHolder.findCachedView<AppCompatTextView>(ViewResourceIds.land_import_item_month)
        monthName.text =
            AppKit.getContext().getString(StringRes.team_survey_year_month, item.year, item.month)
        if (bindHelper.isSelected(position)) {
          monthName.setCompoundDrawablesRelativeWithIntrinsicBounds(
              ResourceIds.survey_icon_checkbox_select, 0, 0, 0)
        } else {
          monthName.setCompoundDrawablesRelativeWithIntrinsicBounds(
              ResourceIds.survey_icon_checkbox, 0, 0, 0)
        }
      } else if (item is ContentItem) {
        bindLand(rvHolder, position, item.summary)
      }
    }

    /**
     * Shared by ITEM and LAST rows, so both layouts must contain the checkbox, name, area and date
     * views. The date shown is updatedAt.
     */
    @SuppressLint("SetTextI18n")
    fun bindLand(rvHolder: RVHolder, position: Int, summary: Land) {
      val checkbox =
          rvHolder.findCachedView<AppCompatImageView>(ViewResourceIds.land_import_item_checkbox)
      val title = rvHolder.findCachedView<AppCompatTextView>(ViewResourceIds.land_import_item_name)
      val area =
          rvHolder.findCachedView<AppCompatTextView>(ViewResourceIds.land_import_item_AreaSize)
      val createAt =
          rvHolder.findCachedView<AppCompatTextView>(ViewResourceIds.land_import_item_createAt)
      checkbox.setImageResource(if (bindHelper.isSelected(position)) {
        ResourceIds.survey_icon_checkbox_select
      } else {
        ResourceIds.survey_icon_checkbox
      })

      title.text = summary.name
      area.text = AppKit.getContext().getString(StringRes.survey_str_area_mu,
          DistanceFormatter.formatArea(summary.boundsAreaSize))
      createAt.text = DateUtils.helper.formatDate(summary.updatedAt)
    }
  }

  /**
   * Row in the grouped list; type is returned as the RecyclerView view type.
   */
  interface ListItem {
    val type: Int
  }

  /**
   * View type ids for the grouped list rows. LAST marks the final land of a month so that row can
   * use its own layout.
   */
  private object ViewType {
    const val YEAR = 0x0A01
    const val MONTH = 0x0A02
    const val ITEM = 0x0A03
    const val LAST = 0x0A04
  }

  /**
   * offset is the land's distance from its month header, where the row right after the header is
   * 1; the click handler subtracts it from the row position to find the header.
   */
  @Keep
  class ContentItem(val offset: Int, val summary: Land, val isLast: Boolean) : ListItem {
    override val type: Int
      get() = if (isLast) ViewType.LAST else ViewType.ITEM
  }

  /**
   * count is the number of lands listed directly after this header and bounds the rows a header
   * tap selects.
   */
  @Keep
  data class MonthItem(val year: Int, val month: Int, val count: Int) : ListItem {
    override val type: Int
      get() = ViewType.MONTH
  }

  /**
   * Header carrying only the year; it is bound with the year string and ignores taps.
   */
  @Keep
  data class YearItem(val year: Int) : ListItem {
    override val type: Int
      get() = ViewType.YEAR
  }

  /**
   * Searches lands by name and shows the matches in searchAdapter, keeping the selection made in
   * the grouped list.
   */
  private fun toSearch(name: String) {
    // Empty text is ignored here; the text listener handles that case by hiding the results.
    if (name.isEmpty()) return
    val task = Tasks.create {
      val lands = LandManager.searchLands(name)
      val result = mutableListOf<Land>()
      // Only lands whose projectType equals 2 are kept.
      lands.forEach { land ->
        if (land.projectType == 2) {
          result.add(land)
        }
      }
      result
    }.start()

    task.setSuccessAction { val list = this
      // The search can finish after the fragment is removed; returning here keeps requireView from
      // throwing.
      if (!isAdded) return@setSuccessAction
      searchAdapter.setData(list)
      // Selection is by position, so it is cleared and rebuilt for the new list: each result whose
      // id is in selectedGuids is checked again.
      searchAdapter.bindHelper.clearSelection()
      for (i in 0 until list.size) {
        if (selectedGuids.contains(list[i].id.toString())) {
          searchAdapter.bindHelper.setSelected(i, true)
        }
      }
      searchAdapter.notifyDataSetChanged()
      // The empty text shows when the search finds nothing, and the result frame only when it
      // finds at least one land.
      requireView().findViewById<View>(ViewResourceIds.tv_list_empty).visibility =
          if (searchAdapter.itemCount == 0) View.VISIBLE else View.GONE
      requireView().findViewById<View>(ViewResourceIds.fl_result).visibility =
          if (searchAdapter.itemCount > 0) View.VISIBLE else View.GONE
    }
  }

  /**
   * Flat list of search matches with its own selection; toggleLand copies each change to the
   * grouped list.
   */
  val searchAdapter = SearchResultAdapter2()

  override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
    // The sheet cannot be dragged and peeks at 400 dp.
    behavior.isDraggable = false
    behavior.peekHeight = AppKit.getKit().dpToPx(400f)

    requireView().findViewById<AppCompatButton>(ViewResourceIds.btn_cancel_import)
        .setOnClickListener {
          onDone?.invoke()
        }

    requireView().findViewById<AppCompatButton>(ViewResourceIds.btn_ok)
        .setOnClickListener {
          confirmImport()
        }

    requireView().findViewById<AppCompatImageButton>(ViewResourceIds.btn_close_search)
        .setOnClickListener {
          toggleSearchMode(false)
        }

    requireView().findViewById<AppCompatTextView>(ViewResourceIds.tv_search)
        .setOnClickListener {
          toggleSearchMode(true)
        }

    // The grouped list starts empty, with no selection, until the load task below fills it.
    requireView().findViewById<RecyclerView>(ViewResourceIds.rv_group_import_lands).run {
      layoutManager = LinearLayoutManager(requireContext())
      importAdapter.clear()
      importAdapter.bindHelper.choiceMode = 2
      adapter = importAdapter
      importAdapter.bindHelper.clearSelection()
    }
    // Tap handler for the grouped list. Every path except a year header ends in collectGuid, so
    // selectedGuids and the OK button stay in step.
    importAdapter.setListener(object : ItemEventListener {
      override fun onItemClick(view: View, position: Int) {
        val item = importAdapter.getItem(position) ?: return
        if (item is YearItem) {
          return
        } else if (item is MonthItem) {
          // A month header selects or clears all lands listed under it
          val isSelected = importAdapter.bindHelper.isSelected(position)
          // The range is inclusive and starts at the header itself, so the header takes the same
          // state as its lands. Example: a header at 3 with count 2 sets rows 3, 4 and 5 to the
          // opposite of the header's old state.
          val monthStart = position
          val monthEnd = position + item.count
          for (i in monthStart..monthEnd) {
            importAdapter.bindHelper.setSelected(i, !isSelected)
          }
        } else if (item is ContentItem) {
          importAdapter.bindHelper.toggleSelected(position)
          onLandSelected?.invoke(item.summary)
          // The month header is selected only when all of its lands are
          val monthPosition = position - item.offset
          val monthItem = importAdapter.getItem(monthPosition) as? MonthItem
          monthItem?.let {
            val monthStart = monthPosition + 1
            val monthEnd = monthPosition + it.count
            var isSelected = true
            for (i in monthStart..monthEnd) {
              if (!importAdapter.bindHelper.isSelected(i)) {
                isSelected = false
                break
              }
            }
            importAdapter.bindHelper.setSelected(monthPosition, isSelected)
          }
        }
        collectGuid()
      }

      override fun onItemLongClick(view: View, position: Int): Boolean {
        return false
      }

      override fun onItemPressed(view: View, position: Int) {
      }
    })

    // A null result from queryLandsByDate becomes an exception, which the error action only logs,
    // so the list stays empty.
    Tasks.create {
      val byDate = LandManager.queryLandsByDate()
      return@create byDate?.let { parseData(it) }
          ?: throw Exception("queryByDate is null")
    }.start().setSuccessAction {
      val it = this
      // Returns if the fragment was removed while loading, since requireView would throw.
      if (!isAdded) return@setSuccessAction
      importAdapter.setData(it)
      // An empty result hides the grouped list and shows the shared empty text.
      requireView().findViewById<View>(ViewResourceIds.tv_list_empty).visibility =
          if (it.isEmpty()) View.VISIBLE else View.GONE
      requireView().findViewById<View>(ViewResourceIds.rv_group_import_lands).visibility =
          if (it.isEmpty()) View.GONE else View.VISIBLE
    }.setErrorAction {
      printStackTrace()
    }

    // Search results use the same choice mode as the grouped list.
    searchAdapter.bindHelper.choiceMode = 2
    val rvResults = requireView().findViewById<RecyclerView>(ViewResourceIds.rv_results)
    val color = ColorRes2.survey_color_1A000000
    rvResults.addItemDecoration(DividerItemDecoration(requireContext(),
        1, color, false))
    rvResults.adapter = searchAdapter
    // Taps on search rows are detected through a touch listener on the RecyclerView, not through
    // the adapter.
    rvResults.addOnItemTouchListener(
        OnSimpleItemTouchListener(requireContext(), object : ItemEventListener {
          override fun onItemClick(view: View, position: Int) {
            // Moving focus to the results list takes it from the search input, whose focus
            // listener then hides the keyboard.
            val rv_results1 = requireView().findViewById<RecyclerView>(ViewResourceIds.rv_results)
            rv_results1.requestFocus()
            toggleLand(position)
          }

          override fun onItemLongClick(view: View, position: Int): Boolean {
            return false
          }

          override fun onItemPressed(view: View, position: Int) {
          }
        }))
    // Scrolling the results also pulls focus off the search input, which hides the keyboard.
    rvResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val rv_results1 = requireView().findViewById<RecyclerView>(ViewResourceIds.rv_results)
        rv_results1.requestFocus()
      }
    })

    requireView().findViewById<WatcherClearEditText>(ViewResourceIds.et_search_input)
        .setOnFocusChangeListener { _, hasFocus ->
          if (hasFocus) showKeyboard()
          else hideKeyboard()
        }
    // Empty text restores the grouped list and hides the result frame and empty text, so no old
    // results remain. Any other text hides the grouped list and runs a new search.
    requireView().findViewById<WatcherClearEditText>(ViewResourceIds.et_search_input)
        .setOnTextChanged { s ->
          requireView().findViewById<View>(ViewResourceIds.rv_group_import_lands).visibility =
              if (TextUtils.isEmpty(s)) {
                View.VISIBLE
              } else {
                View.GONE
              }
          if (TextUtils.isEmpty(s)) {
            requireView().findViewById<FrameLayout>(ViewResourceIds.fl_result)
                .visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(ViewResourceIds.tv_list_empty)
                .visibility = View.GONE
          } else {
            s?.let { toSearch(it.toString()) }
          }
        }

  }

  /**
   * Toggles a search row, then copies its new state to the grouped list row that holds the same
   * land.
   */
  fun toggleLand(position: Int) {
    val item = searchAdapter.getItem(position) ?: return
    searchAdapter.bindHelper.toggleSelected(position)
    searchAdapter.notifyDataSetChanged()
    // onLandSelected is called only when the row becomes selected, not when it is cleared.
    val selected = searchAdapter.bindHelper.isSelected(position)
    if (selected) {
      onLandSelected?.invoke(item)
    }
    // Nothing is copied while the grouped list is still empty.
    val count = importAdapter.itemCount
    if (count <= 0) return
    for (i in 0 until count) {
      val importItem = importAdapter.getItem(i)
      // Grouped rows are matched by guid; collectGuid runs after each match, so selectedGuids and
      // the OK button follow.
      if (importItem is ContentItem && importItem.summary.guid == item.guid) {
        importAdapter.bindHelper.setSelected(i, selected)
        collectGuid()
      }
    }
  }

  private fun showKeyboard() {
    val keyboard = requireContext().getSystemService(
        Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The input is looked up through view?, so a
    // missing view passes null.
    keyboard.showSoftInput(view?.findViewById<View>(ViewResourceIds.et_search_input), 1)
  }

  /**
   * Hides the keyboard using the window token of the activity's decor view; if the decor view does
   * not exist yet, nothing happens.
   */
  private fun hideKeyboard() {
    val keyboard = requireContext().getSystemService(
        Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val peekDecorView = requireActivity().window.peekDecorView()
    if (peekDecorView != null) {
      keyboard.hideSoftInputFromWindow(peekDecorView.windowToken, 0)
    }

  }

  /**
   * Flattens the date grouping into rows. Each month that has lands gives a MonthItem header
   * followed by one ContentItem per land, and the last land is flagged with isLast.
   */
  private fun parseData(byDate: DateLandBean): List<ListItem> {
    // A null or empty lists gives an empty result, which the loader shows as the empty text.
    val years = byDate.lists ?: return emptyList()
    if (years.isEmpty()) {
      return emptyList()
    }
    val result = mutableListOf<ListItem>()
    val yearList = mutableListOf<Int>()
    for (year in years) {
      val y = year.year
      if (!yearList.contains(y)) {
        yearList.add(y)
      }
      // Months are tracked per year, so a repeated month within one year adds no second header.
      val monthList = mutableListOf<Int>()
      val lands = year.lands
      for (month in lands) {
        val m = month.month
        val count = month.list.size
        // Months without lands produce no header, so every header has a count of at least 1.
        if (count <= 0) continue
        if (!monthList.contains(m)) {
          result.add(MonthItem(y, m, count))
          monthList.add(m)
        }
        // Example: a month with three lands gives offsets 1, 2 and 3 and marks only the third as
        // last.
        month.list.forEachIndexed { index, land ->
          result.add(ContentItem(index + 1, land, index == (month.list.size - 1)))
        }
      }
    }
    return result
  }

  /**
   * Reuses the dialog if one exists and has not been hidden; the optional message becomes its
   * title.
   */
  private fun showLoading(message: String? = null) {
    if (loadingDialog == null) {
      loadingDialog = DialogLoading.factory.createWithTitle(message)
    }
    loadingDialog?.show(childFragmentManager)
  }

  /**
   * Dismisses only while the fragment is added, but always drops the reference, so the next
   * showLoading builds a new dialog.
   */
  private fun hideLoading() {
    if (isAdded) {
      loadingDialog?.dismiss()
    }
    loadingDialog = null
  }


  /**
   * Single-layout adapter for search results; it binds the same fields as bindLand, using the
   * search layout's view ids.
   */
  class SearchResultAdapter2 : XAdapter<Land, RVHolder>(
      LayoutRes.survey_land_import_item_search) {
    override fun onBindItem(rvHolder: RVHolder, position: Int, item: Land?) {
      item ?: return

      val checkbox = rvHolder.findCachedView<AppCompatImageView>(ViewResourceIds.item_land_select)
      val title = rvHolder.findCachedView<AppCompatTextView>(ViewResourceIds.item_land_name)
      val area = rvHolder.findCachedView<AppCompatTextView>(ViewResourceIds.item_land_AreaSize)
      val createAt = rvHolder.findCachedView<AppCompatTextView>(ViewResourceIds.item_land_createAt)
      checkbox.setImageResource(if (bindHelper.isSelected(position)) {
        ResourceIds.survey_icon_checkbox_select
      } else {
        ResourceIds.survey_icon_checkbox
      })

      title.text = item.name
      area.text = AppKit.getContext().getString(StringRes.survey_str_area_mu,
          DistanceFormatter.formatArea(item.boundsAreaSize))
      createAt.text = DateUtils.helper.formatDate(item.updatedAt)
    }
  }
}

// Looks a view up in the holder's cache and caches it on a miss or a type mismatch
private inline fun <reified T : View> RVHolder.findCachedView(id: Int): T {
  var foundView = views.get(id)
  // A cached view of another type is replaced by a fresh lookup; if the id is not in the
  // container, the cast below fails.
  if (foundView == null || foundView !is T) {
    foundView = container.findViewById<View>(id)
    views.put(id, foundView)
  }
  return foundView as T
}
