/*
 * Represents one module record that is both parsed from and written to bytes, with two field
 * layouts chosen by OLD_TEST. OLD_TEST is private, starts false and has no setter, so this class
 * always uses the 33-byte layout: 16-bit type and index plus trailing protocolVersion, useId and
 * reserve. The other layout is 24 bytes. FCModuleData cuts pages into records using getBuffer's
 * length, so getBuffer and setBuffer must change together. Each parse ends by calling the
 * inherited updateTime.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.ByteStream;
import app.net.codec.HexUtil;

import java.util.Arrays;

public final class FCModule extends ModuleStatus implements BufferSerializable, BufferDeserializable {

    private int type;//模块类型
    private int index;//模块ID $ 通道号
    private int port;//端口
    /**
     * Holds an unsigned byte, 0 to 255, so a short stores it without losing the sign.
     */
    private short status;//模块状态

    private long hardwareVersion;//硬件版本

    private long softwareVersion;//软件版本

    /**
     * Three unsigned 32-bit words, each kept in a long. setId replaces the array, and getBuffer
     * and setBuffer index elements 0 to 2, so a replacement needs at least three elements.
     */
    private long[] id = new long[3];//硬件地址

    private boolean OLD_TEST=false;//用来测试旧的协议

    private short protocolVersion;

    private int useId;

    private long reserve;

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        if(OLD_TEST){
            builder.writeUnsignedByte(this.type);
            builder.writeUnsignedByte(this.index);
        }
        else{
            builder.writeShort(this.type);
            builder.writeShort(this.index);
        }

        builder.writeByte(this.port);
        builder.writeUnsignedByte(this.status);
        builder.writeUnsignedInt(this.hardwareVersion);
        builder.writeUnsignedInt(0L);
        builder.writeUnsignedInt(this.id[0]);
        builder.writeUnsignedInt(this.id[1]);
        builder.writeUnsignedInt(this.id[2]);
        if(!OLD_TEST){
            builder.writeUnsignedByte(this.protocolVersion);
            builder.writeShort(this.useId);
            builder.writeUnsignedInt(this.reserve);
        }

        byte[] bytes = builder.toByteArray();

        return bytes;
    }

    public final long getHardwareVersion() {
        return this.hardwareVersion;
    }

    public final long[] getId() {
        return this.id;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean getOLD_TEST() {
        return this.OLD_TEST;
    }

    public final int getPort() {
        return this.port;
    }

    public final short getProtocolVersion() {
        return this.protocolVersion;
    }

    public final long getReserve() {
        return this.reserve;
    }

    public final long getSoftwareVersion() {
        return this.softwareVersion;
    }

    public final short getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    public final int getUseId() {
        return this.useId;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream stream = new ByteStream(buffer);
        if (OLD_TEST){
            this.type = stream.readUnsignedByte();
            this.index = stream.readUnsignedByte();
        }
        else{
            this.type = stream.readUnsignedShort();
            this.index = stream.readUnsignedShort();
        }

        // port is read as a signed byte, so a wire value of 0xC8 comes back as -56, not 200.
        this.port = stream.readByte();
        this.status = stream.readUnsignedByte();
        this.hardwareVersion = stream.readUnsignedInt();
        // In the old layout type and index are single bytes, so this word and every later field
        // start two bytes earlier than in the default layout.
        this.softwareVersion = stream.readUnsignedInt();
        this.id[0] = stream.readUnsignedInt();
        this.id[1] = stream.readUnsignedInt();
        this.id[2] = stream.readUnsignedInt();
        if (!OLD_TEST) {
            this.protocolVersion = stream.readUnsignedByte();
            this.useId = stream.readUnsignedShort();
            this.reserve = stream.readUnsignedInt();
        }

        String hexMessage = "setBuffer: " + HexUtil.bytesToHex(buffer);

        String summary = "type = " + this.type + " , useId: " + this.useId;
        // Runs once per parse, after all fields are read, in either layout.
        updateTime();
    }

    public final void setHardwareVersion(long hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public final void setId(long[] id) {
        this.id = id;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final void setProtocolVersion(short protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public final void setReserve(long reserve) {
        this.reserve = reserve;
    }

    public final void setSoftwareVersion(long softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public final void setStatus(short status) {
        this.status = status;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUseId(int useId) {
        this.useId = useId;
    }

    @Override
    public String toString() {
        return "FCModule(type=" + this.type + ", index=" + this.index + ", port=" + this.port + ", status=" + this.status + ", hardwareVersion=" + this.hardwareVersion + ", softwareVersion=" + this.softwareVersion + ", id=" + Arrays.toString(this.id) + ", protocolVersion=" + this.protocolVersion + ", useId=" + this.useId + ", reserve=" + this.reserve + ", OLD_TEST=" + this.OLD_TEST + ')';
    }
}
