/*
 * Builds a directory deletion request: a 16-bit delete count followed by the raw project name
 * bytes.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteDirData implements BufferSerializable {
   private int deleteNumber;
   private byte[] projectName = new byte[24];

   public final int getDeleteNumber() {
      return this.deleteNumber;
   }

   public final void setDeleteNumber(int deleteNumber) {
      this.deleteNumber = deleteNumber;
   }

   public final byte[] getProjectName() {
      return this.projectName;
   }

   public final void setProjectName(byte[] projectName) {
      Intrinsics.checkNotNullParameter(projectName, "<set-?>");
      this.projectName = projectName;
   }

   public byte[] getBuffer() {
      // 26 is 2 for the count plus 24 for the default project name array. A longer or shorter
      // array set through setProjectName changes what gets written.
      ByteStream bs = new ByteStream(26);
      bs.writeShortBE(this.deleteNumber);

      for(int i = 0; i <= this.projectName.length - 1; ++i) {
         bs.writeUnsignedByte(this.projectName[i]);
      }

      byte[] data = bs.getData();
      Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
      return data;
   }
}
