/*
 * Builds the default camera used by CameraConfig: a new XCamera with focal length 2.7, sensor 6.2
 * × 4.65 and pixel mode 0, whose type index and name come from one XCamera.CameraTypeEnum
 * constant. Each call returns a new instance, so changing one camera does not affect another.
 */
package app.survey.config.camera;

import com.ralranix.agri.v4.survey.air.mission.camera.XCamera;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraPresets {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final XCamera createDefaultCamera() {
            XCamera camera = new XCamera();
            camera.setFocalLength(2.7f);
            camera.setSensorWidth(6.2f);
            camera.setSensorHeight(4.65f);
            camera.setPixelMode(0);
            XCamera.CameraTypeEnum type = XCamera.CameraTypeEnum.XCAM_2000DC02;
            camera.setType(type.getIndex());
            camera.setName(type.getCameraName());
            return camera;
        }
    }
}
