/*
 * Decodes one directory entry from a reply: an entry number byte, a 24-byte project name, a photo
 * count and a total size. These are read in that order, 29 bytes in all. The project name is kept
 * as raw bytes and is turned into text only by toString.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public final class GetDirInfoResult implements BufferDeserializable {
   private int currentNum;
   private byte[] projectName = new byte[24];
   private int photoNum;
   private int totalSize;

   public final int getCurrentNum() {
      return this.currentNum;
   }

   public final void setCurrentNum(int currentNum) {
      this.currentNum = currentNum;
   }

   public final byte[] getProjectName() {
      return this.projectName;
   }

   public final void setProjectName(byte[] projectName) {
      Intrinsics.checkNotNullParameter(projectName, "<set-?>");
      this.projectName = projectName;
   }

   public final int getPhotoNum() {
      return this.photoNum;
   }

   public final void setPhotoNum(int photoNum) {
      this.photoNum = photoNum;
   }

   public final int getTotalSize() {
      return this.totalSize;
   }

   public final void setTotalSize(int totalSize) {
      this.totalSize = totalSize;
   }

   public void setBuffer(byte[] buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      if (buffer.length <= 0) {
         ;
      } else {
         ByteStream bs = new ByteStream(buffer);
         this.currentNum = bs.readUnsignedByte();

         // Copies into the existing projectName array instead of creating a new one. An array set
         // through setProjectName must hold at least 24 bytes, and it is overwritten in place.
         for(int i = 0; i <= 23; ++i) {
            this.projectName[i] = (byte)bs.readUnsignedByte();
         }

         this.photoNum = bs.readUnsignedShort();
         this.totalSize = bs.readUnsignedShort();
      }

   }

   public String toString() {
      // Decodes all 24 bytes as UTF-8, so any zero padding after the name shows up as NUL
      // characters in the text.
      return "GetDirInfoResult{currentNum=" + this.currentNum + ", projectName=" + new String(this.projectName, Charsets.UTF_8) + ", photoNum=" + this.photoNum + ", totalSize=" + this.totalSize + '}';
   }
}
