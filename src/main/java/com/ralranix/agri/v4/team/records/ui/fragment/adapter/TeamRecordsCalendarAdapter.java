/*
 * Shows the records of one day as exactly two rows. The first is a header with the day's date,
 * plot count and total area; the second is a row whose nested ItemAdapter lists every record of
 * that day with no cap. Only the first element of dayList is read, so further days passed to
 * setData are kept but never displayed. Tapping a record passes it and its day to the optional
 * OnItemClickListener. When dayList is empty, both rows still exist and are bound blank.
 */
package com.ralranix.agri.v4.team.records.ui.fragment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordDayResult;
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordItemBean;
import team.records.util.AreaFormatter;
import team.records.util.CalendarUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TeamRecordsCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion();


    /**
     * Only index 0 is displayed. Positions in this adapter are fixed row slots, not indexes into
     * this list.
     */
    public List<TeamRecordDayResult> dayList = new ArrayList<>();

    /**
     * Nullable. ItemAdapter.onItemClick checks it, so taps do nothing until setListener is called.
     */
    public OnItemClickListener listener;


    public static final class Companion {
        public Companion() {
        }
    }


    /**
     * Called from a record row's click with the day that the record belongs to.
     */
    public interface OnItemClickListener {
        void onItemClick(TeamRecordDayResult teamRecordDayResult, TeamRecordItemBean teamRecordItemBean);
    }


    /**
     * Header row for position 0. Its date and count texts come from the first day, or are emptied
     * when there is no data.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView countText;
        public TextView dayText;

        public HeaderViewHolder(View v) {
            super(v);
            View dayView = v.findViewById(R.id.item_day_tv);
            Intrinsics.checkNotNull(dayView);
            this.dayText = (TextView) dayView;
            View countView = v.findViewById(R.id.item_count_tv);
            Intrinsics.checkNotNull(countView);
            this.countText = (TextView) countView;
        }

        public final TextView getCountText() {
            return this.countText;
        }

        public final TextView getDayText() {
            return this.dayText;
        }
    }


    /**
     * Lists all records of the shown day inside row 1. Its count is the full size of items, with
     * no cap.
     */
    public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public TeamRecordDayResult day;
        public List<TeamRecordItemBean> items = new ArrayList<>();

        public ItemAdapter() {
        }

        /**
         * Intrinsics.checkNotNull throws a NullPointerException if no day was set. In the empty
         * case bind passes a null day but also no items, so no record row exists to be tapped.
         */
        public static final void onItemClick(TeamRecordsCalendarAdapter adapter, ItemAdapter itemAdapter, TeamRecordItemBean workLists, View view) {
            OnItemClickListener listener = adapter.getListener();
            if (listener != null) {
                TeamRecordDayResult day = itemAdapter.getDay();
                Intrinsics.checkNotNull(day);
                listener.onItemClick(day, workLists);
            }
        }

        public final TeamRecordDayResult getDay() {
            return this.day;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        @SuppressLint({"StringFormatMatches"})
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            TeamRecordItemBean teamRecordItemBean = this.items.get(position);
            TextView titleText = holder.getTitleText();
            String groupName = teamRecordItemBean.getGroupName();
            if (groupName == null) {
                groupName = "";
            }
            titleText.setText(groupName);
            TextView areaText = holder.getAreaText();
            int prescriptionNum = teamRecordItemBean.getPrescriptionNum();
            Double area = 0.0;
            // A positive prescription count picks team_records_str_workload_map, otherwise
            // team_records_str_workload is used. A null area counts as 0, and the formatted area
            // is passed as returned, without String.valueOf.
            if (prescriptionNum > 0) {
                Context context = holder.itemView.getContext();
                int formatId = R.string.team_records_str_workload_map;
                Object[] formatArgs = new Object[2];
                formatArgs[0] = String.valueOf(teamRecordItemBean.getGroupGeoNum());
                AreaFormatter areaFormatter = AreaFormatter.INSTANCE;
                Double areaSum = teamRecordItemBean.getAreaSum();
                area = areaSum;
                if (areaSum == null) {
                    area = 0.0d;
                }
                formatArgs[1] = areaFormatter.formatArea(area.doubleValue());
                areaText.setText(context.getString(formatId, formatArgs));
            } else {
                Context context = holder.itemView.getContext();
                int formatId = R.string.team_records_str_workload;
                Object[] formatArgs = new Object[2];
                formatArgs[0] = String.valueOf(teamRecordItemBean.getGroupGeoNum());
                AreaFormatter areaFormatter = AreaFormatter.INSTANCE;
                Double areaSum = teamRecordItemBean.getAreaSum();
                area = areaSum;
                if (areaSum == null) {
                    area = 0.0d;
                }
                formatArgs[1] = areaFormatter.formatArea(area.doubleValue());
                areaText.setText(context.getString(formatId, formatArgs));
            }
            CalendarUtils calendarUtils = CalendarUtils.INSTANCE;
            Long minStartTime = teamRecordItemBean.getMinStartTime();
            long endTime = 0;
            // A null start or end time falls back to 0 before HH:mm formatting, so a record with
            // no times still renders a range.
            if (minStartTime == null) {
                minStartTime = 0L;
            }
            String startText = calendarUtils.formatTime(minStartTime.longValue(), "HH:mm");
            Long maxEndTime = teamRecordItemBean.getMaxEndTime();
            if (maxEndTime != null) {
                endTime = maxEndTime.longValue();
            }
            String endText = calendarUtils.formatTime(endTime, "HH:mm");
            // The divider is hidden only under the final record. With 4 records, it is gone at
            // position 3.
            if (position == getItemCount() - 1) {
                holder.getSplitLine().setVisibility(View.GONE);
            } else {
                holder.getSplitLine().setVisibility(View.VISIBLE);
            }
            holder.getTimeText().setText(startText + " - " + endText);
            // projectType 1 gets the block-group icon; every other value gets the field icon.
            if (teamRecordItemBean.getProjectType() == 1) {
                holder.getFieldIcon().setImageResource(R.drawable.team_records_block_group_icon);
            } else {
                holder.getFieldIcon().setImageResource(R.drawable.team_explain_field_ic);
            }
            View view = holder.itemView;
            TeamRecordsCalendarAdapter teamRecordsCalendarAdapter = TeamRecordsCalendarAdapter.this;
            // Reset on each bind so the captured bean matches the record now bound to this
            // recycled row.
            view.setOnClickListener(clickedView -> onItemClick(teamRecordsCalendarAdapter, this, teamRecordItemBean, clickedView));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_records_view_record_item, parent, false);
            TeamRecordsCalendarAdapter teamRecordsCalendarAdapter = TeamRecordsCalendarAdapter.this;
            // ItemViewHolder is an inner class of the outer adapter, so it is created through the
            // qualified outer instance.
            return teamRecordsCalendarAdapter.new ItemViewHolder(view);
        }

        public final void setDay(TeamRecordDayResult teamRecordDayResult) {
            this.day = teamRecordDayResult;
        }

        public final void setItems(List<TeamRecordItemBean> list) {
            this.items = list;
        }
    }


    /**
     * Each child view is looked up once by id. Intrinsics.checkNotNull throws if the record layout
     * lacks one.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView areaText;
        public ImageView fieldIcon;
        public ImageView imageView;
        public View splitLine;
        public TextView timeText;
        public TextView titleText;

        public ItemViewHolder(View v) {
            super(v);
            View titleView = v.findViewById(R.id.record_title);
            Intrinsics.checkNotNull(titleView);
            this.titleText = (TextView) titleView;
            View areaView = v.findViewById(R.id.record_area_tv);
            Intrinsics.checkNotNull(areaView);
            this.areaText = (TextView) areaView;
            View timeView = v.findViewById(R.id.record_time_tv);
            Intrinsics.checkNotNull(timeView);
            this.timeText = (TextView) timeView;
            View recordImageView = v.findViewById(R.id.record_image);
            Intrinsics.checkNotNull(recordImageView);
            this.imageView = (ImageView) recordImageView;
            View splitView = v.findViewById(R.id.record_spilt_line);
            Intrinsics.checkNotNull(splitView);
            this.splitLine = splitView;
            View iconView = v.findViewById(R.id.iv_icon_explain_field);
            Intrinsics.checkNotNull(iconView);
            this.fieldIcon = (ImageView) iconView;
        }

        public final ImageView getFieldIcon() {
            return this.fieldIcon;
        }

        public final TextView getAreaText() {
            return this.areaText;
        }

        public final TextView getTimeText() {
            return this.timeText;
        }

        public final TextView getTitleText() {
            return this.titleText;
        }

        public final View getSplitLine() {
            return this.splitLine;
        }
    }


    /**
     * Row 1: a nested RecyclerView whose adapter and layout manager are created once and refilled
     * through bind.
     */
    public final class RecordsTeamViewHolder extends RecyclerView.ViewHolder {

        public ItemAdapter adapter;
        public RecyclerView itemRecyclerView;

        public RecordsTeamViewHolder(View v) {
            super(v);
            View recyclerView = v.findViewById(R.id.item_record_rv);
            Intrinsics.checkNotNull(recyclerView);
            this.itemRecyclerView = (RecyclerView) recyclerView;
            this.adapter = new ItemAdapter();
            this.itemRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
            this.itemRecyclerView.setAdapter(this.adapter);
        }

        /**
         * Replaces the nested items and day, then refreshes the nested list. The list is held by
         * reference, not copied.
         */
        public final void bind(TeamRecordDayResult dayBean, List<TeamRecordItemBean> data) {
            this.adapter.setItems(data);
            this.adapter.setDay(dayBean);
            this.adapter.notifyDataSetChanged();
        }
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    /**
     * Rows are not rebound. The listener is read at click time, so rows that are already bound use
     * the new one too.
     */
    public final void setListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * The count is fixed at 2 even with no data. In that case onBindViewHolder clears both rows
     * and returns early.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    // 第0项为统计头部，第1项为记录列表
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Collection collection = this.dayList;
        boolean isEmpty = true;
        if (collection != null && !collection.isEmpty()) {
            isEmpty = false;
        }
        // Because getItemCount stays at 2, both rows are bound even with no days. Clearing them
        // keeps a recycled row from still showing a previous day's date, totals or records.
        if (isEmpty) {
            if (holder instanceof RecordsTeamViewHolder) {
                ((RecordsTeamViewHolder) holder).bind(null, new ArrayList<>());
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).getDayText().setText("");
                ((HeaderViewHolder) holder).getCountText().setText("");
            }
            return;
        }
        if (holder instanceof RecordsTeamViewHolder) {
            // Always uses the first day, whatever the position. The nested list gets the full
            // geoList, or an empty list when it is null.
            TeamRecordDayResult teamRecordDayResult = this.dayList.get(0);
            RecordsTeamViewHolder recordsTeamViewHolder = (RecordsTeamViewHolder) holder;
            List<TeamRecordItemBean> geoList = teamRecordDayResult.getGeoList();
            if (geoList == null) {
                geoList = new ArrayList<>();
            }
            recordsTeamViewHolder.bind(teamRecordDayResult, geoList);
            return;
        }
        if (holder instanceof HeaderViewHolder) {
            TeamRecordDayResult headerDay = this.dayList.get(0);
            List<TeamRecordItemBean> headerGeoList = headerDay.getGeoList();
            // Totals the first day's records, counting a null area as 0. Areas 2.0 and 0.5 with
            // plot counts 1 and 4 give 2.5 and 5 plots; a null geoList leaves both at 0.
            double totalArea = 0.0d;
            int totalGeoNum = 0;
            if (headerGeoList != null) {
                double areaSumTotal = 0.0d;
                for (TeamRecordItemBean teamRecordItemBean : headerGeoList) {
                    Double areaSum = teamRecordItemBean.getAreaSum();
                    if (areaSum == null) {
                        areaSum = Double.valueOf(0.0d);
                    }
                    areaSumTotal += areaSum.doubleValue();
                    totalGeoNum += teamRecordItemBean.getGroupGeoNum();
                    teamRecordItemBean.getGroupNum();
                }
                totalArea = areaSumTotal;
            }
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.getDayText().setText(headerDay.getSortiesDateStr());
            // The header always uses the plain team_records_str_workload format, whatever the
            // records' prescription counts.
            headerViewHolder.getCountText().setText(holder.itemView.getContext().getString(R.string.team_records_str_workload, String.valueOf(totalGeoNum), String.valueOf(AreaFormatter.INSTANCE.formatArea(totalArea))));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 0 gets the header layout, and position 1 gets the record-list layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_records_view_statistics_header, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_records_view_land_item, parent, false);
        return new RecordsTeamViewHolder(view);
    }

    /**
     * dataList must not be null for addAll. Only its first day is shown, and both rows rebind on
     * notifyDataSetChanged.
     */
    public final void setData(List<TeamRecordDayResult> dataList) {
        // 清空旧数据后再填入新数据
        this.dayList.removeAll(this.dayList);
        this.dayList.addAll(dataList);
        notifyDataSetChanged();
    }
}
