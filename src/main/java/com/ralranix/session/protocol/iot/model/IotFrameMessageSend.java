/*
 * Outbound message frame. It carries a method that defaults to "/v1/send", a subject, a body, a
 * nonce, an int message id, two long time values and a list of recipient IotDevice objects. The
 * recipient list starts empty and is returned live, so callers can add devices before the frame is
 * used. toString prints every field for logging.
 */
package com.ralranix.session.protocol.iot.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class IotFrameMessageSend {
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("message_id")
    private int messageId;
    private long timestamp;
    private String method = "/v1/send";
    private String subject = "";
    private String body = "";
    /**
     * Starts as "". Nothing here generates or checks a nonce, so the caller must set one.
     */
    private String nonce = "";
    /**
     * Starts as an empty list, so a frame with no recipients added has "to=[]". setTo can replace
     * it with another list or null.
     */
    private List<IotDevice> to = new ArrayList<>();

    public final String getBody() {
        return this.body;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final int getMessageId() {
        return this.messageId;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getNonce() {
        return this.nonce;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Returns the stored list itself. Adding to it changes this frame's recipients.
     */
    public final List<IotDevice> getTo() {
        return this.to;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setTo(List<IotDevice> to) {
        this.to = to;
    }

    @Override
    public String toString() {
        // Recipients print through List.toString, which calls IotDevice.toString on each one. For
        // example, two devices a and b give "to=[(deviceId='a'), (deviceId='b')]", and a null list
        // gives "to=null".
        StringBuilder sb = new StringBuilder();
        sb.append("IotFrameMessageSend(method='");
        sb.append(this.method);
        sb.append("', timestamp=");
        sb.append(this.timestamp);
        sb.append(", messageId=");
        sb.append(this.messageId);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", subject='");
        sb.append(this.subject);
        sb.append("', body='");
        sb.append(this.body);
        sb.append("', nonce='");
        sb.append(this.nonce);
        sb.append("', to=");
        sb.append(this.to);
        sb.append(')');
        return sb.toString();
    }
}
