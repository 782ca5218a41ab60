/*
 * Builds the shared part of a monthly records calendar screen: a title, previous and next month
 * buttons, a pull-to-refresh layout, and a record list under a CalendarView. A start day taken
 * from the arguments or from RecordStore's count LiveData becomes selectedDate. selectedDate is
 * then pushed into the CalendarView and drives the title, the button labels and whether the next
 * button is enabled. Month picks inside the CalendarView change selectedDate in place and may
 * trigger loads. Every full reload goes through the refresh layout, whose delegate calls the
 * subclass's loadCalendar and loadRecordList. Subclasses also attach the list adapter and decide
 * where the select button navigates.
 */
package com.ralranix.agri.v4.records.ui.fragment.calendar;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.ViewKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.v4.records.base.RecordsBaseFragment;
import com.ralranix.agri.v4.records.base.RecordsBaseViewModel;
import com.ralranix.agri.v4.records.ui.fragment.calendar.view.CalendarView;
import com.ralranix.agri.v4.records.widget.topbar.RecordsTopBar;
import com.ralranix.support.basecompat.app.adapter.decoration.ItemSpaceDecoration;

import com.ralranix.agri.operation.R;
import app.records.model.CalendarBean;
import app.records.viewmodel.RecordStore;
import ui.util.DateUtils;
import ui.util.DisplayUtils;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.blankj.utilcode.util.LogUtils;

public abstract class RecordsBaseCalendarFragment<T extends RecordsBaseViewModel> extends RecordsBaseFragment<T> {

  public static final Companion companion = new Companion();

  /**
   * Mirrors the enabled state of the next month button and is recomputed from isDateChanged
   * whenever the selected month moves.
   */
  public boolean nextEnabled;

  /**
   * Holds the day value handed to DateUtils.toCalendarBean only while it is being applied, and is
   * set back to 0 once the calendar, title and buttons are updated.
   */
  public long startDay;

  /**
   * The code displays getMonth() + 1, so the stored month is one lower than the shown one.
   * setSelectedDate replaces this object, while the month listener in initView mutates it in
   * place.
   */
  public CalendarBean selectedDate = new CalendarBean();

  /**
   * Never reassigned and only read by isDateChanged, which compares its year and month.
   */
  public final CalendarBean today = new CalendarBean();

  // true while the selected month differs from the current one
  public final boolean isDateChanged() {
    return selectedDate.getYear() != today.getYear() || selectedDate.getMonth() != today.getMonth();
  }

  /**
   * Takes a one-based month and labels both neighbours, wrapping at the year edge. For example, 5
   * gives "4" and "6", 1 gives "12" and "2", and 12 gives "11" and "1". Only the month number is
   * shown, not the neighbour's year.
   */
  @SuppressLint("StringFormatMatches")
  public final void updateMonthButtons(int month) {
    if (month == 1) {
      ((TextView) (getView() == null ? null : getView().findViewById(R.id.pre_month_btn))).setText((requireActivity() == null ? null : requireActivity().getString(R.string.mine_record_month, "12")));
    } else {
      ((TextView) (getView() == null ? null : getView().findViewById(R.id.pre_month_btn))).setText((requireActivity() == null ? null : requireActivity().getString(R.string.mine_record_month, String.valueOf(month - 1))));
    }
    if (month == 12) {
      ((TextView) (getView() == null ? null : getView().findViewById(R.id.next_month_btn))).setText((requireActivity() == null ? null : requireActivity().getString(R.string.mine_record_month, "1")));
    } else {
      ((TextView) (getView() == null ? null : getView().findViewById(R.id.next_month_btn))).setText((requireActivity() == null ? null : requireActivity().getString(R.string.mine_record_month, String.valueOf(month + 1))));
    }
  }

  public final CalendarBean getSelectedDate() {
    return selectedDate;
  }

  public final void setSelectedDate(CalendarBean calendarBean) {
    selectedDate = calendarBean;
  }

  @Override 
  public int getLayoutId() {
    return R.layout.records_fragment_calendar;
  }

