/*
 * Fills the base calendar screen's hooks for RecordsCalendarViewModel. A RecordsMineAdapter shows
 * all items in the list, and the select button navigates to a destination chosen by the current
 * record type in RecordStore. Two view-model loads both query selectedDate. The calendar load
 * feeds per-day work counts into the CalendarView, while the list load ends the refresh started by
 * the base class and switches between the list and the empty view.
 */
package com.ralranix.agri.v4.records.ui.fragment.calendar;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.v4.records.base.RecordsBaseFragment;
import com.ralranix.agri.v4.records.entity.RecordTypeBean;
import com.ralranix.agri.v4.records.network.bean.records.MineCalendarBean;
import com.ralranix.agri.v4.records.network.bean.records.RecordItemBean;
import com.ralranix.agri.v4.records.network.bean.records.RecordMineDay;
import com.ralranix.agri.v4.records.network.bean.records.RecordResult;
import com.ralranix.agri.v4.records.ui.fragment.calendar.view.CalendarView;
import com.ralranix.agri.v4.records.ui.fragment.calendar.viewmodel.RecordsCalendarViewModel;
import com.ralranix.agri.v4.records.ui.fragment.mine.adapter.RecordsMineAdapter;

import com.ralranix.agri.operation.R;
import net.melsatia.ResultCallback;
import app.records.viewmodel.RecordStore;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Collection;

public final class RecordsCalendarFragment extends RecordsBaseCalendarFragment<RecordsCalendarViewModel> {
  /**
   * Created once per fragment instance; initAdapter attaches this same adapter to each new
   * RecyclerView.
   */
  public RecordsMineAdapter mineAdapter = new RecordsMineAdapter();

  @Override 
  public Class<RecordsCalendarViewModel> providerVMClass() {
    return RecordsCalendarViewModel.class;
  }

  @Override 
  public void initAdapter() {
    ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.calendar_record_rv))).setAdapter(mineAdapter);
    mineAdapter.setShowAll(true);
    mineAdapter.setListener(new RecordsMineAdapter.RecordActionListener() {
      @Override 
      public void onLoadMore() {
      }

      @Override 
      public void onShowMore(RecordMineDay mineDay) {
      }

      @Override 
      public void onRecordClick(RecordMineDay dayItem, RecordItemBean bean) {
        // Opens the report through the base fragment's intentToReport. A null guid or land name
        // becomes an empty string, and a null start time becomes 0.
        RecordsBaseFragment recordsBaseFragment = RecordsCalendarFragment.this;
        String guid = bean.getGuid();
        if (guid == null) {
          guid = "";
        }
        String land_name = bean.getLand_name();
        if (land_name == null) {
          land_name = "";
        }
        Long start_time = bean.getStart_time();
        recordsBaseFragment.intentToReport(guid, land_name, start_time == null ? 0L : start_time.longValue());
      }
    });
  }

  @Override 
  public void navigateToSelect() {
    // Record type 0 opens the calendar select destination and type 2 the device one; any other
    // type makes the button do nothing. The LiveData value is read and cast separately for each
    // check.
    Object value = RecordStore.INSTANCE.getRecordTypeLiveData().getValue();
    if (((RecordTypeBean) value).getType() == 0) {
      startNavigateNoOptions(R.id.navi_calendar_to_select, null);
    } else {
      Object value2 = RecordStore.INSTANCE.getRecordTypeLiveData().getValue();
      if (((RecordTypeBean) value2).getType() == 2) {
        startNavigateNoOptions(R.id.navi_device_calendar_to_select, null);
      }
    }
  }

  @Override 
  public void loadCalendar() {
    // Does nothing without a view model; errors are ignored, leaving the current counts in the
    // CalendarView.
    RecordsCalendarViewModel viewModel = getViewModel();
    if (viewModel != null) {
      viewModel.loadWorkCalendar(getSelectedDate(), new ResultCallback<MineCalendarBean>() {
        @Override 
        public void onError(int code, String errorMsg) {
        }

        @Override 
        public void onResult(MineCalendarBean data) {
          Collection calendar = data.getCalendar();
          // A null or empty calendar list keeps the previous counts. The getView check drops
          // results that arrive after the view is gone.
          if (calendar != null && !calendar.isEmpty() && getView() != null) {
            ((CalendarView) (getView() == null ? null : getView().findViewById(R.id.calendar_view))).setWorkNumberData(data.getCalendar());
          }
        }
      });
    }
  }

  @Override 
  public void loadRecordList() {
    RecordsCalendarViewModel viewModel = getViewModel();
    if (viewModel != null) {
      // Both callbacks end the refresh, so the spinner stops on failure as well as on success.
      viewModel.loadTodayWork(getSelectedDate(), new ResultCallback<RecordResult>() {
        @Override 
        public void onError(int code, String errorMsg) {
          // The toast is shown even when the view is gone; only the refresh reset needs the view.
          ToastUtils.showShort(String.valueOf(errorMsg));
          if (getView() == null) return;
          ((BGARefreshLayout) (getView() == null ? null : getView().findViewById(R.id.calendar_refresh_layout))).endRefreshing();
        }

        @Override 
        public void onResult(RecordResult data) {
          if (getView() == null) return;
          ((BGARefreshLayout) (getView() == null ? null : getView().findViewById(R.id.calendar_refresh_layout))).endRefreshing();
          if (data.getWorks() != null && !data.getWorks().isEmpty()) {
            // Only the first day's work_lists decides which view is shown. The list is shown when
            // it is null or non-empty. When works is null or empty, or the first day's list is
            // empty, the empty view is shown instead and the adapter keeps its old data.
            Collection workLists = ((RecordMineDay) data.getWorks().get(0)).getWork_lists();
            if (workLists == null || !workLists.isEmpty()) {
              ((ScrollView) (getView() == null ? null : getView().findViewById(R.id.calendar_empty_view))).setVisibility(View.GONE);
              ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.calendar_record_rv))).setVisibility(View.VISIBLE);
              // The adapter receives the whole works list, not just the first day that decided
              // visibility.
              mineAdapter.setData(data.getWorks());
              return;
            }
          }
          ((ScrollView) (getView() == null ? null : getView().findViewById(R.id.calendar_empty_view))).setVisibility(View.VISIBLE);
          ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.calendar_record_rv))).setVisibility(View.GONE);
        }
      });
    }
  }

}
