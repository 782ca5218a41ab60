/*
 * Maps integer order status codes to Chinese display text and tells whether a status counts as
 * closed.
 */
package app.util3;

public final class StatusText {

    public static final StatusText INSTANCE = new StatusText();

    /**
     * Codes -1 through 2 have their own text; any other code, such as 3, returns the unknown
     * label.
     */
    public final String getOrderStatusText(int statusCode) {
        switch (statusCode) {
            case -1:
                return "退款";
            case 0:
                return "订单完成";
            case 1:
                return "已付款";
            case 2:
                return "下单";
            default:
              return "未知";
        }
    }


    /**
     * Only 6 returns true; 5 and every other code return false.
     */
    public final boolean isClosed(int statusCode) {
        switch (statusCode) {
            case 5:
                return false;
            case 6:
                return true;
            default:
                return false;
        }
    }
}
