/*
 * Builds an encryption settings request: a 16-bit flag, then a 16-byte key, then a trailing 16-bit
 * value, 20 bytes in all.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptData implements BufferSerializable {
   private int encrypt_flag;
   private byte[] encrypt_key = new byte[16];
   private int todo;

   public final int getEncrypt_flag() {
      return this.encrypt_flag;
   }

   public final void setEncrypt_flag(int encrypt_flag) {
      this.encrypt_flag = encrypt_flag;
   }

   public final byte[] getEncrypt_key() {
      return this.encrypt_key;
   }

   public final void setEncrypt_key(byte[] encrypt_key) {
      Intrinsics.checkNotNullParameter(encrypt_key, "<set-?>");
      this.encrypt_key = encrypt_key;
   }

   public final int getTodo() {
      return this.todo;
   }

   public final void setTodo(int todo) {
      this.todo = todo;
   }

   public byte[] getBuffer() {
      ByteStream bs = new ByteStream(20);
      bs.writeShortBE(this.encrypt_flag);

      // Writes exactly indexes 0 to 15. A key array shorter than 16 bytes throws
      // ArrayIndexOutOfBoundsException, and bytes past the sixteenth are dropped.
      for(int i = 0; i <= 15; ++i) {
         bs.writeUnsignedByte(this.encrypt_key[i]);
      }

      bs.writeShortBE(this.todo);
      byte[] data = bs.getData();
      Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
      return data;
   }
}
