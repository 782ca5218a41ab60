/*
 * Describes one camera for a survey mission: its type code, display name, focal length, sensor
 * dimensions and image resolution in pixels, with a readable dump in toString. The resolution is
 * not set directly. setPixelMode stores the mode and derives pixelWidth and pixelHeight from it,
 * so callers must go through that method for the three to stay consistent. The nested
 * PixelModeEnum lists selectable modes. CameraTypeEnum lists known camera models with a numeric
 * index and a display name.
 */
package com.ralranix.agri.v4.survey.air.mission.camera;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class XCamera {
   public int type;
   /**
    * Starts as "unknown" so the field is never null before setName is called, and setName rejects
    * null.
    */
   public String name = "unknown";
   public float focalLength;
   public float sensorWidth;
   public float sensorHeight;
   public int pixelWidth;
   public int pixelHeight;
   /**
    * Holds a mode number as understood by setPixelMode: 1, 2 and 3 have fixed resolutions, and any
    * other value falls back to 4000x3000.
    */
   public int pixelMode;

   /**
    * Only pixelMode is set here, to MODE_1's value 1. pixelWidth and pixelHeight stay 0 until
    * setPixelMode is called, even though mode 1 would give 5472x3648.
    */
   public XCamera() {
      this.pixelMode = XCamera.PixelModeEnum.MODE_1.getMode();
   }

   public final void setType(int type) {
      this.type = type;
   }

   public final void setName(String name) {
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.name = name;
   }

   public final void setFocalLength(float focalLength) {
      this.focalLength = focalLength;
   }

   public final float getFocalLength() {
      return this.focalLength;
   }

   public final float getSensorWidth() {
      return this.sensorWidth;
   }

   public final void setSensorWidth(float sensorWidth) {
      this.sensorWidth = sensorWidth;
   }

   public final float getSensorHeight() {
      return this.sensorHeight;
   }

   public final void setSensorHeight(float sensorHeight) {
      this.sensorHeight = sensorHeight;
   }

   public final int getPixelWidth() {
      return this.pixelWidth;
   }

   /**
    * Stores the mode as given and overwrites both pixel dimensions, so each call replaces the
    * values from earlier calls. Example: setPixelMode(2) gives 4864x3648. setPixelMode(0) and
    * setPixelMode(7) both take the default branch and give 4000x3000, with pixelMode still
    * recorded as 0 or 7.
    */
   public final void setPixelMode(int value) {
      this.pixelMode = value;
      switch(value) {
      case 1:
         this.pixelWidth = 5472;
         this.pixelHeight = 3648;
         break;
      case 2:
         this.pixelWidth = 4864;
         this.pixelHeight = 3648;
         break;
      case 3:
         this.pixelWidth = 4096;
         this.pixelHeight = 2160;
         break;
      default:
         this.pixelWidth = 4000;
         this.pixelHeight = 3000;
      }

   }

   public String toString() {
      return "XCamera(name='" + this.name + "', type=" + this.type + ", focalLength=" + this.focalLength + ", sensorWidth=" + this.sensorWidth + ", sensorHeight=" + this.sensorHeight + ", pixelWidth=" + this.pixelWidth + ", pixelHeight=" + this.pixelHeight + ", pixelMode=" + this.pixelMode + ')';
   }

   /**
    * Each mode number matches a case of setPixelMode, and pixel holds the same resolution as text,
    * e.g. MODE_2 is 2 with "4864x3648" and rate "4:3".
    */
   public static enum PixelModeEnum {
      MODE_1(1, "5472x3648", "3:2"),
      MODE_2(2, "4864x3648", "4:3");

      /**
       * These fields can be changed through public setters. Each enum constant is a single shared
       * instance, so a change is seen by every user of that constant.
       */
      private String pixel;
      private String rate;
      private int mode;
      public static final XCamera.PixelModeEnum.PixelModeCompanion Companion = new XCamera.PixelModeEnum.PixelModeCompanion((DefaultConstructorMarker)null);

      public final String getPixel() {
         return this.pixel;
      }

      public final void setPixel(String pixel) {
         Intrinsics.checkNotNullParameter(pixel, "<set-?>");
         this.pixel = pixel;
      }

      public final String getRate() {
         return this.rate;
      }

      public final void setRate(String rate) {
         Intrinsics.checkNotNullParameter(rate, "<set-?>");
         this.rate = rate;
      }

      public final int getMode() {
         return this.mode;
      }

      public final void setMode(int mode) {
         this.mode = mode;
      }

      private PixelModeEnum(int mode, String pixel, String rate) {
         this.mode = mode;
         this.pixel = pixel;
         this.rate = rate;
      }

      /**
       * Builds a new array on each call, so callers may change it without affecting later calls;
       * the order is MODE_1 then MODE_2.
       */
      public static final XCamera.PixelModeEnum[] listModes() {
         return new XCamera.PixelModeEnum[]{XCamera.PixelModeEnum.MODE_1, XCamera.PixelModeEnum.MODE_2};
      }

      public static final class PixelModeCompanion {
         public PixelModeCompanion() {
         }

         public PixelModeCompanion(DefaultConstructorMarker marker) {
            this();
         }
      }
   }

   /**
    * index is the numeric type code. Display names are not unique: XCAM_2000S, XCAM_2000DC02 and
    * XCAM_2000UC02 all report "XCAM 2000S", so a lookup by name cannot tell them apart.
    */
   public static enum CameraTypeEnum {
      UNKNOWN(0, "Unknown"),
      XCAM_1200S(1, "XCAM 1200S"),
      XCAM_1200MS(2, "XCAM 1200MS"),
      XCAM_1600S(3, "XCAM 1600S"),
      XCAM_2000S(4, "XCAM 2000S"),
      XCAM_2000DC02(5, "XCAM 2000S"),
      XCAM_2000UC02(6, "XCAM 2000S"),
      XCAM_SC2000_MULTI_D(7, "XCAM SC2000 MULTI"),
      XCAM_SC2000_MULTI_U(8, "XCAM SC2000 MULTI"),
      XCAM_SC2000_GIMBAL_D(9, "XCAM SC2000 GIMBAL"),
      XCAM_SC2000_GIMBAL_U(10, "XCAM SC2000 GIMBAL");

      private final int index;
      private final String cameraName;
      public static final XCamera.CameraTypeEnum.CameraTypeCompanion Companion = new XCamera.CameraTypeEnum.CameraTypeCompanion((DefaultConstructorMarker)null);

      public final int getIndex() {
         return this.index;
      }

      public final String getCameraName() {
         return this.cameraName;
      }

      private CameraTypeEnum(int index, String cameraName) {
         this.index = index;
         this.cameraName = cameraName;
      }

      /**
       * Returns a fresh array in declaration order. Each constant's position in the array equals
       * its index, from UNKNOWN at 0 to XCAM_SC2000_GIMBAL_U at 10.
       */
      public static final XCamera.CameraTypeEnum[] listTypes() {
         return new XCamera.CameraTypeEnum[]{XCamera.CameraTypeEnum.UNKNOWN, XCamera.CameraTypeEnum.XCAM_1200S, XCamera.CameraTypeEnum.XCAM_1200MS, XCamera.CameraTypeEnum.XCAM_1600S, XCamera.CameraTypeEnum.XCAM_2000S, XCamera.CameraTypeEnum.XCAM_2000DC02, XCamera.CameraTypeEnum.XCAM_2000UC02, XCamera.CameraTypeEnum.XCAM_SC2000_MULTI_D, XCamera.CameraTypeEnum.XCAM_SC2000_MULTI_U, XCamera.CameraTypeEnum.XCAM_SC2000_GIMBAL_D, XCamera.CameraTypeEnum.XCAM_SC2000_GIMBAL_U};
      }

      public static final class CameraTypeCompanion {
         public CameraTypeCompanion() {
         }

         public CameraTypeCompanion(DefaultConstructorMarker marker) {
            this();
         }
      }
   }
}
