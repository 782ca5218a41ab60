package f.n.d.protocol;

import app.protocol.BufferParsable;

/**
 * FrameDispatcher never instantiates this class when it is the default handler, so handlers get
 * null.
 */
public final class NoOpFrameParser implements BufferParsable {
  @Override 
  public void setBuffer( byte[] buffer) {
    // frames mapped to this parser are not parsed
  }
  
}
