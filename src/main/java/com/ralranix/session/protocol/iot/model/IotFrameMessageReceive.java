/*
 * Inbound message frame. It carries a method that defaults to "/v1/receive", a subject, a body,
 * the sending IotDevice, an int message id and two long time values. toString writes every field
 * into one line for logging.
 */
package com.ralranix.session.protocol.iot.model;

import com.google.gson.annotations.SerializedName;

public final class IotFrameMessageReceive {
    @SerializedName("created_at")
    private long createdAt;
    /**
     * The only field without a default. It stays null until setFrom, and toString then prints
     * "from=null".
     */
    private IotDevice from;
    /**
     * An int, while createdAt and timestamp are longs. The three are stored independently with no
     * relation enforced.
     */
    @SerializedName("message_id")
    private int messageId;
    private long timestamp;
    /**
     * The default is used only when nothing overwrites it. setMethod accepts any string.
     */
    private String method = "/v1/receive";
    private String subject = "";
    private String body = "";

    public final String getBody() {
        return body;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    public final IotDevice getFrom() {
        return from;
    }

    public final int getMessageId() {
        return messageId;
    }

    public final String getMethod() {
        return method;
    }

    public final String getSubject() {
        return subject;
    }

    public final long getTimestamp() {
        return timestamp;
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
        // The label is "IotMessageReceive", not the class name, so text searches on the class name
        // miss these lines. The body is appended verbatim, so a large body makes a long line. The
        // sender is printed through IotDevice.toString, which shows only its device id, for
        // example "from=(deviceId='d1')".
        StringBuilder sb = new StringBuilder();
        sb.append("IotMessageReceive(method='");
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
        sb.append("', from=");
        sb.append(this.from);
        sb.append(')');
        return sb.toString();
    }
}
