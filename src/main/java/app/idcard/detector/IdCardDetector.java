/*
 * Wraps a native ID-card quality detector around a shared DetectHandle whose apiHandle field holds
 * the native handle used by every native call. The constructor copies thresholds and switches from
 * Options; loadModel then creates the native handle and loads a model into it. Each detect call
 * sends the requested side, region and thresholds to the native side, runs one NV21 frame, and
 * maps the native result code to a QualityCode. It then reads side and rect flags and, for a
 * passing frame, the primary rect and corners, plus a secondary pair when the detected side is the
 * front. Without a native handle, valid arguments give FAILED_UNKNOWN and a CardInfo with default
 * values.
 */
package app.idcard.detector;

import app.idcard.engine.handle.DetectHandle;
import app.idcard.model.IdCardFrame;
import app.idcard.model.result.CardInfo;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.megvii.sdk.jni.IDCardDetect;

import java.util.List;

public class IdCardDetector {

    /**
     * Each threshold is passed unchanged to setConfig on every detect call, and Options defaults
     * each one to 0.5.
     */
    public float highlightThreshold;
    public float shadowThreshold;
    public float blurThreshold;
    /**
     * Both switches go to setConfig with the thresholds, and Options leaves both off by default.
     */
    public boolean detectHighlight;
    public boolean detectShadow;
    /**
     * An apiHandle of 0 means no native handle exists yet, and every native call below checks for
     * that first.
     */
    public DetectHandle handle;

    /**
     * The values are copied, so later changes to the Options instance do not reach this detector;
     * options must not be null, because each getter reads from it.
     */
    public IdCardDetector(Options options) {
        this.highlightThreshold = Options.getHighlightThreshold(options);
        this.shadowThreshold = Options.getShadowThreshold(options);
        this.blurThreshold = Options.getBlurThreshold(options);
        handle = new DetectHandle();
        detectShadow = Options.getShadowEnabled(options);
        detectHighlight = Options.getHighlightEnabled(options);
    }

