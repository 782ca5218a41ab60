package app.scan.res.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.scan.res.camera.CameraManager;
import com.ralranix.agri.operation.R;

/**
 * Decodes QR codes from preview frames on its own looper thread. A R.id.decode message carries one
 * frame (obj the NV21 bytes, arg1 width, arg2 height); a found code goes to the listener, otherwise
 * the next frame is asked for. R.id.quit ends the thread. The scan area (of the frame as shown, in
 * portrait) is cut down to at most
 * maxSize pixels a side around its centre.
 */
public final class DecodeThread extends Thread {
    public interface DecodeListener {
        void onDecodeSucceeded(Result result);
    }

    private final CameraManager cameraManager;
    private final int maxSize;
    private final DecodeListener listener;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CameraManager cameraManager, int maxSize, DecodeListener listener) {
        this.cameraManager = cameraManager;
        this.maxSize = maxSize;
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
    }

    /** The thread's handler, once its looper runs. */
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
        handler = new Handler(Looper.myLooper(), this::handle);
        ready.countDown();
        Looper.loop();
    }

    private boolean handle(Message message) {
        if (message.what == R.id.quit) {
            Looper.myLooper().quit();
        } else if (message.what == R.id.decode) {
            Result result = decode((byte[]) message.obj, message.arg1, message.arg2);
            if (result != null) {
                listener.onDecodeSucceeded(result);
            } else {
                cameraManager.requestPreviewFrame(handler, R.id.decode);
            }
        }
        return true;
    }

    private Result decode(byte[] data, int width, int height) {
        // The preview is shown turned a quarter clockwise (portrait) and the scan rect is in those
        // coordinates: the frame's luminance is turned the same way first.
        byte[] turned = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                turned[x * height + height - y - 1] = data[x + y * width];
            }
        }
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(turned, height, width);
        if (source.getWidth() > maxSize || source.getHeight() > maxSize) {
            int w = Math.min(maxSize, source.getWidth());
            int h = Math.min(maxSize, source.getHeight());
            source = (PlanarYUVLuminanceSource) source.crop((source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        }
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
