/*
 * Works with the legacy android.hardware.Camera API: it computes the preview rotation for camera
 * id 0, picks a preview size from the supported list, and starts one auto-focus pass. The camera
 * field must be set by the caller, otherwise startAutoFocus does nothing.
 */
package camera.preview;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {
    public Camera camera;
    public int displayHeight;
    public int displayWidth;
    public boolean lowResolution = false;
    public int previewHeight;
    public int previewWidth;

    public CameraHelper(boolean lowResolution) {
        this.lowResolution = lowResolution;
    }

    /**
     * Always reads camera id 0. Screen rotation becomes degrees and is combined with the sensor
     * orientation. Example: a back sensor at 90 with ROTATION_90 gives (90 - 90 + 360) % 360 = 0,
     * and a front sensor at 270 with ROTATION_0 gives (360 - 270) % 360 = 90.
     */
    public int getDisplayOrientation(Activity activity) {
        int displayOrientation;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(0, cameraInfo);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // A rotation value other than the four Surface constants leaves degrees at 0.
        if (rotation != Surface.ROTATION_0) {
            if (rotation != Surface.ROTATION_90) {
                if (rotation != Surface.ROTATION_180) {
                    if (rotation == Surface.ROTATION_270) {
                        degrees = 270;
                    }
                } else {
                    degrees = 180;
                }
            } else {
                degrees = 90;
            }
        }
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front image is mirrored, so the sum is subtracted from 360; the outer % 360
            // turns a result of 360 into 0.
            displayOrientation = (360 - ((cameraInfo.orientation + degrees) % 360)) % 360;
        } else {
            displayOrientation = ((cameraInfo.orientation - degrees) + 360) % 360;
        }
        return displayOrientation;
    }

    /** Prefers 640x480 (low resolution) or 1280x720, else the size closest to the expected aspect ratio. */
    public Camera.Size getBestPreviewSize(Camera.Parameters params, final int expectWidth, final int expectHeight) {
        List<Camera.Size> pictureSizeList = params.getSupportedPreviewSizes();
        if (this.lowResolution) {
            for (Camera.Size size : pictureSizeList) {
                if (size.width == 640 && size.height == 480) {
                    return size;
                }
            }
        } else {
            for (Camera.Size size : pictureSizeList) {
                if (size.width == 1280 && size.height == 720) {
                    return size;
                }
            }
        }
        // Fallback when the preferred size is absent. The supported list is sorted in place by
        // (int)(|aspect - expected aspect| * 1000) << 16 minus width, so the closest ratio comes
        // first and, on equal ratio error, the wider size wins. Example, expecting 1280x720:
        // 1920x1080 scores 0 - 1920, while 640x480 scores (444 << 16) - 640, so 1920x1080 comes
        // first.
        Collections.sort(pictureSizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return (((int) (Math.abs((((float) lhs.width) / ((float) lhs.height)) - (((float) expectWidth) / ((float) expectHeight))) * 1000.0f)) << 16) - lhs.width
                        - ((((int) (Math.abs((((float) rhs.width) / ((float) rhs.height)) - (((float) expectWidth) / ((float) expectHeight))) * 1000.0f)) << 16) - rhs.width);
            }
        });
        return pictureSizeList.get(0);
    }

    /**
     * Does nothing if "auto" is unsupported; camera exceptions are printed and swallowed. No focus
     * result is reported because the callback is null.
     */
    public void startAutoFocus() {
        try {
            if (this.camera != null) {
                Camera.Parameters parameters = this.camera.getParameters();
                if (parameters.getSupportedFocusModes().contains("auto")) {
                    parameters.setFocusMode("auto");
                    // Cancelling first stops a focus pass still running before the parameters and
                    // the new autoFocus call are applied.
                    this.camera.cancelAutoFocus();
                    parameters.setFocusMode("auto");
                    this.camera.setParameters(parameters);
                    this.camera.autoFocus((Camera.AutoFocusCallback) null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
