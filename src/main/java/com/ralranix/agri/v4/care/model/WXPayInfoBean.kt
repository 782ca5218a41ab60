/*
 * Payment parameters Gson fills by field name; @Keep stops code shrinking from renaming them.
 */
package com.ralranix.agri.v4.care.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WXPayInfoBean(
    val appId: String,
    val nonceStr: String,

    @SerializedName("package")
    val packageVal: String,
    val signType: String,
    val timeStamp: String,
    val paySign: String,

    val prepayId: String,
    val mchId: String
)
