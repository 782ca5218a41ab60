/*
 * Gson-mapped frame for an incoming message. method defaults to the receive path from
 * IotMessageType; message_id and created_at use snake_case keys; from holds the sending IotDevice.
 * All fields have setters, so a parsed frame can be changed in place, and nothing ties method to
 * the receive path.
 */
package com.ralranix.emulator.model.iot;

import com.google.gson.annotations.SerializedName;

public final class IotFrameMessageReceive {

    /**
     * Starts as IotMessageType.RECEIVE; Gson overwrites it when the JSON carries a method key.
     */
    private String method = IotMessageType.RECEIVE;

    private long timestamp;

    @SerializedName("message_id")
    private int messageId;

    @SerializedName("created_at")
    private long createdAt;

    private String subject = "";

    private String body = "";

    /**
     * Null until set or parsed, and it is the only field here without a default value.
     */
    private IotDevice from;

    public final String getBody() {
        return this.body;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final IotDevice getFrom() {
        return this.from;
    }

    public final int getMessageId() {
        return this.messageId;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setFrom(IotDevice from) {
        this.from = from;
    }

    public final void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Labels its output IotMessageReceive and prints from through IotDevice.toString, so only
        // the sender's device id appears, or null when no sender was set.
        return "IotMessageReceive(method='" + this.method + "', timestamp=" + this.timestamp + ", messageId=" + this.messageId + ", createdAt=" + this.createdAt + ", subject='" + this.subject + "', body='" + this.body + "', from=" + this.from + ')';
    }
}
