/*
 * Decodes a list of radar states: a 32-bit count, then records of varying length, each passed to a
 * new RadarState. Before each record is read, its length is found by peeking at its count byte.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.radar.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;

public final class RadarStates implements BufferDeserializable {
    private long radarNumber;
    private ArrayList<RadarState> radars = new ArrayList<>();

    public final long getRadarNumber() {
        return this.radarNumber;
    }

    public final ArrayList<RadarState> getRadars() {
        return this.radars;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        long number = byteStream.readUnsignedInt();
        this.radarNumber = number;
        long index = 0;
        long last = Math.min(number, (long) buffer.length);
        // Reads number states, each from its own 4 + 2 × count bytes after the count,
        // never more than the buffer has bytes
        if (0 < last) {
            while (true) {
                long nextIndex = index + 1;
                RadarState radarState = new RadarState();
                // position + 1 points at the next record's count byte. For a count of 200 the
                // slice is 4 + 400 = 404 bytes; without the 0xFF mask that byte would read as -56
                // and give a negative length.
                radarState.setBuffer(byteStream.readBytes(4 + 2 * (buffer[byteStream.getPosition() + 1] & 0xFF)));
                // States are appended to the existing list, and radarNumber still holds the count
                // as sent even when fewer states are read.
                this.radars.add(radarState);
                if (nextIndex == last) {
                    break;
                }
                index = nextIndex;
            }
        }
    }

    public final void setRadarNumber(long radarNumber) {
        this.radarNumber = radarNumber;
    }

    public final void setRadars(ArrayList<RadarState> radars) {
        this.radars = radars;
    }
}
