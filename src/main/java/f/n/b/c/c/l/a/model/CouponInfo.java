/*
 * Read-only coupon fields: name, serial, amounts, validity text, an enabled flag and an int share
 * flag.
 */
package f.n.b.c.c.l.a.model;

public interface CouponInfo {
    double getCouponActivated();

    String getCouponName();

    String getCouponSn();

    double getCouponSubsidy();

    double getCouponTotal();

    String getCouponValidTime();

    boolean isEnable();

    int isShare();
}
