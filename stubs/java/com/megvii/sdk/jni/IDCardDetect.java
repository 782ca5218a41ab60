// Stand-in for Megvii's ID-card quality SDK, com.megvii.sdk.jni.IDCardDetect (a vendor library with
// native code, not on Maven Central). Its licence check stays in force: no licence is ever accepted
// (nativeSetLicence false, expiry 0), so no detector handle is created (createApiHandle 0) and the
// detection calls report failure. nativeGetContext gives the request context that a licence fetch
// sends (the device uuid and the SDK version).
package com.megvii.sdk.jni;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public final class IDCardDetect {
    private IDCardDetect() {
    }

    public static boolean nativeSetLicence(String licence) {
        return false;
    }

    public static long nativeGetExpireTime(String version) {
        return 0L;
    }

    public static String nativeGetContext(String uuid, String version) {
        return uuid + ";" + version;
    }

    public static long createApiHandle() {
        return 0L;
    }

    public static boolean loadModel(long handle, byte[] model) {
        return false;
    }

    public static void setConfig(long handle, int side, int[] roi, float highlightThreshold, float shadowThreshold,
                                 float blurThreshold, boolean detectHighlight, boolean detectShadow) {
    }

    /** -1: no detector. */
    public static int doDetect(long handle, byte[] nv21, int width, int height, int format, int rotation) {
        return -1;
    }

    public static float[] getAttr() {
        return null;
    }

    public static int[] getRects(int which) {
        return null;
    }

    public static int[] getRect(int which) {
        return null;
    }

    public static List<PointF> getPoints(int which) {
        return Collections.emptyList();
    }
}
