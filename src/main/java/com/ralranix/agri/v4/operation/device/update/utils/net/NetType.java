/*
 * Defines network connection kinds, from NONE and UNKNOWN through WIFI, ETH and 2G to 5G cellular;
 * allValues returns all eight in order.
 */
package com.ralranix.agri.v4.operation.device.update.utils.net;

public enum NetType {
    NONE,
    UNKNOWN,
    WIFI,
    ETH,
    PHONE_2G,
    PHONE_3G,
    PHONE_4G,
    PHONE_5G;

    public static final NetType[] allValues() {
        return new NetType[]{NONE, UNKNOWN, WIFI, ETH, PHONE_2G, PHONE_3G, PHONE_4G, PHONE_5G};
    }

}
