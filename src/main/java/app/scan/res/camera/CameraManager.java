package app.scan.res.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The back camera for QR scanning: opens it on a preview surface, hands one preview frame at a
 * time to a decode handler (message what, obj the NV21 frame, arg1 width, arg2 height) and crops
 * frames to the provider's scan rect. Stopping the preview releases the camera.
 */
public final class CameraManager {
    private final Context context;
    private final RectProvider rectProvider;
    private Camera camera;
    private final Point previewSize = new Point();

    public CameraManager(Context context, RectProvider rectProvider) {
        this.context = context;
        this.rectProvider = rectProvider;
    }

    public synchronized boolean isOpened() {
        return camera != null;
    }

    public synchronized void open(SurfaceHolder holder) throws IOException {
        Camera opened = Camera.open();
        if (opened == null) {
            throw new IOException("No back camera");
        }
        try {
            opened.setDisplayOrientation(90);
            opened.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            opened.release();
            throw e;
        }
        Camera.Size size = opened.getParameters().getPreviewSize();
        previewSize.set(size.width, size.height);
        camera = opened;
    }

    /** The preview frame size: x the width, y the height. */
    public synchronized Point getPreviewSize() {
        return previewSize;
    }

    public synchronized void startPreview() {
        if (camera != null) {
            camera.startPreview();
            camera.autoFocus((success, cam) -> { });
        }
    }

    public synchronized void cancelAutoFocus() {
        if (camera != null) {
            camera.cancelAutoFocus();
        }
    }

    public synchronized void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The next preview frame goes to the handler as one message of that kind. */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null) {
            camera.setOneShotPreviewCallback((data, cam) ->
                    handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget());
        }
    }

    /** The frame's luminance within the scan rect (the whole frame when the rect is empty or outside it). */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = new Rect(rectProvider.getScanRect());
        if (rect.isEmpty() || !rect.intersect(0, 0, width, height)) {
            rect.set(0, 0, width, height);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
