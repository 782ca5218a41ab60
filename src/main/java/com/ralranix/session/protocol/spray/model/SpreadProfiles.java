/*
 * Decodes a reply made of a count header and a run of profile entries into a list of SpreadProfile
 * objects. setBuffer reads two unsigned ints. It works out how many entries fit in the rest of the
 * buffer and passes the same stream to each SpreadProfile so that it can read its own entry. The
 * Gson names give the decoded object fixed keys when it is turned into JSON.
 */
package com.ralranix.session.protocol.spray.model;

import com.google.gson.annotations.SerializedName;
import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;
import java.util.List;

public final class SpreadProfiles implements BufferDeserializable {

    @SerializedName("profileLength")
    private long profileLength;

    @SerializedName("totalCount")
    private long totalCount;

    @SerializedName("profiles")
    private List<SpreadProfile> profiles = new ArrayList<SpreadProfile>();

    public final long getProfileLength() {
        return this.profileLength;
    }

    public final List<SpreadProfile> getProfiles() {
        return this.profiles;
    }

    public final long getTotalCount() {
        return this.totalCount;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        this.totalCount = byteStream.readUnsignedInt();
        this.profileLength = byteStream.readUnsignedInt();
        // The 8-byte header is followed by profiles of the reported length each
        long length = this.profileLength > 0L ? (buffer.length - 8) / this.profileLength : 0L;
        // From here on profileLength holds the number of entries, no longer the per-entry size
        // read above.
        this.profileLength = length;
        int i = 0;
        // This is the same test as length > 0. The list is not cleared first, so a second call
        // appends to the entries already held.
        if ((length > 0L ? 1 : (length == 0L ? 0 : -1)) > 0) {
            do {
                i++;
                SpreadProfile spreadProfile = new SpreadProfile();
                // The shared stream is passed on, not a slice of the buffer, so each entry is read
                // after the header.
                spreadProfile.setBuffer2(byteStream);
                this.profiles.add(spreadProfile);
            } while (i < length);
        }
    }

    public final void setProfileLength(long profileLength) {
        this.profileLength = profileLength;
    }

    public final void setProfiles(List<SpreadProfile> profiles) {
        this.profiles = profiles;
    }

    public final void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
