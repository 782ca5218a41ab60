package app.scan.res.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralranix.agri.operation.R;

import java.util.concurrent.CountDownLatch;

import app.scan.res.camera.CameraManager;

/**
 * Decodes QR codes from camera preview frames on its own looper thread. A frame arrives as message
 * R.id.decode (see CameraManager.requestPreviewFrame); the scan rect, at most maxSize pixels a side,
 * is read; a miss asks for the next frame, a hit goes to the listener. R.id.quit ends the thread.
 */
public final class DecodeThread extends Thread {
    public interface DecodeListener {
        void onDecodeSucceeded(Result result);
    }

    private final CameraManager cameraManager;
    private final int maxSize;
    private final DecodeListener listener;
    private final CountDownLatch ready = new CountDownLatch(1);
    private final QRCodeReader reader = new QRCodeReader();
    private Handler handler;

    public DecodeThread(CameraManager cameraManager, int maxSize, DecodeListener listener) {
        this.cameraManager = cameraManager;
        this.maxSize = maxSize;
        this.listener = listener;
    }

    public Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == R.id.decode) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                } else if (msg.what == R.id.quit) {
                    Looper.myLooper().quit();
                }
            }
        };
        ready.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        Rect rect = new Rect(cameraManager.getScanRect());
        if (rect.isEmpty() || !rect.intersect(0, 0, width, height)) {
            rect.set(0, 0, width, height);
        }
        int w = Math.min(rect.width(), maxSize), h = Math.min(rect.height(), maxSize);
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, w, h, false);
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException ignored) {
        } finally {
            reader.reset();
        }
        if (result != null) {
            listener.onDecodeSucceeded(result);
        } else {
            cameraManager.requestPreviewFrame(handler, R.id.decode);
        }
    }
}
