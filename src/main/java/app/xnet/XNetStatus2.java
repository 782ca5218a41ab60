/*
 * Holds one status record and converts it to and from bytes. Version and sysTime go through
 * writeLong/readLong, then platform, cpu, cpuTemp and memory as 16-bit fields, in the same order
 * both ways. Version and platform have no setters and are assigned directly.
 */
package app.xnet;

import com.ralranix.session.core.BufferSerializable;

import app.protocol.BufferParsable;

import app.net.buffer.PacketBuffer;

public final class XNetStatus2 implements BufferSerializable, BufferParsable {
    public long version;
    public long sysTime;
    public int platform;
    public int cpu;
    public int cpuTemp;
    public int memory;

    public final void setCpu(int cpu) {
        this.cpu = cpu;
    }

    public final void setCpuTemp(int cpuTemp) {
        this.cpuTemp = cpuTemp;
    }


    public final void setMemory(int memory) {
        this.memory = memory;
    }

    public final void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    @Override
    public byte[] getBuffer() {
        // 128 is only the starting capacity of the writer; the field order here must match the
        // reads in setBuffer.
        PacketBuffer buffer = new PacketBuffer(128);

        buffer.writeLong(version);
        buffer.writeLong(sysTime);
        buffer.writeShortAgain(platform);
        buffer.writeShortAgain(cpu);
        buffer.writeShortAgain(cpuTemp);
        buffer.writeShortAgain(memory);

        return buffer.getData();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer reader = new PacketBuffer(buffer);
        this.version = reader.readLong();
        this.sysTime = reader.readLong();
        // Unsigned reads give 0 to 65535, so values above 32767 stay positive in these int fields.
        this.platform = reader.readUnsignedShort();
        this.cpu = reader.readUnsignedShort();
        this.cpuTemp = reader.readUnsignedShort();
        this.memory = reader.readUnsignedShort();
    }

    @Override
    public String toString() {
        return "XNetStatus(" +
                "version=" + version +
                ", sysTime=" + sysTime +
                ", platform=" + platform +
                ", cpu=" + cpu +
                ", cpuTemp=" + cpuTemp +
                ", memory=" + memory +
                ")";
    }
}
