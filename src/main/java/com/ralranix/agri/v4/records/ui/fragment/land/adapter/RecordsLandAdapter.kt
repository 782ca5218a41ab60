/*
 * Two-level list of a land's work. The outer adapter binds one row per day record, and each
 * DayHolder owns an inner ItemAdapter that binds that day's jobs. With show-more off, the outer
 * list stops at eight days and adds a ninth "more" row when there are more days; with it on, every
 * day shows. All clicks go to one OnRecordClickListener: the more row calls onOpenCalendar, a
 * day's button calls onDayClick, and a job calls onItemClick together with its day. setData only
 * replaces the list, so callers must notify the adapter themselves.
 */
package com.ralranix.agri.v4.records.ui.fragment.land.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.StringResources
import app.res.ViewIds
import com.ralranix.agri.v4.records.network.bean.recordsland.LandRecord
import com.ralranix.agri.v4.records.network.bean.recordsland.LandRecordItem
import ui.util.AreaFormatter
import ui.util.DateUtils

/**
 * A land's work records by day, newest first: at most 8 days and a "more" row (the calendar) until
 * show-more is set; each day lists its jobs, three until the day is opened.
 */
class RecordsLandAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnRecordClickListener {
        fun onOpenCalendar()
        fun onItemClick(landRecord: LandRecord, itemBean: LandRecordItem)
        fun onDayClick(landRecord: LandRecord)
    }

    /**
     * The adapter's own list; setData clears and refills it, so later changes to the caller's list
     * do not reach the adapter.
     */
    private val days = mutableListOf<LandRecord>()
    private var showMore = false
    private var listener: OnRecordClickListener? = null

    fun isShowMore() = showMore

    fun setShowMore(showMore: Boolean) {
        this.showMore = showMore
    }

    fun setOnRecordClickListener(listener: OnRecordClickListener) {
        this.listener = listener
    }

    fun setData(data: List<LandRecord>?) {
        days.clear()
        // A null list empties the adapter.
        days.addAll(data ?: emptyList())
    }

    /**
     * With show-more off: 5 days give 5 rows, 8 give 8, and 12 give 9 (eight days plus the more
     * row). With show-more on, 12 days give 12 rows.
     */
    override fun getItemCount() = if (showMore || days.size <= 8) days.size else 9

    /**
     * Position 8 only exists when there are more than eight days and show-more is off, so that is
     * the only case that yields the more row.
     */
    override fun getItemViewType(position: Int) = if (!showMore && position == 8) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 1) {
            return object : RecyclerView.ViewHolder(inflater.inflate(LayoutRes.records_view_record_more_item, parent, false)) {}
        }
        return DayHolder(inflater.inflate(LayoutRes.records_view_land_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Anything that is not a DayHolder is the more row; it carries no data and only wires its
        // button.
        if (holder !is DayHolder) {
            holder.itemView.findViewById<View>(ViewIds.more_data_btn).setOnClickListener { listener?.onOpenCalendar() }
            return
        }
        val day = days[position]
        val works = day.work_lists ?: emptyList()
        val context = holder.itemView.context
        holder.itemView.findViewById<TextView>(ViewIds.item_day_tv).text =
            DateUtils.INSTANCE.formatTime((day.start_day ?: 0L) * 1000, "yyyy/MM/dd")
        // The count and area cover all of the day's jobs (null areas count as 0), even though at
        // most three are listed. For example, five jobs of 1.5 each give count 5 and area 7.5.
        holder.itemView.findViewById<TextView>(ViewIds.item_count_tv).text = context.getString(
            StringResources.mine_record_str_workload, works.size.toString(),
            AreaFormatter.INSTANCE.formatArea(works.sumOf { it.complete_area_size ?: 0.0 }))
        val more = holder.itemView.findViewById<TextView>(ViewIds.item_show_more_btn)
        // The button shows only when there are more than three jobs; with exactly three, all are
        // listed and it stays hidden.
        more.visibility = if (works.size > 3) View.VISIBLE else View.GONE
        more.setOnClickListener { listener?.onDayClick(day) }
        // The holder and its inner adapter are reused across days, so day and works are reset on
        // every bind before the inner list is redrawn.
        holder.items.day = day
        holder.items.works = works.take(3)
        holder.items.notifyDataSetChanged()
    }

    inner class DayHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Created once per holder and attached in init; every bind reuses it rather than building
         * a new adapter.
         */
        val items = ItemAdapter()

        init {
            val list = view.findViewById<RecyclerView>(ViewIds.item_record_rv)
            list.layoutManager = LinearLayoutManager(view.context)
            list.adapter = items
        }
    }

    /**
     * An inner class, so its job clicks reach the outer adapter's listener.
     */
    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Set by the outer bind before any job is bound; the click handler below relies on it
         * being non-null.
         */
        var day: LandRecord? = null
        var works: List<LandRecordItem> = emptyList()

        override fun getItemCount() = works.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.records_view_record_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = works[position]
            val view = holder.itemView
            view.findViewById<TextView>(ViewIds.record_title).text = item.land_name ?: ""
            view.findViewById<TextView>(ViewIds.record_area_tv).text = view.context.getString(
                StringResources.mine_record_mu_map, AreaFormatter.INSTANCE.formatArea(item.complete_area_size ?: 0.0), "")
            view.findViewById<TextView>(ViewIds.record_time_tv).text =
                DateUtils.INSTANCE.formatTime((item.start_time ?: 0L) * 1000, "HH:mm") + " - " +
                    DateUtils.INSTANCE.formatTime((item.end_time ?: 0L) * 1000, "HH:mm")
            // The divider is hidden under the last listed job, so when three of five jobs show,
            // the third has no divider.
            view.findViewById<View>(ViewIds.record_spilt_line).visibility = if (position == works.size - 1) View.GONE else View.VISIBLE
            // Reports the day stored on this inner adapter together with the tapped job.
            view.setOnClickListener { listener?.onItemClick(day!!, item) }
        }
    }
}
