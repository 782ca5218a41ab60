/*
 * Decodes a reply whose first byte is an unsigned distortion state.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class DistortionResult implements BufferDeserializable {
   private int state;

   public final int getState() {
      return this.state;
   }

   public final void setState(int state) {
      this.state = state;
   }

   public void setBuffer(byte[] buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      // An empty buffer leaves state as it was, which is 0 for a new object; any bytes after the
      // first are ignored.
      if (buffer.length <= 0) {
         ;
      } else {
         ByteStream bs = new ByteStream(buffer);
         this.state = bs.readUnsignedByte();
      }

   }
}
