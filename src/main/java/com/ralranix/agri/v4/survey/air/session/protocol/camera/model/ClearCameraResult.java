/*
 * Decodes the reply to a clear-camera request: a format flag byte, a removed-file count byte and a
 * trailing unsigned 16-bit value, four bytes in all.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class ClearCameraResult implements BufferDeserializable {
   private int need_format;
   private int remove_file_number;
   private int todo1;

   public final int getNeed_format() {
      return this.need_format;
   }

   public final void setNeed_format(int need_format) {
      this.need_format = need_format;
   }

   public final int getRemove_file_number() {
      return this.remove_file_number;
   }

   public final void setRemove_file_number(int remove_file_number) {
      this.remove_file_number = remove_file_number;
   }

   public final int getTodo1() {
      return this.todo1;
   }

   public final void setTodo1(int todo1) {
      this.todo1 = todo1;
   }

   public void setBuffer(byte[] buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      // An empty buffer leaves all three fields unchanged. A non-empty buffer is read from its
      // start, so the reply must begin with the format flag.
      if (buffer.length <= 0) {
         ;
      } else {
         ByteStream bs = new ByteStream(buffer);
         this.need_format = bs.readUnsignedByte();
         this.remove_file_number = bs.readUnsignedByte();
         this.todo1 = bs.readUnsignedShort();
      }

   }
}
