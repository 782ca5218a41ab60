/*
 * Decodes a frame of at least 16 bytes into eleven raw fields, plus three ver fields that reuse
 * the same bytes. setBuffer fills everything in one pass. Each setter changes only its own field,
 * so for example setSonarNum does not update ver1. A frame under 16 bytes changes nothing.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class F8OpticalFlowResult implements BufferDeserializable {

  private int deltX;
  private int deltY;
  private int flag;
  private int frameRateHz;
  private int ledState;
  private int shutterTimeUs;
  private int sonarEnergy;
  private int sonarMean;
  private int sonarNum;
  private int sonarPower;
  private int squal;
  /**
   * ver1, ver2 and ver3 have no bytes of their own. setBuffer fills them from sonarNum, from
   * sonarEnergy, and from the sonarPower/sonarMean pair.
   */
  private int ver1;
  private int ver2;
  private int ver3;

  public final int getDeltX() {
    return this.deltX;
  }

  public final int getDeltY() {
    return this.deltY;
  }

  public final int getFlag() {
    return this.flag;
  }

  public final int getFrameRateHz() {
    return this.frameRateHz;
  }

  public final int getLedState() {
    return this.ledState;
  }

  public final int getShutterTimeUs() {
    return this.shutterTimeUs;
  }

  public final int getSonarEnergy() {
    return this.sonarEnergy;
  }

  public final int getSonarMean() {
    return this.sonarMean;
  }

  public final int getSonarNum() {
    return this.sonarNum;
  }

  public final int getSonarPower() {
    return this.sonarPower;
  }

  public final int getSqual() {
    return this.squal;
  }

  public final int getVer1() {
    return this.ver1;
  }

  public final int getVer2() {
    return this.ver2;
  }

  public final int getVer3() {
    return this.ver3;
  }

  @Override
  public void setBuffer(byte[] buffer) {
    // The reads take exactly 16 bytes: six single bytes, two signed shorts and three unsigned
    // shorts, so 6 + 4 + 6 = 16. A shorter buffer returns with all fields unchanged, and any extra
    // bytes are ignored.
    if (buffer.length < 16) {
      return;
    }
    ByteStream byteStream = new ByteStream(buffer);
    this.flag = byteStream.readUnsignedByte();
    this.ledState = byteStream.readUnsignedByte();
    this.squal = byteStream.readUnsignedByte();
    // The byte is read once into a local so that the same value feeds both sonarNum and ver1.
    int sonarNumValue = byteStream.readUnsignedByte();
    this.sonarNum = sonarNumValue;
    this.ver1 = sonarNumValue;
    // deltX and deltY are signed, so a raw 0xFFFE reads as -2.
    this.deltX = byteStream.readShort();
    this.deltY = byteStream.readShort();
    this.shutterTimeUs = byteStream.readUnsignedShort();
    this.frameRateHz = byteStream.readUnsignedShort();
    int sonarPowerValue = byteStream.readUnsignedByte();
    this.sonarPower = sonarPowerValue;
    // sonarPower and sonarMean are held in locals so that each can be stored on its own and then
    // combined into ver3. With power 0x34 and mean 0x12, ver3 is 0x34 + (0x12 << 8) = 4660. The
    // short cast leaves a value of 0 to 255 unchanged, so ver3 spans 0 to 65535.
    int sonarMeanValue = byteStream.readUnsignedByte();
    this.sonarMean = sonarMeanValue;
    // low byte from sonarPower, high byte from sonarMean
    this.ver3 = sonarPowerValue + (((short) sonarMeanValue) << 8);
    // The final two bytes, at offsets 14 and 15, go to both sonarEnergy and ver2.
    int sonarEnergyValue = byteStream.readUnsignedShort();
    this.sonarEnergy = sonarEnergyValue;
    this.ver2 = sonarEnergyValue;
  }

  public final void setDeltX(int deltX) {
    this.deltX = deltX;
  }

  public final void setDeltY(int deltY) {
    this.deltY = deltY;
  }

  public final void setFlag(int flag) {
    this.flag = flag;
  }

  public final void setFrameRateHz(int frameRateHz) {
    this.frameRateHz = frameRateHz;
  }

  public final void setLedState(int ledState) {
    this.ledState = ledState;
  }

  public final void setShutterTimeUs(int shutterTimeUs) {
    this.shutterTimeUs = shutterTimeUs;
  }

  public final void setSonarEnergy(int sonarEnergy) {
    this.sonarEnergy = sonarEnergy;
  }

  public final void setSonarMean(int sonarMean) {
    this.sonarMean = sonarMean;
  }

  public final void setSonarNum(int sonarNum) {
    this.sonarNum = sonarNum;
  }

  public final void setSonarPower(int sonarPower) {
    this.sonarPower = sonarPower;
  }

  public final void setSqual(int squal) {
    this.squal = squal;
  }

  public final void setVer1(int ver1) {
    this.ver1 = ver1;
  }

  public final void setVer2(int ver2) {
    this.ver2 = ver2;
  }

  public final void setVer3(int ver3) {
    this.ver3 = ver3;
  }

  @Override
  public String toString() {
    // Only the seven fields from flag to frame_rate_hz are printed. The sonar values and the ver
    // fields are left out.
    return "{flag=" + this.flag + ", led_state=" + this.ledState + ", squal=" + this.squal + ", delt_x=" + this.deltX + ", delt_y=" + this.deltY + ", shutter_time_us=" + this.shutterTimeUs + ", frame_rate_hz=" + this.frameRateHz + '}';
  }
}
