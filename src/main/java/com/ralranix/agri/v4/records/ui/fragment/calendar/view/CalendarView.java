/*
 * Draws one month as a seven-column grid of cells held in itemBeans and lets the user move between
 * months and pick a day. setDate and moveMonth change currentDate. refreshDays then rebuilds the
 * cells, and applyWorkNumbers writes each day's count from workCalendars into them before the
 * inner adapter redraws. Day taps and month moves report the new year, month and day to mListener.
 * Days after today in the current month are greyed and cannot be picked.
 */
package com.ralranix.agri.v4.records.ui.fragment.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.records.network.bean.records.WorkCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.core.AppMessenger;
import app.records.model.CalendarBean;
import app.records.model.RecordDateBean;
import ui.util.DateUtils;

/**
 * Month grid of the personal records, seven columns. Months are 0-based as in Calendar.MONTH.
 * The cells come from DateUtils.buildDayCells, which keeps the cell kind (1001 leading blank, 1002
 * day, 1003 trailing blank) in a cell's year, the day number in its type and the day's work count
 * in its month.
 */
public final class CalendarView extends ConstraintLayout {
    /**
     * Today is read once when the view is built; the future-day checks and the today label compare
     * against these three values.
     */
    public final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    public final int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
    public final int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    public final List<RecordDateBean> itemBeans = new ArrayList<>();
    public final List<WorkCalendar> workCalendars = new ArrayList<>();
    /**
     * The shown month and the selected day; moves, taps and setDate all edit this one object in
     * place.
     */
    public final CalendarBean currentDate = new CalendarBean();
    public final CalendarAdapter adapter = new CalendarAdapter();
    public MonthSelectListener mListener;
    /**
     * While true, the selected look is drawn only when the selected day is today; any day tap sets
     * it back to false.
     */
    public boolean hideGreenBg;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.team_records_view_calendar_view, this, true);
        RecyclerView recyclerView = findViewById(R.id.calendar_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        recyclerView.setAdapter(adapter);
        refreshDays();
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * fillMonthGrid prepares currentDate for its month before the cells are built. The work counts
     * are then written again onto the new cells, and applyWorkNumbers also tells the adapter to
     * redraw.
     */
    public final void refreshDays() {
        DateUtils.INSTANCE.fillMonthGrid(currentDate);
        itemBeans.clear();
        itemBeans.addAll(DateUtils.INSTANCE.buildDayCells(currentDate));
        applyWorkNumbers();
    }

    /** A day of the current month after today is never left selected. */
    private void clampCurrentDay() {
        if (currentDate.getYear() == currentYear && currentDate.getMonth() == currentMonth && currentDate.getDay() > currentDay) {
            currentDate.setDay(currentDay);
        }
    }

    /** The day count of the shown month, from the cells DateUtils built. */
    private void clampToMonth() {
        DateUtils.INSTANCE.fillMonthGrid(currentDate);
        if (currentDate.getDay() > currentDate.getDayCount()) {
            currentDate.setDay(currentDate.getDayCount());
        }
    }

    private void moveMonth(int step) {
        // floorDiv carries a month outside 0..11 into the year and floorMod wraps it. From January
        // (0) with step -1 the month is -1, so the year drops by one and the month becomes 11.
        // From December (11) with step 1 it is 12, so the year rises by one and the month becomes
        // 0.
        int month = currentDate.getMonth() + step;
        currentDate.setYear(currentDate.getYear() + Math.floorDiv(month, 12));
        currentDate.setMonth(Math.floorMod(month, 12));
        // The month length is applied before today. The 31st carried into a 30-day month becomes
        // the 30th, and if that month is the current one with today the 10th, it then becomes the
        // 10th.
        clampToMonth();
        clampCurrentDay();
        // The listener hears the new month with needLoadData true before the grid is rebuilt.
        if (mListener != null) {
            mListener.onMonthSelected(currentDate.getYear(), currentDate.getMonth(), currentDate.getDay(), true);
        }
        refreshDays();
    }

    public final void showPreviousMonth() {
        moveMonth(-1);
    }

    public final void showNextMonth() {
        moveMonth(1);
    }

    /** Copies the values, so the caller's bean is not changed by later navigation. */
    public final void setDate(CalendarBean bean) {
        currentDate.setYear(bean.getYear());
        currentDate.setMonth(bean.getMonth());
        currentDate.setDay(bean.getDay());
        refreshDays();
    }

    public final void setHideGreenBg(boolean hideGreenBg) {
        this.hideGreenBg = hideGreenBg;
    }

    /** The listener is called at once with needLoadData false, so the owner can load the month. */
    public final void setMonthSelectListener(MonthSelectListener listener) {
        mListener = listener;
        if (listener != null) {
            listener.onMonthSelected(currentDate.getYear(), currentDate.getMonth(), currentDate.getDay(), false);
        }
    }

    public final void setWorkNumberData(List<WorkCalendar> workCalendarList) {
        workCalendars.clear();
        workCalendars.addAll(workCalendarList);
        applyWorkNumbers();
    }

    private void applyWorkNumbers() {
        // Only day cells (1002) hold a count. Each is reset to 0 and then compared with every work
        // entry, so a day with no entry shows none; when several entries fall on one day, the last
        // one's number stays.
        for (RecordDateBean cell : itemBeans) {
            if (cell.getYear() != 1002) {
                continue;
            }
            cell.setMonth(0);
            for (WorkCalendar work : workCalendars) {
                CalendarBean day = DateUtils.INSTANCE.toCalendarBean(work.getStart_day() == null ? 0L : work.getStart_day());
                if (day.getYear() == currentDate.getYear() && day.getMonth() == currentDate.getMonth() && day.getDay() == cell.getType()) {
                    cell.setMonth(work.getWork_number() == null ? 0 : work.getWork_number());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface MonthSelectListener {
        /** month is 0-based; needLoadData is false only for the call made by setMonthSelectListener. */
        void onMonthSelected(int year, int month, int day, boolean needLoadData);
    }

    public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return itemBeans.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The cell kind kept in year is the view type, so blank cells and day cells are
            // inflated from different layouts and recycled apart.
            return itemBeans.get(position).getYear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType != 1002) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.team_records_view_calendar_empty_item, parent, false)) {
                };
            }
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.team_records_view_calendar_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecordDateBean cell = itemBeans.get(position);
            if (cell.getYear() != 1002) {
                return;
            }
            int day = cell.getType();
            TextView dayText = holder.itemView.findViewById(R.id.day_number_tv);
            View countView = holder.itemView.findViewById(R.id.day_record_count_tv);
            boolean isCurrentMonth = currentYear == currentDate.getYear() && currentMonth == currentDate.getMonth();
            boolean isToday = isCurrentMonth && currentDay == day;
            // A day looks selected when it is currentDate's day, unless hideGreenBg is on and it
            // is not today. With hideGreenBg on, the 5th picked and today the 10th of this month,
            // no cell looks selected. With the 10th picked, that cell looks selected and reads as
            // today.
            boolean selected = currentDate.getDay() == day && !(hideGreenBg && !isToday);
            dayText.setText(selected && isToday ? getContext().getString(R.string.mine_record_today) : String.valueOf(day));
            dayText.setTextColor(selected ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.records_base_text_color));
            countView.setSelected(selected);
            if (selected) {
                holder.itemView.setBackgroundResource(R.drawable.records_calendar_select_bg);
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
            // Set after the colour above, so days after today stay greyed even when selected.
            if (isCurrentMonth && day > currentDay) {
                dayText.setTextColor(Color.parseColor("#33000000"));
            }
            countView.setVisibility(cell.getMonth() > 0 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // hideGreenBg is cleared even when the tap is then refused; isCurrentMonth and day
                // were fixed when the cell was bound.
                hideGreenBg = false;
                if (isCurrentMonth && day > currentDay) {
                    new AppMessenger(getContext()).showLongToast(getContext().getString(R.string.mine_record_task_record_null));
                    return;
                }
                currentDate.setDay(day);
                if (mListener != null) {
                    mListener.onMonthSelected(currentDate.getYear(), currentDate.getMonth(), day, true);
                }
                // Every cell is redrawn, since the old selected day must lose its look as the new
                // one gains it.
                notifyDataSetChanged();
            });
        }
    }
}
