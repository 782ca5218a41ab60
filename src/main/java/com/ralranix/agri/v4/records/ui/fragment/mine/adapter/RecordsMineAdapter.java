/*
 * Lists work records grouped by day in a RecyclerView. Each outer row is one RecordMineDay showing
 * its date, task count and total area. Each outer row also holds a nested list whose ItemAdapter
 * draws that day's RecordItemBean records. The showAll and showLoadMore flags on the outer adapter
 * cap both levels: the collapsed view shows at most four days and three records per day, and
 * load-more mode shows eight days plus a trailing load-more row. showAll lifts every cap. setData
 * replaces the days and refreshes the list, and taps on a record, a day's show-more button or the
 * load-more row are forwarded to the optional RecordActionListener.
 */
package com.ralranix.agri.v4.records.ui.fragment.mine.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import ui.util.AreaFormatter;
import ui.util.DateUtils;

import com.ralranix.agri.v4.records.network.bean.records.BorderGisData;
import com.ralranix.agri.v4.records.network.bean.records.RecordItemBean;
import com.ralranix.agri.v4.records.network.bean.records.RecordMineDay;
import com.ralranix.agri.v4.records.widget.LandShapeView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class RecordsMineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Days in the order given to setData; an outer position indexes this list directly, except for
     * the load-more row at position 8.
     */
    public List<RecordMineDay> dayList;
    /**
     * May stay null, in which case every click handler returns without doing anything.
     */
    public RecordActionListener listener;
    /**
     * When true, both getItemCount methods return full sizes and no show-more button or load-more
     * row appears; the nested adapters read it each time they count.
     */
    public boolean showAll;
    /**
     * Only matters while showAll is false; it raises the day cap from four to eight and adds the
     * load-more row when more than eight days exist.
     */
    public boolean showLoadMore;

    public interface RecordActionListener {
        void onLoadMore();
        void onShowMore(RecordMineDay recordMineDay);
        void onRecordClick(RecordMineDay recordMineDay, RecordItemBean recordItemBean);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Holder for the load-more row, created for view type 1.
     */
    public static final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final TextView moreButton;

        public LoadMoreViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            this.moreButton = (TextView) v.findViewById(ViewIds.more_data_btn);
        }

        public final TextView getMoreButton() {
            return this.moreButton;
        }
    }

    /**
     * Adapter for one day's records, owned by a RecordsMineViewHolder and refilled by its bind; as
     * an inner class it reads the outer adapter's showAll.
     */
    public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        /**
         * Set by bind and required to be non-null when a record is tapped.
         */
        public RecordMineDay currentDay;
        /**
         * Starts empty so counting works before the first bind.
         */
        public List<RecordItemBean> workLists = new ArrayList<>();

        public ItemAdapter() {
        }

        public final RecordMineDay getCurrentDay() {
            return this.currentDay;
        }

        @Override
        @SuppressLint({"StringFormatMatches"})
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // position stays below getItemCount, which is at most three while collapsed, so only
            // the first records of workLists are drawn.
            final RecordItemBean recordItemBean = this.workLists.get(position);
            TextView titleText = holder.getTitleText();
            String land_name = recordItemBean.getLand_name();
            if (land_name == null) {
                land_name = "";
            }
            titleText.setText(land_name);
            // The map-task label is used only when prescription equals 1; otherwise an empty
            // string goes into the format.
            String mapTaskLabel = recordItemBean.getPrescription() == 1 ? String.valueOf(holder.itemView.getContext().getString(StringResources.mine_record_str_map_task)) : "";
            // A null completed area counts as 0 before formatting.
            String area = AreaFormatter.INSTANCE.formatArea(recordItemBean.getComplete_area_size() == null ? 0.0d : recordItemBean.getComplete_area_size().doubleValue());
            // With a land id the format also shows that id; otherwise a format without it is used,
            // and both get the formatted area and the map-task label.
            if (recordItemBean.getLand_id() != null) {
                String string = holder.itemView.getContext().getString(StringResources.mine_record_mu_land_map, area, String.valueOf(recordItemBean.getLand_id()), mapTaskLabel);
                Intrinsics.checkNotNullExpressionValue(string, "holder.itemView.context.getString(\n                    R.string.mine_record_mu_land_map,\n                    square2mu,\n                    \"${workLists.land_id}\",\n                    prescription\n                )");
                holder.getAreaText().setText(string);
            } else {
                String string = holder.itemView.getContext().getString(StringResources.mine_record_mu_map, area, mapTaskLabel);
                Intrinsics.checkNotNullExpressionValue(string, "holder.itemView.context.getString(\n                    R.string.mine_record_mu_map,\n                    square2mu,\n                    prescription\n                )");
                holder.getAreaText().setText(string);
            }
            DateUtils dateUtils = DateUtils.INSTANCE;
            // Start and end times are in seconds and are multiplied by 1000 for formatting as
            // milliseconds; a null time becomes 0, and a start of 3600 is formatted from 3600000
            // ms.
            String startText = dateUtils.formatTime((recordItemBean.getStart_time() == null ? 0L : recordItemBean.getStart_time().longValue()) * 1000, "HH:mm");
            String endText = dateUtils.formatTime(1000 * (recordItemBean.getEnd_time() != null ? recordItemBean.getEnd_time().longValue() : 0L), "HH:mm");
            // The divider is hidden under the last visible row, which while collapsed is index 2
            // even if the day has more records; it is set both ways because holders are reused.
            if (position == getItemCount() - 1) {
                holder.getSplitLine().setVisibility(View.GONE);
            } else {
                holder.getSplitLine().setVisibility(View.VISIBLE);
            }
            LandShapeView shapeView = holder.getShapeView();
            // A null border becomes an empty list, so the shape view always gets a non-null value.
            List<List<BorderGisData>> border_gis_data = recordItemBean.getBorder_gis_data();
            if (border_gis_data == null) {
                border_gis_data = new ArrayList<>();
            }
            shapeView.setData(border_gis_data);
            holder.getTimeText().setText(startText + " - " + endText);
            // The listener captures this row's record; rebinding a reused holder replaces it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RecordsMineAdapter.ItemAdapter.onRecordClicked(RecordsMineAdapter.this, ItemAdapter.this, recordItemBean, view);
                }
            });
        }

        /**
         * Forwards a record tap together with its day and does nothing without a listener;
         * checkNotNull throws if currentDay was never set, which bind prevents by setting it
         * before notifying.
         */
        public static final void onRecordClicked(RecordsMineAdapter adapter, ItemAdapter itemAdapter, RecordItemBean workLists, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(itemAdapter, "this$1");
            Intrinsics.checkNotNullParameter(workLists, "$workLists");
            RecordActionListener listener = adapter.getListener();
            if (listener == null) {
                return;
            }
            RecordMineDay currentDay = itemAdapter.getCurrentDay();
            Intrinsics.checkNotNull(currentDay);
            listener.onRecordClick(currentDay, workLists);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.records_view_record_item, parent, false);
            RecordsMineAdapter recordsMineAdapter = RecordsMineAdapter.this;
            Intrinsics.checkNotNullExpressionValue(view, "view");
            // ItemViewHolder is an inner class of RecordsMineAdapter, so it must be created
            // through the outer instance.
            return recordsMineAdapter.new ItemViewHolder(view);
        }

        public final void setCurrentDay(RecordMineDay recordMineDay) {
            this.currentDay = recordMineDay;
        }

        public final void setWorkLists(List<RecordItemBean> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            // Keeps the caller's list itself, so the adapter reads the day's own work list.
            this.workLists = list;
        }

        // Collapsed days show at most three records.
        @Override
        public int getItemCount() {
            // For example, eight records give 8 with showAll and 3 without; two records give 2
            // either way.
            int size = this.workLists.size();
            if (RecordsMineAdapter.this.getShowAll()) {
                return size;
            }
            return size > 3 ? 3 : size;
        }
    }

    /**
     * Caches the views of one record row; each checkNotNull throws at creation if the inflated
     * layout lacks one of the ids.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView areaText;
        public ImageView image;
        public View splitLine;
        public LandShapeView shapeView;
        public TextView timeText;
        public TextView titleText;

        public ItemViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            TextView titleView = (TextView) v.findViewById(ViewIds.record_title);
            Intrinsics.checkNotNull(titleView);
            this.titleText = titleView;
            TextView areaView = (TextView) v.findViewById(ViewIds.record_area_tv);
            Intrinsics.checkNotNull(areaView);
            this.areaText = areaView;
            TextView timeView = (TextView) v.findViewById(ViewIds.record_time_tv);
            Intrinsics.checkNotNull(timeView);
            this.timeText = timeView;
            ImageView imageView = (ImageView) v.findViewById(ViewIds.record_image);
            Intrinsics.checkNotNull(imageView);
            this.image = imageView;
            LandShapeView landShapeView = (LandShapeView) v.findViewById(ViewIds.record_shape_view);
            Intrinsics.checkNotNull(landShapeView);
            this.shapeView = landShapeView;
            View splitLineView = v.findViewById(ViewIds.record_spilt_line);
            Intrinsics.checkNotNull(splitLineView);
            this.splitLine = splitLineView;
        }

        public final LandShapeView getShapeView() {
            return this.shapeView;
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
     * Row for one day; it creates its own ItemAdapter and LinearLayoutManager once, so a reused
     * holder keeps its nested list and only swaps the data on bind.
     */
    public final class RecordsMineViewHolder extends RecyclerView.ViewHolder {
        public TextView countText;
        public TextView dayText;
        public ItemAdapter itemAdapter;
        public RecyclerView recordRecyclerView;
        public TextView showMoreButton;

        public RecordsMineViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            View recordListView = v.findViewById(ViewIds.item_record_rv);
            Intrinsics.checkNotNull(recordListView);
            this.recordRecyclerView = (RecyclerView) recordListView;
            View countView = v.findViewById(ViewIds.item_count_tv);
            Intrinsics.checkNotNull(countView);
            this.countText = (TextView) countView;
            View dayView = v.findViewById(ViewIds.item_day_tv);
            Intrinsics.checkNotNull(dayView);
            this.dayText = (TextView) dayView;
            View showMoreView = v.findViewById(ViewIds.item_show_more_btn);
            Intrinsics.checkNotNull(showMoreView);
            this.showMoreButton = (TextView) showMoreView;
            this.itemAdapter = new ItemAdapter();
            this.recordRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
            this.recordRecyclerView.setAdapter(this.itemAdapter);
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
         * Sets the records first and the day second, then refreshes, so that currentDay is in
         * place before any record row is bound or tapped.
         */
        public final void bind(RecordMineDay dayBean, List<RecordItemBean> data) {
            Intrinsics.checkNotNullParameter(dayBean, "dayBean");
            Intrinsics.checkNotNullParameter(data, "data");
            this.itemAdapter.setWorkLists(data);
            this.itemAdapter.setCurrentDay(dayBean);
            // Without this step, a reused holder would keep showing the previous day's records.
            this.itemAdapter.notifyDataSetChanged();
        }
    }

    public RecordsMineAdapter() {
        this.dayList = new ArrayList();
    }

    public final boolean getShowAll() {
        return this.showAll;
    }

    public final RecordActionListener getListener() {
        return this.listener;
    }

    public final boolean getShowLoadMore() {
        return this.showLoadMore;
    }

    // Collapsed: four days; with load-more: eight days plus the load-more row.
    @Override
    public int getItemCount() {
        // With 12 days, showAll gives 12, load-more mode gives 9 (days 0 to 7 plus the load-more
        // row at 8) and the default gives 4; with exactly 8 days, load-more mode gives 8 and no
        // load-more row.
        int size = this.dayList.size();
        if (this.showAll) {
            return size;
        }
        if (this.showLoadMore) {
            return size > 8 ? 9 : size;
        }
        return size > 4 ? 4 : size;
    }

    // Type 1 is the load-more row at position 8.
    @Override
    public int getItemViewType(int position) {
        // Position 8 exists only when load-more mode counted 9, so other counts never produce type
        // 1.
        return (this.showAll || position != 8 || !this.showLoadMore) ? 0 : 1;
    }

    /**
     * Neither flag setter refreshes the list; call setData or notify the adapter afterwards so
     * that counts and view types are recomputed.
     */
    public final void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public final void setListener(RecordActionListener recordActionListener) {
        this.listener = recordActionListener;
    }

    public final void setShowLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String guid;
        String guidValue;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders are told apart by class: a LoadMoreViewHolder only gets its click listener, and
        // anything else is treated as a day row.
        if (!(holder instanceof RecordsMineViewHolder)) {
            if (holder instanceof LoadMoreViewHolder) {
                ((LoadMoreViewHolder) holder).getMoreButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        RecordsMineAdapter.onLoadMoreClicked(RecordsMineAdapter.this, view);
                    }
                });
            }
        } else {
            // Day rows sit below position 8 in load-more mode, so position indexes dayList
            // directly.
            final RecordMineDay recordMineDay = this.dayList.get(position);
            // Distinct guids give the number of tasks of the day.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            // Sums completed area over all of the day's records, with null counting as 0, and keys
            // the map by guid. A null guid becomes the empty key, so all records without a guid
            // count as one task. For example, guids A, A, null and B give three keys.
            double totalArea = 0.0d;
            List<RecordItemBean> work_lists = recordMineDay.getWork_lists();
            if (work_lists != null) {
                double area = 0.0d;
                for (RecordItemBean recordItemBean : work_lists) {
                    area += recordItemBean.getComplete_area_size() == null ? 0.0d : recordItemBean.getComplete_area_size().doubleValue();
                    if (recordItemBean.getGuid() == null) {
                        guid = "";
                    } else {
                        guid = recordItemBean.getGuid();
                    }
                    if (recordItemBean.getGuid() != null) {
                        guidValue = recordItemBean.getGuid();
                    } else {
                        guidValue = "";
                    }
                    linkedHashMap.put(guid, guidValue);
                }
                totalArea = area;
            }
            RecordsMineViewHolder recordsMineViewHolder = (RecordsMineViewHolder) holder;
            TextView dayText = recordsMineViewHolder.getDayText();
            DateUtils dateUtils = DateUtils.INSTANCE;
            // start_day is in seconds and is scaled to milliseconds; null gives 0.
            dayText.setText(dateUtils.formatTime(1000 * (recordMineDay.getStart_day() == null ? 0L : recordMineDay.getStart_day().longValue()), "yyyy/MM/dd"));
            // The workload text uses the distinct-guid count and the total area of every record of
            // the day, not only the up to three that are shown.
            recordsMineViewHolder.getCountText().setText(holder.itemView.getContext().getString(StringResources.mine_record_str_workload, String.valueOf(linkedHashMap.size()), String.valueOf(AreaFormatter.INSTANCE.formatArea(totalArea))));
            if (this.showAll) {
                ((RecordsMineViewHolder) holder).getShowMoreButton().setVisibility(View.GONE);
            } else {
                RecordsMineViewHolder moreHolder = (RecordsMineViewHolder) holder;
                TextView showMoreButton = moreHolder.getShowMoreButton();
                List<RecordItemBean> workLists = recordMineDay.getWork_lists();
                // 0 and 8 are View.VISIBLE and View.GONE: the button appears only when the day has
                // more than the three records the collapsed nested list shows, so 4 records show
                // it and 3 hide it.
                showMoreButton.setVisibility((workLists == null ? 0 : workLists.size()) > 3 ? 0 : 8);
            }
            RecordsMineViewHolder dayHolder = (RecordsMineViewHolder) holder;
            List<RecordItemBean> dayWorkLists = recordMineDay.getWork_lists();
            // A day without records binds an empty list, which gives an empty nested list.
            if (dayWorkLists == null) {
                dayWorkLists = new ArrayList<>();
            }
            dayHolder.bind(recordMineDay, dayWorkLists);
            // Tapping show-more only reports this day to the listener; the adapter does not change
            // showAll itself.
            dayHolder.getShowMoreButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RecordsMineAdapter.onShowMoreClicked(RecordsMineAdapter.this, recordMineDay, view);
                }
            });
        }
    }

    /**
     * Calls onLoadMore; the tap is ignored when no listener is set.
     */
    public static final void onLoadMoreClicked(RecordsMineAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        RecordActionListener recordActionListener = adapter.listener;
        if (recordActionListener == null) {
            return;
        }
        recordActionListener.onLoadMore();
    }

    /**
     * Reports the tapped day through onShowMore; the tap is ignored when no listener is set.
     */
    public static final void onShowMoreClicked(RecordsMineAdapter adapter, RecordMineDay dayBean, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(dayBean, "$dayItem");
        RecordActionListener recordActionListener = adapter.listener;
        if (recordActionListener == null) {
            return;
        }
        recordActionListener.onShowMore(dayBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 comes only from the load-more position in getItemViewType; every other type
        // inflates a day row.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.records_view_record_more_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(v, "v");
            return new LoadMoreViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.records_view_land_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new RecordsMineViewHolder(v);
    }

    public final void setData(List<RecordMineDay> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // removeAll with the list as its own argument empties dayList; the elements of dataList
        // are then added to it, and the whole list is redrawn.
        List<RecordMineDay> list = this.dayList;
        list.removeAll(list);
        this.dayList.addAll(dataList);
        notifyDataSetChanged();
    }
}
