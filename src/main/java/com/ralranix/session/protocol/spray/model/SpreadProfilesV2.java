/*
 * Decodes a profile list whose entries carry a variable-length name. setBuffer reads a total count
 * and a returned count, then loops returnCount times. Each pass reads an index, left and right
 * dosage, a 4-byte name length and the name bytes as UTF-8. Results replace any earlier list, and
 * toString prints the counts and every entry.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class SpreadProfilesV2 implements BufferDeserializable {

    /**
     * Only returnCount drives parsing. totalCount is stored as read and does not affect how many
     * entries are decoded.
     */
    private long returnCount;
    private long totalCount;
    private List<SpreadProfile> profiles = new ArrayList<SpreadProfile>();

    /**
     * Inside this class this nested type shadows the package's SpreadProfile. Its decoded name
     * makes each entry's size on the wire vary.
     */
    public static final class SpreadProfile {
        private long index;
        private long leftDosage;
        private long rightDosage;
        /**
         * It starts empty rather than null, so getName and toString work on entries built by hand.
         */
        private String name = "";

        public final long getIndex() {
            return this.index;
        }

        public final long getLeftDosage() {
            return this.leftDosage;
        }

        public final String getName() {
            return this.name;
        }

        public final long getRightDosage() {
            return this.rightDosage;
        }

        public final void setIndex(long index) {
            this.index = index;
        }

        public final void setLeftDosage(long leftDosage) {
            this.leftDosage = leftDosage;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setRightDosage(long rightDosage) {
            this.rightDosage = rightDosage;
        }

        public String toString() {
            return "SpreadProfile(index=" + this.index + ", leftDosage=" + this.leftDosage + ", " +
                    "rightDosage=" + this.rightDosage + ", name='" + this.name + "')";
        }
    }

    public final List<SpreadProfile> getProfiles() {
        return this.profiles;
    }

    public final long getReturnCount() {
        return this.returnCount;
    }

    public final long getTotalCount() {
        return this.totalCount;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        this.totalCount = byteStream.readUnsignedInt();
        this.returnCount = byteStream.readUnsignedInt();
        // Clearing first makes each setBuffer call replace the earlier results instead of adding
        // to them.
        this.profiles.clear();
        // The loop is bounded by returnCount, the number of entries actually present in this
        // reply.
        long count = this.returnCount;
        int i = 0;
        // Each entry is 12 bytes of numbers, a 4-byte length and the name bytes. For example, a
        // 3-byte name makes a 19-byte entry.
        if (count > 0) {
            do {
                i++;
                SpreadProfile spreadProfile = new SpreadProfile();
                spreadProfile.setIndex(byteStream.readUnsignedInt());
                spreadProfile.setLeftDosage(byteStream.readUnsignedInt());
                spreadProfile.setRightDosage(byteStream.readUnsignedInt());
                // Name is length-prefixed UTF-8
                long nameLength = byteStream.readUnsignedInt();
                // A name longer than the whole buffer cannot be present, so parsing stops here.
                // This entry and any after it are dropped, and those already added are kept. The
                // check also keeps the int cast below within range.
                if (nameLength > buffer.length) {
                    break;
                }
                byte[] bytes = byteStream.readBytes((int) nameLength);
                Charset charset = StandardCharsets.UTF_8;
                spreadProfile.setName(new String(bytes, charset));
                this.profiles.add(spreadProfile);
            } while (i < count);
        }
    }

    public final void setProfiles(List<SpreadProfile> profiles) {
        this.profiles = profiles;
    }

    public final void setReturnCount(long returnCount) {
        this.returnCount = returnCount;
    }

    public final void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "SpreadProfilesV2(totalCount=" + this.totalCount + ", returnCount=" +
                this.returnCount + ", profiles=" + this.profiles + ")";
    }
}
