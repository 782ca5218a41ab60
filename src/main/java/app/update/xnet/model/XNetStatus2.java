/*
 * Decodes a 24-byte device status reply. It holds version and systime as unsigned 32-bit values,
 * then cpuCount, cpu, memory and storage as unsigned 16-bit values, then sysStatus and uptime as
 * unsigned 32-bit values. The reads follow exactly this order, so moving any read shifts every
 * field after it.
 */
package app.update.xnet.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class XNetStatus2 implements BufferDeserializable {
    /**
     * The 32-bit values are held in long fields, so values above 2^31 - 1 stay non-negative.
     */
    public long version;
    public long systime;
    public int cpuCount;
    public int cpu;
    public int memory;
    public int storage;
    public long sysStatus;
    public long uptime;


    public final int getCpu() {
        return this.cpu;
    }

    public final int getMemory() {
        return this.memory;
    }

    public final int getStorage() {
        return this.storage;
    }

    public final int getCpuCount() {
        return this.cpuCount;
    }

    public final long getUptime() {
        return this.uptime;
    }

    public final long getSysStatus() {
        return this.sysStatus;
    }

    public final long getSysTime() {
        return this.systime;
    }

    public final long getVersion() {
        return this.version;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream byteStream = new ByteStream(buffer);
        // Each call builds a new ByteStream over the buffer and overwrites all eight fields.
        this.version = (long) byteStream.readUnsignedInt();
        this.systime = (long) byteStream.readUnsignedInt();
        this.cpuCount = byteStream.readUnsignedShort();
        this.cpu = byteStream.readUnsignedShort();
        this.memory = byteStream.readUnsignedShort();
        this.storage = byteStream.readUnsignedShort();
        this.sysStatus = (long) byteStream.readUnsignedInt();
        this.uptime = (long) byteStream.readUnsignedInt();
    }

    @Override
    public String toString() {
        return "XNetStatus(version=" + this.version + ", systime=" + this.systime + ", cpu=" + this.cpu + ", sysStatus=" + this.sysStatus + ')';
    }
}
