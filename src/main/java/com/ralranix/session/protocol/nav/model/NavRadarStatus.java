/*
 * Decodes a radar status reply: a radar count, then for each radar an id, a distance count, an
 * error state and that many distance values. setBuffer walks one ByteStream in that order and
 * builds a Status for each radar, sizing its distances array from the count read just before. The
 * int constants are named error codes, and the empty Companion carries no state.
 */
package com.ralranix.session.protocol.nav.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NavRadarStatus implements BufferDeserializable {
    /**
     * Each nonzero constant here is a distinct power of two, from 2 to 2048, so several can be
     * combined in one int and tested separately with a bitwise AND; RADAR_NORMAL is 0.
     */
    public static final int ADC_SAMPLING_ERR = 128;
    public static final Companion Companion = new Companion(null);
    public static final int FC_SYNC_ERR = 256;
    public static final int MIMO_COMPENSATION_ERR = 32;
    public static final int MIMO_FC_CONNECT_ERR = 64;
    public static final int RADAR_ENERGY_ERR = 2;
    public static final int RADAR_NORMAL = 0;
    public static final int ROTOR_CONECT_ERR = 4;
    public static final int ROTOR_GYRO_ERR = 512;
    public static final int ROTOR_INSTALL_ERR = 2048;
    public static final int ROTOR_ROTARTING_ERR = 8;
    public static final int UPRADAR_ERR = 16;
    public static final int UPRADAR_OFFLINE = 1024;
    private long radarNumber;
    /**
     * As in the count loop below, setBuffer appends to this list without clearing it first, so
     * decoding repeatedly on one object accumulates entries.
     */
    private List<Status> radarStatus = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Status {
        private int count;
        private int id;
        /**
         * Empty by default, so getDistances does not return null before a decode.
         */
        private int[] distances = new int[0];
        private int radarErrorState;

        public final int getCount() {
            return this.count;
        }

        public final int[] getDistances() {
            return this.distances;
        }

        public final int getId() {
            return this.id;
        }

        public final int getRadarErrorState() {
            return this.radarErrorState;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setDistances(int[] distances) {
            Intrinsics.checkNotNullParameter(distances, "<set-?>");
            this.distances = distances;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setRadarErrorState(int radarErrorState) {
            this.radarErrorState = radarErrorState;
        }

        @Override
        public String toString() {
            int id = this.id;
            int count = this.count;
            int radarErrorState = this.radarErrorState;
            String arrays = Arrays.toString(this.distances);
            Intrinsics.checkNotNullExpressionValue(arrays, "java.util.Arrays.toString(this)");
            return "Status(id=" + id + ", count=" + count + ", radarErrorState=" + radarErrorState + ", distances=" + arrays + ")";
        }
    }

    public final long getRadarNumber() {
        return this.radarNumber;
    }

    public final List<Status> getRadarStatus() {
        return this.radarStatus;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream converterHelper = new ByteStream(buffer);
        // Read as a long through readUnsignedInt and compared with a long index, so the loop count
        // is not limited to the int range.
        long number = converterHelper.readUnsignedInt();
        this.radarNumber = number;
        long index = 0;
        if (0 < number) {
            do {
                index++;
                Status status = new Status();
                status.setId(converterHelper.readUnsignedShort());
                // The count must be read before the distances, because it sizes the array and
                // bounds the inner loop.
                status.setCount(converterHelper.readUnsignedShort());
                status.setRadarErrorState(converterHelper.readUnsignedShort());
                // A count of 0 gives an empty array, and the inner loop below is skipped.
                int[] distances = new int[status.getCount()];
                int position = 0;
                int count = status.getCount();
                // Reads exactly count values: with a count of 3, position takes 0, 1 and 2, and
                // the loop breaks when next reaches 3.
                if (count > 0) {
                    while (true) {
                        int next = position + 1;
                        distances[position] = converterHelper.readUnsignedShort();
                        if (next >= count) {
                            break;
                        }
                        position = next;
                    }
                }
                status.setDistances(distances);
                // Added only after its distances are set, so each stored Status is complete.
                this.radarStatus.add(status);
            } while (index < number);
        }
    }

    public final void setRadarNumber(long radarNumber) {
        this.radarNumber = radarNumber;
    }

    public final void setRadarStatus(List<Status> radarStatus) {
        Intrinsics.checkNotNullParameter(radarStatus, "<set-?>");
        this.radarStatus = radarStatus;
    }

    @Override
    public String toString() {
        return "NavRadarStatus(radarNumber=" + this.radarNumber + ", radarStatus=" + this.radarStatus + ")";
    }
}
