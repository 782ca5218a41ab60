/*
 * Carries a withdrawal amount, kept as text rather than a number, together with the WechatUser it
 * belongs to. Both fields start as null until their setters are called.
 */
package com.ralranix.agri.v4.market.http.coupon.bean;

public final class WithdrawInfo {
    private String money;
    private WechatUser wechat_user;

    public final String getMoney() {
        return this.money;
    }

    public final WechatUser getWechat_user() {
        return this.wechat_user;
    }

    public final void setMoney(String money) {
        this.money = money;
    }

    public final void setWechat_user(WechatUser wechatUser) {
        this.wechat_user = wechatUser;
    }
}
