package app.scan.res.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralranix.agri.operation.R;

import app.scan.res.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes camera frames off the main thread: each R.id.decode message carries a frame, a found
 * code goes to the listener and a miss asks the camera for the next frame; R.id.quit ends the
 * thread. Frames are cut to the scan rect, at most maxSize pixels a side.
 */
public final class DecodeThread extends Thread {

    public interface DecodeListener {
        void onDecodeSucceeded(Result result);
    }

    private final CameraManager cameraManager;
    private final int maxSize;
    private final DecodeListener listener;
    private final MultiFormatReader reader = new MultiFormatReader();
    private volatile Handler handler;

    public DecodeThread(CameraManager cameraManager, int maxSize, DecodeListener listener) {
        this.cameraManager = cameraManager;
        this.maxSize = maxSize;
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == R.id.quit) {
                    Looper.myLooper().quit();
                }
            }
        };
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        if (data != null) {
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
            if (source.getWidth() > maxSize || source.getHeight() > maxSize) {
                int w = Math.min(source.getWidth(), maxSize);
                int h = Math.min(source.getHeight(), maxSize);
                source = (PlanarYUVLuminanceSource) source.crop((source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            }
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                result = null;
            } finally {
                reader.reset();
            }
        }
        if (result != null) {
            listener.onDecodeSucceeded(result);
        } else {
            cameraManager.requestPreviewFrame(handler, R.id.decode);
        }
    }
}
