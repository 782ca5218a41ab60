/*
 * Decodes a 16-byte take-off status reply: a status, a reserved short and an error code, then a
 * nested self-check block of app id, check status and its own error code. setBuffer writes the
 * nested values into the SelfCheckStatus object already held instead of creating a new one.
 * toString prints both levels.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class TakeOffStatus implements BufferDeserializable {

    private long error;
    private int reserved;
    private int status;
    /**
     * It is created up front because setBuffer fills it in place. If setSelfCheckStatus replaces
     * it with null, setBuffer throws a NullPointerException.
     */
    private SelfCheckStatus selfCheckStatus = new SelfCheckStatus();

    public static final class SelfCheckStatus {
        private int appId;
        private long errorCode;
        /**
         * setBuffer does not fill this field; it stays 0 unless setReserved is called.
         */
        private long reserved;
        private int selfCheckStatus;

        public final int getAppId() {
            return this.appId;
        }

        public final long getErrorCode() {
            return this.errorCode;
        }

        public final long getReserved() {
            return this.reserved;
        }

        public final int getSelfCheckStatus() {
            return this.selfCheckStatus;
        }

        public final void setAppId(int appId) {
            this.appId = appId;
        }

        public final void setErrorCode(long errorCode) {
            this.errorCode = errorCode;
        }

        public final void setReserved(long reserved) {
            this.reserved = reserved;
        }

        public final void setSelfCheckStatus(int selfCheckStatus) {
            this.selfCheckStatus = selfCheckStatus;
        }

        public String toString() {
            return "SelfCheckStatus(appId=" + this.appId + ", selfCheckStatus=" + this.selfCheckStatus + ", " +
                    "errorCode=" + this.errorCode + ", reserved=" + this.reserved + ")";
        }
    }

    public final long getError() {
        return this.error;
    }

    public final int getReserved() {
        return this.reserved;
    }

    public final SelfCheckStatus getSelfCheckStatus() {
        return this.selfCheckStatus;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        // Layout: status at 0, reserved at 2, error at 4, appId at 8, selfCheckStatus at 10 and
        // errorCode at 12. Unsigned shorts go into int and unsigned ints into long.
        this.status = byteStream.readUnsignedShort();
        this.reserved = byteStream.readUnsignedShort();
        this.error = byteStream.readUnsignedInt();
        // Because the held object is updated in place, a reference taken earlier from
        // getSelfCheckStatus sees these new values.
        this.selfCheckStatus.setAppId(byteStream.readUnsignedShort());
        this.selfCheckStatus.setSelfCheckStatus(byteStream.readUnsignedShort());
        this.selfCheckStatus.setErrorCode(byteStream.readUnsignedInt());
    }

    public final void setError(long error) {
        this.error = error;
    }

    public final void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public final void setSelfCheckStatus(SelfCheckStatus selfCheckStatus) {
        this.selfCheckStatus = selfCheckStatus;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public String toString() {
        // The nested block prints through SelfCheckStatus.toString, so both levels appear in one
        // string.
        return "TakeOffStatus(status=" + this.status + ", reserved=" + this.reserved + ", " +
                "error=" + this.error + ", selfCheckStatus=" + this.selfCheckStatus + ")";
    }
}
