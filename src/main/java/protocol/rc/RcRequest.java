/*
 * Holds one RC command and encodes it. getBuffer writes requestId, process and protocolVersion as
 * single bytes, appends any payload, and wraps the result in an RcFrame whose type byte comes from
 * type. RcCallAdapterFactory fills the fields before the request is sent.
 */
package protocol.rc;

import app.iot.session.BaseBufferResult;
import app.net.codec.ByteArrayBuilder;
import app.net.codec.HexUtil;
import app.net.codec.NetLogger;

public final class RcRequest<RESULT> extends BaseBufferResult<RESULT> {
  public int requestId;

  public int process = 1;

  public int type = 1;

  public int protocolVersion = 3;

  public int sequence;

  public int checkSum;

  public byte[] payload = new byte[0];

  public final void setRequestId(int requestId) {
    this.requestId = requestId;
  }

  public final void setPayload(byte[] payload) {
    this.payload = payload;
  }

  public final void setSequence(int sequence) {
    this.sequence = sequence;
  }

  public final void setProcess(int process) {
    this.process = process;
  }

  public final void setType(int type) {
    this.type = type;
  }

  @Override 
  public long getSize() {
    return this.requestId;
  }

  @Override 
  public byte[] getBuffer() {
    // For getMacAddress (0x24, RcParam 0x6) with no payload, the body is 24 06 03, so the frame's
    // length field is 3 and the sent frame is 11 bytes.
    ByteArrayBuilder bc = new ByteArrayBuilder().writeUnsignedByte(requestId).writeUnsignedByte(process).writeUnsignedByte(protocolVersion);
    byte[] payload = this.payload;
    if (payload.length != 0) {
      bc.writeBytes(payload);
    }
    byte[] payloadBytes = bc.toByteArray();
    RcFrame frame = new RcFrame();
    frame.setSequence(requestId);
    frame.setType(type);
    frame.setChecksum(checkSum);
    frame.setPayload(payloadBytes);
    // Each frame.getBuffer call rebuilds the bytes and the CRC from the same fields, so the logged
    // copy matches the returned one.
    NetLogger.INSTANCE.logInfo("QRS", "send sequence=" + sequence + ' ' + frame.getBuffer().length + " rcFrame : " + HexUtil.bytesToHexRange(frame.getBuffer(), 0, frame.getBuffer().length, " "));
    return frame.getBuffer();
  }

  @Override 
  public int getId() {
    return this.requestId;
  }

  @Override 
  public long getTimeout() {
    return 21059;
  }

  @Override 
  public long getSendTime() {
    return 0;
  }
}
