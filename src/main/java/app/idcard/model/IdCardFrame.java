/*
 * Pairs one camera frame, its bytes and size, with the quality verdict and the card data found in
 * it.
 */
package app.idcard.model;

import app.idcard.model.result.CardInfo;

public class IdCardFrame {
    public byte[] data;
    public int width;
    public int height;
    public QualityCode quality;
    /**
     * Stays null when detect rejects its arguments.
     */
    public CardInfo result;

    public IdCardFrame(byte[] data, int width,int height) {
        // Starts as FAILED_UNKNOWN, so a frame that detection never updates reads as an unknown
        // failure.
        this.quality = QualityCode.IDCARD_QUALITY_FAILED_UNKNOWN;
        this.data = data;
        this.height = height;
        this.width = width;
    }

    public enum QualityCode {
        IDCARD_QUALITY_FAILED_NONE,
        IDCARD_QUALITY_FAILED_NOTIDCARD,
        IDCARD_QUALITY_FAILED_NOTINBOUND,
        IDCARD_QUALITY_FAILED_NOTCLEAR,
        IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT,
        IDCARD_QUALITY_FAILED_HAVESHADOW,
        IDCARD_QUALITY_FAILED_NEEDFRONT,
        IDCARD_QUALITY_FAILED_NEEDBACK,
        IDCARD_QUALITY_FAILED_CONVERT,
        IDCARD_QUALITY_FAILED_ERRORARGUMENT,
        IDCARD_QUALITY_FAILED_UNKNOWN;

        QualityCode() {
        }
    }
}
