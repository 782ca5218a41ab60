/*
 * Shows products in a RecyclerView and reports taps on them. setData replaces the whole list and
 * redraws every row. onBindViewHolder fills a row from its product and gives it a click handler
 * that passes the product and its current adapter position to the listener set with
 * setItemClickListener, if there is one.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.traffic.res.callback.ValueCallback2
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.traffic.network.bean.traffic.ProductItem

/**
 * The data packages on sale for a device: title, description and price per row; a tap hands the
 * product to the item click listener.
 */
class TrafficProductAdapter : RecyclerView.Adapter<TrafficProductAdapter.Holder>() {
    /**
     * Rows come only from this list, and setData is the only method that fills it.
     */
    private val products = mutableListOf<ProductItem>()
    private var listener: ValueCallback2<ProductItem>? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.traffic_product_title)
        val sn: TextView = view.findViewById(R.id.traffic_product_description)
        val money: TextView = view.findViewById(R.id.traffic_product_money)
    }

    /**
     * The list is cleared before adding, so each call replaces the rows; an empty list leaves
     * none.
     */
    fun setData(items: List<ProductItem>) {
        products.clear()
        products.addAll(items)
        notifyDataSetChanged()
    }


    fun setItemClickListener(listener: ValueCallback2<ProductItem>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.traffic_item_product, parent, false))

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = products[position]
        holder.name.text = order.title
        holder.sn.text = order.description
        holder.money.text = order.money.toString()
        // bindingAdapterPosition is read when the row is tapped, so the listener gets the row's
        // current position rather than the one it was bound at.
        holder.itemView.setOnClickListener { listener?.onResult(order, holder.bindingAdapterPosition) }
    }
}
