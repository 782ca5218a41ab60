/*
 * Decodes the reply to an encryption settings request into the returned flag and a trailing value,
 * two unsigned 16-bit fields read in that order.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptResult implements BufferDeserializable {
   private int encrypt_flag;
   private int todo;

   public final int getEncrypt_flag() {
      return this.encrypt_flag;
   }

   public final void setEncrypt_flag(int encrypt_flag) {
      this.encrypt_flag = encrypt_flag;
   }

   public final int getTodo() {
      return this.todo;
   }

   public final void setTodo(int todo) {
      this.todo = todo;
   }

   public void setBuffer(byte[] buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      // An empty buffer leaves both fields untouched; otherwise only the first four bytes are
      // read.
      if (buffer.length <= 0) {
         ;
      } else {
         ByteStream bs = new ByteStream(buffer);
         this.encrypt_flag = bs.readUnsignedShort();
         this.todo = bs.readUnsignedShort();
      }

   }

   public String toString() {
      return "EncryptResult{encrypt_flag=" + this.encrypt_flag + ", todo=" + this.todo + '}';
   }
}
