/*
 * Shows team work records grouped by day in a RecyclerView. Each day row carries its date, the
 * summed plot count and area, and a nested list of that day's records. The showAll and showMore
 * flags belong to the outer adapter and are read by every nested ItemAdapter. They limit how many
 * day rows are laid out and how many records each day shows. With showMore, a load-more row can
 * follow the eighth day. User actions go out through the optional OnRecordsActionListener: tapping
 * a record reports it with its day, a day's show-more button reports that day, and the load-more
 * row asks for more data.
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
import java.util.List;

public final class TeamRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion();


    /**
     * Holds every loaded day in order, which can be more than getItemCount lays out. Every day-row
     * position indexes this list directly; only the load-more row has no entry here.
     */
    public List<TeamRecordDayResult> dayList = new ArrayList<>();

    /**
     * May stay null. Each click path checks it first, so taps do nothing until setListener is
     * called.
     */
    public OnRecordsActionListener listener;
    /**
     * Consulted only while showAll is false. When it is set, up to eight days plus a load-more row
     * are laid out.
     */
    public boolean showMore;
    /**
     * Takes priority over showMore and removes the day limit. It also lifts the three-record limit
     * in each nested ItemAdapter and hides every day's show-more button.
     */
    public boolean showAll;


    public static final class Companion {
        public Companion() {
        }
    }


    /**
     * Each method is invoked from a click listener attached during binding, and only while a
     * listener is registered.
     */
    public interface OnRecordsActionListener {
        void onItemClick(TeamRecordDayResult teamRecordDayResult, TeamRecordItemBean teamRecordItemBean);

        void onDayClick(TeamRecordDayResult teamRecordDayResult);

        void onLoadMore();
    }


    /**
     * Row for viewType 1. It binds no data; its button is wired in onBindViewHolder to call
     * onLoadMore.
     */
    public static final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final TextView moreButton;

        public LoadMoreViewHolder(View v) {
            super(v);
            View view = v.findViewById(R.id.more_data_btn);
            this.moreButton = (TextView) view;
        }

        public final TextView getMoreButton() {
            return this.moreButton;
        }
    }


    /**
     * Lists the records of one day inside a day row. One instance is created per
     * RecordsMineViewHolder and is reused as that row is recycled to other days.
     */
    public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public TeamRecordDayResult day;

        public List<TeamRecordItemBean> items = new ArrayList<>();

        public ItemAdapter() {
        }

        /**
         * Reports a record tap together with the day that owns it. Intrinsics.checkNotNull throws
         * a NullPointerException if no day was set through bind.
         */
        public static final void onItemClick(TeamRecordsAdapter adapter, ItemAdapter itemAdapter, TeamRecordItemBean workLists, View view) {
            OnRecordsActionListener listener = adapter.getListener();
            if (listener != null) {
                TeamRecordDayResult day = itemAdapter.getDay();
                Intrinsics.checkNotNull(day);
                listener.onItemClick(day, workLists);
            }
        }

        public final TeamRecordDayResult getDay() {
            return this.day;
        }

        /**
         * Reads the outer adapter's showAll on every call, so a collapsed day shows at most three
         * records. For 5 records this returns 3, or 5 when showAll is set.
         */
        @Override
        public int getItemCount() {
            int itemsSize = this.items.size();
            if (TeamRecordsAdapter.this.getShowAll()) {
                return itemsSize;
            } else {
                return (itemsSize > 3) ? 3 : itemsSize;
            }

        }

        @Override
        @SuppressLint({"StringFormatMatches"})
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // position stays below getItemCount, so under the three-record cap only the first
            // three entries of items are ever bound.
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
            // A positive prescription count selects the team_records_str_workload_map format,
            // otherwise team_records_str_workload is used. Both branches fill the same two
            // arguments: the plot count and the formatted area, with a null area counted as 0.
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
                formatArgs[1] = String.valueOf(areaFormatter.formatArea(area.doubleValue()));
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
                formatArgs[1] = String.valueOf(areaFormatter.formatArea(area.doubleValue()));
                areaText.setText(context.getString(formatId, formatArgs));
            }
            CalendarUtils calendarUtils = CalendarUtils.INSTANCE;
            Long minStartTime = teamRecordItemBean.getMinStartTime();
            long endTime = 0;
            if (minStartTime == null) {
                minStartTime = 0L;
            }
            // A missing start or end time falls back to 0 before HH:mm formatting, so a record
            // with no times still renders a time range.
            String startText = calendarUtils.formatTime(minStartTime.longValue(), "HH:mm");
            Long maxEndTime = teamRecordItemBean.getMaxEndTime();
            if (maxEndTime != null) {
                endTime = maxEndTime.longValue();
            }
            String endText = calendarUtils.formatTime(endTime, "HH:mm");
            // Compared with getItemCount rather than items.size(), so the divider is hidden under
            // the last row actually shown. With 5 records collapsed to 3, it disappears at
            // position 2.
            if (position == getItemCount() - 1) {
                holder.getSplitLine().setVisibility(8);
            } else {
                holder.getSplitLine().setVisibility(0);
            }
            holder.getTimeText().setText(startText + " - " + endText);
            // projectType 1 picks the block-group icon; every other value gets the field icon.
            if (teamRecordItemBean.getProjectType() == 1) {
                holder.getFieldIcon().setImageResource(R.drawable.team_records_block_group_icon);
            } else {
                holder.getFieldIcon().setImageResource(R.drawable.team_explain_field_ic);
            }
            View view = holder.itemView;
            TeamRecordsAdapter teamRecordsAdapter = TeamRecordsAdapter.this;
            // Set again on every bind so that the captured bean matches the record now bound to
            // this recycled view.
            view.setOnClickListener(clickedView -> onItemClick(teamRecordsAdapter, this, teamRecordItemBean, clickedView));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_records_view_record_item, parent, false);
            TeamRecordsAdapter teamRecordsAdapter = TeamRecordsAdapter.this;
            // ItemViewHolder is an inner class of the outer adapter, so it is created through
            // TeamRecordsAdapter.this.
            return teamRecordsAdapter.new ItemViewHolder(view);
        }

        public final void setDay(TeamRecordDayResult teamRecordDayResult) {
            this.day = teamRecordDayResult;
        }

        public final void setItems(List<TeamRecordItemBean> list) {
            this.items = list;
        }
    }


    /**
     * The constructor looks up each child view of a record row by id. Intrinsics.checkNotNull
     * throws if the record layout lacks any of them.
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
            View recordImageView =  v.findViewById(R.id.record_image);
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
     * Day row: date, day totals, a show-more button and a nested RecyclerView of that day's
     * records.
     */
    public final class RecordsMineViewHolder extends RecyclerView.ViewHolder {

        public ItemAdapter adapter;
        public TextView countText;
        public TextView dayText;
        public RecyclerView itemRecyclerView;

        public TextView showMoreButton;

        public RecordsMineViewHolder(View v) {
            super(v);
            View recyclerView = v.findViewById(R.id.item_record_rv);
            Intrinsics.checkNotNull(recyclerView);
            this.itemRecyclerView = (RecyclerView) recyclerView;
            View countView = v.findViewById(R.id.item_count_tv);
            Intrinsics.checkNotNull(countView);
            this.countText = (TextView) countView;
            View dayView = v.findViewById(R.id.item_day_tv);
            Intrinsics.checkNotNull(dayView);
            this.dayText = (TextView) dayView;
            View showMoreView = v.findViewById(R.id.item_show_more_btn);
            Intrinsics.checkNotNull(showMoreView);
            this.showMoreButton = (TextView) showMoreView;
            // The nested adapter and its vertical LinearLayoutManager are created once per holder.
            // Recycling only swaps the data through bind.
            this.adapter = new ItemAdapter();
            this.itemRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
            this.itemRecyclerView.setAdapter(this.adapter);
        }

        public final TextView getCountText() {
            return this.countText;
        }

        public final TextView getDayText() {
            return this.dayText;
        }

        public final TextView getShowMoreButton() {
            return this.showMoreButton;
        }

        /**
         * Replaces the nested items and day together, then refreshes the whole nested list. The
         * list is held by reference, so later changes to it appear only after another notify.
         */
        public final void bind(TeamRecordDayResult dayBean, List<TeamRecordItemBean> data) {
            this.adapter.setItems(data);
            this.adapter.setDay(dayBean);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Forwards the tapped day to onDayClick when a listener is set. It does not change showAll
     * itself.
     */
    public static final void onShowMoreClick(TeamRecordsAdapter adapter, TeamRecordDayResult dayItem, View it) {
        OnRecordsActionListener onRecordsActionListener = adapter.getListener();
        if (onRecordsActionListener != null) {
            onRecordsActionListener.onDayClick(dayItem);
        }
    }

    /**
     * Asks the listener for more days. It changes neither showMore nor the list.
     */
    public static final void onLoadMoreClick(TeamRecordsAdapter adapter, View it) {
        OnRecordsActionListener onRecordsActionListener = adapter.getListener();
        if (onRecordsActionListener != null) {
            onRecordsActionListener.onLoadMore();
        }
    }

    /**
     * Empties the days and redraws, leaving showAll and showMore as they were.
     */
    public final void clear() {
        this.dayList.clear();
        notifyDataSetChanged();
    }

    public final boolean getShowAll() {
        return this.showAll;
    }

    public final OnRecordsActionListener getListener() {
        return this.listener;
    }

    public final boolean getShowMore() {
        return this.showMore;
    }

    /**
     * Example: 12 days with showMore give 9 rows, the ninth being load-more; 8 days give 8 rows
     * and no load-more. With neither flag, 12 days give 4 rows.
     */
    @Override
    public int getItemCount() {
        int listSize = this.dayList.size();
        if (this.showAll) {
            //当前显示全部，直接返回实际长度
            return listSize;
        } else if (this.showMore) {
            //显示更多：最多显示8条，超过8条时多出一条加载更多
            return listSize > 8 ? 8 + 1 : listSize;
        } else {
            //默认最多显示4条
            return listSize > 4 ? 4 : listSize;
        }
    }

    /**
     * Position 8 exists under showMore only when there are more than 8 days, because getItemCount
     * otherwise stops at 8. So viewType 1 appears at most once.
     */
    @Override
    public int getItemViewType(int position) {
        //显示全部走这里，直接返回0
        if (this.showAll) {
            return 0;
        }

        //显示更多时，index 8 为加载更多
        if (position == 8 && this.showMore) {
            return 1;
        }
        return 0;
    }

    /**
     * Neither flag setter notifies the adapter. A new value applies to rows laid out after the
     * next refresh, such as setData or clear.
     */
    public final void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public final void setListener(OnRecordsActionListener onRecordsActionListener) {
        this.listener = onRecordsActionListener;
    }

    public final void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordsMineViewHolder) {
            // Reached only for day positions, which getItemCount keeps below dayList.size().
            TeamRecordDayResult dayItem = this.dayList.get(position);
            List<TeamRecordItemBean> geoList = dayItem.getGeoList();
            // Sums the day's records, counting a null area as 0. Areas 1.5 and null with plot
            // counts 2 and 3 give a total area of 1.5 and 5 plots. A null geoList leaves both
            // totals at 0.
            double totalArea = 0.0d;
            int totalGeoNum = 0;
            if (geoList != null) {
                double areaSumTotal = 0.0d;
                int geoNumTotal = 0;
                for (TeamRecordItemBean teamRecordItemBean : geoList) {
                    Double areaSum = teamRecordItemBean.getAreaSum();
                    if (areaSum == null) {
                        areaSum = Double.valueOf(0.0d);
                    }
                    areaSumTotal += areaSum.doubleValue();
                    geoNumTotal += teamRecordItemBean.getGroupGeoNum();
                }
                totalArea = areaSumTotal;
                totalGeoNum = geoNumTotal;
            }
            RecordsMineViewHolder recordsMineViewHolder = (RecordsMineViewHolder) holder;
            recordsMineViewHolder.getDayText().setText(dayItem.getSortiesDateStr());
            recordsMineViewHolder.getCountText().setText(holder.itemView.getContext().getString(R.string.team_records_str_workload, String.valueOf(totalGeoNum), AreaFormatter.INSTANCE.formatArea(totalArea)));

            if (this.showAll){
                recordsMineViewHolder.getShowMoreButton().setVisibility(View.GONE);
            }else{
                TextView showMoreButton = recordsMineViewHolder.getShowMoreButton();
                List<TeamRecordItemBean> countGeoList = dayItem.getGeoList();
                // Visible only when the day has more than three records, the same limit at which
                // the nested ItemAdapter cuts off. The button therefore appears exactly when some
                // records are hidden.
                showMoreButton.setVisibility((countGeoList == null ? 0 : countGeoList.size()) <= 3 ? View.GONE : View.VISIBLE);
            }

            RecordsMineViewHolder bindHolder = (RecordsMineViewHolder) holder;
            List<TeamRecordItemBean> itemList = dayItem.getGeoList();
            // A null geoList is bound as an empty list so the nested adapter's size() and get()
            // calls have a list to read.
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            bindHolder.bind(dayItem, itemList);
            TextView moreButton = bindHolder.getShowMoreButton();

            // Replaced on every bind so the listener carries the day currently shown by this
            // recycled row.
            moreButton.setOnClickListener(view -> onShowMoreClick(this, dayItem, view));
            return;
        }
        // The load-more row has no data to bind; only its button's click listener is set.
        if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).getMoreButton().setOnClickListener(view -> onLoadMoreClick(this, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 comes only from the load-more position in getItemViewType; every other type
        // builds a day row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_records_view_record_more_item, parent, false);
            return new LoadMoreViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_home_records_view_land_item, parent, false);
        return new RecordsMineViewHolder(view);
    }

    /**
     * dataList must not be null, since addAll reads it. All rows rebind, so the current showAll
     * and showMore apply to the new data.
     */
    public final void setData(List<TeamRecordDayResult> dataList) {
        // 清空旧数据后再填入新数据
        this.dayList.removeAll(this.dayList);
        this.dayList.addAll(dataList);
        notifyDataSetChanged();
    }
}