  /**
   * Applies the START_DAY argument first, then registers the count observer with this fragment as
   * lifecycle owner, so later start days arrive through RecordStore.
   */
  @SuppressLint("StringFormatMatches")
  @Override 
  public void initData() {
    super.initData();

    if (getArguments() != null) {
      // A missing START_DAY key reads as 0L, which is converted like any other value.
      long nextLong = requireArguments().getLong("START_DAY", 0L);
      startDay = nextLong;
      selectedDate = DateUtils.INSTANCE.toCalendarBean(nextLong);
      ((CalendarView) (getView() == null ? null : getView().findViewById(R.id.calendar_view))).setDate(selectedDate);

      android.content.Context context = requireActivity();
      // The month argument is shifted by one, so a stored getMonth() of 0 is formatted as "1".
      String yearMonth = context == null ? null : context.getString(R.string.mine_record_year_month, String.valueOf(selectedDate == null ? null : Integer.valueOf(selectedDate.getYear())), String.valueOf((selectedDate == null ? null : Integer.valueOf(selectedDate.getMonth())).intValue() + 1));
      ((TextView) (getView() == null ? null : getView().findViewById(R.id.calendar_year_month_tv))).setText(yearMonth);

      // Same shift as the title: a stored month of 11 is passed as 12, so the previous button
      // reads "11" and the next one wraps to "1".
      updateMonthButtons((selectedDate == null ? null : Integer.valueOf(selectedDate.getMonth())).intValue() + 1);
      // So the next button can only be pressed while the calendar shows a month other than the one
      // held by today.
      nextEnabled = isDateChanged();
      ((TextView) (getView() == null ? null : getView().findViewById(R.id.next_month_btn))).setEnabled(nextEnabled);
      startDay = 0L;
    }

    // a positive value selects that day, after which the value is reset to 0
    RecordStore.INSTANCE.getCountLiveData().observe(this, new Observer() {
      @Override public final void onChanged(Object it) {
        if (((Long) it).longValue() > 0) {
          startDay = ((Long) it).longValue();
          setSelectedDate(DateUtils.INSTANCE.toCalendarBean(startDay));
          ((CalendarView) (getView() == null ? null : getView().findViewById(R.id.calendar_view))).setDate(selectedDate);
          // Clearing to 0 re-delivers to this observer, where the > 0 check ignores it, and keeps
          // a later observer from receiving the same day again.
          RecordStore.INSTANCE.getCountLiveData().setValue(0L);

          android.content.Context context = requireActivity();
          String yearMonth = context == null ? null : context.getString(R.string.mine_record_year_month, String.valueOf(selectedDate == null ? null : Integer.valueOf(selectedDate.getYear())), String.valueOf((selectedDate == null ? null : Integer.valueOf(selectedDate.getMonth())).intValue() + 1));
          ((TextView) (getView() == null ? null : getView().findViewById(R.id.calendar_year_month_tv))).setText(yearMonth);
          updateMonthButtons((selectedDate == null ? null : Integer.valueOf(selectedDate.getMonth())).intValue() + 1);
          nextEnabled = isDateChanged();
          ((TextView) (getView() == null ? null : getView().findViewById(R.id.next_month_btn))).setEnabled(nextEnabled);
          startDay = 0L;

          // A refresh starts only when a view model exists and none is already running.
          // beginRefreshing runs the delegate set in initView, which loads both the calendar and
          // the list.
          if (!(getViewModel() == null || ((BGARefreshLayout) (getView() == null ? null : getView().findViewById(R.id.calendar_refresh_layout))).getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING)) {
            ((BGARefreshLayout) (getView() == null ? null : getView().findViewById(R.id.calendar_refresh_layout))).beginRefreshing();
          }
        }
      }
    });
  }

  @Override 
  public void initView(View view) {
    super.initView(view);

    ((RecordsTopBar) (getView() == null ? null : getView().findViewById(R.id.top_bar))).setOnLeftClickListener(new View.OnClickListener() {
      @Override 
      public final void onClick(View it) {
        ViewKt.findNavController(it).popBackStack();
      }
    });

    ((TextView) (getView() == null ? null : getView().findViewById(R.id.calendar_select_btn))).setOnClickListener(new View.OnClickListener() {
      @Override 
      public final void onClick(View v) {
        navigateToSelect();
      }
    });

    ((TextView) (getView() == null ? null : getView().findViewById(R.id.pre_month_btn))).setOnClickListener(new View.OnClickListener() {
      @Override 
      public final void onClick(View v) {
        ((CalendarView) (getView() == null ? null : getView().findViewById(R.id.calendar_view))).showPreviousMonth();
      }
    });

    ((TextView) (getView() == null ? null : getView().findViewById(R.id.next_month_btn))).setOnClickListener(new View.OnClickListener() {
      @Override 
      public final void onClick(View v) {
        ((CalendarView) (getView() == null ? null : getView().findViewById(R.id.calendar_view))).showNextMonth();
      }
    });

    // Header holder for the pull-to-refresh layout, built from the hosting activity.
    android.content.Context refreshContext = getActivity();
    BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(refreshContext, true);
    ((BGARefreshLayout) (getView() == null ? null : getView().findViewById(R.id.calendar_refresh_layout))).setRefreshViewHolder(refreshViewHolder);
    ((BGARefreshLayout) (getView() == null ? null : getView().findViewById(R.id.calendar_refresh_layout))).setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
      @Override 
      public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // Returning false means no load-more is started, so only pull-to-refresh leads to loading.
        return false;
      }

