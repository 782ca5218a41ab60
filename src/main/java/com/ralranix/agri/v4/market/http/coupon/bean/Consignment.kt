/*
 * Adapts a mutable consignment record to SaleInfo: each nullable string field is returned as an
 * empty string when null, so callers never receive null.
 */
package com.ralranix.agri.v4.market.http.coupon.bean

import app.sale.info.SaleInfo

/**
 * @param client_guid 客户guid
 * @param bind_status 绑定状态
 */
data class Consignment(
    var guid: String?,
    var consignment_point_guid: String?,
    var name: String?,
    var area: String?,
    var contact_phone: String?,
    var user_guid: String?,
    var client_guid: String?,
    var bind_status: Int,
    var create_at: String?,
    var client_name: String?,
    var sn: String?,
    var type: Int = 0
) : SaleInfo {
    /**
     * The id comes from guid, not from consignment_point_guid, which getSaleGuId returns.
     */
    override fun getId(): String = guid?:""

    override fun getSaleAddress(): String = area?:""

    override fun getSaleGuId(): String = consignment_point_guid?:""

    override fun getSaleName(): String = name?:""

    override fun getSalePhone(): String = contact_phone?:""

    override fun getSaleSn(): String = sn?:""

    /**
     * Returned as is; it is 0 unless the constructor or a later assignment sets it, since the
     * field is var.
     */
    override fun getSaleType(): Int = type
}
