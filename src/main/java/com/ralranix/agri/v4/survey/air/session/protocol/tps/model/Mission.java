/*
 * Encodes and decodes a whole mission: a fixed header, an embedded Options block and a run of
 * MissionWayPoint3 records. getBuffer writes the header, measures Options to fill its length
 * field, then appends each waypoint. setBuffer reads the same order back, handing the options
 * bytes to Options.setBuffer and each waypoint slice to MissionWayPoint3.setBuffer. The waypoint
 * size and count fields are written as stored, so callers keep them in step with the list.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.agri.v4.survey.air.ui.work.model.SaveMission;
import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.ByteStream;
import app.survey.util.FileUtilsKt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class Mission implements BufferSerializable, BufferDeserializable {

    /**
     * Written with no length prefix. The constructor sets it to the 4 UTF-8 bytes of "XAMS", and
     * setBuffer reads back exactly 4 bytes.
     */
    private byte[] prefix;

    private int version;

    private int missionSource;

    private int missionType;

    /**
     * Never serialized. getBuffer writes a literal 0 in its slot and setBuffer skips those 2
     * bytes.
     */
    private int reserved0;

    private long createAt;

    private byte[] projectId;

    private byte[] missionId;

    private byte[] reserved;

    /**
     * getBuffer overwrites this from the real Options encoding, so a value set by hand does not
     * reach the output.
     */
    private long optionsLength;

    private Options options;

    /**
     * Byte size of one encoded waypoint. setBuffer slices each record by this value, so it must
     * equal MissionWayPoint3's 64-byte layout.
     */
    private long wayPointLength;

    private ArrayList<MissionWayPoint3> wayPoints;

    public final long getCreateAt() {
        return this.createAt;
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

    public final Options getOptions() {
        return this.options;
    }

    public final long getOptionsLength() {
        return this.optionsLength;
    }

    public final byte[] getPrefix() {
        return this.prefix;
    }

    public final byte[] getProjectId() {
        return this.projectId;
    }

    public final byte[] getReserved() {
        return this.reserved;
    }

    public final int getReserved0() {
        return this.reserved0;
    }

    public final int getVersion() {
        return this.version;
    }

    public final long getWayPointCount() {
        return this.wayPointCount;
    }

    public final long getWayPointLength() {
        return this.wayPointLength;
    }

    public final ArrayList<MissionWayPoint3> getWayPoints() {
        return this.wayPoints;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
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

    public final void setOptions(Options options) {
        this.options = options;
    }

    public final void setOptionsLength(long optionsLength) {
        this.optionsLength = optionsLength;
    }

    public final void setPrefix(byte[] prefix) {
        this.prefix = prefix;
    }

    public final void setProjectId(byte[] projectId) {
        this.projectId = projectId;
    }

    public final void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public final void setReserved0(int reserved0) {
        this.reserved0 = reserved0;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setWayPointCount(long wayPointCount) {
        this.wayPointCount = wayPointCount;
    }

    public final void setWayPointLength(long wayPointLength) {
        this.wayPointLength = wayPointLength;
    }

    public final void setWayPoints(ArrayList<MissionWayPoint3> wayPoints) {
        this.wayPoints = wayPoints;
    }

    /**
     * Written as the count independently of wayPoints.size(). A mismatch makes a reader take a
     * different number of records than were appended.
     */
    private long wayPointCount = 0L;

    public Mission() {
        byte[] bytes = "XAMS".getBytes(StandardCharsets.UTF_8);
        this.prefix = bytes;
        this.version = 3;

        this.projectId = new byte[16];
        this.missionId = new byte[16];
        this.reserved = new byte[128];
        this.options = new Options();
        this.wayPoints = new ArrayList<>();
    }

    @Override
    public byte[] getBuffer() {
        // The fixed header is 4+2+2+2+2+4+16+16+128 = 176 bytes. Adding 4 for the options length,
        // 4 options bytes and 8 for waypoint size and count gives 192. With 3 waypoints of 64
        // bytes the total is 384.
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.writeBytes(prefix);
        builder.writeShort(version);
        builder.writeShort(missionSource);
        builder.writeShort(missionType);
        builder.writeShort(0);
        builder.writeUnsignedInt(createAt);
        builder.writeBytes(projectId);
        builder.writeBytes(missionId);
        builder.writeBytes(reserved);
        optionsLength = options.getBuffer().length;
        builder.writeUnsignedInt(optionsLength);
        builder.writeBytes(options.getBuffer());
        builder.writeUnsignedInt(wayPointLength);
        builder.writeUnsignedInt(wayPointCount);

        for (MissionWayPoint3 missionWayPoint3 : wayPoints) {
            builder.writeBytes(missionWayPoint3.getBuffer());
        }

        return builder.toByteArray();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        byte[] bytes = byteStream.readBytes(4);
        this.prefix = bytes;
        this.version = byteStream.readUnsignedShort();
        this.missionSource = byteStream.readUnsignedShort();
        this.missionType = byteStream.readUnsignedShort();
        byteStream.skip(2);
        this.createAt = byteStream.readUnsignedInt();
        byte[] bytes2 = byteStream.readBytes(16);
        this.projectId = bytes2;
        byte[] bytes3 = byteStream.readBytes(16);
        this.missionId = bytes3;
        // Skipped rather than stored, so the reserved field keeps its earlier contents.
        byteStream.skip(128);
        this.optionsLength = byteStream.readUnsignedInt();
        Options options = this.options;
        // Consuming exactly optionsLength bytes keeps the waypoint fields aligned even when the
        // block is longer than the 4 bytes Options parses.
        byte[] data = byteStream.readBytes((int) this.optionsLength);
        options.setBuffer(data);
        this.wayPointLength = byteStream.readUnsignedInt();
        long readUnsignedInt = byteStream.readUnsignedInt();
        this.wayPointCount = readUnsignedInt;
        // index is bumped before each read, so a count of 3 runs with index 1, 2 and 3 and reads
        // three slices.
        if (0 < readUnsignedInt) {
            long index = 0;
            do {
                index++;
                MissionWayPoint3 missionWayPoint3 = new MissionWayPoint3();
                byte[] data2 = byteStream.readBytes((int) this.wayPointLength);
                missionWayPoint3.setBuffer(data2);
                // Appends to the current list without clearing it, so decoding into a reused
                // instance keeps its earlier waypoints.
                this.wayPoints.add(missionWayPoint3);
            } while (index < this.wayPointCount);
        }
    }


    /**
     * Takes only the mission id from the save record and passes it, together with the existing
     * missionId array, to copyStringToBytes.
     */
    public final void setSaveMission(SaveMission saveMission) {
        FileUtilsKt.copyStringToBytes(this.getMissionId(), saveMission.getMissionId());

    }

}
