/*
 * Decodes a battery telemetry buffer into fields and exposes each value through getters and
 * setters. The layout is chosen by byte 5. setBuffer checks the length, reads that selector and
 * passes the whole buffer to onBatteryStructureV1 (62 bytes) or onBatteryStructureV2 (80 bytes).
 * Both parse from offset 0 with a fresh ByteStream. Fields the chosen layout does not cover are
 * left untouched, so an instance reused across parses can mix values from earlier buffers.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteArrayReader;
import app.net.codec.ByteStream;

import java.util.Arrays;

public final class BatteryStatus implements BufferDeserializable {
  
  private int batteryType;
  /**
   * realCapacity, designCapacity and status are unsigned 32-bit values held in long, so wire
   * values above 2^31 - 1 stay positive.
   */
  private long realCapacity;
  private long status;
  /**
   * Filled by a signed 32-bit read, so a negative current on the wire stays negative.
   */
  private int current;
  private int cycleTimes;
  private int pcbTemp;
  private int mosTemp;
  private int overDsgCount;
  private int moduleStatus;
  private int voltage;
  private int version;
  private int remainTime;
  private long designCapacity;
  /**
   * Both arrays are sized for V2. V1 fills only cellVoltage[0..11] and cellTemps[0..1] and leaves
   * the other slots as they were. An array passed to the setters needs at least 16 and 4 elements,
   * or the V2 loops throw ArrayIndexOutOfBoundsException.
   */
  private int[] cellVoltage = new int[16];
  private int[] cellTemps = new int[4];
  private int soc;

  /**
   * Consumes 62 bytes: 24 bytes of header, 24 bytes of cell voltages, 4 bytes of temperatures,
   * then 10 bytes of trailing shorts. This is the 62-byte minimum.
   */
  private final void onBatteryStructureV1(byte[] data) {
    // Offsets count from 0 of the full buffer, so the selector byte at offset 5 is read here as
    // the second byte of the version field at offsets 4 to 5.
    ByteStream stream = new ByteStream(data);
    this.moduleStatus = stream.readUnsignedByte();
    this.batteryType = stream.readUnsignedByte();
    this.voltage = stream.readUnsignedShort();
    this.version = stream.readUnsignedShort();
    this.remainTime = stream.readUnsignedShort();
    this.designCapacity = stream.readUnsignedInt();
    this.realCapacity = stream.readUnsignedInt();
    this.status = stream.readUnsignedInt();
    // In V1 the current sits right after the status word, at offset 20. V2 puts soc, cycleTimes
    // and an unkept word there first, which moves current to offset 28.
    this.current = stream.readInt();

    // The V1 layout carries 12 cell voltages and 2 cell temperatures
    for (int i = 0; i < 12; i++) {
      this.cellVoltage[i] = stream.readUnsignedShort();
    }

    for (int i = 0; i < 2; i++) {
      this.cellTemps[i] = stream.readShort();
    }

    // pcbTemp is a signed read. mosTemp and overDsgCount have no place in V1 and keep their prior
    // values.
    this.pcbTemp = stream.readShort();
    this.soc = stream.readUnsignedShort();
    this.cycleTimes = stream.readUnsignedShort();
    // Trailing values that are read but not kept
    stream.readShort();
    stream.readUnsignedShort();
  }

  /**
   * Consumes 80 bytes. Offsets 0 to 19 hold the same header as V1, then soc and cycleTimes from
   * 20, an unkept word at 24, current at 28, mosTemp at 32 and pcbTemp at 34. Four temperatures
   * start at 36 and sixteen cell voltages at 44, followed by two skipped bytes at 76 and
   * overDsgCount at 78.
   */
  private final void onBatteryStructureV2(byte[] data) {
    ByteStream stream = new ByteStream(data);
    this.moduleStatus = stream.readUnsignedByte();
    this.batteryType = stream.readUnsignedByte();
    this.voltage = stream.readUnsignedShort();
    this.version = stream.readUnsignedShort();
    this.remainTime = stream.readUnsignedShort();
    this.designCapacity = stream.readUnsignedInt();
    this.realCapacity = stream.readUnsignedInt();
    this.status = stream.readUnsignedInt();
    this.soc = stream.readUnsignedShort();
    this.cycleTimes = stream.readUnsignedShort();
    // Value read but not kept
    stream.readUnsignedInt();
    this.current = stream.readInt();
    this.mosTemp = stream.readShort();
    this.pcbTemp = stream.readShort();

    for (int i = 0; i < 4; i++) {
      this.cellTemps[i] = stream.readShort();
    }

    for (int i = 0; i < 16; i++) {
      this.cellVoltage[i] = stream.readUnsignedShort();
    }

    stream.skip(2);
    this.overDsgCount = stream.readUnsignedShort();
  }

  public final int getBatteryType() {
    return this.batteryType;
  }

  /**
   * Returns the live array, so a caller's edits change this object and later parses overwrite what
   * the caller holds.
   */
  public final int[] getCellTemps() {
    return this.cellTemps;
  }

  public final int[] getCellVoltage() {
    return this.cellVoltage;
  }

  public final int getCurrent() {
    return this.current;
  }

  public final int getCycleTimes() {
    return this.cycleTimes;
  }

  public final long getDesignCapacity() {
    return this.designCapacity;
  }

  public final int getModuleStatus() {
    return this.moduleStatus;
  }

  public final int getMosTemp() {
    return this.mosTemp;
  }

  public final int getOverDsgCount() {
    return this.overDsgCount;
  }

  public final int getPcbTemp() {
    return this.pcbTemp;
  }

  public final long getRealCapacity() {
    return this.realCapacity;
  }

  public final int getRemainTime() {
    return this.remainTime;
  }

  public final int getSoc() {
    return this.soc;
  }

  public final long getStatus() {
    return this.status;
  }

  public final int getVersion() {
    return this.version;
  }

  public final int getVoltage() {
    return this.voltage;
  }

  public final void setBatteryType(int batteryType) {
    this.batteryType = batteryType;
  }
  /**
   * Example: byte 5 = 14 with a 90-byte buffer goes to V2, byte 5 = 14 with 70 bytes is dropped,
   * and byte 5 = 3 with 62 bytes goes to V1. A null buffer throws NullPointerException at the
   * length check.
   */
  @Override
  public void setBuffer(byte[] buffer) {
      // Buffers shorter than 62 bytes are ignored, and every field keeps its previous value.
      if (buffer.length < 62) {
          return;
      }

      // Byte 5 selects the structure layout
      Number structureVersion = ByteArrayReader.readUnsignedByte(buffer, 5);

      // Only selector values 13 through 16 select V2; every other value, including 0, falls
      // through to V1.
      int layout = structureVersion.intValue();
      if (layout >= 13 && layout <= 16) {
          // The V2 layout needs 80 bytes; shorter buffers are ignored and fields keep their values.
          if (buffer.length < 80) {
              return;
          }
          this.onBatteryStructureV2(buffer);
      } else {
          // V1 reads only the first 62 bytes; anything after them is ignored.
          this.onBatteryStructureV1(buffer);
      }
  }

  public final void setCellTemps(int[] cellTemps) {
      this.cellTemps = cellTemps;
  }

  public final void setCellVoltage(int[] cellVoltage) {
      this.cellVoltage = cellVoltage;
  }

  public final void setCurrent(int current) {
    this.current = current;
  }

  public final void setCycleTimes(int cycleTimes) {
    this.cycleTimes = cycleTimes;
  }

  public final void setDesignCapacity(long designCapacity) {
    this.designCapacity = designCapacity;
  }

  public final void setModuleStatus(int moduleStatus) {
    this.moduleStatus = moduleStatus;
  }

  public final void setMosTemp(int mosTemp) {
    this.mosTemp = mosTemp;
  }

  public final void setOverDsgCount(int overDsgCount) {
    this.overDsgCount = overDsgCount;
  }

  public final void setPcbTemp(int pcbTemp) {
    this.pcbTemp = pcbTemp;
  }

  public final void setRealCapacity(long realCapacity) {
    this.realCapacity = realCapacity;
  }

  public final void setRemainTime(int remainTime) {
    this.remainTime = remainTime;
  }

  public final void setSoc(int soc) {
    this.soc = soc;
  }

  public final void setStatus(long status) {
    this.status = status;
  }

  public final void setVersion(int version) {
    this.version = version;
  }

  public final void setVoltage(int voltage) {
    this.voltage = voltage;
  }

  @Override
  public String toString() {
    // Prints cellVoltage and cellTemps in full, including the slots a V1 parse does not fill.
    return "BatteryStatus{moduleStatus=" + this.moduleStatus + ", batteryType=" + this.batteryType + ", voltage=" + this.voltage + ", version=" + this.version + ", remainTime=" + this.remainTime + ", designCapacity=" + this.designCapacity + ", realCapacity=" + this.realCapacity + ", status=" + this.status + ", current=" + this.current + ", cellVoltage=" + Arrays.toString(this.cellVoltage) + ", soc=" + this.soc + ", cycleTimes=" + this.cycleTimes + ", cellTemps=" + Arrays.toString(this.cellTemps) + ", pcbTemp=" + this.pcbTemp + ", mosTemp=" + this.mosTemp + ", overDsgCount=" + this.overDsgCount + '}';
  }
}
