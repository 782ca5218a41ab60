/*
 * Serializes the parameters for loading a mission file into one fixed-order buffer and has no
 * decoder. Callers fill the fields through the setters and then call getBuffer. getBuffer emits
 * type, source and a 16-byte id, followed by two blocks that each pair an unsigned length with a
 * name array.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

public final class LoadMissionParam implements BufferSerializable {

    private int missionType;

    private int missionSource;

    /**
     * Written verbatim, so its length sets the field width on the wire. The default 16 bytes is
     * the same mission id width that MissionStatus and ResumeMissionParam use.
     */
    private byte[] missionId = new byte[16];

    /**
     * Written as its own unsigned int ahead of fileName and never derived from that array, so the
     * caller must set it. The same holds for fieldFileLen and fieldFileName.
     */
    private long fileNameLen;

    private byte[] fileName = new byte[128];

    private long fieldFileLen;

    private byte[] fieldFileName = new byte[128];


    @Override
    public byte[] getBuffer() {
        // With the default arrays the buffer is 2+2+16+4+128+4+128 = 284 bytes. A replacement
        // array of another length shifts every later offset.
        var builder = new ByteArrayBuilder();
        builder.writeShort(missionType);
        builder.writeShort(missionSource);
        builder.writeBytes(missionId);
        builder.writeUnsignedInt(fileNameLen);
        builder.writeBytes(fileName);
        builder.writeUnsignedInt(fieldFileLen);
        builder.writeBytes(fieldFileName);
        return builder.toByteArray();
    }

    public final long getFieldFileLen() {
        return this.fieldFileLen;
    }

    public final byte[] getFieldFileName() {
        return this.fieldFileName;
    }

    public final byte[] getFileName() {
        return this.fileName;
    }

    public final long getFileNameLen() {
        return this.fileNameLen;
    }

    public final byte[] getMissionId() {
        return this.missionId;
    }

    public final int getMissionSource() {
        return this.missionSource;
    }

    public final int getMissionType() {
        return this.missionType;
    }

    public final void setFieldFileLen(long fieldFileLen) {
        this.fieldFileLen = fieldFileLen;
    }

    public final void setFieldFileName(byte[] fieldFileName) {
        this.fieldFileName = fieldFileName;
    }

    public final void setFileName(byte[] fileName) {
        this.fileName = fileName;
    }

    public final void setFileNameLen(long fileNameLen) {
        this.fileNameLen = fileNameLen;
    }

    public final void setMissionId(byte[] missionId) {
        this.missionId = missionId;
    }

    public final void setMissionSource(int missionSource) {
        this.missionSource = missionSource;
    }

    public final void setMissionType(int missionType) {
        this.missionType = missionType;
    }
}
