/*
 * Encodes and decodes the outer RC frame. The layout is the two bytes 0x5243, a big-endian payload
 * length, a sequence byte, a type byte, a two-byte CRC-16, and then the payload. RcRequest fills a
 * frame with its encoded body and sends the result of getBuffer.
 */
package protocol.rc;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.ByteEncoder;
import app.net.codec.ByteStream;
import app.net.codec.HexUtil;

public final class RcFrame implements BufferSerializable, BufferDeserializable {
  public static final Companion Companion = new Companion();

  public int sequence;

  public int type;

  public int checkSum;

  public byte[] payload = new byte[0];

  public final byte[] getPayload() {
    return this.payload;
  }

  public final int getSequence() {
    return this.sequence;
  }

  public final void setChecksum(int checkSum) {
    this.checkSum = checkSum;
  }

  public final void setPayload(byte[] payload) {
    this.payload = payload;
  }

  public final void setSequence(int sequence) {
    this.sequence = sequence;
  }

  public final void setType(int type) {
    this.type = type;
  }

  @Override 
  public byte[] getBuffer() {
    // The header is 8 bytes, so a 3-byte payload gives an 11-byte frame.
    int size = payload.length + 8;
    ByteStream bc = new ByteStream(size);
    int length = payload.length;
    // frame prefix "RC"
    bc.writeShortBE(0x5243);
    bc.writeShortBE(length);
    bc.writeUnsignedByte(sequence);
    bc.writeUnsignedByte(type);
    byte[] crcBuffer = new ByteArrayBuilder().writeUnsignedByte(sequence).writeUnsignedByte(type).writeBytes(payload).toByteArray();
    // The CRC covers sequence, type and payload only, not the prefix or the length. It is
    // recomputed on every call, so the checkSum field plays no part in encoding.
    byte[] checkResult = ByteEncoder.crc16(crcBuffer, 0, crcBuffer.length);
    bc.writeUnsignedByte(checkResult[0]);
    bc.writeUnsignedByte(checkResult[1]);
    bc.writeBytes(payload);
    byte[] data = bc.getData();
    return data;
  }

  @Override 
  public void setBuffer(byte[] buffer) {
    ByteStream bc = new ByteStream(buffer);
    int prefix = bc.readUnsignedShort();
    // Any other first two bytes stop decoding with a RuntimeException, before any field is
    // changed.
    if (prefix != 0x5243) {
      throw new RuntimeException("Invalid Rc Prefix");
    }
    int payloadLength = bc.readUnsignedShort();
    sequence = bc.readUnsignedByte();
    type = bc.readUnsignedByte();
    checkSum = bc.readUnsignedShort();
    // With a zero length, payload keeps its earlier value, which is an empty array for a new
    // frame.
    if (payloadLength > 0) {
      byte[] bytes = bc.readBytes(payloadLength);
      payload = bytes;
    }
  }

  @Override 
  public String toString() {
    return "F8Protocol(sequence=" + sequence + ", type=" + type + ", checkSum=" + checkSum + ", payload=" + HexUtil.bytesToHex(payload) + ')';
  }

  public static final class Companion {
    public Companion() {
    }

  }
}
