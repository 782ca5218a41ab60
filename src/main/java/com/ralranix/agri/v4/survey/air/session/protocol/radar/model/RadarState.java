/*
 * Decodes one radar state record: an id byte, a count byte, a 16-bit error state, then count
 * unsigned 16-bit distances. RadarStates reads the same count byte ahead of time to size the slice
 * this class receives.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.radar.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;

public final class RadarState implements BufferDeserializable {
    private short count;
    private ArrayList<Integer> distances = new ArrayList<>();
    private short id;
    private int radarErrorState;

    public final short getCount() {
        return this.count;
    }

    public final ArrayList<Integer> getDistances() {
        return this.distances;
    }

    public final short getId() {
        return this.id;
    }

    public final int getRadarErrorState() {
        return this.radarErrorState;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        this.id = byteStream.readUnsignedByte();
        this.count = byteStream.readUnsignedByte();
        // The header is 4 bytes in all, and the distances start right after it.
        this.radarErrorState = byteStream.readUnsignedShort();
        // Example: count 3 reads 3 distances, 4 + 3 × 2 = 10 bytes in all.
        short count = this.count;
        // Reads count distances
        if (count > 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                // Each distance is boxed and appended; the list is not cleared first.
                this.distances.add(Integer.valueOf(byteStream.readUnsignedShort()));
                if (nextIndex == count) {
                    break;
                }
                index = nextIndex;
            }
        }
    }

    public final void setCount(short count) {
        this.count = count;
    }

    public final void setDistances(ArrayList<Integer> distances) {
        this.distances = distances;
    }

    public final void setId(short id) {
        this.id = id;
    }

    public final void setRadarErrorState(int radarErrorState) {
        this.radarErrorState = radarErrorState;
    }
}
