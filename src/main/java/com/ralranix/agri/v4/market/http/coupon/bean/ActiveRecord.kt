package com.ralranix.agri.v4.market.http.coupon.bean

import f.n.b.c.c.l.a.model.ActivateInfo

/**
* @param guid 记录guid
* @param coupon_sn 优惠券sn
* @param money 优惠券授权额度
* @param create_at 生成日期
* @param active_at 激活日期
* @param update_at 修改日期
* @param delete_at 删除时间
 */
data class ActiveRecord(
    val id: Long,
    val guid: String?=null,
    val owner_guid: String?=null,
    val coupon_sn: String?=null,
    val coupon_sec_sn: String?=null,
    val pesticide_sn: String?=null,
    val product_sn: String?=null,
    val money: Double,
    val create_by: String?=null,
    val create_at: String?=null,
    val active_at: String?=null,
    val update_at: String?=null,
    val delete_at: Long,
    val owner_user: String?=null,
    val create_user: String?=null
):ActivateInfo{
    /**
     * The phone comes from create_user, not owner_user, and is empty when that is null.
     */
    override fun getActivatePhone(): String = create_user?:""

    override fun getActivateQuota(): Double = money

    /**
     * Returns the raw active_at string unparsed, or an empty string when it is null.
     */
    override fun getActivateTime(): String = active_at?:""
}
