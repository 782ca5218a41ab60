/*
 * Builds the manual spray request from two arrays, transporterRate and separateLevel. getBuffer
 * writes a lead byte of 1 and three skipped bytes, then every element of each array in turn
 * through writeShortBE.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class SprayManualParam implements BufferSerializable {
    private int[] transporterRate = new int[2];
    private int[] separateLevel = new int[2];


    public final int[] getTransporterRate() {
        return this.transporterRate;
    }

    public final void setTransporterRate(int[] transporterRate) {
        this.transporterRate = transporterRate;
    }

    public final int[] getSeparateLevel() {
        return this.separateLevel;
    }

    public final void setSeparateLevel(int[] separateLevel) {
        this.separateLevel = separateLevel;
    }

    @Override
    public byte[] getBuffer() {
        // A capacity of 12 is one lead byte, three skipped bytes and four two-byte values, so it
        // fits the default two-element arrays; longer arrays need a larger size here.
        ByteStream bc = new ByteStream(12);
        bc.writeUnsignedByte(1);
        bc.skip(3);
        int length = this.transporterRate.length;
        int i = 0;
        int i2 = 0;
        // Example: transporterRate {100, 200} and separateLevel {5, 6} give the lead byte 1, three
        // skipped bytes, then 100, 200, 5 and 6 at two bytes each.
        while (i2 < length) {
            bc.writeShortBE(this.transporterRate[i2]);
            i2++;
        }
        int length2 = this.separateLevel.length;
        while (i < length2) {
            bc.writeShortBE(this.separateLevel[i]);
            i++;
        }
        byte[] data = bc.getData();
        return data;
    }
}
