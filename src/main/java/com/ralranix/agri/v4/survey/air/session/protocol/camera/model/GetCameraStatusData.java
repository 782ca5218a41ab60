/*
 * Serializes a status query whose body is one 16-bit value taken from wp_current_status, giving a
 * two-byte buffer.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class GetCameraStatusData implements BufferSerializable {
   private int wp_current_status;

   public final int getWp_current_status() {
      return this.wp_current_status;
   }

   public final void setWp_current_status(int wp_current_status) {
      this.wp_current_status = wp_current_status;
   }

   public byte[] getBuffer() {
      ByteStream bs = new ByteStream(2);
      bs.writeShortBE(this.wp_current_status);
      byte[] data = bs.getData();
      Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
      return data;
   }
}
