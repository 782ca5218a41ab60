/*
 * Decodes a directory size reply into size and a trailing value, each an unsigned 16-bit field,
 * read in that order.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class GetDirSizeResult implements BufferDeserializable {
   private int size;
   private int todo;

   public final int getSize() {
      return this.size;
   }

   public final void setSize(int size) {
      this.size = size;
   }

   public final int getTodo() {
      return this.todo;
   }

   public final void setTodo(int todo) {
      this.todo = todo;
   }

   public void setBuffer(byte[] buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      // With an empty buffer neither field changes; otherwise four bytes are read from the start.
      if (buffer.length <= 0) {
         ;
      } else {
         ByteStream bs = new ByteStream(buffer);
         this.size = bs.readUnsignedShort();
         this.todo = bs.readUnsignedShort();
      }

   }
}
