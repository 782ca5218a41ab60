/*
 * Decodes a list of radar modules: a 32-bit count, then 10-byte records, each handed to a new
 * RadarModule. radarNumber keeps the count as sent, while radars holds the modules actually read.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.radar.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;

public final class RadarModules implements BufferDeserializable {
    private long radarNumber;
    private ArrayList<RadarModule> radars = new ArrayList<>();

    public final long getRadarNumber() {
        return this.radarNumber;
    }

    public final ArrayList<RadarModule> getRadars() {
        return this.radars;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        // The count is unsigned and kept as long, so values above Integer.MAX_VALUE stay positive.
        long number = byteStream.readUnsignedInt();
        this.radarNumber = number;
        long index = 0;
        // The loop limit is the smaller of the two values: a count of 1000 in a 24-byte buffer
        // gives last = 24, and a count of 0 reads no modules.
        long last = Math.min(number, (long) buffer.length);
        // Reads number modules, each from its own 10 bytes after the count,
        // never more than the buffer has bytes
        if (0 < last) {
            while (true) {
                long nextIndex = index + 1;
                RadarModule radar = new RadarModule();
                radar.setBuffer(byteStream.readBytes(10));
                // Modules are appended to the existing list, so decoding twice into one object
                // adds to the earlier entries.
                this.radars.add(radar);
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

    public final void setRadars(ArrayList<RadarModule> radars) {
        this.radars = radars;
    }
}
