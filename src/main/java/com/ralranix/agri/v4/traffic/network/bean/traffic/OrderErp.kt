/*
 * Pairs an ERP number with an operation number and writes both to a Parcel, erp_sn first, which
 * createFromParcel must read back in that order.
 */
package com.ralranix.agri.v4.traffic.network.bean.traffic

import android.os.Parcel
import android.os.Parcelable

data class OrderErp(
    val erp_sn: String,
    val operation_sn: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(erp_sn)
        parcel.writeString(operation_sn)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderErp> {
            // A null string read back fails on !! instead of producing the object.
            override fun createFromParcel(parcel: Parcel): OrderErp = OrderErp(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<OrderErp?> = arrayOfNulls(size)
        }
    }
}
