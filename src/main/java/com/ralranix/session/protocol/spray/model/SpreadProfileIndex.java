/*
 * Reads a total count, then one embedded profile record from the same stream. The stream is handed
 * to setBuffer2 so the profile picks up exactly where the count ended.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SpreadProfileIndex implements BufferDeserializable {
    private SpreadProfile selectProfile = new SpreadProfile();
    private long totalIndex;

    public SpreadProfileIndex() {
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        this.totalIndex = byteStream.getUnsignedInt();
        // Fills whichever profile object is currently held, so after setSelectProfile(null) this
        // call throws NullPointerException.
        this.selectProfile.setBuffer2(byteStream);
    }

    public final SpreadProfile getSelectProfile() {
        return this.selectProfile;
    }

    public final long getTotalIndex() {
        return this.totalIndex;
    }

    public final void setSelectProfile(SpreadProfile selectProfile) {
        this.selectProfile = selectProfile;
    }

    public final void setTotalIndex(long totalIndex) {
        this.totalIndex = totalIndex;
    }
}
