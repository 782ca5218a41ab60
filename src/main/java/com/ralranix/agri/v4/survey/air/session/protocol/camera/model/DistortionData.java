/*
 * Serializes a single distortion state value into a one-byte request body.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class DistortionData implements BufferSerializable {
   private int state;

   public final int getState() {
      return this.state;
   }

   public final void setState(int state) {
      this.state = state;
   }

   public byte[] getBuffer() {
      ByteStream bs = new ByteStream(1);
      bs.writeUnsignedByte(this.state);
      byte[] data = bs.getData();
      Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
      return data;
   }
}
