/*
 * Re-exports the app's generated layout resource ids as constants in this package, so the coupon
 * and market screens can name a layout without referring to R themselves. Each field copies one
 * R.layout value and nothing is computed. Because every field reads its value from R, renaming or
 * removing a layout makes this class fail to compile instead of leaving a stale id behind.
 */
package app.market.res;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    /**
     * Fields are kept in alphabetical order of the layout name. This groups the activity, header,
     * dialog, fragment and item layouts together.
     */
    public static final int coupon_activity_coupon = R.layout.coupon_activity_coupon;
    public static final int coupon_activity_market_service = R.layout.coupon_activity_market_service;
    public static final int coupon_def_head = R.layout.coupon_def_head;
    public static final int coupon_dialog_verification_code = R.layout.coupon_dialog_verification_code;
    public static final int coupon_fragment_bind_sales = R.layout.coupon_fragment_bind_sales;
    public static final int coupon_fragment_cash_out_detailed = R.layout.coupon_fragment_cash_out_detailed;
    public static final int coupon_fragment_coupon_record_page = R.layout.coupon_fragment_coupon_record_page;
    /**
     * Each value is whatever id the resource build gave that layout. Never hard-code the number in
     * its place, because it can change from one build to the next.
     */
    public static final int coupon_fragment_error = R.layout.coupon_fragment_error;
    public static final int coupon_fragment_sales = R.layout.coupon_fragment_sales;
    public static final int coupon_fragment_subsidy_detailed = R.layout.coupon_fragment_subsidy_detailed;
    public static final int coupon_fragment_unbind_sales = R.layout.coupon_fragment_unbind_sales;
    public static final int coupon_item_coupon_view = R.layout.coupon_item_coupon_view;
    public static final int coupon_item_question_and_answer_view = R.layout.coupon_item_question_and_answer_view;
    public static final int coupon_item_record_activate_view = R.layout.coupon_item_record_activate_view;
    public static final int coupon_item_record_exchange_view = R.layout.coupon_item_record_exchange_view;
    public static final int coupon_item_record_title_view = R.layout.coupon_item_record_title_view;
    public static final int coupon_item_sale_title_view = R.layout.coupon_item_sale_title_view;
    public static final int coupon_item_sales_view = R.layout.coupon_item_sales_view;
}
