/*
 * Path strings used as frame method values; send and receive are the defaults of the two message
 * frames.
 */
package com.ralranix.emulator.model.iot;

public final class IotMessageType {
    public static final IotMessageType INSTANCE = new IotMessageType();

    public static final String SEND = "/v1/send";

    public static final String RECEIVE = "/v1/receive";

    public static final String SUBSCRIBE = "/v1/subscribe";

    private IotMessageType() {
    }
}