    /**
     * Returns true only when the native load reports success; any Throwable thrown while creating
     * the handle or loading is printed and turns into false.
     */
    public boolean loadModel(byte[] modelContent) {
        try {
            // the model is only loaded when a new native handle was created here
            boolean created;
            try {
                // Because of short-circuiting, createApiHandle runs only while apiHandle is 0, and
                // its result is stored in the field before the test, so a failed create leaves the
                // field at 0.
                created = this.handle.apiHandle == 0L && (this.handle.apiHandle = IDCardDetect.createApiHandle()) != 0L;
            } catch (Throwable t) {
                t.printStackTrace();
                created = false;
            }
            if (created) {
                long apiHandle = this.handle.apiHandle;
                return apiHandle != 0L && IDCardDetect.loadModel(apiHandle, modelContent);
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Always returns a frame and never null; the quality field carries the verdict and result
     * carries the card data.
     */
    public IdCardFrame detect(byte[] nv21, int width, int height, CardInfo.CardSide side, Rect roi) {
        IdCardFrame frame=new IdCardFrame(nv21,width,height);
        // Argument failures return before any native call, leaving frame.result null.
        if (nv21 == null || width == 0 || height == 0 || side == null) {
            frame.quality = IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_ERRORARGUMENT;
            return frame;
        }
        if (roi == null) {
            // A null region covers the whole frame, so a 640x480 frame gives the rect (0, 0, 640,
            // 480).
            roi = new Rect(0, 0, width, height);
        }
        long apiHandle = this.handle.apiHandle;
        if (apiHandle != 0L) {
            // native side code: 0 = back, 1 = front
            IDCardDetect.setConfig(apiHandle, side == CardInfo.CardSide.IDCARD_SIDE_BACK ? 0 : 1,
                    new int[]{roi.left, roi.top, roi.right, roi.bottom}, this.highlightThreshold, this.shadowThreshold, this.blurThreshold, this.detectHighlight, this.detectShadow);
        }
        // -1 when no native handle exists
        int code = this.handle.apiHandle == 0L ? -1 : IDCardDetect.doDetect(this.handle.apiHandle, nv21, width, height, 2, 0);
        // Code 0 is the only passing verdict and 1 to 8 name specific failures; -1 (no handle) and
        // any other value fall to FAILED_UNKNOWN.
        switch (code) {
            case 0:
                frame.quality = IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_NONE;
                break;
            case 1:
                frame.quality = IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_NOTIDCARD;
                break;
            case 2:
                frame.quality = IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_NOTINBOUND;
                break;
            case 3:
                frame.quality = IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_NOTCLEAR;
                break;
            case 4:
                frame.quality = IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT;
                break;
            case 5:
                frame.quality = IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_HAVESHADOW;
                break;
            case 6:
                frame.quality = IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_NEEDFRONT;
                break;
            case 7:
                frame.quality = IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_NEEDBACK;
                break;
            case 8:
                frame.quality = IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_CONVERT;
                break;
            default:
                frame.quality = IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_UNKNOWN;
                break;
        }

        // Attributes are used only when the array has exactly 10 entries; otherwise both flags
        // stay false and side stays null.
        float[] attr = this.handle.apiHandle == 0L ? null : IDCardDetect.getAttr();
        CardInfo result = new CardInfo();
        if (attr != null && attr.length == 10) {
            result.hasSecondaryRect = attr[3] != 0.0F;
            result.hasPrimaryRect = attr[5] != 0.0F;
            // The side comes from the native result, not from the requested side: any nonzero
            // value at index 7 means front.
            result.side = attr[7] != 0.0F ? CardInfo.CardSide.IDCARD_SIDE_FRONT : CardInfo.CardSide.IDCARD_SIDE_BACK;
        }

        // the returned rects are not used
        if (result.hasSecondaryRect && this.handle.apiHandle != 0L){
            IDCardDetect.getRects(2);
        }
        if (result.hasPrimaryRect && this.handle.apiHandle != 0L){
            IDCardDetect.getRects(1);
        }

        // Only a passing frame gets geometry; the rect array is read as left, top, right, bottom,
        // and index 1 selects the primary region.
        if (frame.quality==IdCardFrame.QualityCode.IDCARD_QUALITY_FAILED_NONE){
            List<PointF> secondaryPointList = null;
            int[] secondaryRect = null;
            Point[] secondaryPoints = null;
            List<PointF> primaryPointList = this.handle.apiHandle == 0L ? null : IDCardDetect.getPoints(1);
            int[] primaryRect = this.handle.apiHandle == 0L ? null : IDCardDetect.getRect(1);
            result.rect=new Rect(primaryRect[0],primaryRect[1],primaryRect[2],primaryRect[3]);
            Point[] primaryPoints = new Point[primaryPointList.size()];

            for(int i = 0; i < primaryPointList.size(); ++i) {
                // Casting to int truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
                primaryPoints[i] = new Point((int)((PointF)primaryPointList.get(i)).x, (int)((PointF)primaryPointList.get(i)).y);
            }

            result.corners = primaryPoints;
            // The secondary rect and corners are read at index 2, only when the native result
            // reports the front side.
            if (result.side== CardInfo.CardSide.IDCARD_SIDE_FRONT){
                secondaryPointList = this.handle.apiHandle == 0L ? null : IDCardDetect.getPoints(2);
                if (this.handle.apiHandle != 0L) {
                    secondaryRect=IDCardDetect.getRect(2);
                }
                result.secondaryRect=new Rect(secondaryRect[0],secondaryRect[1],secondaryRect[2],secondaryRect[3]);
                secondaryPoints=new Point[secondaryPointList.size()];
                for (int i = 0; i < secondaryPointList.size(); i++) {
                    secondaryPoints[i]=new Point((int) secondaryPointList.get(i).x,(int)secondaryPointList.get(i).y);
                }
                result.secondaryCorners=secondaryPoints;

            }
        }

        // The result is attached even for a failed verdict, in which case it holds only the flags
        // and the side.
        frame.result=result;
        return frame;
    }

    /**
     * The constructor sets each threshold to 0.5 and both switches off, and the static getters
     * read the instance they are given.
     */
    public static final class Options {
        private float highlightThreshold;
        private float shadowThreshold;
        private float blurThreshold;
        /**
         * The switches are public fields, so a caller must set them before constructing a
         * detector.
         */
        public boolean shadowEnabled;
        public boolean highlightEnabled;

        public static float getHighlightThreshold(Options options) {
            return options.highlightThreshold;
        }

        public static float getShadowThreshold(Options options) {
            return options.shadowThreshold;
        }

        public static float getBlurThreshold(Options options) {
            return options.blurThreshold;
        }

        public static boolean getShadowEnabled(Options options) {
            return options.shadowEnabled;
        }

        public static boolean getHighlightEnabled(Options options) {
            return options.highlightEnabled;
        }

        public Options() {
            this.highlightThreshold = 0.5F;
            this.shadowThreshold = 0.5F;
            this.blurThreshold = 0.5F;
            this.shadowEnabled = false;
            this.highlightEnabled = false;
        }
    }
}
