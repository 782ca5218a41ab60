/*
 * Defines network quality levels, unknown, bad, normal and good; allValues returns a new array of
 * all four in declaration order.
 */
package com.ralranix.agri.v4.operation.device.update.utils.net;

public enum NetQualityType {
    /**
     * 未知
     */
    UNKNOWN,
    /**
     * 很差
     */
    BAD,
    /**
     * 一般
     */
    NORMAL,
    /**
     * 很好
     */
    GOOD;

    public static final NetQualityType[] allValues() {
        return new NetQualityType[]{UNKNOWN, BAD, NORMAL, GOOD};
    }

}
