/*
 * Holds a camera status report that setBuffer decodes from a fixed 22-byte layout. checkValid then
 * tests the decoded status, type, image count and router fields. Fields are read in wire order,
 * which differs from declaration order: version comes after copyProgress, and distortion is read
 * last. When a buffer is rejected, every field keeps its previous value, which is zero for a new
 * object.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class CameraStatusResult implements BufferDeserializable {
   private int cameraStatus;
   private int imageCount;
   private int routerModules;
   private int camera_fw_version;
   private int cameraType;
   private int netState;
   private int storageSize;
   private int pixel;
   private int temperature;
   private int copyProgress;
   private int distortion;
   private int reverse1;
   private int reverse2;
   private int version;

   public final int getCameraStatus() {
      return this.cameraStatus;
   }

   public final void setCameraStatus(int cameraStatus) {
      this.cameraStatus = cameraStatus;
   }

   public final int getImageCount() {
      return this.imageCount;
   }

   public final void setImageCount(int imageCount) {
      this.imageCount = imageCount;
   }

   public final int getRouterModules() {
      return this.routerModules;
   }

   public final void setRouterModules(int routerModules) {
      this.routerModules = routerModules;
   }

   public final int getCamera_fw_version() {
      return this.camera_fw_version;
   }

   public final void setCamera_fw_version(int camera_fw_version) {
      this.camera_fw_version = camera_fw_version;
   }

   public final int getCameraType() {
      return this.cameraType;
   }

   public final void setCameraType(int cameraType) {
      this.cameraType = cameraType;
   }

   public final int getNetState() {
      return this.netState;
   }

   public final void setNetState(int netState) {
      this.netState = netState;
   }

   public final int getStorageSize() {
      return this.storageSize;
   }

   public final void setStorageSize(int storageSize) {
      this.storageSize = storageSize;
   }

   public final int getPixel() {
      return this.pixel;
   }

   public final void setPixel(int pixel) {
      this.pixel = pixel;
   }

   public final int getTemperature() {
      return this.temperature;
   }

   public final void setTemperature(int temperature) {
      this.temperature = temperature;
   }

   public final int getCopyProgress() {
      return this.copyProgress;
   }

   public final void setCopyProgress(int copyProgress) {
      this.copyProgress = copyProgress;
   }

   public final int getDistortion() {
      return this.distortion;
   }

   public final void setDistortion(int distortion) {
      this.distortion = distortion;
   }

   public final int getReverse1() {
      return this.reverse1;
   }

   public final void setReverse1(int reverse1) {
      this.reverse1 = reverse1;
   }

   public final int getReverse2() {
      return this.reverse2;
   }

   public final void setReverse2(int reverse2) {
      this.reverse2 = reverse2;
   }

   public final int getVersion() {
      return this.version;
   }

   public final void setVersion(int version) {
      this.version = version;
   }

   /**
    * Returns true when cameraStatus, cameraType, imageCount and routerModules are all zero, which
    * is also the state of a fresh or unparsed object. Otherwise it returns false for a status from
    * 0 to 9 and true for any other status. Example: status 3 with imageCount 12 gives false, and
    * status 10 gives true.
    */
   public final boolean checkValid() {
      boolean result;
      if (this.cameraStatus == 0 && this.cameraType == 0 && this.imageCount == 0 && this.routerModules == 0) {
         result = true;
      } else if (this.cameraStatus >= 0 && this.cameraStatus <= 9) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public void setBuffer(byte[] buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      // Buffers that are empty or longer than 22 bytes are skipped and no field changes; 22 is the
      // total size of the fields read below.
      if (buffer.length <= 0) {
         ;
      } else if (buffer.length > 22) {
         ;
      } else {
         ByteStream bs = new ByteStream(buffer);
         // Layout in bytes: status 2, image count 2, router modules 1, firmware 1, type 1, net
         // state 1, storage 2, pixel 2, temperature 4, copy progress 1, version 1, two reserved
         // fields of 1 each, and distortion 2. The sizes sum to 22.
         this.cameraStatus = bs.readUnsignedShort();
         this.imageCount = bs.readUnsignedShort();
         this.routerModules = bs.readUnsignedByte();
         this.camera_fw_version = bs.readUnsignedByte();
         this.cameraType = bs.readUnsignedByte();
         this.netState = bs.readUnsignedByte();
         this.storageSize = bs.readUnsignedShort();
         this.pixel = bs.readUnsignedShort();
         // temperature is the only field read as a signed int, so it can hold negative values.
         this.temperature = bs.readInt();
         this.copyProgress = bs.readUnsignedByte();
         this.version = bs.readUnsignedByte();
         this.reverse1 = bs.readUnsignedByte();
         this.reverse2 = bs.readUnsignedByte();
         this.distortion = bs.readUnsignedShort();
      }

   }

   /**
    * reverse1, reverse2 and version are left out of this text.
    */
   public String toString() {
      return "CameraStatusResult{cameraStatus=" + this.cameraStatus + ", imageCount=" + this.imageCount + ", routerModules=" + this.routerModules + ", camera_fw_version=" + this.camera_fw_version + ", cameraType=" + this.cameraType + ", netState=" + this.netState + ", storageSize=" + this.storageSize + ", pixel=" + this.pixel + ", temperature=" + this.temperature + ", copyProgress=" + this.copyProgress + ", distortion=" + this.distortion + '}';
   }
}
