/*
 * Static helpers for the team screens. createQrCode encodes a string into a black-and-white QR
 * bitmap of the requested pixel size, and returns null for empty input or an encoding failure.
 * getDrawable fetches a resource drawable through the shared AppKit instance. The two rawJson
 * overloads wrap JSON text as an OkHttp request body with an application/json media type, built
 * either from one key/value pair or from a whole object serialized by the shared Gson.
 */
package com.ralranix.agri.v4.user.ui.fragment.team;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.core.GsonHolder;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ralranix.support.basecompat.kit.AppKit;

import java.util.EnumMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class TUtislKt {
    public static final Bitmap createQrCode(String content, int width, int height) {
        try {
            // Empty content skips encoding and falls through to return null, as does a
            // WriterException from the encoder.
            if (!content.isEmpty()) {
                Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // Level H is the highest QR error correction, so the code can still be scanned
                // when part of it is damaged or covered; MARGIN 2 keeps a quiet zone two modules
                // wide.
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                hints.put(EncodeHintType.MARGIN, 2);
                BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
                // One pixel per matrix cell: black where the cell is set, white otherwise
                int[] pixels = new int[width * height];
                // The guards stop each do-while loop from running once when its dimension is zero.
                if (height > 0) {
                    int y = 0;
                    do {
                        int nextY = y + 1;
                        if (width > 0) {
                            int x = 0;
                            do {
                                int nextX = x + 1;
                                if (bitMatrix.get(x, y)) {
                                    // Pixels are stored row by row to match the stride of width
                                    // passed to setPixels; with width 200, cell (3, 2) lands at
                                    // index 2*200+3 = 403.
                                    pixels[(y * width) + x] = Color.BLACK;
                                } else {
                                    // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                                    pixels[(y * width) + x] = -1;
                                }
                                x = nextX;
                            } while (x < width);
                        }
                        y = nextY;
                    } while (y < height);
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final Drawable getDrawable(int resId) {
        return AppKit.instance.getKit().getDrawable(resId);
    }

    /**
     * The value comes first and the key second: rawJson("abc", "guid") produces the body
     * {"guid":"abc"}.
     */
    public static final RequestBody rawJson(String value, String key) {
        JsonObject json = new JsonObject();
        json.addProperty(key, value);
        return RequestBody.Companion.create(json.toString(), MediaType.Companion.get("application/json"));
    }

    public static final RequestBody rawJson(Object value) {
        RequestBody.Companion companion = RequestBody.Companion;
        String json = GsonHolder.instance.getGson().toJson(value);
        return companion.create(json, MediaType.Companion.get("application/json"));
    }
}
