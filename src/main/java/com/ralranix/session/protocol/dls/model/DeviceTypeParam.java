/*
 * Encodes a series code and a type code as two big-endian shorts into a four-byte buffer. The
 * defaults are series 256 and type 1, and the setters can change either before getBuffer is
 * called. The public constants offer series and type codes a caller can pass to those setters.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeviceTypeParam implements BufferSerializable {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final int DEVICE_SERIES_V = 1536;
    public static final int DEVICE_SERIES_S = 1792;
    public static final int DEVICE_SERIES_A = 1024;
    public static final int DEVICE_SERIES_R = 768;
    public static final int DEVICE_SERIES_M = 512;
    public static final int DEVICE_SERIES_P = 256;
    /* device type*/
    public static final int DEVICE_TYPE_V_40_2021 = 1;
    /**
     * Several type constants share the value 1, so a type code alone does not tell them apart; the
     * series has to go with it.
     */
    public static final int DEVICE_TYPE_S_2021 = 1;
    public static final int DEVICE_TYPE_ACP_2020 = 1;
    public static final int DEVICE_TYPE_R_150_2020 = 1;
    public static final int DEVICE_TYPE_M_500_2021 = 1;
    public static final int DEVICE_TYPE_P_40_2021 = 2;
    public static final int DEVICE_TYPE_P_80_2021 = 1;


    /**
     * The defaults equal DEVICE_SERIES_P and DEVICE_TYPE_P_80_2021.
     */
    private int series = 256;
    private int type = 1;


    public final int getSeries() {
        return this.series;
    }

    public final int getType() {
        return this.type;
    }

    public final void setSeries(int series) {
        this.series = series;
    }
    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public byte[] getBuffer() {
        ByteStream bc = new ByteStream(4);
        // The series is written first and the type second; swapping these two lines swaps the
        // fields on the wire.
        bc.writeShortBE(this.series);
        bc.writeShortBE(this.type);
        byte[] buffer = bc.getData();
        return buffer;
    }

    /**
     * A companion holder with no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructor) {
            this();
        }
    }
}
