package app.scan.res.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera on a preview surface and hands single preview frames (NV21) to a handler
 * as messages: obj = the frame bytes, arg1/arg2 = preview width/height.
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

    public boolean isOpened() {
        return camera != null;
    }

    public void open(SurfaceHolder holder) throws IOException {
        Camera opened = Camera.open();
        if (opened == null) {
            throw new IOException("no camera");
        }
        camera = opened;
        Camera.Size size = opened.getParameters().getPreviewSize();
        if (size != null) {
            previewSize.set(size.width, size.height);
        }
        opened.setPreviewDisplay(holder);
        opened.startPreview();
    }

    public void close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    public Rect getScanRect() {
        return rectProvider.getScanRect();
    }

    public void stopPreview() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void cancelAutoFocus() {
        if (camera != null) {
            camera.cancelAutoFocus();
        }
    }

    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null) {
            camera.setOneShotPreviewCallback((data, cam) ->
                    handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget());
        }
    }
}
