/*
 * Decodes a reply that holds one status value, read as an unsigned byte.
 */
package protocol.link.result;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class SetLinkKeyResult implements BufferDeserializable {
  /**
   * Stays -1 until setBuffer runs, because a decoded status is always 0 to 255.
   */
  public int status = -1;

  public final int getStatus() {
    return this.status;
  }

  @Override 
  public void setBuffer(byte[] buffer) {
    ByteStream bc = new ByteStream(buffer);
    status = bc.readUnsignedByte();
  }

  @Override 
  public String toString() {
    return "SetLinkKeyResult(status=" + status + ')';
  }
}
