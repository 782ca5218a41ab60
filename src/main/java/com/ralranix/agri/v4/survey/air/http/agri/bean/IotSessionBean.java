/*
 * Holds one session string; it starts empty, so the getter returns non-null until a setter passes
 * null.
 */
package com.ralranix.agri.v4.survey.air.http.agri.bean;

public final class IotSessionBean {
    private String iot_user_session = "";

    public final String getIot_user_session() {
        return this.iot_user_session;
    }

    public final void setIot_user_session(String iot_user_session) {
        this.iot_user_session = iot_user_session;
    }
}
