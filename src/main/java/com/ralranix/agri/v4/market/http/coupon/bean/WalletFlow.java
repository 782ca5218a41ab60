/*
 * Holds one wallet transaction record. It exposes the record two ways: plain getters and setters
 * for each raw field, and the WalletInfo methods that turn those fields into values ready for
 * display. The WalletInfo methods replace null text with empty strings, fall back from payment
 * time to creation time, pick a masked phone or the nickname as the account based on
 * business_type, and format the amount with a sign and a currency symbol. The derived values are
 * computed on each call, so they always reflect the latest setter calls.
 */
package com.ralranix.agri.v4.market.http.coupon.bean;

import com.ralranix.agri.v4.market.utils.Utils;

import f.n.b.c.c.l.a.model.WalletInfo;

public final class WalletFlow implements WalletInfo {
    private int business_type;
    private String business_type_text;
    private String create_at;
    private String guid;
    private String mobile;
    private double money;
    private String nickname;
    private String order_no;
    private String pay_no;
    private String pay_time;
    private String product_sn;
    private String remarks;
    private int status;
    private String status_text;
    private int type;
    private String type_text;
    private String user_guid;

    /**
     * Stores all seventeen arguments as given, without validation. The parameter order differs
     * from the field order, so callers must follow this parameter list, not the field
     * declarations.
     */
    public WalletFlow(String guid, String user_guid, String order_no, double money, int type, int business_type, String remarks, String create_at, String mobile, String business_type_text, String type_text, int status, String pay_no, String pay_time, String product_sn, String status_text, String nickname) {
        this.guid = guid;
        this.user_guid = user_guid;
        this.order_no = order_no;
        this.money = money;
        this.type = type;
        this.business_type = business_type;
        this.remarks = remarks;
        this.create_at = create_at;
        this.mobile = mobile;
        this.business_type_text = business_type_text;
        this.type_text = type_text;
        this.status = status;
        this.pay_no = pay_no;
        this.pay_time = pay_time;
        this.product_sn = product_sn;
        this.status_text = status_text;
        this.nickname = nickname;
    }

    public final int getBusiness_type() {
        return this.business_type;
    }

    public final String getBusiness_type_text() {
        return this.business_type_text;
    }

    /**
     * Returns the same create_at value as getCreate_at, so it may be null.
     */
    @Override
    public String getCreateDate() {
        return this.create_at;
    }

    public final String getCreate_at() {
        return this.create_at;
    }

    public final String getGuid() {
        return this.guid;
    }

    public String getMerchantNumber() {
        return "";
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final double getMoney() {
        return this.money;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getOrder_no() {
        return this.order_no;
    }

    public final String getPay_no() {
        return this.pay_no;
    }

    public final String getPay_time() {
        return this.pay_time;
    }

    @Override
    public String getPaymentAccount() {
        // Business types 1 and 3 show the masked mobile, or "" when the mobile is null or empty.
        // Every other type shows the nickname, so business_type 2 with nickname "Li" gives "Li".
        int businessType = this.business_type;
        String account = (businessType == 1 || businessType == 3) ? (this.mobile == null || this.mobile.length() == 0) ? "" : Utils.INSTANCE.maskPhone(this.mobile) : this.nickname;
        // Only the nickname branch can produce null here, and this line turns that null into "".
        return account == null ? "" : account;
    }

    @Override
    public String getPaymentDate() {
        // A null or empty pay_time falls back to create_at, which can itself still be null.
        return (this.pay_time == null || this.pay_time.length() == 0) ? this.create_at : this.pay_time;
    }

    public final String getProduct_sn() {
        return this.product_sn;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public String getStatusText() {
        // Unlike getStatus_text, this never returns null: a missing status_text becomes "".
        String str = this.status_text;
        return str == null ? "" : str;
    }

    public final String getStatus_text() {
        return this.status_text;
    }

    @Override
    public String getTransactionNumber() {
        // The transaction number is the order number, with null mapped to "".
        String str = this.order_no;
        return str == null ? "" : str;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public String getTypeTitle() {
        // The title comes from business_type_text, not type_text, and is passed through even when
        // null.
        return this.business_type_text;
    }

    public final String getType_text() {
        return this.type_text;
    }

    public final String getUser_guid() {
        return this.user_guid;
    }

    @Override
    public String getWalletGuid() {
        return this.guid;
    }

    @Override
    public String getWalletMoney() {
        // Only business_type 1 gets "+". Every other value, including 3 and 0, gets "-", so
        // business_type 2 with money 12.5 gives "-￥12.5".
        int businessType = this.business_type;
        StringBuilder sb = new StringBuilder();
        sb.append(businessType == 1 ? "+" : "-");
        sb.append('\uffe5');
        // Double.toString formatting applies here: 10 prints as "10.0", not "10.00", and values of
        // 10,000,000 or more print in exponent form such as "1.0E7".
        sb.append(this.money);
        return sb.toString();
    }

    @Override
    public String getWalletRemarks() {
        String str = this.remarks;
        return str == null ? "" : str;
    }

    @Override
    public int getWalletStatus() {
        return this.status;
    }

    @Override
    public int getWalletType() {
        // The wallet type reported to WalletInfo is business_type; the separate type field is not
        // used by any WalletInfo method.
        return this.business_type;
    }

    /**
     * Returns pay_no with null mapped to "", unlike getPay_no, which can return null.
     */
    public String getWxTransactionNumber() {
        String str = this.pay_no;
        return str == null ? "" : str;
    }

    public final void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public final void setBusiness_type_text(String business_type_text) {
        this.business_type_text = business_type_text;
    }

    public final void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setMoney(double money) {
        this.money = money;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public final void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

    public final void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public final void setProduct_sn(String product_sn) {
        this.product_sn = product_sn;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public final void setUser_guid(String user_guid) {
        this.user_guid = user_guid;
    }
}
