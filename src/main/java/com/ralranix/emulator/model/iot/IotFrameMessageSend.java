/*
 * Gson-mapped frame for an outgoing message. It has the same fields as the receive frame, plus a
 * nonce and a list of recipient devices, and method defaults to the send path. IotFrameResponse
 * also carries a nonce string.
 */
package com.ralranix.emulator.model.iot;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class IotFrameMessageSend {

    /**
     * Starts as IotMessageType.SEND and can be replaced through setMethod.
     */
    private String method = IotMessageType.SEND;

    private long timestamp;

    @SerializedName("message_id")
    private int messageId;

    @SerializedName("created_at")
    private long createdAt;

    private String subject = "";

    private String body = "";

    private String nonce = "";

    /**
     * Starts as an empty ArrayList, so a fresh frame can take recipients through getTo().add
     * without calling setTo first.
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
     * Returns the stored list itself, so changes made through it alter this frame.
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

    /**
     * Stores the given list itself; passing null leaves to null, and toString then prints to=null.
     */
    public final void setTo(List<IotDevice> list) {
        this.to = list;
    }

    @Override
    public String toString() {
        // Each recipient prints through IotDevice.toString, showing only its device id.
        return "IotFrameMessageSend(method='" + this.method + "', timestamp=" + this.timestamp + ", messageId=" + this.messageId + ", createdAt=" + this.createdAt + ", subject='" + this.subject + "', body='" + this.body + "', nonce='" + this.nonce + "', to=" + this.to + ')';
    }
}
