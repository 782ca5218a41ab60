/*
 * Holds one order's account, count, money, order number, product and remark, and flattens them
 * into an Android Parcel so the record can pass between components.
 */
package com.ralranix.agri.v4.traffic.network.bean.traffic

import android.os.Parcel
import android.os.Parcelable

data class OrderDetail(
    val account: String,
    val count: Int,
    val money: Double,
    val order_sn: String,
    val product_id: Int,
    val product_name: String,
    val remark: String
) : Parcelable {

    /**
     * Field order here is the wire format: createFromParcel reads the same seven values in the
     * same order, so reordering either side puts values in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(account)
        parcel.writeInt(count)
        parcel.writeDouble(money)
        parcel.writeString(order_sn)
        parcel.writeInt(product_id)
        parcel.writeString(product_name)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDetail> {
            // The !! on each string means a null string in the parcel throws instead of building
            // the object.
            override fun createFromParcel(parcel: Parcel): OrderDetail = OrderDetail(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<OrderDetail?> = arrayOfNulls(size)
        }
    }
}
