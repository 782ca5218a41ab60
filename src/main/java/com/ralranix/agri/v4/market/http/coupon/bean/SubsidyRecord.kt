/*
 * Holds one subsidy entry in mutable fields that all have defaults, and exposes it through the
 * ExchangeInfo getters, which turn a null text field into an empty string.
 */
package com.ralranix.agri.v4.market.http.coupon.bean

import f.n.b.c.c.l.a.model.ExchangeInfo

data class SubsidyRecord(
    var id: Int = 0,
    var guid: String? = null,
    var operation_id: String? = null,
    var user_guid: String? = null,
    var operation_user_guid: String? = null,
    var product_sn: String? = null,
    var area: Double = 0.0,
    var money: Double = 0.0,
    var real_money: Double = 0.0,
    var remarks: String? = null,
    var create_at: String? = null,
    var update_at: String? = null,
    var update_by: String? = null,
    var delete_at: Int = 0,
    var owner_user: String? = null,
    var business_number : String? = null
) : ExchangeInfo {
    override fun getExchangeGuid(): String {
        return guid?: ""
    }

    /**
     * The quota reported is real_money, not money; neither area nor money is read in this class.
     */
    override fun getExchangeQuota(): Double {
        return real_money
    }

    override fun getExchangeTime(): String {
        return create_at ?: ""
    }

    override fun getExchangeRemarks(): String {
        return remarks ?: ""
    }

    override fun getBusinessNumber(): String {
        return business_number ?: ""
    }

    /**
     * This is not an override, so callers that hold only an ExchangeInfo cannot reach it.
     */
    fun getExchangeOwnerUser(): String {
        return owner_user ?: ""
    }
}
