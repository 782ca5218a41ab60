/*
 * Defines SIM carrier kinds, an unknown value plus three carrier values; allValues returns a new
 * array of all four in declaration order.
 */
package com.ralranix.agri.v4.operation.device.update.utils.net;

public enum NetSimType {
    /**
     * 未知
     */
    UNKNOWN,
    /**
     * 中国移动
     */
    CN_MOBILE,
    /**
     * 中国联通
     */
    CN_UNI_COM,
    /**
     * 中国电信
     */
    CN_TELE_COM;

    public static final NetSimType[] allValues() {
        return new NetSimType[]{UNKNOWN, CN_MOBILE, CN_UNI_COM, CN_TELE_COM};
    }

}
