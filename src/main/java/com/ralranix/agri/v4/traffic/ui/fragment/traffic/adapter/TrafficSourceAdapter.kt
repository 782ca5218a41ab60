/*
 * Lists orders in a RecyclerView, one page at a time. setData replaces the rows with a first page,
 * and addOrders appends each later page. onBindViewHolder fills a row and connects a tap to the
 * listener set with setItemClickListener, passing the order and its current position.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.traffic.res.callback.ValueCallback2
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficOrderItemBean

/**
 * The data package orders of one device, a page at a time: product name, order sn and amount per
 * row; a tap hands the order to the item click listener.
 */
class TrafficSourceAdapter : RecyclerView.Adapter<TrafficSourceAdapter.Holder>() {
    private val orders = mutableListOf<TrafficOrderItemBean>()
    private var listener: ValueCallback2<TrafficOrderItemBean>? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.traffic_order_name)
        val sn: TextView = view.findViewById(R.id.traffic_order_sn)
        val money: TextView = view.findViewById(R.id.traffic_order_money)
    }

    /**
     * Starts a fresh list, for example on refresh, and every row is redrawn.
     */
    fun setData(items: List<TrafficOrderItemBean>) {
        orders.clear()
        orders.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Only the new rows are announced. With 20 rows shown and a page of 10, positions 20 to 29 are
     * inserted and rows 0 to 19 are not rebound. An empty page inserts nothing.
     */
    fun addOrders(items: List<TrafficOrderItemBean>) {
        val start = orders.size
        orders.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun setItemClickListener(listener: ValueCallback2<TrafficOrderItemBean>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.traffic_item_order_source, parent, false))

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = orders[position]
        holder.name.text = order.product_name
        holder.sn.text = order.sn
        holder.money.text = order.money.toString()
        // The position is read at tap time, not at bind time, so it stays right for rows that
        // moved after binding.
        holder.itemView.setOnClickListener { listener?.onResult(order, holder.bindingAdapterPosition) }
    }
}
