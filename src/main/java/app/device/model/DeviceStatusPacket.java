/*
 * Holds one device status record in public mutable fields with plain accessors. Names live as raw
 * bytes, 16 by default, and getName turns them into text on demand: findNameLength finds the cut
 * point, and only the bytes before it are decoded. isOnline combines how fresh lastSeen is with
 * the state code.
 */
package app.device.model;

import kotlin.text.Charsets;

public final class DeviceStatusPacket {
    public long serial;
    public int type;
    public int level;
    public int channel;
    public int state;
    public int count;
    public int port;
    public long lastSeen;
    public byte[] macBytes = new byte[16];
    public byte[] nameBytes = new byte[16];

    // Length up to the first zero byte.
    public final int findNameLength(byte[] bytes) {
        // An empty array makes last -1, so the method returns 0 without reading any byte.
        int last = bytes.length - 1;
        if (last < 0) {
            return bytes.length;
        }
        int i = 0;
        while (true) {
            int next = i + 1;
            // Only a zero byte ends the name. For example {0x41, 0x42, 0x00, ...} gives 2.
            if (bytes[i] == 0) {
                return i;
            }
            // If no zero byte is found, the whole array counts as the name; sixteen nonzero bytes
            // give 16.
            if (next > last) {
                return bytes.length;
            }
            i = next;
        }
    }

    public final byte[] getMacBytes() {
        return this.macBytes;
    }

    public final long getSerial() {
        return this.serial;
    }

    public final String getName() {
        // Only the bytes before the first zero are copied and decoded as UTF-8, so trailing
        // padding never reaches the string.
        int findNameLength = findNameLength(this.nameBytes);
        byte[] bytes = new byte[findNameLength];
        for (int i = 0; i < findNameLength; i++) {
            bytes[i] = this.nameBytes[i];
        }
        return new String(bytes, Charsets.UTF_8);
    }

    public final byte[] getNameBytes() {
        return this.nameBytes;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getType() {
        return this.type;
    }

    public final int getState() {
        return this.state;
    }

    public final int getPort() {
        return this.port;
    }

    public final boolean isOnline() {
        // More than 10000 ms since lastSeen means offline whatever the state is; a packet seen 12
        // s ago gives false. Within that window, only state 1 counts as online.
        if (System.currentTimeMillis() - this.lastSeen > 10000) {
            return false;
        }
        return this.state == 1;
    }

    public final void setMacBytes(byte[] macBytes) {
        // The caller's array is stored by reference and its length is not checked, so later writes
        // to it show through here. The same holds for setNameBytes.
        this.macBytes = macBytes;
    }

    public final void setSerial(long serial) {
        this.serial = serial;
    }

    public final void setNameBytes(byte[] nameBytes) {
        this.nameBytes = nameBytes;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }
}
