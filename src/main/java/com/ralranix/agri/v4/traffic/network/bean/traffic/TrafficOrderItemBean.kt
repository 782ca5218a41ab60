/*
 * Holds one traffic order record and makes it Parcelable by hand, so it can be passed between
 * Android components. writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order. The nested OrderErp and each OrderDetail are written inline by their own
 * writeToParcel and read back through their own creators. The detail list is preceded by its
 * element count.
 */
package com.ralranix.agri.v4.traffic.network.bean.traffic

import android.os.Parcel
import android.os.Parcelable

data class TrafficOrderItemBean(
    val created_at: Long,
    val erp: OrderErp,
    val if_invoiced: Int,
    val iot_id: String,
    val money: Double,
    val pay_method: Int,
    val pay_sn: String,
    val pay_time: Long,
    val detail: MutableList<OrderDetail>,
    val product_id: Int,
    val product_name: String,
    val product_status: Int,
    val remark: String,
    val sn: String,
    val status: Int,
    val transaction_id: String,
    val type: String,
    val product_value: Long
):Parcelable{
    companion object CREATOR : Parcelable.Creator<TrafficOrderItemBean> {
        override fun createFromParcel(source: Parcel): TrafficOrderItemBean {
            // Arguments are read in exactly the order writeToParcel writes them, because a parcel
            // has no field names. Any reordering on one side shifts every later value.
            return TrafficOrderItemBean(
            created_at = source.readLong(),
            erp = OrderErp.CREATOR.createFromParcel(source),
            if_invoiced = source.readInt(),
            iot_id = source.readString()!!,
            money = source.readDouble(),
            pay_method = source.readInt(),
            pay_sn = source.readString()!!,
            pay_time = source.readLong(),
            detail = mutableListOf<OrderDetail>().apply {
                // The count written before the elements. For a count of 2, two OrderDetail records
                // are read in turn, and a count of 0 yields an empty list.
                val size = source.readInt()
                (0 until size).forEach {
                    add(OrderDetail.CREATOR.createFromParcel(source))
                }
            },
            product_id = source.readInt(),
            product_name = source.readString()!!,
            product_status = source.readInt(),
            remark = source.readString()!!,
            sn = source.readString()!!,
            status = source.readInt(),
            transaction_id = source.readString()!!,
            type = source.readString()!!,
            product_value = source.readLong()
        )
    }

        override fun newArray(size: Int): Array<TrafficOrderItemBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(created_at)
        // Writes the erp fields directly with no type marker, which is why createFromParcel can
        // read them straight through OrderErp.CREATOR.
        erp.writeToParcel(dest, flags)
        dest.writeInt(if_invoiced)
        dest.writeString(iot_id)
        dest.writeDouble(money)
        dest.writeInt(pay_method)
        dest.writeString(pay_sn)
        dest.writeLong(pay_time)
        // The size goes first so the reader knows how many OrderDetail entries to consume.
        dest.writeInt(detail.size)
        detail.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(product_id)
        dest.writeString(product_name)
        dest.writeInt(product_status)
        dest.writeString(remark)
        dest.writeString(sn)
        dest.writeInt(status)
        dest.writeString(transaction_id)
        dest.writeString(type)
        dest.writeLong(product_value)
    }
}
