package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class GetDirSizeData implements BufferSerializable {
   private int todo;

   public final int getTodo() {
      return this.todo;
   }

   public final void setTodo(int todo) {
      this.todo = todo;
   }

   public byte[] getBuffer() {
      ByteStream bs = new ByteStream(4);
      bs.writeUnsignedInt(this.todo);
      byte[] data = bs.getData();
      Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
      return data;
   }
}
