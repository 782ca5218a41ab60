/*
 * Binds each SelectBeanList to one row and turns its 1-based month into the 0-based CalendarBean
 * that CalendarView takes, along with the month's work counts. Each row's calendar gets its own
 * listener wrapper around the shared monthSelectListener. The wrapper reads that field only when
 * it is called, so the field can be set after rows are bound.
 */
package com.ralranix.agri.v4.records.ui.fragment.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.records.network.bean.records.SelectBeanList;
import com.ralranix.agri.v4.records.ui.fragment.calendar.view.CalendarView;

import java.util.ArrayList;
import java.util.List;

import app.records.model.CalendarBean;

/**
 * One row per month of the personal records: a year/month title and a CalendarView with the
 * month's work counts. Only taps on a day (needLoadData true) reach monthSelectListener.
 */
public final class RecordsCalendarSelectAdapter extends RecyclerView.Adapter<RecordsCalendarSelectAdapter.SelectViewHolder> {
    public final List<SelectBeanList> dataList = new ArrayList<>();
    public CalendarView.MonthSelectListener monthSelectListener;

    public static final class SelectViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final CalendarView calendarView;

        public SelectViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.item_select_title);
            calendarView = view.findViewById(R.id.item_select_calendar_view);
        }
    }

    /**
     * Replaces all rows; appendData adds to the end and redraws the whole list.
     */
    public final void setData(List<SelectBeanList> list) {
        dataList.clear();
        appendData(list);
    }

    public final void appendData(List<SelectBeanList> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.records_view_calendar_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, int position) {
        SelectBeanList bean = dataList.get(position);
        // Missing values do not fail the bind: year falls back to 0 and month to 1, which becomes
        // calendar month 0.
        int year = bean.getYear() == null ? 0 : bean.getYear();
        // The server counts months from 1; the calendar from 0.
        int month = bean.getMonth() == null ? 1 : bean.getMonth();
        holder.titleView.setText(holder.itemView.getContext().getString(R.string.mine_record_year_month, String.valueOf(year), String.valueOf(month)));
        CalendarBean date = new CalendarBean();
        date.setYear(year);
        // For example a server month of 3 becomes 2, the third month in Calendar.MONTH terms.
        date.setMonth(month - 1);
        holder.calendarView.setDate(date);
        holder.calendarView.setHideGreenBg(true);
        holder.calendarView.setWorkNumberData(bean.getCalendar() == null ? new ArrayList<>() : bean.getCalendar());
        // Set after setDate and setWorkNumberData, so the call that setMonthSelectListener makes
        // at once carries this row's month. That call has needLoadData false and is dropped here.
        // Every call that is forwarded passes true.
        holder.calendarView.setMonthSelectListener((y, m, d, byUser) -> {
            if (byUser && monthSelectListener != null) {
                monthSelectListener.onMonthSelected(y, m, d, true);
            }
        });
    }
}
