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
 * The back camera for scanning: opened on a preview surface, it hands single preview frames to a
 * handler and cuts a frame down to the scan rect its RectProvider gives.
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
            throw new IOException("no camera");
        }
        camera = opened;
        Camera.Size size = opened.getParameters().getPreviewSize();
        if (size != null) {
            previewSize.set(size.width, size.height);
        }
        opened.setDisplayOrientation(90);
        opened.setPreviewDisplay(holder);
        opened.startPreview();
    }

    public synchronized void close() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    public synchronized void stopPreview() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public synchronized void cancelAutoFocus() {
        if (camera != null) {
            camera.cancelAutoFocus();
        }
    }

    /** The next preview frame goes to handler as message what: arg1 width, arg2 height, obj data. */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera == null) {
            return;
        }
        camera.setOneShotPreviewCallback((data, cam) ->
                handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget());
    }

    /** The scan rect of a width x height frame, kept inside the frame; the whole frame without one. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = new Rect(rectProvider.getScanRect());
        if (rect.isEmpty() || !rect.intersect(0, 0, width, height)) {
            rect.set(0, 0, width, height);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
