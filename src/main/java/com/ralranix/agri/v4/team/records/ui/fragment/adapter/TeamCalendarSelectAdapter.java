/*
 * Shows one titled month calendar for each TeamSelectBeanList item in a RecyclerView, and forwards
 * top-level date selections to one outside listener. Each bind formats the year-month title, sets
 * the calendar's month converted to zero-based, hides its green background and passes in the day
 * work data. setData clears and then appends, and addData appends and redraws every row.
 */
package com.ralranix.agri.v4.team.records.ui.fragment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.R;
import team.records.calendar.CalendarBean;
import com.ralranix.agri.v4.team.records.network.bean.TeamSelectBeanList;
import com.ralranix.agri.v4.team.records.network.bean.TeamWorkCalendar;
import com.ralranix.agri.v4.team.records.widget.view.CalendarView;

import java.util.ArrayList;
import java.util.List;

public final class TeamCalendarSelectAdapter extends RecyclerView.Adapter<TeamCalendarSelectAdapter.CalendarSelectViewHolder> {
    /**
     * Owned by the adapter: setData and addData copy elements into it rather than keeping the
     * caller's list.
     */
    public List<TeamSelectBeanList> dataList = new ArrayList<>();
    /**
     * Read when a selection event fires, so setting it after rows are bound still takes effect.
     */
    public CalendarView.OnMonthSelectListener calendarListener;

    public final class CalendarSelectViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final CalendarView calendarView;

        public CalendarSelectViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.item_select_title);
            calendarView = view.findViewById(R.id.item_select_calendar_view);
        }

        public final CalendarView getCalendarView() {
            return this.calendarView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public final void setData(List<TeamSelectBeanList> dataList) {
        // Removing all of its own elements empties the list before the append.
        this.dataList.removeAll(this.dataList);
        this.addData(dataList);
    }

    @SuppressLint({"StringFormatMatches"})
    @Override
    public void onBindViewHolder(CalendarSelectViewHolder holder, int position) {
        // An empty list binds nothing.
        if (dataList == null || dataList.isEmpty())
            return;
        TeamSelectBeanList bean = this.dataList.get(position);
        TextView titleView = holder.getTitleView();
        Context context = holder.itemView.getContext();
        // A null year or month prints as 0 in the title.
        Object[] par = new Object[]{String.valueOf(bean.getYear() == null ? 0 : bean.getYear()), String.valueOf(bean.getMonth() == null ? 0L : bean.getMonth())};
        String string = context.getString(R.string.team_records_year_month, par);
        titleView.setText(string);
        CalendarBean calendarBean = new CalendarBean();
        calendarBean.setYear(bean.getYear() == null ? 0 : bean.getYear().intValue());
        // The calendar takes zero-based months: bean month 5 becomes 4, and a null month becomes 1
        // - 1 = 0. A null year becomes 0.
        calendarBean.setMonth((bean.getMonth() == null ? 1 : bean.getMonth().intValue()) - 1);
        holder.getCalendarView().setDate(calendarBean);
        holder.getCalendarView().setHideGreenBg(true);
        CalendarView calendarView = holder.getCalendarView();
        List<TeamWorkCalendar> calendar = bean.getCalendar();
        // A null calendar becomes an empty list, so the view always receives a list.
        if (calendar == null) {
            calendar = new ArrayList<>();
        }
        calendarView.setTeamWorkNumberData(calendar);
        // A new listener is set on each bind. Events with topFlag false stop here, and those with
        // true are passed on unchanged.
        holder.getCalendarView().setMonthSelectListener(new CalendarView.OnMonthSelectListener() {
            @Override
            public void onMonthSelected(int year, int month, int day, boolean topFlag) {
                if (topFlag) {
                    CalendarView.OnMonthSelectListener listener = getCalendarListener();
                    if (listener != null) {
                        listener.onMonthSelected(year, month, day, topFlag);
                    }
                }
            }
        });
    }


    @Override
    public CalendarSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_records_view_calendar_select_item, parent, false);
        return new CalendarSelectViewHolder(view);
    }

    public final void addData(List<TeamSelectBeanList> dataList) {
        // dataList must not be null. After the append the whole list is redrawn.
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();

    }

    public final CalendarView.OnMonthSelectListener getCalendarListener() {
        return this.calendarListener;
    }

    public final void setCalendarListener(CalendarView.OnMonthSelectListener calendarListener) {
        this.calendarListener = calendarListener;
    }
}
