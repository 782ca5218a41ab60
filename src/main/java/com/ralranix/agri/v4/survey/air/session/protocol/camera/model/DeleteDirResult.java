/*
 * Decodes a directory deletion reply into a delete count and a memory capacity, each an unsigned
 * 16-bit value, read in that order.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteDirResult implements BufferDeserializable {
   private int deleteNumber;
   private int memory_capacity;

   public final int getDeleteNumber() {
      return this.deleteNumber;
   }

   public final void setDeleteNumber(int deleteNumber) {
      this.deleteNumber = deleteNumber;
   }

   public final int getMemory_capacity() {
      return this.memory_capacity;
   }

   public final void setMemory_capacity(int memory_capacity) {
      this.memory_capacity = memory_capacity;
   }

   public void setBuffer(byte[] buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      // An empty buffer keeps both fields at their prior values. Otherwise the first four bytes
      // are read, count first.
      if (buffer.length <= 0) {
         ;
      } else {
         ByteStream bs = new ByteStream(buffer);
         this.deleteNumber = bs.readUnsignedShort();
         // Read as unsigned, so the value lies between 0 and 65535.
         this.memory_capacity = bs.readUnsignedShort();
      }

   }

   public String toString() {
      return "DeleteDirResult{deleteNumber=" + this.deleteNumber + ", memory_capacity=" + this.memory_capacity + '}';
   }
}
