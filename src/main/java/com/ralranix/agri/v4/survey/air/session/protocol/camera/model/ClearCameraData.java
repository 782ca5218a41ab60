/*
 * Builds the request body for clearing camera data. getBuffer packs the fields in this order: a
 * format flag, a file removal count, a task identifier and a project name as raw byte arrays, then
 * two trailing 16-bit values.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class ClearCameraData implements BufferSerializable {
   private int need_format;
   private int remove_file_number;
   private int todo2;
   private int todo3;
   /**
    * The arrays default to 24 and 48 bytes. getBuffer writes whatever array is set, so replacing
    * one with a different length changes the length of the body.
    */
   private byte[] taskID = new byte[24];
   private byte[] projectName = new byte[48];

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

   public final byte[] getTaskID() {
      return this.taskID;
   }

   public final void setTaskID(byte[] taskID) {
      Intrinsics.checkNotNullParameter(taskID, "<set-?>");
      this.taskID = taskID;
   }

   public final byte[] getProjectName() {
      return this.projectName;
   }

   public final void setProjectName(byte[] projectName) {
      Intrinsics.checkNotNullParameter(projectName, "<set-?>");
      this.projectName = projectName;
   }

   public final int getTodo2() {
      return this.todo2;
   }

   public final void setTodo2(int todo2) {
      this.todo2 = todo2;
   }

   public final int getTodo3() {
      return this.todo3;
   }

   public final void setTodo3(int todo3) {
      this.todo3 = todo3;
   }

   public byte[] getBuffer() {
      // 78 is 1 + 1 + 24 + 48 + 2 + 2, for the default array sizes.
      ByteStream bs = new ByteStream(78);
      bs.writeUnsignedByte(this.need_format);
      // Each of these two int fields goes out as a single byte.
      bs.writeUnsignedByte(this.remove_file_number);

      for(int i = 0; i <= this.taskID.length - 1; ++i) {
         bs.writeUnsignedByte(this.taskID[i]);
      }

      for(int i = 0; i <= this.projectName.length - 1; ++i) {
         bs.writeUnsignedByte(this.projectName[i]);
      }

      bs.writeShortBE(this.todo2);
      bs.writeShortBE(this.todo3);
      byte[] data = bs.getData();
      Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
      return data;
   }
}
