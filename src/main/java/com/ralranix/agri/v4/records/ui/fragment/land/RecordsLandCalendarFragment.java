/*
 * Fills the base calendar screen for land records. The selected date drives two separate
 * view-model requests: one gives the per-day work counts drawn on the CalendarView, the other
 * gives the day's work list shown through the single landAdapter. Both methods do nothing when no
 * view model exists. Each reply rechecks getView because it can arrive after the view is gone.
 * Tapping a job opens its report through intentToReport, while the adapter's calendar and day
 * callbacks do nothing here.
 */
package com.ralranix.agri.v4.records.ui.fragment.land;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.v4.records.network.bean.records.MineCalendarBean;
import com.ralranix.agri.v4.records.network.bean.recordsland.LandRecord;
import com.ralranix.agri.v4.records.network.bean.recordsland.LandRecordItem;
import com.ralranix.agri.v4.records.network.bean.recordsland.LandRecordResult;
import com.ralranix.agri.v4.records.ui.fragment.calendar.RecordsBaseCalendarFragment;
import com.ralranix.agri.v4.records.ui.fragment.calendar.view.CalendarView;
import com.ralranix.agri.v4.records.ui.fragment.land.adapter.RecordsLandAdapter;
import com.ralranix.agri.v4.records.ui.fragment.land.viewmodel.RecordsLandCalendarViewModel;

import com.ralranix.agri.operation.R;
import net.melsatia.ResultCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Collection;

/**
 * Calendar screen of one land's work (records type 1), backed by RecordsLandCalendarViewModel. It
 * lists the selected day's work on the land with a RecordsLandAdapter.
 */
public final class RecordsLandCalendarFragment extends RecordsBaseCalendarFragment<RecordsLandCalendarViewModel> {
  /**
   * Attached to the list in initAdapter and refilled by loadRecordList, so the fragment keeps one
   * adapter instance for its whole life.
   */
  public RecordsLandAdapter landAdapter = new RecordsLandAdapter();

  @Override
  public Class<RecordsLandCalendarViewModel> providerVMClass() {
    return RecordsLandCalendarViewModel.class;
  }

  @Override
  public void initAdapter() {
    ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.calendar_record_rv))).setAdapter(landAdapter);
    // With show-more set the adapter lists every day and never adds the "more" row, so
    // onOpenCalendar below is never reached from this screen.
    landAdapter.setShowMore(true);
    landAdapter.setOnRecordClickListener(new RecordsLandAdapter.OnRecordClickListener() {
      @Override
      public void onOpenCalendar() {
      }

      @Override
      public void onItemClick(LandRecord landRecord, LandRecordItem itemBean) {
        // As on the land's list: a missing guid or land name becomes "", a missing start time 0.
        String guid = itemBean.getGuid();
        String landName = itemBean.getLand_name();
        Long startTime = itemBean.getStart_time();
        intentToReport(guid == null ? "" : guid, landName == null ? "" : landName, startTime == null ? 0L : startTime.longValue());
      }

      @Override
      public void onDayClick(LandRecord landRecord) {
      }
    });
  }

  @Override
  public void navigateToSelect() {
    startNavigateNoOptions(R.id.navi_land_calendar_to_select, null);
  }

  @Override
  public void loadCalendar() {
    RecordsLandCalendarViewModel viewModel = getViewModel();
    if (viewModel != null) {
      viewModel.getWorkCalendar(getSelectedDate(), new ResultCallback<MineCalendarBean>() {
        // A failed calendar request is ignored: no toast, and the calendar keeps whatever it last
        // drew.
        @Override
        public void onError(int code, String errorMsg) {
        }

        @Override
        public void onResult(MineCalendarBean data) {
          // Only a non-empty calendar is passed to the CalendarView; a null or empty one leaves
          // the previously drawn counts in place.
          Collection calendar = data.getCalendar();
          if (calendar != null && !calendar.isEmpty() && getView() != null) {
            ((CalendarView) (getView() == null ? null : getView().findViewById(R.id.calendar_view))).setWorkNumberData(data.getCalendar());
          }
        }
      });
    }
  }

  @Override
  public void loadRecordList() {
    RecordsLandCalendarViewModel viewModel = getViewModel();
    if (viewModel != null) {
      viewModel.getTodayWorkRecord(getSelectedDate(), new ResultCallback<LandRecordResult>() {
        @Override
        public void onError(int code, String errorMsg) {
          // String.valueOf turns a null message into the text "null" instead of throwing.
          ToastUtils.showShort(String.valueOf(errorMsg));
          // The toast shows even when the view is gone; only ending the refresh spinner needs the
          // view.
          if (getView() == null) return;
          ((BGARefreshLayout) (getView() == null ? null : getView().findViewById(R.id.calendar_refresh_layout))).endRefreshing();
        }

        @Override
        public void onResult(LandRecordResult data) {
          if (getView() == null) return;
          ((BGARefreshLayout) (getView() == null ? null : getView().findViewById(R.id.calendar_refresh_layout))).endRefreshing();
          // The day's work shows when there is some; otherwise the empty view.
          boolean empty = data.getWorks() == null || data.getWorks().isEmpty();
          ((ScrollView) (getView() == null ? null : getView().findViewById(R.id.calendar_empty_view))).setVisibility(empty ? View.VISIBLE : View.GONE);
          ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.calendar_record_rv))).setVisibility(empty ? View.GONE : View.VISIBLE);
          // On an empty day the adapter keeps its old rows, but its list is hidden, so those stale
          // rows never show.
          if (!empty) {
            landAdapter.setData(data.getWorks());
            // A full refresh: every day row rebinds, and each rebinds its own inner job list.
            landAdapter.notifyDataSetChanged();
          }
        }
      });
    }
  }
}
