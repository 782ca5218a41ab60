/*
 * Parses a camera configuration reply whose only field is an unsigned 16-bit way step, read from
 * the start of the buffer.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class CameraConfigResult implements BufferDeserializable {
   private int wayStep;

   public final int getWayStep() {
      return this.wayStep;
   }

   public final void setWayStep(int wayStep) {
      this.wayStep = wayStep;
   }

   public void setBuffer(byte[] buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      // An empty buffer leaves wayStep unchanged, which is 0 for a new object.
      if (buffer.length > 0) {
         ByteStream bs = new ByteStream(buffer);
         this.wayStep = bs.readUnsignedShort();
      }

   }

   public String toString() {
      return "CameraConfigResult(wayStep=" + this.wayStep + ')';
   }
}