      @Override 
      public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        // Every reload ends here: a manual pull, and beginRefreshing from the count observer,
        // onResume or the month listener. Both loads read whatever selectedDate holds at this
        // moment.
        loadCalendar();
        loadRecordList();
      }
    });

    ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.calendar_record_rv))).setLayoutManager(new LinearLayoutManager(getContext()));
    ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.calendar_record_rv))).addItemDecoration(new ItemSpaceDecoration(DisplayUtils.INSTANCE.dp2px(12)));
    // Runs after the layout manager and the 12dp spacing are set, so the subclass only has to
    // attach its adapter.
    initAdapter();

    ((CalendarView) (getView() == null ? null : getView().findViewById(R.id.calendar_view))).setMonthSelectListener(new CalendarView.MonthSelectListener() {
      @SuppressLint("StringFormatMatches")
      @Override 
      public void onMonthSelected(int year, int month, int day, boolean needLoadData) {
        // monthChanged is computed before selectedDate is overwritten. Picking another day in the
        // same month leaves it false and skips the calendar reload.
        boolean monthChanged = true;
        if (selectedDate.getYear() == year && selectedDate.getMonth() == month) {
          monthChanged = false;
        }
        // selectedDate is mutated rather than replaced, so anything holding the same CalendarBean
        // instance sees the new values.
        selectedDate.setYear(year);
        selectedDate.setMonth(month);
        selectedDate.setDay(day);
        LogUtils.i("year == " + year + " month == " + month);
        android.content.Context context = requireActivity();
        // The listener's month uses the same zero-based form as getMonth(), so 0 is shown as "1".
        String yearMonth = context == null ? null : context.getString(R.string.mine_record_year_month, String.valueOf(year), String.valueOf(month + 1));
        ((TextView) (getView() == null ? null : getView().findViewById(R.id.calendar_year_month_tv))).setText(yearMonth);
        updateMonthButtons(month + 1);
        nextEnabled = isDateChanged();
        ((TextView) (getView() == null ? null : getView().findViewById(R.id.next_month_btn))).setEnabled(nextEnabled);

        if (monthChanged) {
          loadCalendar();
        }
        // needLoadData alone decides the list refresh, independent of monthChanged. Unlike the
        // count observer and onResume, no REFRESHING check is made here.
        if (getViewModel() != null && needLoadData) {
          ((BGARefreshLayout) (getView() == null ? null : getView().findViewById(R.id.calendar_refresh_layout))).beginRefreshing();
        }
      }
    });
  }

  @Override 
  public void onResume() {
    super.onResume();
    // Refreshes on every resume, including the first one after initView, unless a refresh is
    // already running.
    if (!(getViewModel() == null || ((BGARefreshLayout) (getView() == null ? null : getView().findViewById(R.id.calendar_refresh_layout))).getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING)) {
      ((BGARefreshLayout) (getView() == null ? null : getView().findViewById(R.id.calendar_refresh_layout))).beginRefreshing();
    }
  }

  /**
   * Must attach the list adapter to calendar_record_rv and is called once per view from initView.
   */
  public abstract void initAdapter();

  /**
   * Invoked by the select button's click listener.
   */
  public abstract void navigateToSelect();

  /**
   * Invoked from the refresh delegate, and from the month listener when the year or month differs
   * from the previous selection.
   */
  public abstract void loadCalendar();

  /**
   * Invoked only from the refresh delegate.
   */
  public abstract void loadRecordList();

  public static final class Companion {
    public Companion() {
    }
  }
}
