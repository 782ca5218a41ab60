/*
 * Subscription request frame. It lists device ids and subjects to subscribe to, with method
 * "/v1/subscribe", a timeout of 200, a nonce and a long timestamp. The two lists start empty and
 * are returned live, so callers fill them in place. toString prints every field for logging.
 */
package com.ralranix.session.protocol.iot.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class IotFrameSubscribe {
    /**
     * Holds plain id strings, not IotDevice objects like the message frames. The getter returns
     * this same list.
     */
    private ArrayList<String> devices = new ArrayList<>();
    private String method = "/v1/subscribe";
    /**
     * Starts as "". Nothing here fills it, so the caller supplies it.
     */
    private String nonce = "";
    private ArrayList<String> subjects = new ArrayList<>();
    /**
     * The JSON key is time_out while the Java name is timeout. The default is 200, and setTimeout
     * accepts any int, including 0 or negative values.
     */
    @SerializedName("time_out")
    private int timeout = 200;
    private long timestamp;

    public final ArrayList<String> getDevices() {
        return devices;
    }

    public final String getMethod() {
        return method;
    }

    public final String getNonce() {
        return nonce;
    }

    public final ArrayList<String> getSubjects() {
        return subjects;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setDevices(ArrayList<String> devices) {
        this.devices = devices;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public final void setSubjects(ArrayList<String> subjects) {
        this.subjects = subjects;
    }

    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Prints the Java name "timeout" rather than the JSON key. Both lists print through
        // ArrayList.toString, for example "subjects=[a, b]", or "subjects=[]" when nothing was
        // added.
        StringBuilder sb = new StringBuilder();
        sb.append("IotFrameSubscribe(method='");
        sb.append(this.method);
        sb.append("', timestamp=");
        sb.append(this.timestamp);
        sb.append(", timeout=");
        sb.append(this.timeout);
        sb.append(", subjects=");
        sb.append(this.subjects);
        sb.append(", devices=");
        sb.append(this.devices);
        sb.append(", nonce='");
        sb.append(this.nonce);
        sb.append("')");
        return sb.toString();
    }
}
