/*
 * A month calendar drawn as a seven-column grid of day cells, with a selected day, a mark on days
 * that have work records, and month paging. currentDate holds the shown year, month and selected
 * day, and the paging methods, the adapter and the click handler all share it. refreshDays
 * rebuilds itemBeans from currentDate and redraws the grid. Each date change made by paging or
 * tapping is reported through OnMonthSelectListener. setTeamWorkNumberData writes work counts into
 * the cells already built, so it applies to whichever month is shown at the time of the call.
 */
package com.ralranix.agri.v4.team.records.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.team.records.network.bean.TeamWorkCalendar;
import com.ralranix.support.basecompat.utils.TimeFormatter;

import app.ids.ColorRes2;
import app.ids.LayoutIds;
import app.ids.ResourceIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import app.core.AppMessenger;

import team.records.calendar.CalendarBean;
import team.records.calendar.CalendarItemBean;
import team.records.util.CalendarUtils;
import team.records.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class CalendarView extends ConstraintLayout {
    /**
     * Today's date, read once when the view is built. The month is zero-based as Calendar.MONTH
     * returns it, matching the 0 and 11 bounds used in paging.
     */
    public final int currentYear;
    public final int currentMonth;
    public final int currentDay;
    public final RecyclerView calendarRecyclerView;
    public AppMessenger toaster;
    /**
     * When true, a selected cell not flagged as today is drawn with the unselected look, and any
     * cell tap clears the flag. It is read only at bind time, so setting it redraws nothing by
     * itself.
     */
    public boolean hideGreenBg;
    /**
     * Cells for the shown month in grid order, rebuilt by refreshDays. The adapter reads this list
     * directly.
     */
    public List<CalendarItemBean> itemBeans = new ArrayList<>();
    public List<TeamWorkCalendar> workCalendars = new ArrayList<>();
    public CalendarView.OnMonthSelectListener mListener;
    public CalendarBean currentDate = new CalendarBean();
    public CalendarAdapter adapter = new CalendarView.CalendarAdapter();

    /**
     * Keeps the selection from passing today. When the shown month is the current month, a
     * selected day later than today is pulled back. For example, if today is day 10 and day 25 was
     * selected in the previous month, nextMonth into this month sets the day to 10.
     */
    public final void clampCurrentDay() {
        if (this.currentDate.getYear() == this.currentYear && this.currentDate.getMonth() == this.currentMonth) {
            if (this.currentDate.getDay() > this.currentDay) {
                this.currentDate.setDay(this.currentDay);
            }
        }
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentYear = Calendar.getInstance().get(Calendar.YEAR);
        this.currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        this.currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        LayoutInflater.from(context).inflate(LayoutIds.team_records_view_calendar_view, this, true);
        View view = this.findViewById(ViewIds.calendar_rv);
        this.calendarRecyclerView = (RecyclerView) view;
        // Seven columns, so consecutive cells in itemBeans wrap into rows of seven.
        this.calendarRecyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 7));
        this.calendarRecyclerView.setAdapter(this.adapter);
        this.toaster = new AppMessenger(context);
        // Builds the first grid from the initial currentDate before any listener is attached.
        this.refreshDays();
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * fillMonthDays's result is assigned back to currentDate. The list is then cleared and
     * refilled in place, because the adapter reads this same list.
     */
    public final void refreshDays() {
        this.currentDate = CalendarUtils.INSTANCE.fillMonthDays(this.currentDate);
        this.itemBeans.clear();
        this.itemBeans.addAll(CalendarUtils.INSTANCE.buildDayCells(this.currentDate));
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Month 11 rolls over to month 0 of the next year; otherwise the month goes up by one. The
     * selected day is kept and then clamped.
     */
    public final void nextMonth() {
        if (this.currentDate.getMonth() == 11) {
            this.currentDate.setMonth(0);
            CalendarBean date = this.currentDate;
            date.setYear(date.getYear() + 1);
        } else {
            CalendarBean date = this.currentDate;
            date.setMonth(date.getMonth() + 1);
        }

        this.clampCurrentDay();
        // The listener is told, with byUser true, before refreshDays runs, so at that moment
        // itemBeans still holds the previous month's cells.
        CalendarView.OnMonthSelectListener listener = this.mListener;
        if (listener != null) {
            listener.onMonthSelected(this.currentDate.getYear(), this.currentDate.getMonth(), this.currentDate.getDay(), true);
        }

        this.refreshDays();
    }

    /**
     * The reverse of nextMonth: month 0 becomes month 11 of the year before.
     */
    public final void previousMonth() {
        if (this.currentDate.getMonth() == 0) {
            this.currentDate.setMonth(11);
            CalendarBean date = this.currentDate;
            date.setYear(date.getYear() - 1);
        } else {
            CalendarBean date = this.currentDate;
            date.setMonth(date.getMonth() - 1);
        }

        this.clampCurrentDay();
        CalendarView.OnMonthSelectListener listener = this.mListener;
        if (listener != null) {
            listener.onMonthSelected(this.currentDate.getYear(), this.currentDate.getMonth(), this.currentDate.getDay(), true);
        }

        this.refreshDays();
    }

    /**
     * Copies the three values into the existing currentDate rather than keeping bean, so later
     * changes to bean do not move the calendar. No listener is told.
     */
    public final void setDate(CalendarBean bean) {
        this.currentDate.setYear(bean.getYear());
        this.currentDate.setMonth(bean.getMonth());
        this.currentDate.setDay(bean.getDay());
        this.refreshDays();
    }

    public final void setHideGreenBg(boolean hideGreenBg) {
        this.hideGreenBg = hideGreenBg;
    }

    /**
     * Reports the current selection at once, with byUser false, so the caller can load data for
     * the month shown.
     */
    public final void setMonthSelectListener(CalendarView.OnMonthSelectListener mListener) {
        this.mListener = mListener;
        mListener = this.mListener;
        if (mListener != null) {
            mListener.onMonthSelected(this.currentDate.getYear(), this.currentDate.getMonth(), this.currentDate.getDay(), false);
        }
    }

    public final void setTeamWorkNumberData(List<TeamWorkCalendar> workCalendarList) {
        List<TeamWorkCalendar> calendars = this.workCalendars;
        // Removing the list from itself empties it before the new entries are copied in.
        calendars.removeAll(this.workCalendars);
        this.workCalendars.addAll(workCalendarList);
        for (CalendarItemBean itemBean : this.itemBeans) {
            // empty cells (types 1001 and 1003) carry no work count
            if (itemBean.getType() != 1001 && itemBean.getType() != 1003) {
                // Each eligible cell is reset to 0 first, so counts from an earlier call do not
                // linger.
                itemBean.setWorkNumber(0);

                for (TeamWorkCalendar calendar : this.workCalendars) {
                    // Each entry's date string is parsed with STYLE2 and divided by 1000 before
                    // conversion. If several entries fall on the same day, the last one in the
                    // list sets the count.
                    CalendarBean workDate = CalendarUtils.INSTANCE.toCalendarBean(CalendarUtils.INSTANCE.parseStyledTime(calendar.getSortiesDateStr(), TimeFormatter.TimeStyle.STYLE2) / 1000);
                    if (workDate.getYear() == this.currentDate.getYear() && workDate.getMonth() == this.currentDate.getMonth() && itemBean.getDayNumber() == workDate.getDay()) {
                        itemBean.setWorkNumber(calendar.getGroupWorkNum());
                    }
                }
            }
        }

        this.adapter.notifyDataSetChanged();
    }

    public interface OnMonthSelectListener {
        void onMonthSelected(int year, int month, int day, boolean byUser);
    }

    /**
     * Binds itemBeans to the grid. A cell's type doubles as its view type, so empty cells and day
     * cells get separate layouts and holders.
     */
    public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return itemBeans.size();
        }

        @Override
        public int getItemViewType(int position) {
            return itemBeans.get(position).getType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CalendarItemBean itemBean = itemBeans.get(position);
            // Empty holders get no binding and no click handling.
            if (holder instanceof CalendarViewHolder) {
                boolean isToday;
                boolean isSelectDay = currentDate.getDay() == itemBean.getDayNumber();
                boolean isCurrentMonth = currentYear == currentDate.getYear() && currentMonth == currentDate.getMonth(); //如果是本月
                // isToday compares today with the selected day, not with this cell's day, and it
                // is used only inside the selected-cell branch below.
                isToday = isCurrentMonth && currentDay == currentDate.getDay(); //如果是今天
                String todayStr = holder.itemView.getContext().getString(StringIds.team_records_today);
                if (isSelectDay) { //选中
                    CalendarViewHolder viewHolder = (CalendarViewHolder)holder;
                    viewHolder.getDayNumberText().setText(isToday?todayStr:String.valueOf(itemBean.getDayNumber()));
                    // -1 is the ARGB int for opaque white.
                    viewHolder.getDayNumberText().setTextColor(-1);
                    viewHolder.getDayRecordCountView().setSelected(true);
                    holder.itemView.setBackgroundResource(ResourceIds.team_records_calendar_select_bg);
                    if (hideGreenBg && !isToday) {
                        viewHolder.getDayRecordCountView().setSelected(false);
                        viewHolder.getDayNumberText().setText(String.valueOf(itemBean.getDayNumber()));
                        viewHolder.getDayNumberText().setTextColor(ResourceUtils.INSTANCE.getColorById(ColorRes2.team_records_base_text_color));
                        holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    CalendarViewHolder viewHolder = (CalendarViewHolder)holder;
                    viewHolder.getDayRecordCountView().setSelected(false);
                    viewHolder.getDayNumberText().setText(String.valueOf(itemBean.getDayNumber()));
                    viewHolder.getDayNumberText().setTextColor(ResourceUtils.INSTANCE.getColorById(ColorRes2.team_records_base_text_color));
                    holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                // This runs after both branches, so future days of the current month are drawn
                // faded even when selected.
                if (isCurrentMonth && itemBean.getDayNumber() > currentDay) {
                    ((CalendarViewHolder)holder).getDayNumberText().setTextColor(Color.parseColor("#33000000"));
                }
                // The record mark shows only for a positive count. Cells with no matching work
                // entry keep 0.
                if (itemBean.getWorkNumber() > 0) {
                    ((CalendarViewHolder)holder).getDayRecordCountView().setVisibility(View.VISIBLE);
                } else {
                    ((CalendarViewHolder)holder).getDayRecordCountView().setVisibility(View.GONE);
                }

                // The handler captures isCurrentMonth and itemBean at bind time. Each accepted tap
                // rebinds every cell, which refreshes these captured values.
                holder.itemView.setOnClickListener((v) -> {
                    hideGreenBg = false;
                    // Future days of the current month cannot be chosen. A toast is shown and the
                    // date stays as it was.
                    if (isCurrentMonth && itemBean.getDayNumber() > currentDay) {
                        AppMessenger messenger = toaster;
                        if (messenger != null) {
                            String message = getContext().getString(StringIds.team_records_task_record_null);
                            messenger.showLongToast(message);
                        }
                    } else {
                        currentDate.setDay(itemBean.getDayNumber());
                        OnMonthSelectListener listener = mListener;
                        if (listener != null) {
                            listener.onMonthSelected(currentDate.getYear(), currentDate.getMonth(), currentDate.getDay(), true);
                        }

                        // The whole grid is redrawn because both the old and the new selected cell
                        // change their look.
                        this.notifyDataSetChanged();
                    }

                });
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // Types 1001 and 1003 are the empty cells, the same two types skipped in
            // setTeamWorkNumberData.
            if (viewType != 1001 && viewType != 1003) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.team_records_view_calendar_item, parent, false);
                itemView = view;
                return CalendarView.CalendarAdapter.this.new CalendarViewHolder(itemView);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.team_records_view_calendar_empty_item, parent, false);
                return CalendarView.CalendarAdapter.this.new EmptyViewHolder(itemView);
            }
        }

        public CalendarAdapter() {
        }

        public final class EmptyViewHolder extends RecyclerView.ViewHolder {

            public EmptyViewHolder(View v) {
                super(v);
            }

        }

        /**
         * Holds the day number view and the record mark view. The mark's selected state follows
         * the cell's selection in onBindViewHolder.
         */
        public final class CalendarViewHolder extends RecyclerView.ViewHolder {
            public TextView dayNumberText;
            public View dayRecordCountView;

            public final TextView getDayNumberText() {
                return this.dayNumberText;
            }

            public final View getDayRecordCountView() {
                return this.dayRecordCountView;
            }

            public CalendarViewHolder(View v) {
                super(v);
                View view = v.findViewById(ViewIds.day_number_tv);
                this.dayNumberText = (TextView) view;
                this.dayRecordCountView = v.findViewById(ViewIds.day_record_count_tv);
            }
        }
    }
}
