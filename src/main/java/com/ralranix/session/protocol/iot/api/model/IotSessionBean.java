/*
 * Holds a single session string that starts as "" rather than null. The setter can still store
 * null.
 */
package com.ralranix.session.protocol.iot.api.model;

public final class IotSessionBean {
    private String iot_user_session = "";

    public final String getIot_user_session() {
        return iot_user_session;
    }

    public final void setIot_user_session(String iot_user_session) {
        this.iot_user_session = iot_user_session;
    }
}
