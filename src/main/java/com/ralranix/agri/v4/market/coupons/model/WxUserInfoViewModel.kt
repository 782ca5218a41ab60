package com.ralranix.agri.v4.market.coupons.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralranix.agri.v4.market.http.coupon.bean.WechatUser

/**
 * The WeChat account bound for cash-out, shared by the wallet and account pages of one activity.
 */
class WxUserInfoViewModel : ViewModel() {
    val userInfoLiveData = MutableLiveData<WechatUser?>()

    var userInfo: WechatUser?
        get() = userInfoLiveData.value
        set(value) {
            userInfoLiveData.value = value
        }
}
