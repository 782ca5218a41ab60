/*
 * Holds one coupon record as mutable, mostly nullable fields and exposes it through CouponInfo,
 * where each getter reads a single field and null strings come back as empty ones.
 */
package com.ralranix.agri.v4.market.http.coupon.bean

import f.n.b.c.c.l.a.model.CouponInfo

/**
 * got_money, can_withdraw and can_active_money have no defaults, so every construction must supply
 * them; the other fields default to null or 0.
 */
data class Coupon(var id: String?=null,
                  var guid: String?=null,
                  var owner_guid:String?=null,
                  var product_sn:String?=null,
                  var product_name:String?=null,
                  var product_modal:String?=null,
                  var consignment_point_guid:String?=null,
                  var expire_at:String?=null,
                  var got_money:Double,
                  var can_withdraw:Double,
                  var active_user_guid:String?=null,
                  var active_user_phone:String?=null,
                  var active_at:String?=null,
                  var is_transfer:String?=null,
                  var create_by:String?=null,
                  var create_at:Int=0,
                  var to_user_guid:String?=null,
                  var from_user_guid:String?=null,
                  //是否是团队共享
                  var is_share_coupon:Int=0,
                  var share_type:Int=0,
                  //总补贴额
                  var can_active_money:Double,
                  var is_enable:Int=0) :CouponInfo{
    override fun getCouponSn(): String {
        return product_sn ?: ""
    }

    override fun getCouponName(): String {
        return product_name?:""
    }

    /**
     * The total comes from can_active_money, while got_money is returned as the activated amount
     * instead.
     */
    override fun getCouponTotal(): Double {
        return can_active_money
    }

    override fun getCouponSubsidy(): Double {
        return can_withdraw
    }

    override fun getCouponValidTime(): String {
        return expire_at?:""
    }

    /**
     * Any value other than 1, such as 0 or 2, counts as disabled.
     */
    override fun isEnable(): Boolean {
        return is_enable==1
    }

    /**
     * Returns share_type unchanged; is_share_coupon is not read here.
     */
    override fun isShare(): Int {
        return share_type
    }

    override fun getCouponActivated(): Double {
        return got_money
    }

}
