package app.idcard.model.result;

import android.graphics.Point;
import android.graphics.Rect;

import java.io.Serializable;

/**
 * The rect and corners are filled only when detection passes. The secondary pair is filled only
 * for the front side.
 */
public class CardInfo implements Serializable {

    public boolean hasPrimaryRect;
    public boolean hasSecondaryRect;
    public Rect rect;
    public Rect secondaryRect;
    public Point[] corners;
    public Point[] secondaryCorners;
    public CardSide side;


    public enum CardSide {
        IDCARD_SIDE_FRONT, IDCARD_SIDE_BACK;

        CardSide() {
        }
    }
}
